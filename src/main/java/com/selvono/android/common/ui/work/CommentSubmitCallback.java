/*
 * Receives what was typed into the report detail's comment footer and sends it through the report
 * API, with CommentSubmitResultCallback handling the reply. That callback reads the activity back
 * through this object. The keyboard is hidden and a loading overlay shown before the request, and
 * image changes are ignored.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

class CommentSubmitCallback
    implements FooterCallback
{

    CommentSubmitCallback(ReportDetailActivity reportdetailactivity)
    {
        activity = reportdetailactivity;
    }

    @Override
    public void onDataReady(InputFooterData inputfooterdata)
    {
        ToastUtils.hideKeyboard(activity.activity);
        int i;
        try
        {
            // The reply target comes from the footer's comment entity. Any exception, including
            // one from a null comment or non-numeric text, falls back to 0; for example, "17"
            // gives 17.
            i = Integer.valueOf(inputfooterdata.getComment().getCommentRefId()).intValue();
        }
        catch (Exception exception)
        {
            i = 0;
        }
        String s = inputfooterdata.getTitle();
        activity.showLoadingOverlay();
        // The arguments are the activity's reportId, the parsed reference id and the footer title.
        AppModel.getInstance().getReportApi().loadWorkComments(activity.activity, new CommentSubmitResultCallback(this), activity.reportId, i, s);
    }

    @Override
    public void onImagesChanged(List<ImageEntity> list)
    {
    }

    final ReportDetailActivity activity;
}
