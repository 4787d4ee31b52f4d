/*
 * Binds attendance records into rows of the item_attendance_list layout through ItemLayoutAdapter,
 * which uses getViewIds to find the row views and bindItem to fill them by index. Each row shows
 * an avatar thumbnail, nickname, status name, short date-time and address, and the status code
 * decides which of these texts are drawn red.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;
import android.graphics.Color;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.ui.album.ItemLayoutAdapter;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class AttendanceListAdapter extends ItemLayoutAdapter<AttendanceDetail>
{
	private Activity activity;

	public AttendanceListAdapter(final Activity a, final Collection<AttendanceDetail> elements)
	{
		super(a, R.layout.item_attendance_list);
		activity = a;
		setItems(elements);
	}

	/**
	 * The order of these ids sets the indexes used in bindItem: 0 image, 1 title, 2 status, 3
	 * time, 4 address.
	 */
	@Override
	protected int[] getViewIds()
	{
		return new int[] { R.id.image, R.id.title, R.id.status,
				R.id.time, R.id.address };
	}

	@Override
	protected void bindItem(final int position, final AttendanceDetail item)
	{
		if (item != null)
		{
			ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(item.getIcon(),true), imageAt(0),UIHelper.getHeadImageOptions());
			// Status 1 keeps status black and time and address light grey, 2 turns status and time
			// red, 3 turns status and address red, and 4 turns all three red; any other code sets
			// no colour, so the views keep whatever colours they already had.
			switch (item.getStatus()) {
			case 1:
				textAt(2).setTextColor(Color.BLACK);
				textAt(3).setTextColor(Color.LTGRAY);
				textAt(4).setTextColor(Color.LTGRAY);
				break;
			case 2:
				textAt(2).setTextColor(Color.RED);
				textAt(3).setTextColor(Color.RED);
				textAt(4).setTextColor(Color.LTGRAY);
				break;
			case 3:
				textAt(2).setTextColor(Color.RED);
				textAt(3).setTextColor(Color.LTGRAY);
				textAt(4).setTextColor(Color.RED);
				break;
			case 4:
				textAt(2).setTextColor(Color.RED);
				textAt(3).setTextColor(Color.RED);
				textAt(4).setTextColor(Color.RED);

			default:
				break;
			}
			
			// Adding an empty string turns a null value into the text "null" instead of throwing.
			setHtmlText(1, item.getNickName() + "");
			setHtmlText(2, item.getStatusName() + "");
			setHtmlText(3, DateUtils.formatShortDateTime(item.getAddTime()) + "");
			setHtmlText(4, item.getAddress() + "");
		}
	}

}
