/*
 * Opens the attendance detail screen for a tapped row of the attendance list.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.ui.work.utils.DateUtils;

class AttendanceItemClickListener2 implements AdapterView.OnItemClickListener {

    AttendanceItemClickListener2(AttendanceListActivity activity) {
    	this.activity = activity;
    }

    final AttendanceListActivity activity;



	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		 // List positions run two ahead of details indices: position 2 opens details[0]. Positions
		 // 0 and 1, and any past the end of details, are ignored.
		 if (arg2 - 2 >= 0 && arg2 - 2 < activity.details.size()) {
	            AttendanceDetail detail = activity.details.get(arg2 - 2);
	            // The add time is formatted, and the user id and nickname are turned into strings
	            // by appending "".
	            AttendanceActivity.start(activity.activity, false, DateUtils.formatDateTime(detail.getAddTime()), detail.getUserId()+"", detail.getNickName()+"");
	        }
	}

}
