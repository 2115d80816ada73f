package com.priviro.contacts;

/**
 * Variable ids of this module's binding layouts.
 */
public class BR {
    public static final int ALL = 0;

    public static final int onClickEvent = 1;
}
