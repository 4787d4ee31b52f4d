/*
 * Toggles a member in or out of SelectCircleMemberActivity's selection when a row is tapped. Three
 * structures are kept in step: newMembers (the list), selectedIds (the ids) and selectedMembers (a
 * map used as a set, with null values). After any change, the activity's onMemberToggled redraws
 * the row.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.ToastUtils;

	class CircleMemberItemClickListener2 implements AdapterView.OnItemClickListener {
		final SelectCircleMemberActivity activity;

		CircleMemberItemClickListener2(SelectCircleMemberActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Row 0 is not a member, so it is ignored and member rows are looked up at position -
			// 1.
			if (position == 0) {
				return;
			}
			CircleMember circleMember = (CircleMember) activity.adapter.getItem(position - 1);
			// Members already in the group cannot be selected or removed here.
			if (activity.existingMembers.containsKey(circleMember.getUserId())) {
				return;
			}

			if (activity.selectedMembers.containsKey(circleMember.getUserId())) {
				// existed, remove it from the lists
				CircleMember notSelectedMember = null;
				// The loop keeps the last entry in newMembers whose id matches, and that entry is
				// the one removed.
				for (CircleMember m : activity.newMembers) {
					if (m.getUserId() == circleMember.getUserId()) {
						notSelectedMember = m;
					}
				}
				activity.newMembers.remove(notSelectedMember);
				activity.selectedIds
						.remove(activity.selectedIds.indexOf(circleMember.getUserId()));
				activity.selectedMembers.remove(circleMember.getUserId());
			} else {
				// For an approver, only one member can be selected: any earlier pick is cleared
				// before the new one is added.
				if (activity.isApprover) {
					if (!activity.selectedMembers.isEmpty()) {
						activity.selectedMembers.clear();
						activity.selectedIds.clear();
						activity.newMembers.clear();
					}
				} else {
					// For @ and remind picks (isAt) ten is the cap. At ten selected, a further tap shows
					// the toast and changes nothing.
					if (activity.isAt && activity.newMembers.size() > 9) {
						ToastUtils.show(activity.context, "最多选择10个人");
						return;
					}
				}

				// Adding to all three structures together keeps them in step for the deselect path
				// above.
				activity.newMembers.add(circleMember);
				activity.selectedIds.add(circleMember.getUserId());
				activity.selectedMembers.put(circleMember.getUserId(), null);
			}
			activity.onMemberToggled(circleMember, position);
		}
	}
