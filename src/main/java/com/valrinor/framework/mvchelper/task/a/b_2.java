package com.valrinor.framework.mvchelper.task.a;

/**
 * Callback of a task run by {@link com.valrinor.framework.mvchelper.task.TaskHelper}: told when it
 * starts and once when it ends.
 */
public abstract class b_2<DATA> {

    /** Called before the task starts; taskId is the task. */
    public void onStart(Object taskId) {
    }

    /** Called once when the task ends: with its data on SUCCESS, its error on EXCEPTION. */
    public abstract void a(Object taskId, com.valrinor.framework.mvchelper.task.b_2 status, Exception error, DATA data);
}
