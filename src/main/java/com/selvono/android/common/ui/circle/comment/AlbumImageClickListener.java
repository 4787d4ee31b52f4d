/*
 * Opens the album screen for one comment's images. CommentListBuilder gives each thumbnail its own
 * listener that holds the comment's full URL list and that thumbnail's index, so the album starts
 * at the image that was tapped.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.album.AlbumCircleActivity;

import java.util.ArrayList;

/** 图片点击事件监听，转向相册界面 */
class AlbumImageClickListener implements View.OnClickListener {

    final CommentListBuilder owner;
    /**
     * This list is shared by every thumbnail of the same comment; the constructor stores the
     * reference without copying it.
     */
    private final ArrayList imageUrls;
    private final int position;

    AlbumImageClickListener(CommentListBuilder owner, ArrayList list, int position) {
        this.owner = owner;
        imageUrls = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, AlbumCircleActivity.class);
        intent.putStringArrayListExtra("datas", imageUrls);
        // The index goes under "position" and the URL list under "datas", both in the same intent.
        intent.putExtra("position", position);
        owner.context.startActivity(intent);
    }
}
