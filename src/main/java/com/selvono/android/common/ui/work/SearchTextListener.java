/*
 * Reloads the attendance list for the search box's trimmed text when the delayed text watcher
 * fires. The notified text is ignored and the box is read directly.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.work.utils.DelayedTextWatcher;

class SearchTextListener implements DelayedTextWatcher.Listener {

    SearchTextListener(AttendanceListActivity activity) {
        this.activity = activity;
    }

    final AttendanceListActivity activity;



	@Override
	public void onNotify(CharSequence arg0) {
		String content = activity.searchEdit.getText().toString().trim();
        activity.loadList(content);
	}

}
