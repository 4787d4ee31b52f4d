/*
 * Runs a task's work off the main thread on a shared cached pool and posts the outcome back
 * through a main-looper Handler. start shows the optional loading dialog; the worker then calls
 * doInBackground, catching any Exception and turning it into a text. deliver closes the dialog and
 * calls exactly one callback method. submit, execute and startTask are other names for start, and
 * each call runs the work again.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A one-shot background task: the work runs on a worker thread and its result reaches the callback
 * on the main thread, unless the activity is finishing by then. Subclasses override one of the
 * hooks; each default hands on to the next one in the order doInBackground, load, doWork,
 * loadData, loadInBackground, loadNextPage, getResult. Unlike RequestTask, a wrapper with a
 * non-zero meta status is still delivered to onSuccess: the callbacks check the status
 * themselves. An exception reaches onFailure with the same texts as RequestTask.
 */
public abstract class BaseLoader<T> {

	/**
	 * Shared by every loader; a cached pool reuses idle threads and makes new ones when all are
	 * busy.
	 */
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Context context;
	private final Callback<T> callback;
	private final boolean showLoading;
	private Dialog loadingDialog;

	/** A subclass may keep the wrapper it fetched here. */
	protected EntityWrapper result;

	public BaseLoader(Activity activity, Callback<T> callback) {
		this(activity, callback, false);
	}

	public BaseLoader(Context context, Callback<T> callback) {
		this(context, callback, false);
	}

	public BaseLoader(Context context, Callback<T> callback, boolean showLoading) {
		this.context = context;
		this.callback = callback;
		this.showLoading = showLoading;
	}

	public Object doInBackground() {
		return load();
	}

	public Object load() {
		return doWork();
	}

	public Object doWork() {
		return loadData();
	}

	public Object loadData() {
		return loadInBackground();
	}

	public Object loadInBackground() {
		return loadNextPage();
	}

	public Object loadNextPage() {
		return getResult();
	}

	/**
	 * End of the chain: a loader that overrides no hook delivers null to onSuccess.
	 */
	public Object getResult() {
		return null;
	}

	public void start() {
		// Only an activity has a window for the dialog; the IM thread submits with the application context.
		if (showLoading && context instanceof Activity) {
			loadingDialog = LoadingDialogHelper.showLoading(context, "");
			loadingDialog.show();
		}
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				Object value = null;
				String error = null;
				try {
					value = doInBackground();
				} catch (Exception e) {
					// Catching here keeps the worker thread alive and turns the exception into the
					// text passed to onFailure.
					error = getErrorMessage(e);
				}
				// Copied into finals so that the posted Runnable can capture them.
				final Object delivered = value;
				final String failure = error;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						deliver(delivered, failure);
					}
				});
			}
		});
	}

	public void submit() {
		start();
	}

	public void execute() {
		start();
	}

	public void startTask() {
		start();
	}

	@SuppressWarnings("unchecked")
	private void deliver(Object value, String failure) {
		// Dismissed before the finishing check, so the dialog is closed even when the result is
		// dropped.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A finishing activity gets no callback, so its views are not touched while it is leaving.
		if (callback == null
				|| (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		if (failure != null) {
			callback.onFailure(failure);
		} else {
			callback.onSuccess((T) value);
		}
	}

	/** The texts RequestTask shows for the same failures. */
	private static String getErrorMessage(Exception ex) {
		String message;
		// Checked first, so an exception that is both kinds gets the maintenance text. A
		// NetWorkException, for example, yields "操作失败[你的网络貌似不给力，重新连接试试……]", and any other
		// exception yields plain "操作失败".
		if (ex instanceof NetWorkRequestException) {
			message = "服务器正在维护中，请5分钟后刷新";
		} else if (ex instanceof NetWorkException) {
			message = "你的网络貌似不给力，重新连接试试……";
		} else {
			Log.e("BaseLoader", Log.getStackTraceString(ex));
			return "操作失败";
		}
		Log.e("BaseLoader", Log.getStackTraceString(ex));
		return "操作失败[" + message + "]";
	}
}
