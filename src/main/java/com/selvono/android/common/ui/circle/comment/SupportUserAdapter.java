/*
 * Shows each supporting user as a 30 dp square avatar, loaded through the shared image loader with
 * display options supplied by the caller.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.DynamicSupportUser;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

import java.util.List;

public class SupportUserAdapter extends BaseAdapter {
	
	private Context context;
	private List<DynamicSupportUser> users;
	private DisplayImageOptions displayOptions;
	
	public SupportUserAdapter(Context context,List<DynamicSupportUser> list,DisplayImageOptions ops) {
		this.context = context;
		// getCount calls size on this list, so the caller must pass a non-null list.
		this.users = list;
		this.displayOptions = ops;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}
	
	public DynamicSupportUser getUser(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicSupportUser user = users.get(position);
		ImageView imageView=null;
		if (convertView == null) {
            imageView= new ShiftyImageView(context);
            // New views are built in code rather than inflated, with the 30 dp size converted to
            // pixels for the current density.
            imageView.setLayoutParams(new AbsListView.LayoutParams(UIHelper.dipToPx(context,30), UIHelper.dipToPx(context,30)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding( 0, 0, 0, 0);
        }else{
        	imageView= (ImageView) convertView;
	    }
		ImageLoader.getInstance().displayImage(user.getIcon(), imageView, displayOptions);
		// The tag holds the user for this position and is replaced on each bind, so a recycled
		// view points at its current user.
		imageView.setTag(user);
		return imageView;
	}

}
