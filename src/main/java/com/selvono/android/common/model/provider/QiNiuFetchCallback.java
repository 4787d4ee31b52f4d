/*
 * Hands a QiNiu response back to a waiting thread: owner.result is set to null on an exception, or
 * to the JSON parsed as QiNiuEntity, and then every thread waiting on waitThread's monitor is
 * woken. The result is written before notifyAll, so a woken thread can read it.
 */
package com.selvono.android.common.model.provider;

import com.google.myjson.Gson;
import com.qiniu.auth.d;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;

import org.json.JSONObject;

class QiNiuFetchCallback extends d {
	
	final QiNiu owner;
	
	private final Thread waitThread;
	
	QiNiuFetchCallback(QiNiu owner, Thread waitThread) {
		this.owner = owner;
		this.waitThread = waitThread;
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


}
