/*
 * Handles one transmission. It fills a fresh map from the header credentials, checks the license
 * for the process, then hands the map, process, action and XML to a new TransmitImplement. A
 * failed check returns a response string instead of throwing. Any Throwable from the
 * implementation is printed and turned into a package carrying its message or class name.
 */
package com.fs.dev.services;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TransmitService implements Serializable
{
  public String transmitData(String process, String action, String xmlDatas)
  {
    System.out.println(new StringBuffer().append(this).append(" start transmit data @").append(new Date()).toString());

    Map map = new HashMap();

    // A missing Authenticator stops the call before the license is checked.
    if (!(validHeader(map))) {
      return HeaderValidation.invalidAuthenticator();
    }

    if (!(LicenseValidation.validate(process))) {
      return LicenseValidation.invalidLicense();
    }

    try
    {
      TransmitImplement impl = new TransmitImplement();

      return impl.transmitData(map, process, action, xmlDatas);
    } catch (Throwable ex) {
      ex.printStackTrace();
      // Falls back to the exception's class name when its message is null, so the package still
      // carries a reason.
      return HeaderValidation.createPackage("", ex.getMessage() == null ? ex.getClass().getName() : ex.getMessage());
    }
  }

  /**
   * Returns true only when the validator yields an Authenticator, and only then stores its five
   * values under WS_ keys. Through StringBuffer.append, a null field is stored as the text "null",
   * not as a null entry.
   */
  private boolean validHeader(Map map)
  {
    HeaderValidation validator = new HeaderValidation();
    Authenticator result = validator.validate();

    if ((map != null) && (result != null)) {
      map.put("WS_USER", new StringBuffer("").append(result.getId()).toString());
      map.put("WS_PASSWORD", new StringBuffer("").append(result.getPassword()).toString());
      map.put("WS_USERBRANCH", new StringBuffer("").append(result.getBranch()).toString());
      map.put("WS_FROMBRANCH", new StringBuffer("").append(result.getFromBranch()).toString());
      map.put("WS_TOBRANCH", new StringBuffer("").append(result.getToBranch()).toString());
    }

    return (result != null);
  }
}
