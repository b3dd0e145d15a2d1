/*
 * Marks a PfException with error code "100" and a fixed description.
 */
package com.nortezo.commons.exception;

public class VersionException extends PfException {

  public VersionException(String p_message) {
    super(p_message, "100");
  }

  public String getDescription() {
    return "版本错误";
  }

}
