/*
 * Shows a text box and a submit button for user feedback. The submit click goes to
 * FeedbackSubmitListener and the server reply goes to FeedbackResultCallback. Both are built
 * around this activity, and feedbackEdit and loadingDialog are package-visible.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 用户反馈界面
 *
 */
public class FeedbackActivity extends BaseActivity {

    EditText feedbackEdit;
    private TextView commitView;
    Dialog loadingDialog;
    Callback<EntityWrapper> callback = new FeedbackResultCallback(this);
    View.OnClickListener commitClickListener = new FeedbackSubmitListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.setTitleRes(R.string.feedback);
        feedbackEdit = (EditText) findViewById(R.id.ed_feedback);
        commitView = (TextView) findViewById(R.id.tv_commit_feedback);
        commitView.setOnClickListener(commitClickListener);
        // The loading dialog is created once here and kept in a field rather than built for each
        // submit.
        loadingDialog = UIHelper.showLoadingDialog(this);
    }

    
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

}
