/*
 * Binding variable ids: 0 means all variables, 1 is onClickEvent.
 */
package com.garbenor.priviro;

public class BR {
  public static final int ALL = 0;

  public static final int onClickEvent = 1;
}
