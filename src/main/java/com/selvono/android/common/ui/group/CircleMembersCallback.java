/*
 * Fills AddMemberByCirclers with the circle users returned by the server, drops the signed-in
 * user, and binds the list to the friends view. The loading dialog is dismissed on both outcomes.
 * Users are appended to activity.circleUsers, which the check and row listeners index by position
 * when they toggle a selection.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.colleagues.entity.CircleUserEntity;
import com.selvono.android.colleagues.entity.CircleUserWrapper;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class CircleMembersCallback implements Callback<CircleUserWrapper> {
	
	final AddMemberByCirclers activity;
	
	CircleMembersCallback(AddMemberByCirclers activity) {
		this.activity = activity;
	}
	
	/**
	 * The adapter is created on the first success and reused afterwards, and it wraps the same
	 * circleUsers list.
	 */
	private AddMemberByCirclers.MemberAdapter adapter;

	@Override
	public void onSuccess(CircleUserWrapper entity) {
		activity.loadingDialog.dismiss();
		List<CircleUserEntity> results = entity.getResponse();
		
		//去掉自己
		for(int i = 0 ; i < results.size() ; i++){
			// Server user ids are ints, while the stored user detail holds its id as a string, so
			// that id is parsed for the comparison.
			if(results.get(i).getUserId() == Integer.parseInt(AppModel.getInstance().getUserApi().getUserDetail().getUserID())){
				results.remove(i);
			}
		}
		activity.circleUsers.addAll(results);
		if(this.adapter == null) {
			this.adapter = (activity).new MemberAdapter(activity, activity.circleUsers);
		}
		(activity).friendsListView.setAdapter(adapter);
		
	}

	@Override
	public void onFailure(String object) {
		ToastUtils.showError(activity, object);
		activity.loadingDialog.dismiss();
	}

}
