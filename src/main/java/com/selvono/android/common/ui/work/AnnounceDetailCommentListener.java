/*
 * Takes the text submitted from the input footer on the announcement detail screen and posts it as
 * a comment through the circle API. The listener hides the keyboard, works out which comment is
 * being replied to, and passes the announcement id and a WorkCommentCallback built around itself
 * to addComment.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class AnnounceDetailCommentListener implements FooterCallback {

    final AnnouceDetailActivity activity;
    
    AnnounceDetailCommentListener(AnnouceDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDataReady(InputFooterData data) {
        ToastUtils.hideKeyboard(activity.activity);
        int commentRefId = 0;
        // A null comment or a ref id that is not a decimal integer throws here, and the catch
        // leaves commentRefId at 0. For example "42" gives 42, while "abc" gives 0.
        try {
			commentRefId = Integer.valueOf(data.getComment().getCommentRefId());
		} catch (Exception e) {
			//do nothing
		}
        String content = data.getTitle();
        // The footer is closed (hidden and cleared) before the request is sent.
        activity.inputFooter.showEmojiPanel();
        AppModel.getInstance().getCircleApi().addComment(activity.activity, new WorkCommentCallback(this), activity.announceId, commentRefId, content);
    }
    
    @Override
    public void onImagesChanged(List<ImageEntity> images) {
    
    }
}
