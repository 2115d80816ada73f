package com.garbenor.priviro;

public final class Manifest {
  /**
   * These names use the application id com.garbenor.liaoqiu as prefix, not this package name.
   */
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.garbenor.liaoqiu.permission.MIPUSH_RECEIVE";
    public static final String PUSH_MESSAGE = "com.garbenor.liaoqiu.push.permission.MESSAGE";
  }
}
