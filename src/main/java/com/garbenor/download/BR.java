package com.garbenor.download;

/**
 * Same ids as com.garbenor.priviro.BR. Id 0 stands for all variables.
 */
public class BR {
  public static final int ALL = 0;

  public static final int onClickEvent = 1;
}
