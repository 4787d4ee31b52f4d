/*
 * Lists the report types of a UserReportAcitivity, one row per UserReport, showing its type as the
 * title text. getView inflates rows with the activity's layout inflater, caches the title and
 * select icon views in a ReportViewHolder tag, and reuses them when a view is recycled.
 */
package com.selvono.android.common.ui.homepage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvono.android.common.model.entity.UserReport;
import com.selvono.android.common.ui.homepage.UserReportAcitivity;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class UserReportAdapter  extends BaseAdapter {
	/**
	 * Overwritten on each getView call, so it holds the report of the most recently bound row, not
	 * a selection.
	 */
	private UserReport currentReport;
	private List<UserReport> reports;
	private UserReportAcitivity activity;

	 class ReportViewHolder
     {
       TextView titleText;
       ImageView selectIcon;
       
       
       ReportViewHolder()
       {
       }
     }
	
	public UserReportAdapter(UserReportAcitivity activity, List<UserReport> reports){
		this.activity=activity;
		this.reports=reports;
	}

	@Override
	public int getCount() {
		return this.reports.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		this.currentReport = reports.get(position);
		ReportViewHolder holder =null;
		
		if (convertView==null){
			holder  =new ReportViewHolder();
            // Inflated with no parent; the holder stored as the tag lets a recycled view skip the
            // findViewById lookups.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_listview_report, null);
            holder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
            holder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_select);
		    convertView.setTag(holder);         
		}else{
			holder = (ReportViewHolder)convertView.getTag();
		}
		
		holder.titleText.setText(this.currentReport.getType());
		
		return convertView;
	}

}
