/*
 * Image-loading listener that sets CENTER_INSIDE on the target ImageView when loading starts and
 * again on completion. It runs the library's 500 ms fade-in only the first time each URI finishes
 * loading in this process. Shown URIs go into a static synchronized list that is shared by every
 * instance, including each AlbumPagerAdapter's. This list is separate from
 * CenterCropFadeListener's.
 */
package com.selvono.android.common.ui.album;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CenterInsideFadeListener extends SimpleImageLoadingListener{
	
	  static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());
	  
	  @Override
	  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	      // A null bitmap means nothing was loaded, so the scale type and fade are left alone.
	      if (loadedImage != null) {
	          ImageView imageView = (ImageView) view;//获取ImageView视图
	          imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);//设置缩放方式
	          boolean firstDisplay = !loadedUris.contains(imageUri);//判断显示的图片是不是第一次被显示
	          
	          //如果是第一次显示的话就播放淡入动画
	          if (firstDisplay) {
	        	  FadeInBitmapDisplayer.animate(imageView, 500);//设置加载动画时间
	        	  // A URI shown again later, for example when a pager page is recreated, appears
	        	  // without a fade.
	        	  loadedUris.add(imageUri);//将图片的地址放入到列属于加载图片列表中去
	        	  
	          }
	      }
	  }
	  
	 @Override
     public void onLoadingStarted(String imageUri, View view) {
         ImageView imageView = (ImageView) view;
         // Set before the bitmap arrives, so whatever the view shows while loading is scaled the
         // same way.
         imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
     }
	
}
