/*
 * Shows each circle member as a single avatar image. It inflates remind_image_item rows and loads
 * each member's icon through the shared Universal Image Loader instance, using the head-image
 * display options.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class CircleMemberAdapter extends BaseAdapter {
	/**
	 * The list is held as given, so after notifyDataSetChanged the adapter reflects changes the
	 * caller made to it.
	 */
	List<CircleMember> members;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;// 选项
	private Context context;
	public CircleMemberAdapter(Context context,List<CircleMember> members) {
		this.members = members;
		displayOptions = UIHelper.getHeadImageOptions();
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		
		// New rows are inflated and their ImageView is found once, then stored in the tag;
		// recycled rows get the holder back from the tag.
		if(convertView== null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.remind_image_item, null);
			holder = new MemberViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder)convertView.getTag();
		}
		
		// The image is requested on every bind, so a recycled row shows the icon for its new
		// position.
		loadIcon(members.get(position).getIcon(),holder.imageView);
		
		return convertView;
	}
	
	private class MemberViewHolder {
		private ImageView imageView;
	}
	
	 /**
     * 加载头像
     * @param icon
     */
    private void loadIcon(String icon ,final ImageView imgView) {
    	if(imageLoader != null)
    		imageLoader.displayImage( icon, imgView, displayOptions);
    }

}
