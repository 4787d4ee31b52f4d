/*
 * Regroups a caller-supplied member list by initial under the manager's lock and stores it as
 * manager.sortedMembers; CircleMemberManager.sortMembers starts it. No header placeholder rows are
 * added.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.BaseLoader;

import java.util.List;

class CircleMemberSortTask extends BaseLoader {
	final CircleMemberManager manager;
	private final List members;

	CircleMemberSortTask(CircleMemberManager m, Activity activity,
			Callback c, List list) {
		super(activity, c);
		this.manager = m;
		this.members = list;
	}

	@Override
	public Object doInBackground() {
		// The loads of one manager share its indexer and lists: they run one at a time.
		synchronized (manager) {
			return loadSorted();
		}
	}

	public List<CircleMember> loadSorted() {
		if (members != null && members.size() > 0) {
			manager.pinyinIndexer = new LetterIndex();
			List<CircleMember> sortedMembers = manager.groupByInitial(members);
			
			manager.sortedMembers = sortedMembers;
		}

		// A null or empty input leaves the manager untouched and returns its existing
		// sortedMembers, which may be null before any load.
		return manager.sortedMembers;
	}
}
