/*
 * Main-looper handler that runs the task's startTask for any message. If startTask throws, the
 * exception message becomes the task's error and onDone wakes the blocked execute, which then
 * throws it.
 */
package com.selvono.android.common.model.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TaskHandler extends Handler {

    private final SyncTask task;

    TaskHandler(SyncTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            task.startTask(task.completionListener);
        } catch (Exception ex) {
            task.error = ex.getMessage();
            task.completionListener.onDone();
        }
    }
}
