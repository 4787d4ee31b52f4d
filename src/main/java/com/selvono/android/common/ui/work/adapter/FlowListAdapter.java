/*
 * Binds approval-flow entries into item_flow_list rows through ItemLayoutAdapter, with bindItem
 * filling views by the indexes that getViewIds sets. Each row gets an avatar, name, time, an
 * approval status line and an unread marker driven by the unread message count.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.FlowListEntity;
import com.selvono.android.common.ui.album.ItemLayoutAdapter;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class FlowListAdapter extends ItemLayoutAdapter<FlowListEntity> {
	private Activity activity;
	/**
	 * Starts true, so bindItem passes false to checkedView for the avatar until setHideIcon(false)
	 * is called.
	 */
	private boolean hideIcon=true;

	public FlowListAdapter(final Activity a,
			final Collection<FlowListEntity> elements) {
		super(a, R.layout.item_flow_list);
		activity = a;
		setItems(elements);
	}

	@Override
	protected int[] getViewIds() {
		// The order of these ids sets the indexes used in bindItem: 0 icon, 1 name, 2 time, 3
		// approval text, 4 unread marker.
		return new int[] { R.id.img_user_icon, R.id.tv_user_name, R.id.tv_time,
				R.id.tv_approved, R.id.unread };
	}

	@Override
	protected void bindItem(final int position, final FlowListEntity item) {
		if (item != null) {
			ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(item.getIcon(),true),imageAt(0),UIHelper.getHeadImageOptions());
			checkedView(0, hideIcon?false:true);

			setHtmlText(1, item.getNickName() + "");
			setHtmlText(2, DateUtils.formatShortDateTime(item.getAddTime())+ "");
			TextView tv = (TextView) viewAt(3);
			String txt = "";
			// Grey is set before the switch so each case starts from grey, even on a reused view.
			tv.setTextColor(Color.LTGRAY);
			// State 3 shows "驳回" (rejected) and 4 "通过" (passed) in grey. States 0 to 2 show
			// "等待<approver>审核" (waiting for the approver), in red when the approver is the
			// logged-in user. Any other state shows "未审核" (not reviewed).
			switch (item.getApproveState()) {
			case 3:
				txt="驳回";
				break;
			case 4:
				txt="通过";
				break;
			case 0:
			case 1:
			case 2:
				// Highlight items that wait for the current user's approval
				if(AppModel.getInstance().getUserApi().getUserDetail().getUserID().equals(item.getApproveUserId()+"")){
					tv.setTextColor(Color.RED);
				}else{
					tv.setTextColor(Color.LTGRAY);
				}
				txt="等待"+item.getApproveNickName()+"审核";
				break;
			default:
				txt="未审核";
				break;
			}
			
			setHtmlText(3, txt);
			// A count above zero passes false to checkedView for the marker, and zero or less
			// passes true.
			checkedView(4, item.getUnMessageNum() > 0 ? false : true);
		}
	}
	
	/**
	 * Takes effect when a row is next bound; rows already on screen keep their state until then.
	 */
	public void setHideIcon(boolean hideIcon) {
		this.hideIcon= hideIcon;
	}

}
