/*
 * Receives connectivity broadcasts and stores whether a network is available in
 * MyApplication.initialized. It then calls onNetworkChanged on every listener in the static
 * listeners list. BaseActivity adds itself through setNetworkListening and removes itself in
 * onDestroy, and listeners query the network state themselves.
 */
package com.selvono.android.common.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvono.android.common.MyApplication;
import com.selvono.android.common.model.util.NetworkUtil;

import java.util.ArrayList;

public class NetBroadcastReceiver extends BroadcastReceiver {
	private static String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

	public static ArrayList<NetworkListener> listeners = new ArrayList<NetworkListener>();

	@Override
	public void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		// Broadcasts with any other action are ignored.
		if (action.equals(connectivityAction)) {
			MyApplication.initialized = NetworkUtil.isNetworkAvailable(context);
			if (listeners.size() > 0)
				for (NetworkListener listener : listeners) {
					listener.onNetworkChanged();
				}
		}
	}

	public interface NetworkListener {
		void onNetworkChanged();
	}
}
