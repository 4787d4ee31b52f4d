/*
 * Adapts the circle-list request to a Callback<List<Circle>>. On a non-empty list the first circle
 * becomes current: its id is saved in preferences and in the circle API, with its manager flag.
 * Chat sessions are then reloaded, the list is passed on, and a CircleMemberSyncThread is started.
 * A null or empty list is reported as a failure message, request failures pass through unchanged,
 * and a null callback is allowed in every case.
 */
package com.selvono.android.common.model.provider.account;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;

import java.util.List;

class CircleListCallback implements Callback<CircleListWrapper>{

	/**
	 * Package-private so that CircleMemberSyncThread can reach the provider through this callback.
	 */
	final AccountProvider owner;	
	private final Callback<List<Circle>> callback;
	CircleListCallback(AccountProvider owner, Callback<List<Circle>> callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(CircleListWrapper entity) {
		
		if(entity!=null&&entity.getResponse()!=null&&entity.getResponse().size()>0){
			
			final CircleApi dao = AppModel.getInstance().getCircleApi();
			// Only index 0 is used: for circles [A, B], A becomes current.
			Circle circle = entity.getResponse().get(0);
			owner.setRole(circle.getCircleId());
			dao.saveCurrentCircle(circle.getCircleId(), circle.getCircleName());
			dao.setManager(circle.isIsManager());
			// The cached chats are those of the current circle, as after a switch (ReloadCallback):
			// the login loaded them before this user's circle was known.
			AppModel.getInstance().getChatApi().reloadSessions();

			if(callback!=null)
				callback.onSuccess(entity.getResponse());
			
			// Started after the caller's onSuccess, so member sync and the group cache fill run in
			// the background once the caller has the list.
			CircleMemberSyncThread sync = new CircleMemberSyncThread(this);
			sync.start();
			
		} else
		{
			if(callback!=null)
				callback.onFailure("不存在加入的圈子");
		}
	}

	@Override
	public void onFailure(String error) {
		if(callback!=null)
		callback.onFailure(error);
	}
	
}
