/*
 * Hands a QiNiu result to a waiting thread as the other callbacks do: owner.result is null on an
 * exception, or the JSON parsed as QiNiuEntity, and then waitThread's monitor is notified.
 * Progress values go to the optional DownloadProgress.
 */
package com.selvono.android.common.model.provider;

import com.google.myjson.Gson;
import com.qiniu.auth.d;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;

import org.json.JSONObject;

//上传回调
class QiNiuUploadCallback extends d {
	
	final QiNiu owner;
	
	private final Thread waitThread;
	
	private final DownloadProgress callback;

	QiNiuUploadCallback(QiNiu owner, Thread waitThread, DownloadProgress callback) {
		this.owner = owner;
		this.waitThread = waitThread;
		this.callback = callback;
	}

	@Override
	public void a(Exception e) {

		owner.result = null;
		
		synchronized (this.waitThread) {
			this.waitThread.notifyAll();
		}
		
	}

	@Override
	public void a(JSONObject json) {
		
		owner.result = new Gson().fromJson(json.toString(), QiNiuEntity.class);

		synchronized (this.waitThread) {
			this.waitThread.notifyAll();
		}
		
	}
	
	@Override
	public void a(long current, long total) {
		
		if (this.callback != null)
			try {
				// The value is forwarded only when isProgressAdvanced returns true, and total is
				// passed before current. Exceptions from the listener are ignored, so they cannot
				// escape this method.
				if (this.callback.isProgressAdvanced(total, current)) {
					this.callback.onProgress(total, current);
				}
			} catch (Exception e) {
			}
	    
	}


}
