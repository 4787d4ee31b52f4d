/*
 * Passes a response to a thread blocked on waitThread: owner.result becomes null on an exception,
 * or the JSON parsed by Gson into QiNiuEntity, and then notifyAll wakes the waiters. The result is
 * stored before the notify, so a waiter sees it on waking.
 */
package com.selvono.android.common.model.provider;

import com.google.myjson.Gson;
import com.qiniu.auth.d;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;

import org.json.JSONObject;

class QiNiuTokenCallback extends d {

	final QiNiu owner;

	private final Thread waitThread;

	QiNiuTokenCallback(QiNiu owner, Thread waitThread) {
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
