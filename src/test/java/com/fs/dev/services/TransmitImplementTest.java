/*
 * Runs TransmitImplement against SampleService, so each action reaches that class's matching hook
 * and the expected strings are built from what the hook returns. The failure cases check the
 * ServiceException messages and that parse and class-loading errors reach the caller unchanged.
 */
package com.fs.dev.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.valdelio.services.ServiceException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TransmitImplementTest
{
  private static final String SERVICE = "com.valdelio.services.SampleService";

  private String transmit(Map map, String action, String xmlDatas) throws Exception
  {
    return new TransmitImplement().transmitData(map, SERVICE, action, xmlDatas);
  }

  @Test
  public void insertSendsTheQueuedHeadersAndEmptiesTheQueue() throws Exception
  {
    // "true 0" means execution returned true and no queued header remained after it.
    assertEquals("true 0", transmit(new HashMap(), "insert", "<row/>"));
  }

  @Test
  public void retrieveAnswersOneTableForEachQueuedHeader() throws Exception
  {
    // Two row children queue two headers, which gives two tables. An empty root queues none, which
    // gives null tables and no result set.
    assertEquals("2 true", transmit(new HashMap(), "retrieve", "<rows><row/><row/></rows>"));
    assertEquals("null false", transmit(new HashMap(), "retrieve", "<rows/>"));
  }

  @Test
  public void actionWithoutHookAnswersNone() throws Exception
  {
    // SampleService has no updateService hook, so the answer is the "none" package.
    assertEquals("<response type=\"none\"></response>", transmit(new HashMap(), "update", "<row/>"));
  }

  @Test
  public void wsUserBecomesTheServiceUser() throws Exception
  {
    Map map = new HashMap();
    map.put("WS_USER", "alice");

    // executeService returns getUser, so the WS_USER entry given to init comes back.
    assertEquals("alice", transmit(map, "execute", "<row/>"));
  }

  @Test
  public void badRequestsThrow()
  {
    assertEquals("Service of '" + SERVICE + "' on 'x' is unavailable",
      assertThrows(ServiceException.class, () -> transmit(null, "x", "<row/>")).getMessage());
    assertEquals("The specified transaction of '" + SERVICE + "' on 'insert' is undefined.",
      assertThrows(ServiceException.class, () -> transmit(null, "insert", "")).getMessage());
    // "<row>" is not well-formed, so parsing fails; only the Exception type is asserted.
    assertThrows(Exception.class, () -> transmit(null, "insert", "<row>"));
    assertThrows(ClassNotFoundException.class, () -> new TransmitImplement().transmitData(null, "no.such.Service", "insert", "<row/>"));
  }
}
