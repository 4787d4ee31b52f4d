/*
 * Declares one call that loads share content and delivers it through a Callback.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;

public interface ShareApi {

	void loadShareContent(Activity activity, Callback<ShareContentWrapper> requestCallback);

}
