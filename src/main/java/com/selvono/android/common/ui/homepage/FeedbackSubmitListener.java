/*
 * Submits the trimmed feedback text through the user API after showing the loading dialog; empty
 * or blank text only shows a hint toast and sends nothing.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;
    FeedbackSubmitListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        final String feedback = activity.feedbackEdit.getText()
                .toString().trim();
        if (!StringUtil.isEmpty(feedback)) {
            // The dialog stays up until a reply comes, so whatever callback activity.callback
            // holds must dismiss it.
            activity.loadingDialog.show();
            AppModel.getInstance().getUserApi()
                    .submitFeedback(activity.context, feedback, activity.callback);
        } else {
            ToastUtils.showShort(activity.context,
                    R.string.empty_feedback);
        }
    }
}
