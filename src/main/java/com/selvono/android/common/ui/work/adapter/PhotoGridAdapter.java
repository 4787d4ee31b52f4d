/*
 * Lays out a grid of square photo thumbnails, one for each path in the caller's list. getView
 * reuses or creates a ShiftyImageView sized to the column width, tags it with its position and
 * loads the thumbnail URL that UIHelper builds from the path. The constructor creates one
 * PhotoClickListener that every cell shares. That listener reads this adapter's activity and paths
 * fields directly to open the album view.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

	/**
	 * These fields are package-private so that PhotoClickListener can read activity and paths.
	 */
	ImageLoader imageLoader;
	Activity activity;
	ArrayList<String> paths;
	float columnWidth;
	View.OnClickListener clickListener;
	DisplayImageOptions displayOptions;

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	public PhotoGridAdapter(Activity context, ArrayList<String> paths) {
		imageLoader = ImageLoader.getInstance();
		clickListener = new PhotoClickListener(this);
		activity = context;
		// The list is stored as given, so changes the caller makes to it show up the next time the
		// grid redraws.
		this.paths = paths;
		columnWidth = (float) context.getResources().getDimensionPixelSize(
				R.dimen.gridview_column_width);
		displayOptions = UIHelper.getLoadingImageOptions();
	}

	public int getCount() {
		return paths.size();
	}

	public String getPath(int position) {
		return paths.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ShiftyImageView imageView;
		String path = getPath(position);
		if (convertView == null) {
			imageView = new ShiftyImageView(activity);
			imageView.setFocusable(true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					(int) columnWidth, (int) columnWidth));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else
			imageView = (ShiftyImageView) convertView;

		// The tag and listener are set on every bind, recycled cells included, so a click reports
		// the position the cell shows now.
		imageView.setTag(position);
		imageView.setOnClickListener(clickListener);

		imageLoader.displayImage(UIHelper.getThumbnailUrl(path, true), imageView,
				displayOptions);

		return imageView;
	}
}
