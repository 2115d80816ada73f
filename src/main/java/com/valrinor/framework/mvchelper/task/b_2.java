package com.valrinor.framework.mvchelper.task;

/**
 * How a task run by {@link TaskHelper} ended.
 */
public enum b_2 {
    SUCCESS, EXCEPTION, CANCEL
}
