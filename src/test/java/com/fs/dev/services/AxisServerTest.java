/*
 * Boots Axis's SimpleAxisServer on a loopback socket and drives TransmitService with hand-built
 * SOAP envelopes over HTTP. It checks three things: the answer when a full Authenticator header is
 * sent, the answer when no header is sent, and the WSDL. transmitDataReturn posts one envelope and
 * takes the text of its transmitDataReturn element, while read drains any connection into a single
 * string.
 */
package com.fs.dev.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fs.dom.DOMReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

/**
 * Starts Axis's SimpleAxisServer with the shipped server-config.wsdd on a free loopback port and
 * calls TransmitService over HTTP.
 */
public class AxisServerTest
{
  /**
   * Carries all five fields that HeaderValidation.validate reads, and the unprefixed Authenticator
   * element is matched by its local name.
   */
  private static final String HEADER = "<soapenv:Header><Authenticator xmlns=\"urn:transmit\"><id>alice</id>"
    + "<password>secret</password><branch>B1</branch><fromBranch>B1</fromBranch><toBranch>B2</toBranch></Authenticator></soapenv:Header>";

  @Test
  public void soapCallsAnswerTheirPackages() throws Exception
  {
    SimpleAxisServer server = new SimpleAxisServer();
    server.setServerSocket(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")));
    server.start(true);
    try {
      // The real port is read back from the socket because 0 was asked for.
      String url = "http://127.0.0.1:" + server.getServerSocket().getLocalPort() + "/axis/services/TransmitService";

      assertEquals(LicenseValidation.invalidLicense(), transmitDataReturn(url, HEADER));
      // An empty header string sends no soapenv:Header, so validate finds no Authenticator.
      assertEquals(HeaderValidation.invalidAuthenticator(), transmitDataReturn(url, ""));
      assertTrue(read(new URL(url + "?wsdl").openConnection()).contains("transmitDataRequest"));
    } finally {
      server.stop();
    }
  }

  private String transmitDataReturn(String url, String header) throws Exception
  {
    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    // The SOAPAction header is sent as an empty quoted string, the form SOAP 1.1 over HTTP accepts
    // when no action is named.
    connection.setRequestProperty("SOAPAction", "\"\"");
    OutputStream out = connection.getOutputStream();
    // The xmlDatas text is escaped, so the service receives the string "<row/>" rather than a
    // child element.
    out.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">" + header
      + "<soapenv:Body><transmitData><process>com.example.OrderService</process><action>insert</action>"
      + "<xmlDatas>&lt;row/&gt;</xmlDatas></transmitData></soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
    out.close();

    // The package comes back escaped inside the SOAP body, and getTextContent unescapes it so it
    // can be compared with the raw string.
    return new DOMReader().parseXML(read(connection)).getElementsByTagName("transmitDataReturn").item(0).getTextContent();
  }

  private String read(URLConnection connection) throws Exception
  {
    InputStream in = connection.getInputStream();
    try {
      // The "\A" delimiter makes the Scanner return the whole stream as one token.
      return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    } finally {
      in.close();
    }
  }
}
