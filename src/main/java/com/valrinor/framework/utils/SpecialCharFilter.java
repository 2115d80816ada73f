package com.valrinor.framework.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through letters (Chinese included) and digits only; spaces, punctuation and symbols are
 * dropped from the typed text.
 */
public class SpecialCharFilter implements InputFilter {
    private static final String SPECIAL = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String kept = typed.replaceAll(SPECIAL, "");
        return kept.equals(typed) ? null : kept;
    }
}
