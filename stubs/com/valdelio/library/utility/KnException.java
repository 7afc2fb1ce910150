/*
 * Stand-in for the backend library's exception, which can't be had here.
 */
package com.valdelio.library.utility;

public class KnException extends Exception
{
  public KnException(String message)
  {
    super(message);
  }
}
