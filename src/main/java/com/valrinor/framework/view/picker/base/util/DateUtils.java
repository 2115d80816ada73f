package com.valrinor.framework.view.picker.base.util;

public class DateUtils {

    /** A number written with leading zeros, e.g. "08" gives 8; "" gives 0. */
    public static int trimZero(String text) {
        String trimmed = text.trim().replaceFirst("^0+(?=\\d)", "");
        return trimmed.isEmpty() ? 0 : Integer.parseInt(trimmed);
    }
}
