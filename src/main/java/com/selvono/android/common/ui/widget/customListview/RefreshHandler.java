/*
 * Runs on the looper given at construction and, when a message bundle holds the refresh key,
 * clears the list view's refreshing flag and re-attaches its adapter.
 */
package com.selvono.android.common.ui.widget.customListview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {
	final CustomListView listView;
	
	RefreshHandler(CustomListView listView, Looper looper) {
		super(looper);
		this.listView = listView;
	}
	
	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
    		Bundle bundle = msg.getData();
    		if(bundle.containsKey("getRefreshThreadHandler")) {
    			// Cleared before re-attaching so the next onLayout does not start another refresh
    			// thread.
    			this.listView.setRefreshing(false);
    			this.listView.adapter.attachTo(this.listView);
    		}
		}
		catch(Exception e) {
		}
	}
}
