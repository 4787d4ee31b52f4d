/*
 * Shows a grid of square, center-cropped image cells, one for each ImageEntity in an array copied
 * from a collection. getView reuses a passed-in cell or builds one sized to the
 * gridview_column_width dimension, then hands the entity's path to the shared ImageLoader. A path
 * containing "add" gets a fixed drawable URI and the tag "add", and every other cell gets a null
 * tag. setItems replaces the array and asks the grid to redraw.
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
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class ImageGridAdapter2 extends BaseAdapter {

	public ImageGridAdapter2(Context context, Collection<ImageEntity> items) {
		super();
		this.context = context;
		this.imageLoader = ImageLoader.getInstance();
		// Copies the collection into an array, so the grid does not see later changes to the
		// caller's collection until setItems is called again.
		this.items = items.toArray();
		// getDimension returns pixels as a float, and getView truncates that to int for both width
		// and height, so the cells are square.
		columnWidth = context.getResources().getDimension(
				R.dimen.gridview_column_width);
		displayOptions = UIHelper.getLoadingImageOptions();
	}

	private Context context;
	private ImageLoader imageLoader;
	private Object[] items;
	private float columnWidth;
	private DisplayImageOptions displayOptions;

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		ImageEntity entity = (ImageEntity) items[position];
		// Only a fresh cell gets its size and scale type here; a recycled view already has them,
		// so only its tag and image are replaced below.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					(int) columnWidth, (int) columnWidth));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}

		if (entity.getPath() != null && entity.getPath().contains("add")) {// 添加按钮
			imageView.setTag("add");
			displayImage("drawable://2130837660", imageView);
		} else {

			// Clearing the tag matters for recycled cells, which may still carry "add" from the
			// position they showed before.
			imageView.setTag(null);
			displayImage(entity.getPath(), imageView);
		}

		return imageView;
	}

	public void setItems(Collection<ImageEntity> items) {
		this.items = items.toArray();
		notifyDataSetChanged();
	}

	private void displayImage(String uri, ImageView imageView) {
		if (imageLoader != null) {
			imageLoader.displayImage(uri, imageView, displayOptions);
		}
	}

}
