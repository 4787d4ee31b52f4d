package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.utils.UIHelper;

/**
 * mode 1 selects the hot list. Any other value, 0 or negative included, selects the latest list.
 */
class DynamicListTask extends BaseLoader {

	final CircleDataModel circleDataModel;
	private final int mode;
	private final int groupId;
	private final int pageIndex;
	private final int pageSize;
	private final double distance;
	
	DynamicListTask(CircleDataModel circleDataModel, Activity activity, Callback callback, int mode, int groupId, int pageIndex, int pageSize, double distance) {
		super(activity, callback);
		this.circleDataModel = circleDataModel;
		this.mode = mode;
		this.groupId = groupId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.distance = distance;
	}

	@Override
	public Object load() {
		return this.loadDynamics();
	}
	
	/**
	 * Unlike the cursor-based tasks, this one never touches the stored cursors in circleDataModel.
	 */
	public DynamicListWrapper loadDynamics() {
		DynamicListWrapper listWrapper;
		if (mode == 1) {
			listWrapper = circleDataModel.remoteDao.requestHotDynamicList(groupId, pageIndex, pageSize, distance, UIHelper.getScreenWidth());
		} else {
			listWrapper = circleDataModel.remoteDao.requestLatestDynamicList(groupId, pageIndex, pageSize, distance, UIHelper.getScreenWidth());
		}
		// An empty page returns null, the same as a failed request, so callers cannot tell the two
		// apart from the result.
		if (listWrapper != null && listWrapper.getResponse() != null && listWrapper.getResponse().size() > 0) {
			return listWrapper;
		}
		return null;
	}

}
