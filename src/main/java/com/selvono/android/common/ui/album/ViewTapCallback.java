/*
 * Callback run when the user taps a photo in AlbumPagerAdapter; it carries no position or
 * coordinates.
 */
package com.selvono.android.common.ui.album;

public interface ViewTapCallback {
	void onTap();
}
