/*
 * Something that can show and hide a progress display on request.
 */
package com.selvono.android.common.ui.homepage;

public interface ProgressIndicator {
	void show();
	void hide();
}
