/*
 * Rebuilds a manager's grouped member list from locally stored data. It takes the current circle's
 * members from getMembers(circleId, 0), puts the manager's cached local members in front when
 * showLocalMembers is set, and groups the result by initial into manager.sortedMembers. Unlike the
 * server load, it inserts no header placeholder rows.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.BaseLoader;

import java.util.ArrayList;
import java.util.List;

class CircleMemberLocalLoadTask extends BaseLoader {
	final CircleMemberManager manager;

	CircleMemberLocalLoadTask(CircleMemberManager m, Activity activity,
			Callback c) {
		super(activity, c);
		manager = m;
	}

	@Override
	public Object doInBackground() {
		// The loads of one manager share its indexer and lists: they run one at a time.
		synchronized (manager) {
			return loadFromLocal();
		}
	}

	public List<CircleMember> loadFromLocal() {
		int circleId = AppModel.getInstance().getUserApi().getCurrentCircleId();

		List<CircleMember> list = new ArrayList<CircleMember>();

		List<CircleMember> cms = AppModel.getInstance().getCircleMemberApi()
				.getMembers(circleId, 0);

		if (manager.showLocalMembers) {

			List<CircleMember> localcms = manager.loadLocalMembers(circleId);

			// list is still empty at this point, so inserting at 0 just puts the local members
			// ahead of the circle members added next.
			list.addAll(0, localcms);
		}

		list.addAll(cms);

		List<CircleMember> sortedMembers = null;

		if (list == null && list.size() <= 0) {
			return sortedMembers;
		}

		// A new indexer replaces the old one before grouping, because computePinyinIndex takes
		// every insert position from pinyinIndexer and the section methods read that indexer
		// afterwards.
		manager.pinyinIndexer = new LetterIndex();
		sortedMembers = manager.groupByInitial(list);
		manager.sortedMembers = sortedMembers;

		return sortedMembers;
	}

}
