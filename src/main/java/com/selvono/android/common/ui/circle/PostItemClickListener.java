/*
 * A tap on a grid item closes the keyboard and the emoji frame and sets the same flags
 * EmojiPanelTouchListener does. It then opens the album picker for the last item and the image
 * detail for any other.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.utils.UIHelper;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicPostActivity activity;

    PostItemClickListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIHelper.hideKeyboard(activity.contentEdit);
        
        activity.faceFrame.setVisibility(View.GONE);
        activity.keyboardHidden = true;
        activity.expressionShown = false;
        
        // the last item is the "add image" entry
        if (position == activity.images.size() - 1) {
            activity.openAlbumPicker();
            activity.imageAdapter.notifyDataSetChanged();
        } else {
            activity.openImageDetail(position);
        }
    }
}
