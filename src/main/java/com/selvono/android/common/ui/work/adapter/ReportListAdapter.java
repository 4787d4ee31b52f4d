/*
 * Binds work reports into item_report_list rows through ItemLayoutAdapter. Each row shows a title
 * built from the report type and dates, read and comment counts, the visible range, the author
 * with the post time, and an unread marker driven by the unread count.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;

import com.selvono.android.common.model.entity.ReportEntity;
import com.selvono.android.common.ui.album.ItemLayoutAdapter;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class ReportListAdapter extends ItemLayoutAdapter<ReportEntity> {
	private Activity activity;

	public ReportListAdapter(final Activity a,
			final Collection<ReportEntity> elements) {
		super(a, R.layout.item_report_list);
		activity = a;
		setItems(elements);
	}

	@Override
	protected int[] getViewIds() {
		// The order of these ids sets the indexes used in bindItem: 0 title, 1 read and comment
		// counts, 2 visibility range, 3 author and time, 4 unread marker.
		return new int[] { R.id.tv_title, R.id.tv_read_comment, R.id.tv_visible,
				R.id.tv_time, R.id.unread };
	}

	@Override
	protected void bindItem(final int position, final ReportEntity item) {
		if (item != null) {
			String txt = "未定义类型";
			// Type 1 gives "<start> 日报" (daily report), 2 gives "<start>~<end> 周报" (weekly), and 3
			// gives "<start> 月报" (monthly); other types keep "未定义类型" (undefined type).
			switch (item.getTypeId()) {
			case 1:
				txt = DateUtils.formatShortDate(item.getStartTime()) + " 日报";
				break;
			case 2:
				txt = DateUtils.formatShortDate(item.getStartTime())
						+ "~" + DateUtils.formatShortDate(item.getEndTime())
						+ " 周报";
				break;
			case 3:
				txt = DateUtils.formatShortDate(item.getStartTime()) + " 月报";
				break;
			default:
				break;
			}
			setHtmlText(0,txt);
			// For 5 readers and 2 comments this reads "5人已读，2条评论".
			setHtmlText(1,item.getReadNum()+"人已读，"+item.getCommentNum()+"条评论");
			setHtmlText(2,item.getCanSeeRange() + "");
			setHtmlText(3,item.getNickName() +"发布于"+ DateUtils.formatShortDateTime(item.getAddTime())+ "");
			// A count above zero passes false to checkedView, and zero or less passes true.
			checkedView(4, item.getUnMessageNum() > 0 ? false : true);
		}
	}

}
