/*
 * Footer callback on DynamicDetailActivity that submits a comment once the input footer's data is
 * ready. It shows a wait dialog, then posts the title, images, reference id and content for the
 * current detail id through the circle API. CommentPostCallback receives the footer data and reply
 * entity to finish the job.
 */
package com.selvono.android.common.ui.circle;

import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.utils.UIHelper;

import java.util.List;

class DynamicCommentSubmitListener implements FooterCallback {

    final DynamicDetailActivity activity;

    DynamicCommentSubmitListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(InputFooterData data) {
        activity.progressDialog = UIHelper.showWaitDialog((Context) activity.activity, "正在发表，请稍候...");
        activity.progressDialog.show();
        MutualCommentEntity commentEntity = data.getComment();
        // With no reply target the reference id is 0, which marks a top-level comment.
        int refrenceId = commentEntity != null ? commentEntity.getCommentRefId() : 0;
        AppModel.getInstance().getCircleApi().postComment(activity.activity, new CommentPostCallback(this, data, commentEntity), activity.detail.getId(),
                data.getTitle(), data.getImages(), refrenceId, data.getContent());

    }

    /**
     * Image changes need no handling here; images are read from the footer data only at submit
     * time.
     */
    @Override
    public void onImagesChanged(List<ImageEntity> images) {
    }
}
