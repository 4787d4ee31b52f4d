/*
 * Builds and shows a bottom sheet of text rows: label resource ids or plain strings become labels,
 * and every overload meets in create, which lays out an optional title above a ListView in a
 * full-width window pinned to the bottom. Each click dismisses the dialog and then calls the
 * listener; when itemIds are given, each row's view id is set from them so the listener can tell
 * rows apart by id.
 */
package com.selvono.android.common.ui.widget.menuselectordialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.tongshiquan.R;

/**
 * 底部菜单对话框：点击一项后关闭对话框，再把点击交给监听。给了 itemIds 时每行的 View id 为对应的 id，
 * 监听按 view.getId() 区分；否则按 position 区分。
 */
public class MenuSelectorDialog {

	public static Dialog show(Context context, int[] labelResIds, int[] itemIds,
			AdapterView.OnItemClickListener listener) {
		// No title and no dismiss listener for this overload.
		return show(context, labelResIds, null, itemIds, listener, 0, null);
	}

	/**
	 * @param iconResIds 不使用（调用方传 null）
	 * @param selected 不使用
	 */
	public static Dialog show(Context context, int[] labelResIds, int[] iconResIds, int[] itemIds,
			AdapterView.OnItemClickListener listener, int selected, String title) {
		// Each label is resolved with getString, so every entry must be a valid string resource
		// id.
		String[] labels = new String[labelResIds.length];
		for (int i = 0; i < labelResIds.length; i++) {
			labels[i] = context.getString(labelResIds[i]);
		}
		return create(context, labels, itemIds, listener, title, null);
	}

	public static Dialog show(Context context, String[] items, AdapterView.OnItemClickListener listener,
			String title, DialogInterface.OnDismissListener dismissListener) {
		return create(context, items, null, listener, title, dismissListener);
	}

	private static Dialog create(Context context, String[] labels, final int[] itemIds,
			final AdapterView.OnItemClickListener listener, String title,
			DialogInterface.OnDismissListener dismissListener) {
		final Dialog dialog = new Dialog(context, R.style.bottom_dialog);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFFFFFFF);
		if (title != null) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setGravity(Gravity.CENTER);
			// The padding is in raw pixels.
			titleView.setPadding(0, 24, 0, 24);
			root.addView(titleView);
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// Rows past the end of itemIds get no id from this array.
				if (itemIds != null && position < itemIds.length) {
					row.setId(itemIds[position]);
				}
				return row;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissal comes first and does not depend on the listener, so a null listener
				// still closes the menu.
				dialog.dismiss();
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});
		root.addView(listView);
		dialog.setContentView(root);
		dialog.setOnDismissListener(dismissListener);
		// Touching outside closes the menu without any item callback; only the dismiss listener,
		// if given, hears of it.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.show();
		return dialog;
	}
}
