/*
 * Closes ShareActivity once the share helper reports a result for a type 3 share, without reading
 * the result intent.
 */
package com.selvono.android.common.ui;

import android.content.Intent;

import com.selvono.android.common.ui.base.BaseActivity;

class ShareCircleCallback implements BaseActivity.IntentListener {
		final ShareActivity shareActivity;
		
		ShareCircleCallback(ShareActivity shareActivity){
			this.shareActivity = shareActivity;
		}
		
		@Override
		public void onResult(Intent result) {
			shareActivity.finish();
		}
	}
