package com.valdelio.services;

/**
 * Thrown by ServiceTemplate when a request names an action or data that the service can't serve.
 */
public class ServiceException extends Exception
{
  public ServiceException(String message)
  {
    super(message);
  }
}
