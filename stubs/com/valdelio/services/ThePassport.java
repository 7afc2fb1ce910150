/*
 * Stand-in for the session with the backend application server, which can't be had here. It
 * runs the two programs that ServiceTemplate sends: knexecution succeeds, and knlookup answers one
 * table for each queued header.
 */
package com.valdelio.services;

import com.valdelio.library.tbean.TbTable;
import com.valdelio.library.utility.PassObj;

import java.util.Vector;

public class ThePassport
{
  public static String getSite()
  {
    return System.getProperty("passport.site");
  }

  public static PassObj call(PassObj object) throws Exception
  {
    if ("knexecution".equals(object.getProgName())) {
      object.setResult(true);
    } else if ("knlookup".equals(object.getProgName())) {
      Vector tables = new Vector();

      for (int i = 0; i < object.getPara(null).size(); i++) {
        tables.addElement(new TbTable());
      }
      object.setPara(tables);
      object.setResult(true);
    } else {
      object.setResult(false);
    }

    return object;
  }
}
