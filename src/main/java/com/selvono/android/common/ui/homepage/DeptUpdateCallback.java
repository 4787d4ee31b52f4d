/*
 * Once the server accepts a department choice, sets it on the edit screen's user detail and
 * broadcasts the updated detail; a failure only toasts the message.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class DeptUpdateCallback implements Callback<EntityWrapper> {
	final DeptSelectListener owner;
	/**
	 * Department chosen in the select list, kept until the reply arrives.
	 */
	private final String dept;

	DeptUpdateCallback(DeptSelectListener owner, String dept) {
		super();
		this.owner = owner;
		this.dept = dept;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        owner.activity.userDetail.setDept(dept);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity, errorMsg);
    }
}
