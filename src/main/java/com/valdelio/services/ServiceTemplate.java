/*
 * Base service that routes an action name from transmit to one of several overridable handlers,
 * each of which returns a "none" response by default. Subclasses queue TbHeader items with
 * addContent, then call execution or getResultSets. Those wrap the queue in a PassObj built by
 * getPassObject and send it through remoteCall. Caller identity and branches come first from the
 * transientMap filled by TransmitTemplate.init, then from the template's own fields. The queue is
 * emptied after every remote call that returns, whatever its result.
 */
package com.valdelio.services;

import com.fs.dom.DOMReader;
import com.valdelio.interfaces.ClientConstance;
import com.valdelio.library.KnLib;
import com.valdelio.library.tbean.TbHeader;
import com.valdelio.library.tbean.TbTable;
import com.valdelio.library.utility.KnException;
import com.valdelio.library.utility.KnUtility;
import com.valdelio.library.utility.PassObj;

import java.sql.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;

public class ServiceTemplate extends TransmitTemplate
  implements ClientConstance
{
  private static final String G_THIS = "com.valdelio.services.ServiceTemplate";
  private String Version = "$Revision$";
  /**
   * Queue of TbHeader items, created on the first addContent call, so getContent returns null
   * until something is added.
   */
  private Vector headervec = null;

  protected KnUtility knutil = new KnUtility();
  protected KnLib knlib = new KnLib();

  /**
   * Null headers are ignored rather than queued.
   */
  public final void addContent(TbHeader header) {
    if (header == null) {
      return;
    }

    if (this.headervec == null)
      this.headervec = new Vector();

    this.headervec.addElement(header);
  }

  public void clearContent() {
    if (getContent() != null)
      getContent().removeAllElements();
  }

  public String deleteService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  public String executeService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  /**
   * Sends the queued items as a knexecution call and empties the queue. An empty or absent queue
   * counts as success and makes no remote call.
   */
  public final boolean execution() throws Exception {
    if ((getContent() != null) && (getContent().size() > 0)) {
      PassObj obj = getPassObject("execute");
      obj.setProgName("knexecution");
      obj.setPara(getContent());
      obj = remoteCall(obj);
      // Cleared before the result is checked, so items from a failed call do not carry into the
      // next batch.
      getContent().removeAllElements();

      if (obj.getResult()){
        System.out.println("execute : true");
        return true;
      }
      System.out.println("execute : false");

      return false;
    }

    return true;
  }

  public String fetchVersion()
  {
    // Appends this class's entry after the parent's text, giving one name=revision line for each
    // level.
    return new StringBuffer(super.fetchVersion()).append(G_THIS).append("=").append(this.Version).append("\n").toString();
  }

  /**
   * Drops the package: "com.valdelio.services.ServiceTemplate" gives "ServiceTemplate".
   */
  public String getClassName()
  {
    String classname = getClass().getName();
    StringTokenizer token = new StringTokenizer(classname, ".");
    while (token.hasMoreTokens()) {
      classname = token.nextToken();
    }

    return classname;
  }

  protected Vector getContent() {
    return this.headervec;
  }

  /**
   * Returns null for a null method. Otherwise it builds a new PassObj on each call from the caller
   * context gathered below.
   */
  protected PassObj getPassObject(String method) {
    PassObj aPassObject = null;

    if (method == null) {
      return aPassObject;
    }

    if (aPassObject == null) {
      String logtable = "";
      boolean logflag = false;
      String classname = getClassName();
      // progname is the upper-cased simple name, while classname has every lowercase 's' swapped
      // for 'i'. For example, a class named CustomersService gives CUSTOMERSSERVICE and
      // CustomeriService.
      String progname = classname.toUpperCase();
      classname = classname.replace('s', 'i');
      Date logondate = new Date(System.currentTimeMillis());

      // The site from ThePassport takes priority; the map's WS_SITE is used only when that site is
      // blank.
      String site = ThePassport.getSite();
      String user = null;
      String frombranch = null;
      String tobranch = null;
      String userbranch = null;

      // transientMap is the map passed to TransmitTemplate.init. When it is null, every value
      // falls through to the template's getters below.
      if (super.transientMap != null) {
        user = (String)super.transientMap.get("WS_USER");
        if ((site == null) || (site.trim().length() <= 0)) {
          site = (String)super.transientMap.get("WS_SITE");
        }
        frombranch = (String)super.transientMap.get("WS_FROMBRANCH");
        tobranch = (String)super.transientMap.get("WS_TOBRANCH");
        userbranch = (String)super.transientMap.get("WS_USERBRANCH");
      }

      // Fall back to the values held by the template when the map has none
      if ((user == null) || (user.trim().length() <= 0)) {
        user = getUser();
      }
      if ((site == null) || (site.trim().length() <= 0)) {
        site = getSite();
      }
      if ((userbranch == null) || (userbranch.trim().length() <= 0)) {
        userbranch = getBranch();
      }
      if ((frombranch == null) || (frombranch.trim().length() <= 0)) {
        frombranch = getFromBranch();
      }
      if ((tobranch == null) || (tobranch.trim().length() <= 0)) {
        tobranch = getToBranch();
      }

      try
      {
        Hashtable ht = new Hashtable();
        // Nulls are stored as empty strings because Hashtable throws on null values.
        ht.put("username", user == null ? "" : user);
        ht.put("site", site == null ? "" : site);
        ht.put("logondate", logondate);
        ht.put("frombranch", frombranch == null ? "" : frombranch);
        ht.put("tobranch", tobranch == null ? "" : tobranch);
        ht.put("branch", userbranch == null ? "" : userbranch);
        ht.put("method", method);
        ht.put("program", classname);
        // logflag is false here, so LOGFLAG is the string "false" and LOGTABLE is empty.
        ht.put("LOGFLAG", new StringBuffer("").append(logflag).toString());
        ht.put("LOGTABLE", logtable);
        ht.put("APPLICATION", progname);

        aPassObject = new PassObj(ht);
        aPassObject.setServer(true);
      } catch (KnException ex) {
        // A KnException from building the PassObj is rethrown unchecked, keeping its message and
        // cause.
        throw new RuntimeException(ex.getMessage(), ex);
      }
    }

    aPassObject.remove();
    aPassObject.setMethod(method);

    return aPassObject;
  }

  /**
   * Runs the retrieve call and returns only the first table. It returns null when nothing was
   * queued, when the call failed or when no tables came back.
   */
  public final TbTable getResultSet() throws Exception
  {
    Vector vector = getResultSets();

    if ((vector != null) && (vector.size() > 0)) {
      return (TbTable)vector.elementAt(0);
    }

    return null;
  }

  /**
   * Follows the same queue-and-send pattern as execution but calls knlookup. It returns null both
   * when nothing is queued and when the call reports failure, so callers cannot tell the two
   * apart.
   */
  public final Vector getResultSets()
    throws Exception
  {
    if ((getContent() != null) && (getContent().size() > 0)) {
      PassObj obj = getPassObject("retrieve");
      obj.setProgName("knlookup");
      obj.setPara(getContent());
      obj = remoteCall(obj);
      getContent().removeAllElements();

      if (obj.getResult()){
        System.out.println("retrieve : true");
        return obj.getPara(this);
      }
      System.out.println("retrieve : false");

      return null;
    }

    return null;
  }

  public String insertService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  public String keyExitService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  /**
   * Reached from transmit when the XML is null or empty; it throws a ServiceException naming the
   * process and action.
   */
  public String noDataService(String process, String action, String xmlDatas) throws Exception {
    throw new ServiceException(new StringBuffer("The specified transaction of '").append(process).append("' on '").append(action).append("' is undefined.").toString());
  }

  /**
   * Reached for any action name that transmit does not match. Overriding it lets a subclass handle
   * further actions; otherwise it throws.
   */
  public String processService(String process, String action, Document doc, String xmlDatas)
    throws Exception {
    throw new ServiceException(new StringBuffer("Service of '").append(process).append("' on '").append(action).append("' is unavailable").toString());
  }

  protected PassObj remoteCall(PassObj object)
    throws Exception {
    return remoteCall(object, true);
  }

  protected PassObj remoteCall(PassObj object, boolean showError)
    throws Exception
  {
    // With the service.testing property set, the object is returned without a remote call
    if (System.getProperty("service.testing") != null) {
      return object;
    }

    return ThePassport.call(object);
  }

  public String retrieveService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  public String retrieveToListService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  /**
   * Records process and action in the parent first, so getProcess and getAction are set before any
   * handler runs. Matching is exact and case-sensitive: for example, the action "Insert" matches
   * no branch and goes to processService.
   */
  public String transmit(String process, String action, String xmlDatas)
    throws Exception
  {
    super.transmit(process, action, xmlDatas);

    if ((xmlDatas != null) && (xmlDatas.length() > 0)) {
      DOMReader dom = new DOMReader();
      // The XML is parsed once, and each handler receives both the Document and the raw text.
      Document doc = dom.parseXML(xmlDatas);

      if ("insert".equals(action)) {
        return insertService(doc, xmlDatas);
      }

      if ("update".equals(action)) {
        return updateService(doc, xmlDatas);
      }

      if ("delete".equals(action)) {
        return deleteService(doc, xmlDatas);
      }

      if ("retrieve".equals(action)) {
        return retrieveService(doc, xmlDatas);
      }

      if ("retrievetolist".equals(action)) {
        return retrieveToListService(doc, xmlDatas);
      }

      if ("keyexit".equals(action)) {
        return keyExitService(doc, xmlDatas);
      }

      if ("validate".equals(action)) {
        return validateService(doc, xmlDatas);
      }

      if ("execute".equals(action)) {
        return executeService(doc, xmlDatas);
      }

      return processService(process, action, doc, xmlDatas);
    }

    return noDataService(process, action, xmlDatas);
  }

  public String updateService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }

  public String validateService(Document doc, String xmlDatas)
    throws Exception
  {
    return "<response type=\"none\"></response>";
  }
}
