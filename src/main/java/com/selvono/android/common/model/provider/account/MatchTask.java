/*
 * Sends a keyword and a from string to owner.remoteSource.matchRecord and returns the
 * MatchWrapper. doInBackground only passes through to loadMatch.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class MatchTask extends BaseLoader {
	private final String keyword;
	private final String from;
	final AccountProvider owner;
	/**
	 * The keyword is stored before from, and the request receives them in the same order.
	 */
	MatchTask(AccountProvider owner,Activity activity, Callback callback, final String keyword,
			final String from) {
		super(activity, callback);
		this.owner = owner;

		this.keyword = keyword;
		this.from = from;
	}

	@Override
	public Object doInBackground() {
		return loadMatch();
	}
	
	public MatchWrapper loadMatch(){
		MatchWrapper matchWrapper = owner.remoteSource.matchRecord(keyword, from);
		return matchWrapper;
	}

}
