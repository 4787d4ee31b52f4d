/*
 * Forwards a click on the popup's comment button to the popup's listener, passing the popup, the
 * position last stored by showAt and the comment button id.
 */
package com.selvono.android.common.ui.widget;

import android.view.View;

import com.selvono.android.tongshiquan.R;

class CommentClickListener implements View.OnClickListener {
    final CommentPopupWindow owner;

    CommentClickListener(CommentPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onAction(owner, owner.position, R.id.popup_btn_comment);
    }
}
