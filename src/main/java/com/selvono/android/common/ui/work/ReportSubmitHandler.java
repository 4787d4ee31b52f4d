/*
 * Handles the draft messages of CreateReportActivity's handler. what 0 gathers the plan rows, the
 * done rows and the learnEdit text, saves them, then posts another what 0 for two seconds later,
 * forming a repeating autosave. what 1 saves empty strings. Callers end the loop by removing
 * pending what 0 messages.
 */
package com.selvono.android.common.ui.work;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 移动办公-新建报告-操作消息处理
 */
class ReportSubmitHandler implements UIHelper.MessageCallback {

    final CreateReportActivity activity;

    ReportSubmitHandler(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        String doneContent = "";
        String planContent = "";
        String sentimentContent = "";
        switch (msg.what) {
            case 0: // 每2秒保存草稿
                // Each child of planLayout must hold an EditText with id item_report_et. Trimmed
                // empty rows are skipped and every kept row ends with "$&$", so rows "a", "", "b"
                // give "a$&$b$&$".
                for (int i = 0; i < activity.planLayout.getChildCount(); i++) {
                    String text = ((EditText) activity.planLayout.getChildAt(i)
                            .findViewById(R.id.item_report_et)).getText()
                            .toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        planContent += text + "$&$";
                    }
                }
                // doneLayout rows are joined the same way into doneContent.
                for (int i = 0; i < activity.doneLayout.getChildCount(); i++) {
                    String text = ((EditText) activity.doneLayout.getChildAt(i)
                            .findViewById(R.id.item_report_et)).getText()
                            .toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        doneContent += text + "$&$";
                    }
                }
                // The learnEdit text is saved untrimmed, unlike the row texts.
                sentimentContent = activity.learnEdit.getText().toString();
                activity.saveDraft(doneContent, planContent, sentimentContent);
                // Posting itself again after 2000 ms keeps the loop going until what 0 is removed
                // from the handler.
                activity.handler.sendEmptyMessageDelayed(0, 2 * 1000);
                break;
            case 1: // 清除草稿
                activity.saveDraft("", "", "");
                break;
            default:
                break;
        }
    }
}
