package com.fs.dev.services;

import java.util.Iterator;
import java.util.Vector;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.message.MessageElement;

/**
 * Reads the caller's Authenticator from the SOAP header of the current Axis request, and builds
 * the error packages that TransmitService answers with.
 */
public class HeaderValidation
{
  /**
   * Null when there is no current request or it has no Authenticator header, in any namespace.
   */
  public Authenticator validate()
  {
    MessageContext context = MessageContext.getCurrentContext();

    if (context == null) {
      return null;
    }

    try
    {
      Vector headers = context.getRequestMessage().getSOAPEnvelope().getHeaders();

      for (int i = 0; i < headers.size(); i++) {
        MessageElement header = (MessageElement)headers.elementAt(i);

        if ("Authenticator".equals(header.getLocalName())) {
          Authenticator result = new Authenticator();
          Iterator children = header.getChildElements();

          while (children.hasNext()) {
            Object child = children.next();

            if (child instanceof MessageElement) {
              MessageElement element = (MessageElement)child;
              String name = element.getLocalName();
              String value = element.getValue();

              if ("id".equals(name)) {
                result.setId(value);
              } else if ("password".equals(name)) {
                result.setPassword(value);
              } else if ("branch".equals(name)) {
                result.setBranch(value);
              } else if ("fromBranch".equals(name)) {
                result.setFromBranch(value);
              } else if ("toBranch".equals(name)) {
                result.setToBranch(value);
              }
            }
          }

          return result;
        }
      }
    } catch (AxisFault ex) {
      ex.printStackTrace();
    }

    return null;
  }

  /**
   * The message is escaped so that the package stays well-formed; the datas go in as they are.
   */
  public static String createPackage(String datas, String message)
  {
    StringBuffer buffer = new StringBuffer("<response type=\"error\"><message>");

    for (int i = 0; i < message.length(); i++) {
      char c = message.charAt(i);

      if (c == '&') {
        buffer.append("&amp;");
      } else if (c == '<') {
        buffer.append("&lt;");
      } else if (c == '>') {
        buffer.append("&gt;");
      } else {
        buffer.append(c);
      }
    }

    return buffer.append("</message>").append(datas).append("</response>").toString();
  }

  public static String invalidAuthenticator()
  {
    return createPackage("", "The Authenticator header is missing");
  }
}
