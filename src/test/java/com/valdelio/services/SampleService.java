package com.valdelio.services;

import com.valdelio.library.tbean.TbHeader;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * A process service for the tests: insert queues two headers and sends them, retrieve queues one
 * header for each child of the root, execute answers the user.
 */
public class SampleService extends ServiceTemplate
{
  public String insertService(Document doc, String xmlDatas)
    throws Exception
  {
    addContent(new TbHeader());
    addContent(new TbHeader());
    boolean result = execution();

    return new StringBuffer().append(result).append(" ").append(getContent().size()).toString();
  }

  public String retrieveService(Document doc, String xmlDatas)
    throws Exception
  {
    queueChildren(doc);
    Vector tables = getResultSets();
    queueChildren(doc);

    return new StringBuffer().append(tables == null ? "null" : String.valueOf(tables.size())).append(" ").append(getResultSet() != null).toString();
  }

  public String executeService(Document doc, String xmlDatas)
    throws Exception
  {
    return getUser();
  }

  private void queueChildren(Document doc)
  {
    for (int i = 0; i < doc.getDocumentElement().getChildNodes().getLength(); i++) {
      addContent(new TbHeader());
    }
  }
}
