/*
 * ListView adapter that shows announcements from a list it shares with its click and delete
 * listeners, which read and change it through package-level fields. getView reuses each row's
 * ViewHolder through the view tag, and bindView fills the texts and attaches fresh listeners bound
 * to the row's current position. Deletes run through AnnounceDeleteListener and
 * AnnounceDeleteCallback, and row taps go through AnnounceItemClickListener.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvono.android.common.model.entity.AnnounceDetail;
import com.selvono.android.common.ui.widget.SlideExtLayout;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class AnnounceListAdapter extends BaseAdapter{
	/**
	 * Holds the caller's list itself, so the listeners' removals and unread-count changes act on
	 * that same list.
	 */
	List<AnnounceDetail> details;
	Activity activity;
	
	public AnnounceListAdapter(Activity activity,List<AnnounceDetail> arrays){
		details=arrays;
		this.activity=activity;
	}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final AnnounceDetail detail = details.get(position);
		final ViewHolder holder;
		
		// A null view means there is no recycled row. The holder is built once and stored as the
		// view's tag, so later binds skip findViewById.
		if(view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_annoucement_list, null);
			holder.itemView = view.findViewById(R.id.rela_announce_main);
			holder.slideLayout = (SlideExtLayout) view.findViewById(R.id.slideExtLayout);
			holder.titleText = (TextView) view.findViewById(R.id.tv_annouce_title);
			holder.statusText = (TextView)view.findViewById(R.id.tv_status);
			holder.emergentText = (TextView) view.findViewById(R.id.tv_emergent);
			holder.timeText = (TextView) view.findViewById(R.id.tv_annouce_name_time);
			holder.contentText = (TextView) view.findViewById(R.id.tv_annouce_content);
			holder.readStatusText = (TextView) view.findViewById(R.id.tv_annouce_readAndunread);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		bindView(detail,holder,position,view);
		return view ;
	}

	private void bindView(AnnounceDetail detail, ViewHolder holder,final  int position,View view) {
		holder.titleText.setText(detail.getTitle());
		holder.emergentText.setVisibility(detail.isIsUrgent()?View.VISIBLE:View.GONE);
		holder.contentText.setText(detail.getContent());
		// Shows the read and unread reader counts; for example, 5 and 2 give "5人已读,2人未读".
		holder.readStatusText.setText(detail.getReadNum()+"人已读," + detail.getUnReadNum() + "人未读");
		if(detail.isIsRead()){
			holder.emergentText.setBackgroundResource(R.drawable.icon_emergent_readed);
			if(holder.statusText != null)
				holder.statusText.setVisibility(View.GONE);
		} else{
			holder.emergentText.setBackgroundResource(R.drawable.icon_emergent);
			holder.statusText.setVisibility(View.VISIBLE);
		}
		holder.timeText.setText(detail.getCreatorName() + " 发布于" + UIHelper.formatTimeAgo(activity, UIHelper.formatTimestamp(detail.getAddTime())));
		
		// Resets the slide position, because a recycled row can still be scrolled open from the
		// item it showed before.
		holder.slideLayout.alignScroll();
		// Listeners are recreated on every bind so they carry this row's position, not the
		// position the recycled view last showed.
		holder.slideLayout.setRightClickListener(new AnnounceDeleteListener(this,position,holder));

		holder.itemView.setOnClickListener(new AnnounceItemClickListener(this,position));
	}
	
	
	class ViewHolder{
		public SlideExtLayout slideLayout;
		public View itemView;
		public TextView titleText;
		public TextView emergentText;
		public TextView timeText;
		public TextView contentText;
		public TextView readStatusText;
		public TextView statusText;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
}
