package com.fs.dev.services;

import java.util.Map;

/**
 * What a process service offers to TransmitImplement: it is given the request map, then the
 * request itself.
 */
public interface TransmitInterface
{
  public void init(Map map);

  public String transmit(String process, String action, String xmlDatas)
    throws Exception;
}
