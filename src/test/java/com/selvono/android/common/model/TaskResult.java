/*
 * Records the outcome of one asynchronous call. onSuccess or onFailure stores the result and
 * raises done. await runs Flow.await until done, fails if nothing arrived or a failure message
 * came, and otherwise returns the value.
 */
package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.launch.Flow;

/** A callback that keeps what a task delivered; await() runs the main looper until it has. */
final class TaskResult<T> implements Callback<T> {
    T value;
    String failure;
    boolean done;

    @Override
    public void onSuccess(T result) {
        value = result;
        done = true;
    }

    @Override
    public void onFailure(String message) {
        failure = message;
        done = true;
    }

    T await() throws InterruptedException {
        assertTrue("the task delivered no result", Flow.await(() -> done));
        assertEquals(null, failure);
        return value;
    }
}
