/*
 * Lists the current circle's work modules. loadModules asks the colleague API for them;
 * WorkModuleCallback hands the list to showModules, which copies it into works and rebuilds the
 * static workTypeMap keyed by module type. updateLabels turns works into the strings shown by a
 * plain ArrayAdapter, appending the combined unread count. addUnread raises a module's count, and
 * a tap clears it before opening the module's screen.
 */
package com.selvono.android.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvono.android.colleagues.entity.Work;
import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.colleagues.ui.UpComingListActivity;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.WorkTypeMapEntity;
import com.selvono.android.common.ui.base.BaseFragment;
import com.selvono.android.common.ui.work.AnnounceListActivity;
import com.selvono.android.common.ui.work.AttendanceActivity;
import com.selvono.android.common.ui.work.FlowListActivity;
import com.selvono.android.common.ui.work.ReportListActivity;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作 page of the main screen: the current circle's published work modules (GetWorkModule), each
 * opening its module's screen, with the unread counts that work pushes add.
 */
public class FragmentWorkActivity extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * The current circle's modules by ModuleType; the push handlers look a module's type id and
	 * notification title up here. Null until the first module list arrives.
	 */
	public static Map<String, WorkTypeMapEntity> workTypeMap;

	/** notification title of each module type */
	private static final Map<String, Integer> NOTIFY_TITLES = new HashMap<String, Integer>();
	static {
		// A module type missing from this table falls back to bottom_work in showModules.
		NOTIFY_TITLES.put("gonggao", R.string.gonggao_mes);
		NOTIFY_TITLES.put("baoxiao", R.string.baoxiao_mes);
		NOTIFY_TITLES.put("caigou", R.string.caigou_mes);
		NOTIFY_TITLES.put("jiaban", R.string.jiaban_mes);
		NOTIFY_TITLES.put("waiqin", R.string.waiqin_mes);
		NOTIFY_TITLES.put("chuchai", R.string.chuchai_mes);
		NOTIFY_TITLES.put("zidingyi", R.string.zidingyi_mes);
	}

	/**
	 * updateLabels keeps works and labels the same size and in the same order; onItemClick relies
	 * on this when it indexes works by list position.
	 */
	List<Work> works = new ArrayList<Work>();
	List<String> labels = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/**
	 * One callback instance is reused for every load.
	 */
	Callback<WorkWrapper> moduleCallback = new WorkModuleCallback(this);

	@Override
	public int getLayoutId() {
		return R.layout.fragment_work;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ListView list = (ListView) rootView.findViewById(R.id.lv_work);
		// The adapter wraps the labels list itself, so updateLabels can clear and refill it and
		// then just notify.
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, labels);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		rootView.findViewById(R.id.tv_upcoming).setOnClickListener(this);
		loadModules();
	}

	public void loadModules() {
		// The request is for the circle that is current at call time; after a circle change,
		// loadModules has to be called again.
		AppModel.getInstance().getColleagueApi().getWorkModule(activity, moduleCallback,
				AppModel.getInstance().getCircleApi().getCurrentCircleId(), 1);
	}

	void showModules(List<Work> modules) {
		// The old Work objects are dropped, so counts added by addUnread last only until the next
		// load.
		works.clear();
		// A new map is filled and swapped in at the end, so workTypeMap is never seen half filled.
		// A null module list leaves an empty, non-null map.
		Map<String, WorkTypeMapEntity> map = new HashMap<String, WorkTypeMapEntity>();
		if (modules != null) {
			for (Work work : modules) {
				works.add(work);
				// A module without a type is still listed, but no push can find it.
				if (work.getModuleType() != null) {
					WorkTypeMapEntity entity = new WorkTypeMapEntity();
					entity.setTypeId(work.getModuleId());
					Integer title = NOTIFY_TITLES.get(work.getModuleType());
					// The title also serves as the content resource. For example, type baoxiao
					// gets baoxiao_mes for both, and an unlisted type gets bottom_work for both.
					entity.setNotifyTitleRes(title != null ? title : R.string.bottom_work);
					entity.setNotifyContentRes(entity.getNotifyTitleRes());
					map.put(work.getModuleType(), entity);
				}
			}
		}
		workTypeMap = map;
		updateLabels();
	}

	/**
	 * A work push for the current circle adds its count to the module of that type.
	 */
	public void addUnread(String moduleType, int count) {
		// Every module of that type gets the count. A type that matches none, including null,
		// changes nothing, but the labels are still rebuilt.
		for (Work work : works) {
			if (work.getModuleType() != null && work.getModuleType().equals(moduleType)) {
				work.setUnReadNum(work.getUnReadNum() + count);
			}
		}
		updateLabels();
	}

	private void updateLabels() {
		labels.clear();
		for (Work work : works) {
			// The two counters are added. For example, 2 unread plus 3 messages shows "Name (5)",
			// and a total of 0 shows the bare name.
			int unread = work.getUnReadNum() + work.getUnMessageNum();
			labels.add(unread > 0 ? work.getModuleName() + " (" + unread + ")" : work.getModuleName());
		}
		// addUnread can run before onActivityCreated. The labels are then kept and shown once the
		// adapter is set on the list.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Work work = works.get(position);
		// Both counters are cleared before the screen opens, so the count is already gone from the
		// label.
		work.setUnReadNum(0);
		work.setUnMessageNum(0);
		updateLabels();
		String type = work.getModuleType();
		// The module type decides the screen. Any other type, including null, opens the flow list
		// for the module's id.
		if ("gonggao".equals(type)) {
			AnnounceListActivity.start(activity);
		} else if ("zhouribao".equals(type)) {
			ReportListActivity.start(activity, false, -1);
		} else if ("kaoqin".equals(type)) {
			UserDetail detail = AppModel.getInstance().getUserApi().getUserDetail();
			double time = System.currentTimeMillis();
			AttendanceActivity.start(activity, true, time + "", detail.getUserID(), detail.getUserName());
		} else {
			FlowListActivity.launchForResult(activity, work.getModuleId(), false, -1);
		}
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(activity, UpComingListActivity.class));
	}
}
