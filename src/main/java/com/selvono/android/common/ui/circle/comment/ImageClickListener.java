/*
 * Opens AlbumCircleActivity with the adapter's full URL list and the position read from the tapped
 * view's tag, which DynamicImageAdapter.getView sets on each bind.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.album.AlbumCircleActivity;

class ImageClickListener implements View.OnClickListener {
    final DynamicImageAdapter adapter;
    
    ImageClickListener(DynamicImageAdapter a) { adapter = a; }

    @Override
    public void onClick(View v) {
        Integer position = (Integer)v.getTag();
     // 启动图片浏览器
        Intent intent = new Intent(adapter.activity, AlbumCircleActivity.class);
        intent.putStringArrayListExtra("datas", adapter.imageUrls);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }
}
