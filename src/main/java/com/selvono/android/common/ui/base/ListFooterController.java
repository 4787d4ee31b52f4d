/*
 * Manages the footer of a ListView, which switches between a loading row, an end row and an
 * empty-result view. The constructor inflates the footer and adds it to the list at once.
 * showLoading and showEnd toggle visibility synchronously. The empty view is shown only after a
 * 200 ms delay, when EmptyViewResizer reads the footer's screen position and sizes the view to
 * fill the screen below it. The footerAdded flag keeps addFooter and removeFooter from adding or
 * removing the footer twice.
 */
package com.selvono.android.common.ui.base;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.tongshiquan.R;

/**
 * list 尾部处理
 * 
 * @Package com.selvono.android.common.ui.base
 */
public class ListFooterController {
	/**
	 * Shared with EmptyViewResizer, which reads footer, emptyView and context directly.
	 */
	View footer;// 脚部视图
	View loadingView; // 下一页视图
	View endView; // 结束视图
	View emptyView; // 空结果视图
	TextView moreText; // 下一页文本
	TextView endText; // 结束文本
	ListView listView; // 列表框
	boolean footerAdded; // 是否添加了脚部
	Context context;

	public ListFooterController(Context context, ListView listView) {
		super();
		this.context = context;
		this.listView = listView;
		initFooter();
	}

	/**
	 * 初始化
	 */
	void initFooter() {
		footer = LayoutInflater.from(context).inflate(R.layout.list_next, null);
		loadingView = footer.findViewById(R.id.list_next_loading);
		endView = footer.findViewById(R.id.list_next_end);
		emptyView = footer.findViewById(R.id.lin_no_record);
		moreText = (TextView) footer.findViewById(R.id.tv_read_more);
		// Looks up the same id as endView, so the text set by setEndText is the end row itself.
		endText = (TextView) footer.findViewById(R.id.list_next_end);
		loadingView.setVisibility(View.VISIBLE);
		endView.setVisibility(View.GONE);
		// Called from the constructor, so on platform releases before KitKat the controller must
		// be created before the list's adapter is set.
		listView.addFooterView(footer);
		footerAdded = true;
	}

	/**
	 * 显示下一页视图
	 */
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		endView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 显示结束视图
	 */
	public void showEnd() {
		loadingView.setVisibility(View.GONE);
		endView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 空集合的显示
	 */
	public void showEmpty() {
		// Passing -1 keeps the current icon, and false leaves out the tab bar height.
		showEmptyWithIcon(-1, false);
	}

	/**
	 * 空集合的显示，并设置结束文本
	 */
	public void showEmpty(String text) {
		setEndText(text);
		showEmpty();
	}

	/**
	 * 显示结果为空的视图
	 * 
	 * @param iconResId
	 *            -1 为不设图标
	 */
	public void showEmptyWithIcon(final int iconResId, final boolean needHigh) {
		loadingView.setVisibility(View.GONE);
		endView.setVisibility(View.GONE);
		// Only ids above 0 change the icon. emptyView must be a LinearLayout whose first child is
		// an ImageView, or these casts throw.
		if (iconResId > 0) {
			LinearLayout layout = (LinearLayout) emptyView;
			ImageView iv = (ImageView) layout.getChildAt(0);
			iv.setImageResource(iconResId);
		}

		// The Handler is bound to the calling thread's Looper. The delay defers reading the
		// footer's on-screen position until after the list has laid it out.
		new Handler().postDelayed(new EmptyViewResizer(this, needHigh), 200);
	}

	public void removeFooter() {
		// The flag makes repeated calls harmless: the footer is removed only once, and only after
		// it has been added.
		if (footerAdded) {
			listView.removeFooterView(footer);
		}
		footerAdded = false;
	}

	public void addFooter() {
		if (!footerAdded) {
			listView.addFooterView(footer);
		}
		footerAdded = true;
	}

	public void setEndText(String text) {
		endText.setText(text);
	}
}
