/*
 * Stand-in for the product's licence check, which can't be had here. It refuses every process,
 * and nothing lets it pass.
 */
package com.fs.dev.services;

public class LicenseValidation
{
  public static boolean validate(String process)
  {
    return false;
  }

  public static String invalidLicense()
  {
    return HeaderValidation.createPackage("", "The process is not licensed");
  }
}
