/*
 * Stand-in for the XML reader of the services' library, which can't be had here. It parses with
 * JAXP's DocumentBuilder.
 */
package com.fs.dom;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class DOMReader
{
  public Document parseXML(String xml) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }
}
