/*
 * Image-loading listener that makes the target ImageView center-crop both when loading starts and
 * when it completes. The first time a URI completes in this process, the image fades from half to
 * full opacity over one second. Shown URIs are kept in a static synchronized list shared by all
 * instances; nothing here removes entries, so the list grows with each new URI.
 */
package com.selvono.android.common.ui.album;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CenterCropFadeListener extends SimpleImageLoadingListener {
	  
	  /**
	   * contains is a linear scan, so each completion costs time proportional to the number of
	   * URIs seen so far.
	   */
	  static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());
	  
	  @Override
	  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	      // A failed load gives null and leaves the view untouched.
	      if (loadedImage != null) {
	          // The cast is unchecked, so the view must be an ImageView.
	          ImageView imageView = (ImageView) view;
	          imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	          boolean firstDisplay = !loadedUris.contains(imageUri);
	          if (firstDisplay) {
	              Animation anim = new AlphaAnimation(0.5f, 1.0f);
	              anim.setDuration(1000);
	              imageView.startAnimation(anim);
	              loadedUris.add(imageUri);
	          }
	      }
	  }
	  
	 @Override
     public void onLoadingStarted(String imageUri, View view) {
         ImageView imageView = (ImageView) view;
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
     }
	
}
