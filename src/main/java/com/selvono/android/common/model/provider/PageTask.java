/*
 * Runs one page load for a PagedTask, reading and advancing the owner's page counter so that
 * successive tasks continue where the last one stopped.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;

class PageTask extends BaseLoader {

	final PagedTask owner;
	
	PageTask(PagedTask owner,Activity activity, Callback callback) {
		super(activity, callback);
		this.owner = owner;
	}

	@Override
	public Object loadNextPage() {
		return owner.loadPage(owner.page++, owner.pageSize);
	}

}
