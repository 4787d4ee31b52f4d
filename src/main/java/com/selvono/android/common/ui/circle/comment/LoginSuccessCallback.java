/*
 * After a login, copies the logged-in user's id and nickname into the adapter, where ownership
 * checks and new comments use them.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.launch.LoginActivity;

/**登陆成功后回调**/
class LoginSuccessCallback implements LoginActivity.LoginCallback {

	final DynamicListAdapter adapter;
    
	LoginSuccessCallback(DynamicListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
    public void onSuccess() {
		// The user id is parsed from the user detail; a value that is not numeric throws.
		adapter.currentUserId = Integer.parseInt(AppModel
                .getInstance().getUserApi().getUserDetail()
                .getUserID());
		adapter.currentNickName = AppModel.getInstance().getUserApi().getUserDetail().getNickName();
    }
}
