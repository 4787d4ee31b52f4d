package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvono.android.common.model.callback.Callback;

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
        for (int i = 0; i < 1000 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done) {
                Thread.sleep(10);
            }
        }
        assertTrue("the task delivered no result", done);
        assertEquals(null, failure);
        return value;
    }
}
