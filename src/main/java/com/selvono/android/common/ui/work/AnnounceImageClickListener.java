/*
 * Opens the full-screen album viewer for an announcement image. It passes the URLs of all the
 * announcement's images and the tapped index, under the extras datas and position.
 */
package com.selvono.android.common.ui.work;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.Image;
import com.selvono.android.common.ui.album.AlbumCircleActivity;

import java.util.ArrayList;
import java.util.List;

class AnnounceImageClickListener implements View.OnClickListener {

    AnnounceImageClickListener(AnnouceDetailActivity activity, List images, int arg2) {
		this.activity = activity;
		this.images = images;
		this.position = arg2;
	}

	final AnnouceDetailActivity activity;
    private final List images;
    private final int position;



	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, AlbumCircleActivity.class);
        List<String> bigdatas = new ArrayList<String>();
        // The list is held raw. Each element must be an Image, or the cast in this loop throws
        // ClassCastException.
        for (Image dd : (List<Image>)images) {
            bigdatas.add(dd.getImageUrl());
        }
        intent.putStringArrayListExtra("datas", (ArrayList<String>) bigdatas);
        intent.putExtra("position", position);
        activity.startActivity(intent);
	}

	
}
