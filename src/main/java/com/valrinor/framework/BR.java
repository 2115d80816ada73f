/*
 * Integer ids for bindable properties: 0 stands for all, 1 for onClickEvent.
 */
package com.valrinor.framework;

public class BR {
  public static final int ALL = 0;

  public static final int onClickEvent = 1;
}
