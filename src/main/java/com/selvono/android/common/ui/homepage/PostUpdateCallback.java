/*
 * Once the server accepts a post choice, sets it on the edit screen's user detail and broadcasts
 * the updated detail; a failure only toasts the error.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class PostUpdateCallback implements Callback<EntityWrapper> {
	final PostSelectListener owner;
	/**
	 * Post chosen in the select list, held until the reply arrives.
	 */
	private final String post;

	PostUpdateCallback(PostSelectListener owner, String post) {
		super();
		this.owner = owner;
		this.post = post;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        owner.activity.userDetail.setPost(post);
        EventPoster.getInstance().postUserDetailUpdate(
        		owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showLong(owner.activity, errorMsg);
    }
}
