/*
 * Fetches the current circle's member list from the manager's repository, saves it and drops the
 * current user from it. It then puts cached local members first when showLocalMembers is set,
 * groups everything by initial, adds header placeholders at the front, and stores the result as
 * manager.sortedMembers.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

import java.util.ArrayList;
import java.util.List;

class CircleMemberServerLoadTask extends BaseLoader {

	final CircleMemberManager manager;

	CircleMemberServerLoadTask(CircleMemberManager m, Activity activity,
			Callback c) {
		super(activity, c);
		manager = m;
	}

	@Override
	public Object doInBackground() {
		// The loads of one manager share its indexer and lists: they run one at a time.
		synchronized (manager) {
			return loadFromServer();
		}
	}

	public List<CircleMember> loadFromServer() {
		List<CircleMember> response = null;

		List<CircleMember> lc = new ArrayList<CircleMember>();

		int circleId = AppModel.getInstance().getUserApi().getCurrentCircleId();

		CircleMemberListWrapper serverResult = manager.repository
				.getCircleMemberList(circleId, 1);
		// The list is saved before the current user is taken out of the response.
		manager.saveMembers(serverResult.getResponse());

		// The full wrapper goes to BaseLoader's result field, while the method itself returns only
		// the grouped list.
		result = serverResult;
		response = serverResult.getResponse();
		
		// The current user is not listed among the members.
		if (response != null) {
			for (CircleMember cm : response) {
				String my_userId = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
				if (cm.getUserId() == Integer.valueOf(my_userId)) {
					// Removing inside the for-each works only because of the immediate break;
					// continuing the loop after remove would throw
					// ConcurrentModificationException.
					response.remove(cm);
					break;
				}
			}
		}

		if (manager.showLocalMembers) {
			lc.addAll(manager.loadLocalMembers(circleId));
		}

		if (response != null) {
			lc.addAll(response);
		}

		List<CircleMember> sortedMembers = null;

		// With no members at all, null is returned and manager.sortedMembers keeps its previous
		// list.
		if (lc != null && lc.size() > 0) {
			manager.pinyinIndexer = new LetterIndex();
			sortedMembers = manager.groupByInitial(lc);

			// Empty placeholders for the list's header rows.
			if (manager.headerCount != 0) {
				for (int i = 0; i < manager.headerCount; i++) {
					// With headerCount 2, these fill rows 0 and 1 and shift every member down by
					// 2, which is the amount getPositionForSection and isSectionHeader add.
					sortedMembers.add(0, new CircleMember());
				}
			}

			manager.sortedMembers = sortedMembers;
		}

		return sortedMembers;
	}

}
