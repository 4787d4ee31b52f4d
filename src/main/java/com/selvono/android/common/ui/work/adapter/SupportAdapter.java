/*
 * Adapter that shows each WorkSupport as a 30 dp square avatar, loaded asynchronously by Universal
 * Image Loader with the caller's display options. Rows are plain image views with no holder: a
 * null view gets a new ShiftyImageView, and a recycled one is cast back and reloaded.
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

import java.util.List;

public class SupportAdapter extends BaseAdapter {
	private List<WorkSupport> supports;
	private Context context;
	private DisplayImageOptions imageOptions;

	@Override
	public Object getItem(int position) {
		return getSupport(position);
	}

	public SupportAdapter(Context context, List<WorkSupport> supports,
			DisplayImageOptions imageOptions) {
		this.context = context;
		this.supports = supports;
		this.imageOptions = imageOptions;
	}

	/**
	 * Set before the constructor body runs, as field initialisers are.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public int getCount() {
		return supports.size();
	}

	public WorkSupport getSupport(int postion) {
		return supports.get(postion);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup paret) {
		WorkSupport support = supports.get(position);

		ImageView commentImageView = null;
		if (view == null) {
			commentImageView = new ShiftyImageView(context);
			// Uses AbsListView.LayoutParams because the view goes straight to a list or grid
			// parent; the 30 dp size is converted to pixels for the screen density.
			commentImageView.setLayoutParams(new AbsListView.LayoutParams(UIHelper.dipToPx(context, 30),
                    UIHelper.dipToPx(context, 30)));
			commentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			commentImageView.setPadding(0, 0, 0, 0);
		} else {
			commentImageView = (ImageView) view;
		}

		imageLoader.displayImage(support.getIcon(), commentImageView, imageOptions);
		// Tagging the view with the support lets a click handler get the item from the view.
		commentImageView.setTag(support);
		return commentImageView;
	}

}
