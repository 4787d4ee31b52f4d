/*
 * Routes taps in the header's photo menu by the tapped item's view id, not its position. The
 * take-picture item starts the camera through the header's image picker and the select-photo item
 * starts album picking; any other id does nothing.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.tongshiquan.R;

class HeaderMenuItemClickListener implements AdapterView.OnItemClickListener {
	final CircleDynamicListHeader header;

	HeaderMenuItemClickListener(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View item, int arg2, long arg3) {
		switch (item.getId()) {
		case R.id.menu_item_take_picture: {
			header.imagePicker.takePhoto();
			break;
		}
		case R.id.menu_item_select_photo: {
			header.imagePicker.startAlbumPick();
			break;
		}
		}
	}
}
