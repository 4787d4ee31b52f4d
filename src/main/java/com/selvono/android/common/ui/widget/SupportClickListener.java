/*
 * Forwards a click on the popup's like button to the popup's listener, with the popup, its stored
 * position and the support button id.
 */
package com.selvono.android.common.ui.widget;

import android.view.View;

import com.selvono.android.tongshiquan.R;

class SupportClickListener implements View.OnClickListener {
    final CommentPopupWindow owner;

    SupportClickListener(CommentPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onAction(owner, owner.position, R.id.popup_btn_support);
    }
}
