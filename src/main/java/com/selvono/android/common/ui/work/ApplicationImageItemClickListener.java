package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

class ApplicationImageItemClickListener implements AdapterView.OnItemClickListener {

    ApplicationImageItemClickListener(CreateApplicationBase activity) {
		this.base = activity;
	}

	final CreateApplicationBase base;




	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

		 base.edited = true;

	        // The last cell (the "add" tile) opens the album instead of previewing. Every other
	        // cell previews the image at that index.
	        if (arg2 == base.images.size() - 1) {

	            base.selectImages();

	            base.imageAdapter.notifyDataSetChanged();

	        } else {

	            base.previewImage(arg2);

	        }
	}

	
}
