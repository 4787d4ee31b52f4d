/*
 * Runnable posted to the UI thread by GroupIconLoadTask that puts the decoded group icon into the
 * image view, skipping a null view.
 */
package com.selvono.android.common.model.provider.dao;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class DrawableViewUpdater implements Runnable{
	
	private final Drawable drawable;
	private final ImageView view;
	final GroupIconLoadTask owner;
	
	DrawableViewUpdater(GroupIconLoadTask owner,ImageView view,Drawable drawable){
		this.owner = owner;
		this.view = view;
		this.drawable = drawable;
	}
	
	@Override
	public void run() {
		if (view != null) {
			view.setImageDrawable(drawable);
		}
	}

}
