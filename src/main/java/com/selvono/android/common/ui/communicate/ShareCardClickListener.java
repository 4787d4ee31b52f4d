/*
 * Closes the share card dialog on click after hiding the soft keyboard through ToastUtils. The
 * stored context is cast to Activity, so passing any other context makes the click throw
 * ClassCastException.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selvono.android.common.utils.ToastUtils;

class ShareCardClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final ChatGroupInfoActivity activity;
	private final Context context;

	ShareCardClickListener(ChatGroupInfoActivity activity,
			Context context, Dialog dialog) {
		this.activity = activity;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		ToastUtils.hideKeyboard((Activity) this.context);
		this.dialog.dismiss();
	}
}
