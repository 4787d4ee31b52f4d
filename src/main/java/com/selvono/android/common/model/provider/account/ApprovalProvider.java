/*
 * Implements FlowApi by turning each request into a task object and calling start() on it. Each
 * task gets this provider, the caller's activity and callback, and the request's arguments. The
 * pending, done and cc lists each keep their PagedTask in a field, so the matching loadMore call
 * continues the task made by the last load of that kind. Detail, approver, type and submit
 * requests build a fresh task on each call and keep no reference to it.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.selvono.android.common.model.callback.ApplyApi;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.FlowApi;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.model.provider.PagedTask;
import com.selvono.android.common.model.provider.api.ApplyProvider;

import java.util.ArrayList;

public class ApprovalProvider implements FlowApi
{
	private Context context;
	/**
	 * Repository built from the constructor's context; it is package-private, so classes in this
	 * package can reach it through a provider reference.
	 */
	ApplyApi approvalRepository;
	/**
	 * Holds the task from the latest loadPendingFlows and is read by loadMorePendingFlows; it is
	 * null until the first load, so a load must come before any load-more.
	 */
	private PagedTask<FlowListWrapper> pendingFlows;
	private PagedTask<FlowListWrapper> doneFlows;
	private PagedTask<FlowListWrapper> ccFlows;
	
	public ApprovalProvider(Context context) {
		
		this.context = context;
		approvalRepository = new ApplyProvider(context);
	}

	@Override
	public void loadPendingFlows(final Activity activity,
			final Callback<FlowListWrapper> callback, final int pageIdx, final int pageSize)
	{
		// Each call replaces the stored task, so a later loadMore continues this new list from
		// pageIdx rather than the previous one.
		pendingFlows = new FlowListTask(this, activity, callback, pageIdx, pageSize);
		pendingFlows.start();
	}

	@Override
	public void loadMorePendingFlows(final FragmentActivity fa,
			final Callback<FlowListWrapper> callback)
	{
		pendingFlows.loadMore(fa, callback);
	}
	
	@Override
	public void loadDoneFlows(final Activity activity,
			final Callback<FlowListWrapper> callback, final int pageIdx, final int pageSize)
	{

		// Done flows follow the same pattern: replacing doneFlows restarts paging for
		// loadMoreDoneFlows.
		doneFlows = new FlowListTask2(this, activity, callback, pageIdx, pageSize);
		
		doneFlows.start();
	}

	@Override
	public void loadMoreDoneFlows(final FragmentActivity fa,
			final Callback<FlowListWrapper> callback)
	{
		doneFlows.loadMore(fa, callback);
	}


	@Override
	public void loadApplyDetail(final Activity activity,
			final Callback<ApplyDetailWrapper> callback, final int id)
	{
		new ApplyDetailLoader(this, activity, callback, id).start();
	}

	@Override
	public void loadApprovers(final Activity activity,
			final Callback<ApproverWrapper> callback, final int orgId,
			final int userId, final int type, final int appId)
	{
		new ApproverLoader(this, activity, callback, orgId, userId, type, appId).start();
	}
	
	@Override
	public void submitApplyEntity(final Activity activity,
			final Callback<EntityWrapper> callback, final int orgId,
			final int userId, final int type, final String reason)
	{
		new ApplyEntityLoader(this, activity, callback, orgId, userId, type, reason).start();
	}
	
	@Override
	public void loadApplyTypes(final Activity activity,
			final Callback<ApplyTypeWrapper> callback, final int orgId,
			final int userId)
	{
		new ApplyTypeTask(this, activity, callback, orgId, userId).start();
	}
	
	@Override
	public void loadCcFlows(final Activity activity,
			final Callback<FlowListWrapper> callback, final int pageIdx, final int pageSize)
	{
		// ccFlows follows the same rule; loadMoreCcFlows takes a plain Activity where the other
		// two load-more methods take a FragmentActivity.
		ccFlows = new FlowListLoader(this, activity, callback, pageIdx, pageSize);
		
		ccFlows.start();
	}
	
	@Override
	public void loadMoreCcFlows(final Activity activity,
			final Callback<FlowListWrapper> callback)
	{
		ccFlows.loadMore(activity, callback);
	}
	
	@Override
	public void submitApply(Activity activity,
			Callback<EntityWrapper> callback, int id, int type,
			String op, String reason, String title, String content,
			ArrayList<ImageEntity> lst, String destUsers)
	{
		new CommentPostLoader(this, activity, callback, lst, activity, id, type, op, 
			reason, title, content, destUsers).start();
	}

}
