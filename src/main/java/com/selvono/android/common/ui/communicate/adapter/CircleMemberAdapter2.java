/*
 * Adds a selection mark to the member list. The base class binds the avatar, nickname and letter
 * header; this subclass then sets the row's select background from two maps keyed by user id. The
 * caller owns both maps.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.account.CircleMemberManager;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedHashMap;

/**
 * The member list of the picker: each row also shows whether the member is chosen, either now or
 * already before (a member of the group).
 */
public class CircleMemberAdapter2 extends CircleMemberAdapter {
	/**
	 * Both maps are the caller's instances, held by reference, so entries the picker adds or
	 * removes show at the next bind.
	 */
	final LinkedHashMap<Integer, CircleMember> existing;
	final LinkedHashMap<Integer, CircleMember> selected;

	public CircleMemberAdapter2(Activity activity, int layoutRes, CircleMemberManager manager,
			LinkedHashMap<Integer, CircleMember> existing, LinkedHashMap<Integer, CircleMember> selected) {
		super(activity, layoutRes, manager);
		this.existing = existing;
		this.selected = selected;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = super.getView(position, view, parent);
		int userId = getItem(position).getUserId();
		// A member found in either map shows as selected. The maps are only read here, never
		// changed.
		view.findViewById(R.id.select).setBackgroundResource(
				selected.containsKey(userId) || existing.containsKey(userId)
						? R.drawable.xuanzhekuan_select : R.drawable.xuanzhekuan_unselect);
		return view;
	}
}
