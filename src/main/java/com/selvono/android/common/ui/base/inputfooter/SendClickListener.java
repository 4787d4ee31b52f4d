/*
 * Send button handler that delegates to CommentFooter.sendComment, which checks the input and
 * hands the data to the callback.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final CommentFooterFactory.CommentFooter owner;

    SendClickListener(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void onClick(View v) {
        owner.sendComment();
    }
}
