/*
 * Completes a like or unlike request for the announcement detail screen by patching the activity's
 * announceDetail instead of reloading it. Both outcomes end the loading state, and a failure shows
 * a formatted error. The unsupport flag fixed at construction picks the direction: the support
 * count, the supporter list and isSupport all move the same way. The screen is then redrawn and
 * switched to a tab.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

class AnnounceSupportCallback
    implements Callback<WorkSupportWrapper>
{

    /**
     * A true flag means the finished request was an unlike; false means a like.
     */
    AnnounceSupportCallback(AnnouceDetailActivity announcedetailactivity, boolean flag)
    {
        activity = announcedetailactivity;
        unsupport = flag;
    }

    @Override
    public void onFailure(String s)
    {
        activity.hideLoading();
        ToastUtils.show(activity.context, ErrorMessageUtils.format(s));
    }

    @Override
    public void onSuccess(WorkSupportWrapper worksupportwrapper)
    {
        boolean flag = false;
        activity.hideLoading();
        int i;
        // The count moves by one with no floor; for example, 5 becomes 4 on an unlike and 6 on a
        // like.
        if (unsupport)
            i = -1 + activity.announceDetail.getSupportNum();
        else
            i = 1 + activity.announceDetail.getSupportNum();
        activity.announceDetail.setSupportNum(i);
        worksupportwrapper.getResponse();
        if (unsupport)
        {
            // Remove the current user's entry from the supporters
            for (int j = 0; j < activity.announceDetail.getSupportList().size(); j++)
            {
                // The entry's numeric user id is turned into a string to compare with the
                // logged-in user's string id, so 42 matches "42". Only the first match is removed,
                // so any duplicate entries stay.
                if (!(new StringBuilder(String.valueOf(((WorkSupport)activity.announceDetail.getSupportList().get(j)).getUserId()))).toString().equals(AppModel.getInstance().getUserApi().getUserDetail().getUserID()))
                    continue;
                activity.announceDetail.getSupportList().remove(j);
                break;
            }

        } else
        {
            WorkSupport worksupport = new WorkSupport();
            worksupport.setNickName(AppModel.getInstance().getUserApi().getUserDetail().getNickName());
            worksupport.setIcon(AppModel.getInstance().getUserApi().getUserDetail().getIcon());
            // The logged-in user's string id is parsed back to an int here, so a non-numeric id
            // would throw NumberFormatException.
            worksupport.setUserId(Integer.valueOf(AppModel.getInstance().getUserApi().getUserDetail().getUserID()).intValue());
            worksupport.setReportId(activity.announceDetail.getId());
            activity.announceDetail.getSupportList().add(worksupport);
        }
        if (!unsupport)
            flag = true;
        activity.announceDetail.setIsSupport(flag);
        // The view is refreshed first, then the like tab is selected.
        activity.refreshSupportAndComments();
        activity.selectTab(1);
    }

    /**
     * The screen whose announceDetail this callback changes and redraws.
     */
    final AnnouceDetailActivity activity;
    private final boolean unsupport;
}
