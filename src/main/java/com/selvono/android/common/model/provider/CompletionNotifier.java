package com.selvono.android.common.model.provider;

/**
 * Marks the task done and wakes the thread blocked in SyncTask.execute by notifying on its
 * workerThread monitor.
 */
class CompletionNotifier implements SyncTask.CompletionListener {

    private final SyncTask task;

    CompletionNotifier(SyncTask task) {
        this.task = task;
    }

    @SuppressWarnings("all")
    @Override
    public void onDone() {
        synchronized (this.task.workerThread) {
            this.task.done = true;
            this.task.workerThread.notifyAll();
        }
    }
}
