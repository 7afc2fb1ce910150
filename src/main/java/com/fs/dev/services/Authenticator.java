/*
 * Serializable holder for a caller's id, password and three branch values (user, from and to), set
 * and read through plain accessors with no checks. TransmitService reads all five values into its
 * request map.
 */
package com.fs.dev.services;

import java.io.Serializable;

public class Authenticator implements Serializable
{
  private String id;
  private String password;
  private String branch;
  private String frombranch;
  private String tobranch;

  public String getBranch()
  {
    return this.branch;
  }

  public String getFromBranch()
  {
    return this.frombranch;
  }

  public String getId()
  {
    return this.id;
  }

  public String getPassword()
  {
    return this.password;
  }

  public String getToBranch()
  {
    return this.tobranch;
  }

  public void setBranch(String branch)
  {
    this.branch = branch;
  }

  /**
   * Takes a parameter named branch but writes the frombranch field, not branch; setToBranch does
   * the same for tobranch.
   */
  public void setFromBranch(String branch)
  {
    this.frombranch = branch;
  }

  public void setId(String newId)
  {
    this.id = newId;
  }

  public void setPassword(String newPassword)
  {
    this.password = newPassword;
  }

  public void setToBranch(String branch)
  {
    this.tobranch = branch;
  }
}
