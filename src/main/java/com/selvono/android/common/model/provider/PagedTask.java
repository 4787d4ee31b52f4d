/*
 * Loads results page by page: loadNextPage passes the current page, starting at 1, to loadPage and
 * then increments it. loadMore starts a new PageTask that advances this same counter.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.UIHelper;

public abstract class PagedTask<Result> extends BaseLoader<Result> {

	int page = 1;
	int pageSize = UIHelper.getDefaultPageSize();

	public PagedTask(Activity activity, Callback<Result> callback) {
		super(activity, callback);
	}

	@Override
	public Result loadNextPage() {
		return loadPage(page++, pageSize);
	}

	// 用当前的分页状态新建一个任务并启动
	public void loadMore(Activity activity, Callback<Result> callback) {
		new PageTask(this, activity, callback).start();
	}
	
	public abstract Result loadPage(int page, int pageSize);
	
}
