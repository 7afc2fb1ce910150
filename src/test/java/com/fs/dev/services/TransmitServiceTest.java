/*
 * Tests TransmitService and HeaderValidation without an HTTP server. Engine exposes Axis's
 * protected setCurrentMessageContext, so a test can set the MessageContext that validate reads and
 * clear it afterwards.
 */
package com.fs.dev.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fs.dom.DOMReader;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.junit.Test;

public class TransmitServiceTest
{
  @Test
  public void outsideASoapRequestTheHeaderIsInvalid()
  {
    // Outside a request getCurrentContext is null, so validate returns null and the
    // invalid-Authenticator package is expected.
    assertEquals(HeaderValidation.invalidAuthenticator(), new TransmitService().transmitData("no.such.Service", "insert", "<row/>"));
  }

  @Test
  public void headerFieldsAreReadInAnyNamespace() throws Exception
  {
    MessageContext context = new MessageContext(new AxisServer());
    context.setRequestMessage(new Message("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Header>"
      + "<a:Authenticator xmlns:a=\"urn:any\"><a:id>alice</a:id><a:branch>B1</a:branch><a:toBranch>B2</a:toBranch></a:Authenticator>"
      + "</e:Header><e:Body/></e:Envelope>"));
    Engine.setCurrent(context);
    try {
      Authenticator result = new HeaderValidation().validate();

      // The "a" prefix and the urn:any namespace make no difference, because only local names are
      // compared.
      assertEquals("alice B1 B2", result.getId() + " " + result.getBranch() + " " + result.getToBranch());
      // Children that are absent leave their fields unset.
      assertNull(result.getPassword());
      assertNull(result.getFromBranch());
    } finally {
      // The context is cleared so that later tests don't see this request.
      Engine.setCurrent(null);
    }
  }

  @Test
  public void errorPackageStaysWellFormed() throws Exception
  {
    // The message goes in as "a &lt; b &amp; c", and the parser decodes it back; the first child
    // of the root is the message element.
    String message = new DOMReader().parseXML(HeaderValidation.createPackage("", "a < b & c"))
      .getDocumentElement().getFirstChild().getTextContent();

    assertEquals("a < b & c", message);
  }

  /**
   * The subclass exists only to reach the protected static setter.
   */
  private static class Engine extends AxisServer
  {
    static void setCurrent(MessageContext context)
    {
      setCurrentMessageContext(context);
    }
  }
}
