/*
 * Holds the current circle's members in initial-letter order for an indexed list with headerCount
 * leading rows. Three tasks fill it: a server load, a local load and a sort of a given list. Each
 * task holds the manager's lock while it replaces pinyinIndexer and sortedMembers through
 * groupByInitial. filterByNickName, getPositionForSection and isSectionHeader then read that
 * state, so they depend on one of those tasks having run first.
 */
package com.selvono.android.common.model.provider.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CharIndexApi;
import com.selvono.android.common.model.callback.CircleMemberListApi;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.api.CircleRemoteDao;

import java.util.ArrayList;
import java.util.List;

import opensource.jpinyin.PinyinHelper;

public class CircleMemberManager {

	int headerCount;
	boolean showLocalMembers;

	CircleMemberListApi repository;
	private int userId = 0;

	List<CircleMember> members;
	List<CircleMember> sortedMembers;
	CharIndexApi pinyinIndexer;

	private int offset = 0;

	public CircleMemberManager(Context context, int headerCount2,
			boolean showLocalMembers) {
		repository = new CircleRemoteDao(context);
		headerCount = headerCount2;
		this.showLocalMembers = showLocalMembers;
		// The id is parsed with Integer.parseInt, so a user id that is not a decimal integer makes
		// the constructor throw NumberFormatException.
		this.userId = Integer.parseInt(AppModel.getInstance().getUserApi()
				.getUserDetail().getUserID());
	}

	public List<CircleMember> loadLocalMembers(int circleId) {

		// Cached: only a null or empty cache triggers a fetch. An empty result is therefore
		// fetched again on every call, while a non-empty one is reused until members is replaced.
		if (members == null || members.size() == 0)
			members = AppModel.getInstance().getCircleMemberApi()
					.getMembers(circleId, 1);

		return members;
	}

	public void loadMembersFromServer(Activity activity,
			Callback<List<CircleMember>> callback) {
		new CircleMemberServerLoadTask(this, activity, callback).start();
	}

	public void loadMembersFromCache(Activity activity,
			Callback<List<CircleMember>> callback) {
		new CircleMemberLocalLoadTask(this, activity, callback).start();
	}

	public void sortMembers(Activity activity, List<CircleMember> members2,
			Callback<List<CircleMember>> callback) {
		new CircleMemberSortTask(this, activity, callback, members2).start();

	}

	List<CircleMember> groupByInitial(List<CircleMember> members) {
		List<CircleMember> sortedMembers = new ArrayList<CircleMember>();
		for (CircleMember m : members) {
			int sortingIndex = computePinyinIndex(m);
			// add(index, m) needs each position to lie between 0 and the list's current size, or
			// ArrayList throws IndexOutOfBoundsException.
			sortedMembers.add(sortingIndex, m);
		}
		return sortedMembers;
	}

	// Stores the member's index letter and returns its insert position.
	@SuppressLint("DefaultLocale")
	private int computePinyinIndex(CircleMember m) {
		String name = null;

		// Style 0 members are indexed by nick-name pinyin, taken from getNickNamePinyin unless
		// StringUtils.a holds for it, in which case it is computed from the nick name; other
		// styles get "++".
		if (m.getStyle() == 0)
			if (StringUtils.a(m.getNickNamePinyin()))
				name = PinyinHelper.getShortPinyin(m.getNickName())
						.toUpperCase();
			else
				name = m.getNickNamePinyin().toUpperCase();
		else
			name = "++";

		if (name.length() == 0)
			name = "#";
		char indexChar = name.charAt(0);
		// For example, "zhang" yields 'Z', a non-zero style yields '+', and a name starting with a
		// digit yields '#'. positionOf still receives the whole upper-cased name, not just this
		// letter.
		if (indexChar >= 'A' && indexChar <= 'Z' || indexChar == '+')
			m.setNickNameFirstPinyin(indexChar);
		else {
			m.setNickNameFirstPinyin('#');
		}
		return pinyinIndexer.positionOf(name);
	}

	public List<CircleMember> filterByNickName(String keyword) {
		List<CircleMember> filterList;
		// A null or empty keyword returns sortedMembers itself, or an empty list before any load.
		if (keyword == null || "".equals(keyword))
			filterList = sortedMembers != null ? sortedMembers : new ArrayList<CircleMember>();
		else {
			filterList = new ArrayList<CircleMember>();

			if (sortedMembers != null)
				for (CircleMember m : sortedMembers) {
					String nickName = m.getNickName();
					if (StringUtils.a(nickName))
						continue;

					// Case-sensitive substring match: keyword "an" matches "Hanna" but not "ANNA".
					if (nickName.indexOf(keyword) != -1) 
					{
						filterList.add(m);
					}
				}
		}

		return filterList;
	}

	public int getPositionForSection(int sectionIndex) {
		int idx = pinyinIndexer.positionOfLetter((char) sectionIndex);

		if (idx == -1) {
			return idx;
		}
		// With headerCount 2 and the letter at sorted position 5, the result is 7; offset never
		// changes from 0 in this class.
		return (headerCount + idx + offset);
	}

	public int getHeaderCount() {

		return headerCount;
	}

	public boolean isSectionHeader(int section) {

		if (sortedMembers != null && sortedMembers.size() > section && sortedMembers.get(section) != null) {
			CircleMember cm = sortedMembers.get(section);
			// A row counts as a header only when its index equals its letter's positionOfLetter
			// plus headerCount; for example, with headerCount 1 and 'B' at 3, only row 4
			// qualifies.
			if (section == pinyinIndexer.positionOfLetter(cm.getNickNameFirstPinyin())
					+ headerCount)
				return true;
		}
		return false;
	}

	void saveMembers(List<CircleMember> response) {
		AppModel.getInstance().getCircleMemberApi().saveMembers(response);
	}

}
