/*
 * Implements AttendanceRequest by building a one-shot task for each request, passing this provider
 * in as owner, and calling execute on it. The tasks reach the server through the package-visible
 * service field, an AttendanceApiProvider created from the context in the constructor and shared
 * by all of them. Only the list task is kept in a field; every other task is created, executed and
 * dropped.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.AttendanceApi;
import com.selvono.android.common.model.callback.AttendanceRequest;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceListWrapper;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.PagedTask;
import com.selvono.android.common.model.provider.api.AttendanceApiProvider;

import java.util.ArrayList;

public class AttendanceProvider implements AttendanceRequest {
	/**
	 * Tasks read this as owner.service when their request runs, not when they are constructed.
	 */
	AttendanceApi service;
	/**
	 * Holds the most recent list task; each call to loadAttendanceList overwrites it without doing
	 * anything to the previous task.
	 */
	private PagedTask<AttendanceListWrapper> listTask;
	private Context context;
	public AttendanceProvider(Context mContext){
		context = mContext;
		service = new AttendanceApiProvider(context);
	}

	@Override
	public void loadAttendanceList(Activity activity, Callback<AttendanceListWrapper> callBack, int page, int size, String keyword) {
		listTask = new AttendanceListTask(this,activity, callBack, page, size, keyword);
		listTask.execute();
	}
	
	@Override
	public void queryAttendance(Activity activity, Callback<AttendanceWrapper> callBack, String address, double lng, int lat) {
		// lng and lat become CheckInTask's distance and type fields, so the int lat is sent as the
		// type argument.
		new CheckInTask(this, activity, callBack, address, lng, lat).execute();
	}
	
	@Override
	public void loadAttendanceDetail(Activity activity, Callback<AttendanceDetailWrapper> callBack, int id, int page) {
		new AttendanceDetailTask(this, activity, callBack, id, page).execute();
	}
	
	@Override
	public void checkIn(Activity activity, Callback<EntityWrapper> callBack, int id) {
		new GetAttendanceEntityTask(this, activity, callBack, id).execute();
	}
	
	@Override
	public void addAttendanceAddress(Activity activity, Callback<AttendanceAddAddressWrapper> callBack, int type,
			int cateType, String cateSource, double latitude, double longitude) {
		new AddAddressTask(this, activity, callBack, type, cateType, cateSource, latitude, longitude).execute();
	}
	
	@Override
	public void submitAttendanceWithImages(Activity activity, Callback<AttendanceDetailWrapper> callBack, int id, String remark,
			ArrayList<ImageEntity> imageList) {
		// The activity goes in twice: once as the BaseLoader activity and once as the Activity
		// that SubmitAttendanceTask uses for its QiNiu uploads.
		new SubmitAttendanceTask(this, activity, callBack, imageList, activity, id, remark).execute();
	}
	
	@Override
	public void updateAttendance(Activity activity, Callback<EntityWrapper> callBack, String address, int organizationId, int projectId) {
		new GetEntityByNameTask(this, activity, callBack, address, organizationId, projectId).execute();
	}

}
