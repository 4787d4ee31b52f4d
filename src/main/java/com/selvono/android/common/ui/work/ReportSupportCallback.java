/*
 * Completes a like or unlike of a report on ReportDetailActivity by patching the held report
 * instead of reloading it. The unsupport flag set at construction picks the direction. The count,
 * the supporter list and isSupport move together before bindSupportAndComments redraws. A failure
 * only shows a formatted error.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;

class ReportSupportCallback
    implements Callback<WorkSupportWrapper>
{

    ReportSupportCallback(ReportDetailActivity reportdetailactivity, boolean flag)
    {
        activity = reportdetailactivity;
        unsupport = flag;
    }

    @Override
    public void onFailure(String s)
    {
        ToastUtils.show(activity.context, ErrorMessageUtils.format(s));
    }

    @Override
    public void onSuccess(WorkSupportWrapper worksupportwrapper)
    {
        boolean flag = false;
        int i;
        // The count moves by one with no floor; for example, 0 becomes -1 on an unlike.
        if (unsupport)
            i = -1 + activity.report.getSupportNum();
        else
            i = 1 + activity.report.getSupportNum();
        activity.report.setSupportNum(i);
        worksupportwrapper.getResponse();
        // A report can hold a null supporter list, so one is created before either branch uses it.
        if (activity.report.getSupportList() == null)
            activity.report.setSupportList(new ArrayList<WorkSupport>());
        if (unsupport)
        {
            // Remove the current user's entry from the supporters
            for (int j = 0; j < activity.report.getSupportList().size(); j++)
            {
                // The numeric user id is turned into a string to compare with the logged-in user's
                // id. Only the first match is removed, so ids 7, 42, 42 with user "42" leave 7,
                // 42.
                if (!(new StringBuilder(String.valueOf(((WorkSupport)activity.report.getSupportList().get(j)).getUserId()))).toString().equals(AppModel.getInstance().getUserApi().getUserDetail().getUserID()))
                    continue;
                activity.report.getSupportList().remove(j);
                break;
            }

        } else
        {
            WorkSupport worksupport = new WorkSupport();
            worksupport.setNickName(AppModel.getInstance().getUserApi().getUserDetail().getNickName());
            worksupport.setIcon(AppModel.getInstance().getUserApi().getUserDetail().getIcon());
            // The logged-in user's string id is parsed to an int, so a non-numeric id would throw
            // NumberFormatException.
            worksupport.setUserId(Integer.valueOf(AppModel.getInstance().getUserApi().getUserDetail().getUserID()).intValue());
            worksupport.setReportId(activity.report.getId());
            activity.report.getSupportList().add(worksupport);
        }
        if (!unsupport)
            flag = true;
        activity.report.setIsSupport(flag);
        activity.bindSupportAndComments();
    }

    final ReportDetailActivity activity;
    /**
     * A true value makes this callback apply an unlike; false applies a like.
     */
    private final boolean unsupport;
}
