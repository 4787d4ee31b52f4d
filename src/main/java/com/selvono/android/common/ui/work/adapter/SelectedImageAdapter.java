/*
 * Shows picked images in a grid, each with a delete control, and opens a viewer when an image is
 * tapped. getView tags the image and delete views with the row position, so the shared
 * ImageClickListener and the caller's delete listener know which entry was touched. Before
 * launching the viewer, ImageClickListener calls collectPaths, which rebuilds paths from the
 * current images.
 */
package com.selvono.android.common.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends BaseAdapter {
	Context context;
	private List<ImageEntity> images;
	private DisplayImageOptions displayOptions;
	private View.OnClickListener deleteListener;
	/**
	 * One listener serves every row and reads the row from the view's tag.
	 */
	View.OnClickListener onImageClickListener = new ImageClickListener(this);
	/**
	 * Read by ImageClickListener and sent to the viewer; it matches the images only right after
	 * collectPaths.
	 */
	ArrayList<String> paths;

	public SelectedImageAdapter(Context context, List<ImageEntity> images,
			View.OnClickListener deleteListener) {
		this.context = context;
		this.images = images;
		this.deleteListener = deleteListener;
		displayOptions = UIHelper.getLoadingImageOptions();
		paths = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageEntity entity = images.get(position);
		View item;
		ImageHolder holder;
		// New rows get a holder stored as the view's tag and recycled rows read it back, so
		// findViewById runs once per view.
		if (convertView == null) {
			holder = new ImageHolder();
			item = LayoutInflater.from(context).inflate(
					R.layout.announcement_griview_item, null);
			holder.imageView = (ImageView) item.findViewById(R.id.iv_pic);
			holder.deleteView = (ImageView) item.findViewById(R.id.iv_del);
			item.setTag(holder);
		} else {
			item = convertView;
			holder = (ImageHolder) item.getTag();
		}

		// Entries with an empty path are not bound: no image load, tags or listeners are set for
		// them.
		if (!StringUtil.isEmpty(entity.getPath())) {
			ImageLoader.getInstance().displayImage(entity.getPath(),
					holder.imageView, displayOptions);
			// The tag is the index into images; ImageClickListener sends it as the index into
			// paths, which collectPaths fills in the same order.
			holder.imageView.setTag(position);
			holder.imageView.setOnClickListener(onImageClickListener);
			holder.deleteView.setTag(position);
			holder.deleteView.setOnClickListener(deleteListener);
		}
		return item;
	}

	/**
	 * Copies every path, empty ones included, so each index in paths matches the same position in
	 * images; a null or empty image list leaves paths empty.
	 */
	final void collectPaths() {
		paths.clear();
		if (images != null && images.size() > 0) {
			for (ImageEntity entity : images) {
				paths.add(entity.getPath());
			}
		}
	}

	private class ImageHolder {
		public ImageHolder() {

		}

		ImageView imageView;
		ImageView deleteView;
	}
}
