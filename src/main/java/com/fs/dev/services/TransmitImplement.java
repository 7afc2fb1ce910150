package com.fs.dev.services;

import java.util.Map;

/**
 * Creates the process service named by the process and hands it the request. Nothing is caught
 * here: TransmitService turns any failure into an error package.
 */
public class TransmitImplement
{
  public String transmitData(Map map, String process, String action, String xmlDatas)
    throws Exception
  {
    TransmitInterface service = (TransmitInterface)Class.forName(process).newInstance();
    service.init(map);

    return service.transmit(process, action, xmlDatas);
  }
}
