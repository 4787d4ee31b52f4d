/*
 * Confirms deleting a report from ReportList. It closes the dialog and calls the report API's
 * loadReportEntity with the report id and list position. DeleteReportCallback handles the reply
 * and reads the list through this object.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

class DeleteReportConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    DeleteReportConfirmListener(ReportList reportlist, int i, int j)
    {
        list = reportlist;
        reportId = i;
        itemPosition = j;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        AppModel.getInstance().getReportApi().loadReportEntity(list.activity, new DeleteReportCallback(this), reportId, itemPosition);
    }

    /**
     * The adapter position of the report, used later to remove it from list.reports.
     */
    private final int itemPosition;
    final ReportList list;
    private final int reportId;
}
