package com.valrinor.framework.mvchelper.task;

/**
 * How a task run by {@link TaskHelper} ended.
 */
public enum TaskStatus {
    SUCCESS, EXCEPTION, CANCEL
}
