/*
 * Forwards a tap anywhere on a pager photo to the AlbumPagerAdapter's current ViewTapCallback. The
 * tap coordinates are ignored, and nothing happens when no callback is set.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener2 implements PhotoViewAttacher.OnViewTapListener {
	final AlbumPagerAdapter adapter;
	PhotoTapListener2(AlbumPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if(adapter.callback!=null){
			adapter.callback.onTap();//当前触发进入开启,关闭状态
		}
	}
	
}
