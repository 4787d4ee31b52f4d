/*
 * Opens the personal album of a comment's author when an avatar is tapped, reading the Comment
 * that CommentAdapter.getView stores as the avatar view's tag; a view with no tag does nothing.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.model.entity.Comment;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentAvatarClickListener(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    @Override
    public void onClick(View view) {
        Comment comment = (Comment) view.getTag();
        if (comment != null) {
            PersonalAlbumActivity.start(adapter.context, comment.getUserId(), comment.getNickName());
        }
    }
}
