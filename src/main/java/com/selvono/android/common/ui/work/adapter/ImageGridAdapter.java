/*
 * Grid adapter for picked images in which an entry whose path is "add" is the add button. Each
 * cell is inflated afresh from add_image_item. Real paths are loaded through the shared
 * ImageLoader, and the add entry is drawn with the btn_add background.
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
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private DisplayImageOptions displayOptions;
	ArrayList<ImageEntity> images;
	private ImageView imageView;
	private ImageLoader imageLoader;

	public ImageGridAdapter(Context cxt, ArrayList<ImageEntity> images) {
		this.context = cxt;
		this.imageLoader = ImageLoader.getInstance();
		this.images = images;
		displayOptions = UIHelper.getLoadingImageOptions();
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
		// convertView is ignored, so every call inflates a new cell and no state carries over from
		// earlier cells.
		View itemlayout = LayoutInflater.from(context).inflate(
				R.layout.add_image_item, null);
		imageView = (ImageView) itemlayout.findViewById(R.id.image);
		// Every path must be non-null, since equals is called on it.
		if (!images.get(position).getPath().equals("add")) {
			displayImage(images.get(position).getPath(), imageView);
			itemlayout.setVisibility(View.VISIBLE);
		} else {
			imageView.setBackgroundResource(R.drawable.btn_add);
			// The add cell is hidden once the list has more than nine entries; with the add entry
			// counted, nine images plus the button make ten, which hides it.
			if (getCount() > 9) {
				itemlayout.setVisibility(View.GONE);
			}
		}
		return itemlayout;

	}

	private void displayImage(String filePath, ImageView imageViewA) {
		// The constructor fills imageLoader from ImageLoader.getInstance(), and nothing is loaded
		// if that is null.
		if (imageLoader != null) {
			imageLoader.displayImage(filePath, imageViewA, displayOptions);
		}
	}
}
