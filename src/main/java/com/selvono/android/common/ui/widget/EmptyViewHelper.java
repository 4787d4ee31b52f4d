/*
 * The constructor does all the work: it builds the letter bar and the hidden overlay letter and
 * adds both on top of the activity's content frame. The bar's touches go to a
 * SectionIndexTouchListener that is given this helper. letterHeight and sectionIndexer are never
 * assigned in this code, and currentIndex starts at -1.
 */
package com.selvono.android.common.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：触摸某个字母时中间显示该字母，列表滚到该字母的分组（由列表的 SectionIndexer 给出位置）。
 * withSearchEntry 时最上面多一个“搜”，滚到列表顶部。索引条和提示字母放在页面内容的上层，索引条在标题栏之下。
 */
public class EmptyViewHelper {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	TextView letterOverlay;
	int letterHeight;
	ViewGroup letterLayout;
	String[] letters;
	/**
	 * -1 means no letter is currently selected.
	 */
	int currentIndex = -1;
	SectionIndexer sectionIndexer;
	ListView listView;

	public EmptyViewHelper(Activity activity, ListView listView) {
		this(activity, listView, false);
	}

	public EmptyViewHelper(Activity activity, ListView listView, boolean withSearchEntry) {
		this.listView = listView;
		// With the search entry the array has 28 items, so letter positions shift by one compared
		// with LETTERS.
		if (withSearchEntry) {
			letters = new String[LETTERS.length + 1];
			letters[0] = "\u641c";
			System.arraycopy(LETTERS, 0, letters, 1, LETTERS.length);
		} else {
			letters = LETTERS;
		}
		float density = activity.getResources().getDisplayMetrics().density;
		// 24dp wide, for example 72px at density 3. The same width is added to the list's right
		// padding.
		int barWidth = (int) (24 * density);
		LinearLayout bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.VERTICAL);
		for (String letter : letters) {
			TextView letterView = new TextView(activity);
			letterView.setText(letter);
			letterView.setTextSize(11);
			letterView.setGravity(Gravity.CENTER);
			letterView.setTextColor(Color.DKGRAY);
			// A height of 0 with weight 1 gives every letter an equal share of the bar's height.
			bar.addView(letterView, new LinearLayout.LayoutParams(barWidth, 0, 1));
		}
		bar.setOnTouchListener(new SectionIndexTouchListener(this));
		letterLayout = bar;

		letterOverlay = new TextView(activity);
		letterOverlay.setTextSize(36);
		letterOverlay.setTextColor(Color.WHITE);
		letterOverlay.setBackgroundColor(0x99000000);
		letterOverlay.setGravity(Gravity.CENTER);
		letterOverlay.setVisibility(View.GONE);

		// The cast relies on the activity's content root being a FrameLayout. Views added later
		// draw above the existing page.
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		// The bar lies below the title bar (48dp, baselayout), and the rows end left of it, so that it covers
		// none of their buttons.
		FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
		barParams.topMargin = (int) (48 * density);
		content.addView(bar, barParams);
		listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(),
				listView.getPaddingRight() + barWidth, listView.getPaddingBottom());
		int overlaySize = (int) (80 * density);
		// An 80dp square centred on the screen. It stays GONE until something makes it visible.
		content.addView(letterOverlay, new FrameLayout.LayoutParams(overlaySize, overlaySize, Gravity.CENTER));
	}
}
