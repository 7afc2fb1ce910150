/*
 * Holds per-request context for services. It keeps the map given to init, the user and site taken
 * from that map and from ThePassport, branch values set from outside, and the process and action
 * recorded by transmit. ServiceTemplate extends this class and reads these fields when it builds
 * remote calls. init should run before transmit so the map and user are in place.
 */
package com.valdelio.services;

import com.fs.dev.services.TransmitInterface;
import com.valdelio.interfaces.VersionInterface;

import java.util.Map;

public class TransmitTemplate
  implements TransmitInterface, VersionInterface
{
  private static final String G_THIS = "com.valdelio.services.TransmitTemplate";
  private String Version = "$Revision$";
  /**
   * Read directly by subclasses for WS_ keys; it stays null until init runs.
   */
  protected Map transientMap = null;

  private String site = null;
  private String user = null;
  private String branch = null;
  private String frombranch = null;
  private String tobranch = null;
  private String process = null;
  private String action = null;

  public String fetchVersion()
  {
    return new StringBuffer(G_THIS).append("=").append(this.Version).append("\n").toString();
  }

  public String getAction()
  {
    return this.action;
  }

  public String getBranch() {
    return this.branch;
  }

  public String getFromBranch() {
    return this.frombranch;
  }

  public String getProcess() {
    return this.process;
  }

  public String getSite() {
    return this.site;
  }

  public String getToBranch() {
    return this.tobranch;
  }

  public String getUser() {
    return this.user;
  }

  /**
   * Keeps the map itself rather than a copy, so later entries in it are seen by getPassObject. A
   * null map or a missing WS_USER leaves the current user unchanged, while site is always
   * overwritten with whatever ThePassport returns.
   */
  public void init(Map map)
  {
    this.transientMap = map;

    if (map != null) {
      String ws_user = (String)map.get("WS_USER");

      if (ws_user != null) {
        setUser(ws_user);
      }
    }

    setSite(ThePassport.getSite());
  }

  protected void setAction(String action) {
    this.action = action;
  }

  public void setBranch(String branch)
  {
    this.branch = branch;
  }

  public void setFromBranch(String branch)
  {
    this.frombranch = branch;
  }

  protected void setProcess(String process) {
    this.process = process;
  }

  public void setSite(String site)
  {
    this.site = site;
  }

  public void setToBranch(String branch)
  {
    this.tobranch = branch;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  /**
   * Only stores process and action for subclasses; the null return carries no response.
   */
  public String transmit(String process, String action, String xmlDatas)
    throws Exception
  {
    setProcess(process);
    setAction(action);

    return null;
  }
}
