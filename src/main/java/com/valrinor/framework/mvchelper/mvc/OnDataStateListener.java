package com.valrinor.framework.mvchelper.mvc;

/**
 * Start and end of both refresh and load-more.
 */
public interface OnDataStateListener<DATA> extends RefreshStateListener<DATA>, LoadStateListener<DATA> {
}
