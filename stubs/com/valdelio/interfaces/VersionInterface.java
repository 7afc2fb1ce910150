/*
 * Stand-in for the backend library's version interface, which can't be had here.
 */
package com.valdelio.interfaces;

public interface VersionInterface
{
  public String fetchVersion();
}
