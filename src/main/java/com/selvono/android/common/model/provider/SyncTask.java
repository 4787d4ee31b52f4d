/*
 * Turns a callback-driven startTask into a blocking execute call. The calling thread's own Thread
 * object serves as the monitor; CompletionNotifier sets done and notifies it, and TaskHandler on
 * the main looper runs startTask when uiThread is true. An error set before waking is rethrown as
 * a RuntimeException; otherwise getResult is returned, also after a timeout.
 */
package com.selvono.android.common.model.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

@SuppressLint("HandlerLeak")
public abstract class SyncTask<T> {

	public static interface CompletionListener {
		void onDone();
	}
	
	private Handler mHandler;

	Thread workerThread;
	String error;
	boolean done;
	CompletionListener completionListener = new CompletionNotifier(this);
	
	public SyncTask(Context context) {
		initHandler(context);
	}
	
	public T execute(boolean uiThread, long timeout) {
		
		workerThread = Thread.currentThread();
		done = false;
		
		// blocks until the task reports completion or the timeout elapses
		synchronized (workerThread) {
			if(uiThread) {
				// From the main thread this message cannot run while that thread waits, so such a
				// call ends only by timeout or interrupt.
				mHandler.sendEmptyMessage(1);
			}else {
				startTask(completionListener);
			}
			try {
				long deadline = System.currentTimeMillis() + timeout;
				long remaining = timeout;
				// A timeout of 0 waits without limit. Example: with timeout 500, a wake-up at 200
				// ms leaves 300 ms, which the next wait uses.
				while(!done && error == null && (timeout == 0 || remaining > 0)) {
					workerThread.wait(timeout == 0 ? 0 : remaining);
					remaining = deadline - System.currentTimeMillis();
				}
			} catch (InterruptedException e) {
			}
		}
		
		if(error != null) {
			throw new RuntimeException(error);
		}
		
		return getResult();
	}
	
	
	
	public abstract void startTask(SyncTask.CompletionListener cl);
	
	public abstract T getResult();
	
	
	
	private void initHandler(Context context) {
		mHandler = new TaskHandler(this, context.getMainLooper());
	}
}
