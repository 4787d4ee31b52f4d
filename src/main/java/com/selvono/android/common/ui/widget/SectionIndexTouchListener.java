/*
 * Drives a letter index bar. Each touch maps the finger's Y position to one entry of
 * indexBar.letters, shows that entry in the overlay and scrolls the list to the matching section.
 * Lifting the finger hides the overlay. The listener keeps its state in fields of the indexBar
 * object: the cached row height, the current index and the resolved SectionIndexer.
 */
package com.selvono.android.common.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.SectionIndexer;

/**
 * 
 * <p>
 * Title: SectionIndexTouchListener.java
 * </p>
 * <p>
 * Description:字母索引条触摸事件
 * </p>
 */
class SectionIndexTouchListener implements View.OnTouchListener {
	final EmptyViewHelper indexBar;

	SectionIndexTouchListener(EmptyViewHelper indexBar) {
		this.indexBar = indexBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			indexBar.letterOverlay.setVisibility(View.GONE);
		} else {
			indexBar.letterOverlay.setVisibility(View.VISIBLE);
			float touchY = event.getY();
			// The row height is read from the first child once and then cached, so every row is
			// assumed to have the same height.
			if (indexBar.letterHeight == 0) {
				indexBar.letterHeight = indexBar.letterLayout.getChildAt(0).getHeight();
			}
			// For example, with a letterHeight of 40 px, touchY 130 gives index 3. Positions above
			// the bar or past the end are clamped to the first or last entry.
			int index = (int) (touchY / indexBar.letterHeight);
			if (index >= indexBar.letters.length) {
				index = indexBar.letters.length - 1;
			} else if (index < 0) {
				index = 0;
			}

			// Work happens only when the index changes, so dragging within one letter does not
			// scroll the list again.
			if (index != indexBar.currentIndex) {
				indexBar.currentIndex = index;
				indexBar.letterOverlay.setText(indexBar.letters[index]);
				if (indexBar.sectionIndexer == null) {
					// A list with header views wraps its adapter in a HeaderViewListAdapter, so
					// this direct cast fails and the catch unwraps it.
					try {
						indexBar.sectionIndexer = (SectionIndexer) indexBar.listView.getAdapter();
					} catch (Exception e) {
						// 头部filter处理
						HeaderViewListAdapter adper = (HeaderViewListAdapter) indexBar.listView
								.getAdapter();
						indexBar.sectionIndexer = (SectionIndexer) adper.getWrappedAdapter();
					}
				}
				String section = indexBar.letters[index];
				// This one entry scrolls to the top of the list instead of asking the indexer for
				// a position.
				if ("\u641c".equals(section)) {// 搜索处理
					indexBar.listView.setSelection(0);
				} else {
					// The first character's code is passed as the section number. A negative
					// result means no match, and the list stays where it is.
					int position = indexBar.sectionIndexer.getPositionForSection(section.charAt(0));
					if (position >= 0) {
						indexBar.listView.setSelection(position);
					}
				}
			}
		}
		// Returning true consumes every event, ACTION_UP included, so the bar gets the whole
		// gesture.
		return true;
	}
}
