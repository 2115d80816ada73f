package com.valrinor.framework.mvchelper.task;

/**
 * Callback of a task run by {@link TaskHelper}: told when it starts and once when it ends.
 */
public abstract class TaskCallback<DATA> {

    /** Called before the task starts; taskId is the task. */
    public void onStart(Object taskId) {
    }

    /** Called once when the task ends: with its data on SUCCESS, its error on EXCEPTION. */
    public abstract void onPostExecute(Object taskId, TaskStatus status, Exception error, DATA data);
}
