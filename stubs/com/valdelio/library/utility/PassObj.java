/*
 * Stand-in for the backend library's call object, which can't be had here: it carries the call
 * context, the program, its parameters and the result between ServiceTemplate and ThePassport.
 */
package com.valdelio.library.utility;

import java.util.Hashtable;
import java.util.Vector;

public class PassObj
{
  private Hashtable context;
  private boolean server;
  private String method;
  private String progName;
  private Vector para;
  private boolean result;

  public PassObj(Hashtable context) throws KnException
  {
    if (context == null) {
      throw new KnException("The call context is missing");
    }
    this.context = context;
  }

  public void setServer(boolean server)
  {
    this.server = server;
  }

  /**
   * Clears the parameters and the result of an earlier call.
   */
  public void remove()
  {
    this.para = null;
    this.result = false;
  }

  public void setMethod(String method)
  {
    this.method = method;
  }

  public String getProgName()
  {
    return this.progName;
  }

  public void setProgName(String progName)
  {
    this.progName = progName;
  }

  public Vector getPara(Object caller)
  {
    return this.para;
  }

  public void setPara(Vector para)
  {
    this.para = para;
  }

  public boolean getResult()
  {
    return this.result;
  }

  public void setResult(boolean result)
  {
    this.result = result;
  }
}
