/*
 * Builds option-list dialogs shown at the bottom of the screen or in the center. showDialog,
 * showOptionsDialog and showButtonsDialog all end in showDialogAt, which inflates the layout,
 * attaches an OptionsAdapter and styles the window. Each option is a map entry of view id to
 * label. The adapter gives each row that id and the caller's listener, so the listener tells
 * options apart by getId(). showDialogAt stores its context in a static field that OptionsAdapter
 * reads and casts to Activity, so that must happen before an adapter is built.
 */
package com.selvono.android.common.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BottomSelectDialog extends Activity {

	public static enum PopUpDialogPosition {
		bottom, middle
	}

	/**
	 * Holds the last context passed to showDialogAt until the next call. OptionsAdapter reads it
	 * for its inflater, colors and drawables.
	 */
	static Context context;

	public BottomSelectDialog() {
	}

	/**
	 * 显示位于底部的BottomAlert
	 * @param thisContext
	 * @param options
	 *            选项<选项resourceId，选项名称>
	 * @param redIndex
	 *            以红色文字显示的选项位置
	 * @param optClickListener
	 *            选项点击事件，点击的View的id为选项resourceId
	 * @return dialog
	 */
	public static Dialog showDialog(Context thisContext, LinkedHashMap<Integer, String> options,
			List<Integer> redIndex, View.OnClickListener optClickListener) {
		return showDialogAt(thisContext, options, redIndex, optClickListener, PopUpDialogPosition.bottom);
	}

	/**
	 * 显示PopUP
	 * 
	 * @param thisContext
	 * @param options
	 *            选项<选项resourceId，选项名称>
	 * @param redIndex
	 *            以红色文字显示的选项位置
	 * @param optClickListener
	 *            选项点击事件，点击的View的id为选项resourceId
	 * @param position
	 *            dialog位于底部还是中央 参见PopUpDialogPosition
	 * @return dialog
	 */
	public static Dialog showDialogAt(Context thisContext, LinkedHashMap<Integer, String> options,
			List<Integer> redIndex, View.OnClickListener optClickListener, PopUpDialogPosition position) {
		// Must be set before the adapter is created a few lines down, because its constructor
		// reads this field.
		context = thisContext;
		View view = LayoutInflater.from(context).inflate(R.layout.bottom_select_dialog, null);
		Button cancelBtn = (Button) view.findViewById(R.id.btnCancel);
		ListView listView = (ListView) view.findViewById(R.id.list_bottom_btn);
		final LinearLayout llOp = (LinearLayout) view.findViewById(R.id.llOp);
		// llOp keeps this same params object, so the width set further down still applies at
		// layout time.
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) llOp.getLayoutParams();

		llOp.setLayoutParams(layoutParams);
		listView.setAdapter(new OptionsAdapter(options, redIndex, optClickListener));
		Dialog dialog = new Dialog(context, R.style.bottom_dialog);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// bottom slides in, keeps the cancel button and makes the option block 80dp narrower than
		// the screen. middle is centered, hides cancel and is 200dp narrower. For example, if 80dp
		// is 240px on a 1080px screen, the width is 840px.
		if (position.equals(PopUpDialogPosition.bottom)) {
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.BottomAlertAni);
			layoutParams.width = UIHelper.getScreenWidth(context) - UIHelper.dipToPx(context, 80.0F);
		} else if (position.equals(PopUpDialogPosition.middle)) {
			window.setGravity(Gravity.CENTER);
			cancelBtn.setVisibility(View.GONE);
			layoutParams.width = UIHelper.getScreenWidth(context) - UIHelper.dipToPx(context, 200.0F);
		}
		// The window wraps its content, so the llOp width above decides how wide the dialog is.
		wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A transparent window background lets only the layout's own rounded drawables show.
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setAttributes(wlp);
		window.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// Only cancel dismisses here. Option clicks go to the caller's listener, which has to
		// dismiss the dialog itself if needed.
		cancelBtn.setOnClickListener(new DismissClickListener(dialog));
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is returned without show(), so the caller must show it.
		return dialog;
	}

	/**
	 * 显示位于底部的BottomAlert，没有红色选项
	 * 
	 * @param thisContext
	 * @param options
	 *            选项<选项resourceId，选项名称>
	 * @param optClickListener
	 *            选项点击事件，点击的View的id为选项resourceId
	 * @return dialog
	 */
	public static Dialog showOptionsDialog(Context thisContext, LinkedHashMap<Integer, String> options,
			View.OnClickListener optClickListener) {
		// A null red list means no option is drawn in red.
		return showDialog(thisContext, options, null, optClickListener);
	}

	/**
	 * 显示拍照与选择相册两个选项的BottomAlert
	 * 
	 * @param thisContext
	 * @param optClickListener
	 *            选项点击事件，点击的View的id为R.id.btn_take_photos或R.id.btn_scan_album
	 * @return dialog
	 */
	public static Dialog showButtonsDialog(Context thisContext, View.OnClickListener optClickListener) {
		// LinkedHashMap keeps insertion order, so take-photos is row 0 and the album option is row
		// 1.
		LinkedHashMap<Integer, String> options = new LinkedHashMap<Integer, String>();
		options.put(R.id.btn_take_photos, thisContext.getResources().getString(R.string.take_photos));
		options.put(R.id.btn_scan_album, thisContext.getResources().getString(R.string.select_photos));
		return showOptionsDialog(thisContext, options, optClickListener);
	}

	public static class OptionsAdapter extends BaseAdapter {

		LayoutInflater inflater;
		View.OnClickListener listener;
		private LinkedHashMap<Integer, String> options;

		/**
		 * Row positions (not view ids) to draw in red. It stays null when none were given.
		 */
		private List<Integer> selectedIds;

		class ViewHolder {
			TextView textOp;
			TextView textContent;
			TextView textTitle;
		}

		public OptionsAdapter(LinkedHashMap<Integer, String> optionsIds, List<Integer> redIndex,
				View.OnClickListener btnListener) {
			options = optionsIds;
			listener = btnListener;
			// With no red positions, selectedIds stays null, and getView checks for that before
			// calling contains.
			if (redIndex == null) {
				new ArrayList<Integer>();
			} else {
				selectedIds = redIndex;
			}
			// Casts the shared static context. showDialogAt must have been given an Activity, or
			// this throws ClassCastException.
			inflater = ((Activity) context).getLayoutInflater();
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			// No item objects or ids are offered. Rows are told apart by the view id set in
			// getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.bottom_alert_btn_item, null);
				holder.textOp = (TextView) convertView.findViewById(R.id.tvOp);
				holder.textContent = (TextView) convertView.findViewById(R.id.tvTextContent);
				holder.textTitle = (TextView) convertView.findViewById(R.id.tvTextTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Walks the map in insertion order to the entry at this position, so each row costs up
			// to n steps for n options.
			Map.Entry<Integer, String> option = getEntryAt(options, position);
			holder.textOp.setText(option.getValue().toString());
			// Red is chosen by row position, so a list holding 0 colors the first row whatever its
			// id is.
			if (selectedIds != null && selectedIds.contains(position)) {
				holder.textOp.setTextColor(context.getResources().getColor(R.color.alert_dialog_red));
			} else {
				holder.textOp.setTextColor(context.getResources().getColor(R.color.alert_dialog_btn_text));
			}
			// The option key becomes the row's view id, which is how the shared listener knows
			// which option was tapped.
			convertView.setId(Integer.parseInt(option.getKey().toString()));
			convertView.setOnClickListener(listener);
			// The text view neither takes focus nor clicks, so taps reach the row that holds the
			// listener.
			holder.textOp.setFocusable(false);
			holder.textOp.setClickable(false);
			// Two reserved keys turn a row into message text (bottom_alert_text) or a title
			// (bottom_alert_title). Both use the top-rounded background and still carry the click
			// listener.
			if (Integer.parseInt(option.getKey().toString()) == R.id.bottom_alert_text) {
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alert_dialog_bg_up));
				holder.textOp.setVisibility(View.GONE);
				holder.textContent.setVisibility(View.VISIBLE);
				holder.textContent.setText(option.getValue().toString());
				holder.textTitle.setVisibility(View.GONE);
			} else if (Integer.parseInt(option.getKey().toString()) == R.id.bottom_alert_title) {
				holder.textOp.setVisibility(View.GONE);
				holder.textContent.setVisibility(View.GONE);
				holder.textTitle.setVisibility(View.VISIBLE);
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.alert_dialog_bg_up));
				holder.textTitle.setText(option.getValue().toString());
			} else {
				holder.textOp.setVisibility(View.VISIBLE);
				holder.textContent.setVisibility(View.GONE);
				holder.textTitle.setVisibility(View.GONE);
				// Option rows take a background by place: a lone row is rounded all round, the
				// first is rounded on top, the last at the bottom, and the rest use the middle
				// one. With three options, positions 0, 1 and 2 get up, middle and down. A title
				// at 0 pushes the first option onto middle.
				if (getCount() == 1) {
					convertView.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.alert_dialog_bg_all_selector));
				} else if (position == 0) {
					convertView.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.alert_dialog_bg_up_selector));
				} else if (position == getCount() - 1) {
					convertView.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.alert_dialog_bg_down_selector));
				} else {
					convertView.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.alert_dialog_bg_middle_selector));
				}
			}
			return convertView;
		}

		/**
		 * Counts entries in iteration order and returns the one at position, or null when there
		 * are fewer entries.
		 */
		private Map.Entry<Integer, String> getEntryAt(LinkedHashMap<Integer, String> options2, int position) {
			int i = 0;
			for (Map.Entry<Integer, String> param : options.entrySet()) {
				if (position == i++) {
					return param;
				}
			}
			return null;
		}
	}
}
