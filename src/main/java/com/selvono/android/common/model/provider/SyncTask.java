package com.selvono.android.common.model.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

/**
 * Starts an asynchronous task and blocks the calling thread until the task signals completion or
 * the timeout passes.
 */
@SuppressLint("HandlerLeak")
public abstract class SyncTask<T> {

	public static interface CompletionListener {
		void onDone();
	}
	
	private Handler mHandler;

	Thread workerThread;
	String error;
	CompletionListener completionListener = new CompletionNotifier(this);
	
	public SyncTask(Context context) {
		initHandler(context);
	}
	
	/**
	 * With uiThread true, the start is posted to the main looper, so the caller must not be the
	 * main thread. A timeout of 0 waits with no limit.
	 */
	public T execute(boolean uiThread, long timeout) {
		
		if(uiThread) {
			mHandler.sendEmptyMessage(1);
		}else {
			startTask(completionListener);
		}
		
		workerThread = Thread.currentThread();
		
		// blocks until the task reports completion or the timeout elapses
		synchronized (workerThread) {
			try {
				workerThread.wait(timeout);
			} catch (InterruptedException e) {
			}
		}
		
		// error is only set by TaskHandler, when startTask throws on the main thread.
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
