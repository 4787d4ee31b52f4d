/*
 * Toggles one member's selection when its checkbox is tapped. The checkbox state and the matching
 * circleUsers entry's choose flag are flipped together, so the list data keeps the same selection
 * the screen shows. position must index owner.circleUsers as bound by the adapter.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

class CircleUserCheckClickListener implements View.OnClickListener {

	final AddMemberByCirclers.MemberAdapter adapter;
	private final AddMemberByCirclers.MemberAdapter.ViewHolder holder;
	private final int position;

	CircleUserCheckClickListener(AddMemberByCirclers.MemberAdapter adapter,
								 AddMemberByCirclers.MemberAdapter.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The checkbox's current state, not the entity's flag, decides the new value.
		if (holder.selectBox.isChecked()) {
			holder.selectBox.setChecked(false);
			((this.adapter).owner.circleUsers.get(this.position))
					.setChoose(false);
		} else {
			holder.selectBox.setChecked(true);
			((this.adapter).owner.circleUsers.get(this.position)).setChoose(true);
		}
	}
}
