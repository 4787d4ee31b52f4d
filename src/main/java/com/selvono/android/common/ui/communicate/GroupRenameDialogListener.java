/*
 * Handles the group-rename dialog's input. A non-blank name closes the dialog, shows the loading
 * dialog and sends the rename request with a GroupNameCallback. A blank name shows a toast
 * instead.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Dialog;
import android.widget.EditText;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class GroupRenameDialogListener implements UIHelper.InputCallback {
        final ChatGroupInfoActivity activity;

        GroupRenameDialogListener(ChatGroupInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onInput(EditText view, Dialog dialog) {
            // Trimming means a name of only spaces counts as empty and is rejected.
            String text = view.getText().toString().trim();
            if (!StringUtil.isEmpty(text)) {
                // The dialog closes only on valid input, so after the toast the user can still
                // edit their entry.
                dialog.dismiss();
                activity.qrLoadingDialog.show();
                AppModel.getInstance().getChatGroupApi()
                    .renameGroup(activity, new GroupNameCallback(this, text), text, activity.chatGroupId);
            } else {
                ToastUtils.show(activity.context, "群聊名称不允许为空");
            }
        }
    }
