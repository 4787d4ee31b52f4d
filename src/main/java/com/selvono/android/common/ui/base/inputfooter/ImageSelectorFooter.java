/*
 * Keeps a row of selected-image thumbnails in a container that ends with an add button. images and
 * paths are parallel lists sharing one index. Each thumbnail opens the album at its index through
 * AlbumClickListener2, which reads paths, and each delete icon carries its index for the shared
 * delete listener. setImages and refresh rebuild the row from images, and removeImage drops one
 * entry from both lists along with its view.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorFooter {

	Context context;
	ViewGroup container;
	boolean selectable;
	List<ImageEntity> images;
	List<String> paths;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	View.OnClickListener addClickListener;
	View.OnClickListener deleteClickListener;
	int maxWidth;
	UserSetting userSetting;

	public ImageSelectorFooter(Context ctx, ViewGroup viewGroup, View.OnClickListener confirmListener, View.OnClickListener deleteListener) {
		context = ctx;
		container = viewGroup;
		selectable = false;

		images = new ArrayList<ImageEntity>();
		paths = new ArrayList<String>();
		imageLoader = ImageLoader.getInstance();
		displayOptions = UIHelper.getLoadingImageOptions();
		addClickListener = confirmListener;
		deleteClickListener = deleteListener;
		userSetting = SettingProvider.getInstance().getSetting();
		// A thumbnail may be at most the screen width less 40dp.
		maxWidth = UIHelper.getScreenWidth(context) - UIHelper.dipToPx(context, 40.0F);

		// The container starts with only the add button, and addItemView relies on that button
		// staying the last child.
		addAddButton();
	}

	private View createItemView(int index) {
		ImageEntity imageEntity = images.get(index);
		String imageUri = imageEntity.getPath();
		View view = LayoutInflater.from(context).inflate(R.layout.item_footer_selected_pic, null);
		final ShiftyImageView micImageView = (ShiftyImageView) view.findViewById(R.id.im_pic);
		View mainLayout = view.findViewById(R.id.layout_main);
		View delLayout = view.findViewById(R.id.layout_del);

		int height = context.getResources().getDimensionPixelSize(R.dimen.footer_pic_height);
		int width = 0;
		if (imageEntity.getHeight() > 0 && imageEntity.getWidth() > 0) {
			// Scales the image to the fixed footer height while keeping its aspect ratio; for
			// example, 800x600 at a 150px height gives 200px. If either dimension is missing,
			// width stays 0 and the layout's own sizes are kept.
			width = (int) (imageEntity.getWidth() * height / imageEntity.getHeight());
		}

		if (width > 0) {
			// The width is capped at maxWidth. The main and delete frames are then made 22dp wider
			// than the picture.
			if (width > maxWidth) {
				width = maxWidth;
			}
			int layoutWidth = width + UIHelper.dipToPx(context, 22.0F);
			int layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.footer_pic_layout_height);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) micImageView.getLayoutParams();
			params.width = width;
			params.height = context.getResources().getDimensionPixelSize(R.dimen.footer_pic_height);
			micImageView.setLayoutParams(params);

			// main layout
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
			mainLayout.setLayoutParams(layoutParams);
			delLayout.setLayoutParams(layoutParams);
		}

		micImageView.setOnClickListener(new AlbumClickListener2(this, index));
		ImageView delImageView = (ImageView) view.findViewById(R.id.im_del);
		// The tag stores the index so the shared delete listener can tell which thumbnail was
		// tapped.
		delImageView.setTag(index);
		delImageView.setOnClickListener(deleteClickListener);
		micImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageLoader.displayImage(imageUri, micImageView, displayOptions);
		return view;
	}

	private void addAddButton() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_footer_selected_pic, null);
		ShiftyImageView micImageView = (ShiftyImageView) view.findViewById(R.id.im_pic);
		ImageView delImageView = (ImageView) view.findViewById(R.id.im_del);
		delImageView.setVisibility(View.GONE);
		// The add icon follows the user's night mode setting, which is read once in the
		// constructor.
		if (userSetting.isIsNightMode()) {
			micImageView.setImageResource(R.drawable.btn_add_photo_n_1);
		} else {
			micImageView.setImageResource(R.drawable.btn_add_photo_n);
		}
		micImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		micImageView.setOnClickListener(addClickListener);
		container.addView(view);
	}

	private void addItemView(int index) {
		View view = this.createItemView(index);
		// Inserting before the last child keeps the add button at the end.
		container.addView(view, container.getChildCount() - 1);
	}

	public void setImages(List<ImageEntity> newImages) {
		// A null or empty list leaves everything unchanged, so clear() is the way to empty the
		// row.
		if (newImages != null && newImages.size() > 0) {
			if (this.images == null) {
				this.images = new ArrayList<ImageEntity>();
			}
			int count = images.size();
			paths.clear();
			images.clear();
			for (ImageEntity image : newImages) {
				paths.add(image.getPath());
				this.images.add(image);
			}

			for (int i = count; i < images.size(); i++) {
				addItemView(i);
			}
			// refresh clears the container and rebuilds the add button plus one view per image, so
			// the row matches the new list whatever was shown before.
			refresh();
		}
	}

	public void removeImage(int index) {
		if (this.images != null && images.size() > index) {
			images.remove(index);
			paths.remove(index);
			// The view position equals the list index because the thumbnails come before the add
			// button.
			container.removeViewAt(index);
		}
	}

	public void refresh() {
		container.removeAllViews();
		addAddButton();
		for (int i = 0; i < images.size(); i++) {
			addItemView(i);
		}
	}

	/**
	 * Empties images and leaves the container holding only the add button.
	 */
	public void clear() {
		if (images != null) {
			images.clear();
			container.removeAllViews();
			addAddButton();
		}
	}

}
