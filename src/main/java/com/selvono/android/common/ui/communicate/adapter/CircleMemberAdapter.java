/*
 * Shows circle members in a list with pinyin letter headers and hands the section logic to
 * CircleMemberManager. The manager decides which positions start a new letter and where each
 * section begins; the adapter only binds rows. searchMode turns the headers off, so filtered
 * results show no letters.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.account.CircleMemberManager;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * Circle members sorted by the pinyin of their nickname: avatar and nickname, with the letter above
 * the first member of each letter unless the list shows search results.
 */
public class CircleMemberAdapter extends ArrayAdapter<CircleMember> implements SectionIndexer {
	final Activity activity;
	final int layoutRes;
	final CircleMemberManager manager;
	/**
	 * Read only in getView, so a change shows when rows are bound again.
	 */
	private boolean searchMode;

	public CircleMemberAdapter(Activity activity, int layoutRes, CircleMemberManager manager) {
		super(activity, layoutRes);
		this.activity = activity;
		this.layoutRes = layoutRes;
		this.manager = manager;
	}

	public void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows are reused as they are. Every field is rebound below, so nothing of the
		// row's previous member stays.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(layoutRes, parent, false);
		}
		CircleMember member = getItem(position);
		// The header decision comes from the manager by position, so the manager and this adapter
		// must hold members in the same order or headers land on the wrong rows.
		boolean header = !searchMode && manager.isSectionHeader(position);
		view.findViewById(R.id.pinyin_prompt).setVisibility(header ? View.VISIBLE : View.GONE);
		((TextView) view.findViewById(R.id.pinyin_index)).setText(member.getNickNameFirstPinyin() + "");
		((TextView) view.findViewById(R.id.tv_nick_name)).setText(member.getNickName());
		// The avatar is loaded as a thumbnail through the Universal Image Loader singleton, using
		// the shared head-image display options.
		ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(member.getIcon(), false),
				(ImageView) view.findViewById(R.id.im_user_icon), UIHelper.getHeadImageOptions());
		return view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// A jump to a letter uses the manager's section-to-position mapping.
		return manager.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
