/*
 * Pages through the attendance list. As a PagedTask it supplies loadPage, which hands the caller's
 * page and limit to owner.service.getAttendanceList together with the user id, organization id and
 * keyword fixed at construction.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.model.provider.PagedTask;

/**
 * 考勤列表
 */
class AttendanceListTask extends PagedTask {
	private final int userId;
	private final int orgId;
	private final String keyword;
	final AttendanceProvider owner;
	/**
	 * AttendanceProvider.loadAttendanceList fills userId and orgId from its own page and size
	 * arguments.
	 */
	AttendanceListTask(AttendanceProvider owner,Activity activity, Callback callback, int userId, int orgId, String keyword) {
		super(activity, callback);
		this.owner = owner;
		
		this.userId = userId;
		this.orgId = orgId;
		this.keyword = keyword;
	}

	@Override
    public Object loadPage(int page, int limit) {
        return loadAttendancePage(page, limit);
    }
	
	public AttendanceListWrapper loadAttendancePage(int page, int limit){
        return owner.service.getAttendanceList(userId, orgId, keyword, page, limit);
	}

}
