/*
 * Two int mode values for callers to share: off is 0 and on is 1.
 */
package com.priviro.contacts;

public class ModeConstants {
    public static final int
            MODE_OFF = 0,
            MODE_ON = 1;
}
