/*
 * Applies the result of binding or unbinding one account on AccountBindActivity. The activity's
 * bindNeeded flag chooses between bind and unbind wording, and bindType picks which label to
 * restyle. The matching ThirdAccount type then goes to addAccount with the stored key, or to
 * removeAccount. A failure only shows the error text and leaves labels and accounts untouched.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ThirdAccount;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class BindAccountCallback implements Callback<EntityWrapper> {
    final AccountBindActivity activity;

    /**
     * Key handed to addAccount after a successful bind; unbinding does not use it.
     */
    private final String bindKey;

    BindAccountCallback(AccountBindActivity activity, String mapKey) {
        this.activity = activity;
        bindKey = mapKey;
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        // Stays -1 when bindType matches no case, and that -1 is still passed on to addAccount or
        // removeAccount.
        int type = -1;
        if (activity.bindNeeded) {
            ToastUtils.showToast(activity, "绑定成功");
        } else {
            ToastUtils.showToast(activity, "解绑成功");
        }

        // bindType selects the row: 0 phoneText with TYPE_PHONE, 1 qqText with TYPE_QQ, 2
        // weiboText with TYPE_WEIBO, 3 wxText with TYPE_WX. For example, bindType 1 with
        // bindNeeded true colors qqText with account_binded and sets R.string.binded. Any other
        // value changes no label.
        switch (activity.bindType) {
            case 0:
                type = ThirdAccount.TYPE_PHONE;
                if (activity.bindNeeded) {
                    activity.phoneText.setTextColor(activity.getResources()
                            .getColor(R.color.account_binded));
                    activity.phoneText.setText(R.string.binded);
                } else {
                    activity.phoneText.setTextColor(activity.getResources()
                            .getColor(R.color.account_un_binded));
                    activity.phoneText.setText(R.string.unbind);
                }
                break;
            case 1:
                type = ThirdAccount.TYPE_QQ;
                if (activity.bindNeeded) {
                    activity.qqText.setTextColor(activity.getResources()
                            .getColor(R.color.account_binded));
                    activity.qqText.setText(R.string.binded);
                } else {
                    activity.qqText.setTextColor(activity.getResources()
                            .getColor(R.color.account_un_binded));
                    activity.qqText.setText(R.string.unbind);
                }
                break;
            case 2:
                type = ThirdAccount.TYPE_WEIBO;
                if (activity.bindNeeded) {
                    activity.weiboText.setTextColor(activity.getResources()
                            .getColor(R.color.account_binded));
                    activity.weiboText.setText(R.string.binded);
                } else {
                    activity.weiboText.setTextColor(activity.getResources()
                            .getColor(R.color.account_un_binded));
                    activity.weiboText.setText(R.string.unbind);
                }
                break;
            case 3:
                type = ThirdAccount.TYPE_WX;
                if (activity.bindNeeded) {
                    activity.wxText.setTextColor(activity.getResources()
                            .getColor(R.color.account_binded));
                    activity.wxText.setText(R.string.binded);
                } else {
                    activity.wxText.setTextColor(activity.getResources()
                            .getColor(R.color.account_un_binded));
                    activity.wxText.setText(R.string.unbind);
                }
                break;

            default:
                break;
        }

        // bindNeeded is read when the reply arrives, not when the request was sent, so the toast,
        // the label and the account list change all follow its value at that moment.
        if (activity.bindNeeded) {
            activity.addAccount(type, bindKey);
        } else {
            activity.removeAccount(type);
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showError(activity, error);
    }
}
