package com.selvono.android.common.ui.widget.customListview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Lays children out left to right in rows that wrap, then sets its own height to cover all rows.
 */
public class CustomListView extends RelativeLayout {
	private int verticalSpacing = 0;
	private int horizontalSpacing = 0;
	private boolean refreshing;
	
	/**
	 * Bound to the main looper so the delayed refresh re-attaches the adapter on the UI thread.
	 */
	private final Handler refreshHandler = new RefreshHandler(this, Looper.getMainLooper());
	
	CustomListAdapter adapter;
	
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	//Layout the views based on the translated heights and widths.
	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int totalHeight = 0;
		int totalWidth = 0;
		int rowShift = 0;
		
		//Save the the current number of children in order to iterate over them.
		int childCount = getChildCount();
		
		for(int i = 0; i < childCount; i++) {
			int currentWidth = 0;
			
			View v = getChildAt(i);
			
			//Get the measured width and height of this child.
			int measuredWidth = v.getMeasuredWidth();
			int measuredHeight = v.getMeasuredHeight();
			
			//Take the new rightmost boundary into account.
			currentWidth = (totalWidth == 0 ? totalWidth + measuredWidth : totalWidth + (getHorizontalSpacing() + measuredWidth));
			
			//Reflect the new total height if this was the first element on the line.
			if (i == 0 && currentWidth <= r - l) {
				totalHeight += measuredHeight;
			}
			
			// A child wraps when its right edge would pass the row width r - l. E.g. a row 300 wide,
			// widths 80, spacing 10: rights 80, 170 and 260 fit, but the fourth (350 > 300) starts a new
			// row at 0.
			if (currentWidth > r - l) {
				totalHeight = totalHeight + getVerticalSpacing() + measuredHeight;
				rowShift++;
				totalWidth = measuredWidth;
				v.layout(totalWidth - measuredWidth, totalHeight - measuredHeight, totalWidth, totalHeight);
			} else {
				totalWidth = currentWidth;
				//The child is laid out with its left, top, right and bottom edges going here.
				v.layout(currentWidth - measuredWidth, totalHeight - measuredHeight, currentWidth, totalHeight);
			}
		}
		
		// Set the height to the total
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Setting the layout params requests another layout pass.
		layoutParams.height = totalHeight;
		setLayoutParams(layoutParams);
		
		// While refreshing, each layout starts a thread that, after 50 ms, asks the handler to
		// clear the flag and re-attach the adapter.
		if(isRefreshing()) {
			Thread refreshThread = new Thread(new RefreshThread());
			refreshThread.start();
		}
	}
	
	/*
	 * Take the full size given by the measure specs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
		int finalHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(finalWidth, finalHeight);
		
		//Make sure that each of the children is also given the
		//appropriate dimensions.
		for(int index = 0; index < getChildCount(); index++) {
			View v = getChildAt(index);
			v.measure(v.getMeasuredWidth(), v.getMeasuredHeight());
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public boolean isRefreshing() {
		return refreshing;
	}
	
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
	
	final int getVerticalSpacing() {
		return verticalSpacing;
	}
	
	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}
	
	final int getHorizontalSpacing() {
		return horizontalSpacing;
	}
	
	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}
	
	public void setAdapter(CustomListAdapter adapter) {
		this.adapter = adapter;
		setRefreshing(true);
		adapter.attachTo(this);
	}
	
	/**
	 * setAdapter must be called first, because adapter is dereferenced without a check.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		adapter.setOnItemClickListener(listener);
	}
	
	private final void sendBundle(Handler handler, Bundle bundle) {
		Message msg = handler.obtainMessage();
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	private final class RefreshThread implements Runnable {
		@Override
		public void run() {
			Bundle bundle = new Bundle();
			try {
				Thread.sleep(50);
		    } catch (Exception e) {
		    	return;
		    }
			finally {
				// Runs in finally, so the message is sent even when the sleep is interrupted and
				// the catch returns.
				bundle.putBoolean("getRefreshThreadHandler", true);
	        	sendBundle(refreshHandler, bundle);
			}
		}
	}
}
