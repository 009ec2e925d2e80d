package com.yy.ent.commons.halbproxy.exception;

/**
 * Stand-in for YY's IgnoreException: an unchecked exception that monitoring ignores.
 */
public class IgnoreException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public IgnoreException(String msg) {
    super(msg);
  }

  public IgnoreException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
