/*
 * List adapter for an ordered approver chain, where each row shows a numbered label and the
 * approver's nickname. The first row shows an arrow and no delete button. Every later row has a
 * delete button wired to ApproverDeleteListener, which removes that entry from the shared list and
 * redraws.
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.ui.work.utils.ChineseNumerals;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class ApproverAdapter extends BaseAdapter {
	ArrayList<Approver> approvers;
	private Context context;
	private int position;
	public ApproverAdapter(Context context, ArrayList<Approver> approvers){
		this.approvers = approvers;
		this.context = context;
	}
	@Override
	public int getCount() {
		return approvers.size();
	}
	@Override
	public Object getItem(int position) {
		return approvers.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listarray_approver, null);
			holder = new ViewHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.approver_index);
			holder.nameText = (TextView) convertView .findViewById(R.id.approver_name);
			holder.arrowImage = (ImageView) convertView .findViewById(R.id.approver_arrow);
			holder.deleteButton = (RelativeLayout) convertView .findViewById(R.id.approver_delete_btn);
			convertView.setTag(holder);
		} else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Labels are one-based: position 2 gives "3", which ChineseNumerals.toChinese converts
		// before it is formatted into the approver_num string.
		this.position = position + 1;
		// Both branches set both views' visibility, because a recycled row can come from the other
		// case.
		if(position == 0){
			holder.deleteButton.setVisibility(View.GONE);
			holder.arrowImage.setVisibility(View.VISIBLE);
		} else{
			holder.arrowImage.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		}
		String str = ChineseNumerals.toChinese(this.position + "");
		holder.indexText.setText(String.format(context.getString(R.string.approver_num), str));
		holder.nameText.setText(approvers.get(position).getNickName());
		// A new listener is made on each bind so the delete acts on this row's current position.
		holder.deleteButton.setOnClickListener(new ApproverDeleteListener(this, position));
		return convertView;
	}
	private class ViewHolder {
		private TextView indexText;
		private TextView nameText;
		private ImageView arrowImage;
		private RelativeLayout deleteButton;
	}
}
