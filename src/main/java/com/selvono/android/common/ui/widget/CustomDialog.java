/*
 * Builds a CustomDialog from a single inflated layout. Builder collects the title, message,
 * optional custom view, button texts and listeners, and the cancelable flag, and applies them only
 * in create(). create() calls the onCreated hook last, after the buttons are bound.
 * AlertDialogBuilder uses that hook to show an input field and replace the button click listeners.
 * The dialog itself holds only inputText, which is read through getInputText.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvono.android.tongshiquan.R;

/**
 * 自定义对话框：标题、内容（文本或自定义 View，可选输入框）和两个按钮
 */
public class CustomDialog extends Dialog {

	/** 输入框的内容，确定按钮按下时写入 */
	private String inputText;

	/**
	 * Every dialog uses the R.style.Dialog theme, whichever builder creates it.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.Dialog);
	}

	public String getInputText() {
		return inputText;
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
	}

	/**
	 * 对话框构建器，所有 set 方法可链式调用
	 */
	public static class Builder {
		protected final Context context;
		private String title;
		protected String message;
		protected View contentView;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveClick;
		private DialogInterface.OnClickListener negativeClick;
		private boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int title) {
			return setTitle(context.getString(title));
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			return setMessage(context.getString(message));
		}

		public Builder setView(View view) {
			this.contentView = view;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveClick = listener;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(text), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeClick = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(text), listener);
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * 创建对话框（不显示）。没有文字的按钮不显示；按钮的监听为空时按下只关闭对话框。
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// The layout is inflated with no parent, and the dialog becomes its owner through
			// setContentView.
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
			TextView titleView = (TextView) layout.findViewById(R.id.title);
			titleView.setText(title);
			// The title is hidden when it is null or empty. The message below is hidden only when
			// it is null, so an empty message still takes up its row.
			titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
			TextView messageView = (TextView) layout.findViewById(R.id.tv_message);
			messageView.setText(message);
			messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
			// The custom view is added to the content frame as well as the message, not instead of
			// it. Both show if both are set.
			if (contentView != null) {
				((FrameLayout) layout.findViewById(R.id.content)).addView(contentView);
			}
			// Each button is wired against the dialog that is being returned, so a listener
			// receives that dialog and the matching BUTTON_POSITIVE or BUTTON_NEGATIVE code.
			bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveText,
					positiveClick, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeText,
					negativeClick, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			// The same flag controls both the back key and touches outside the dialog.
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelable);
			// This runs after bindButton, so a subclass can replace the click listeners that were
			// just set.
			onCreated(dialog, layout);
			return dialog;
		}

		/** 子类在对话框建好后接上自己的控件 */
		protected void onCreated(CustomDialog dialog, View layout) {
		}

		/**
		 * A null text hides the button and sets no listener, while an empty string still shows a
		 * blank button. When a listener is given, the dialog is not dismissed automatically, so
		 * the listener must dismiss it itself.
		 */
		private void bindButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * 带输入框的对话框构建器：没有设置内容文本和自定义 View 时显示输入框，确定时输入的内容先写入对话框
	 * （getInputText）
	 */
	public static class AlertDialogBuilder extends Builder {
		/**
		 * All three fields stay null until the matching setter or onCreated runs. The field is
		 * null before create(), so getEditText returns null until then.
		 */
		EditText inputEdit;
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		public AlertDialogBuilder(Context context) {
			super(context);
		}

		/**
		 * The int overload in Builder calls this String version, so listeners passed with a
		 * resource id are recorded here too.
		 */
		@Override
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveListener = listener;
			return super.setPositiveButton(text, listener);
		}

		@Override
		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeListener = listener;
			return super.setNegativeButton(text, listener);
		}

		public EditText getEditText() {
			return inputEdit;
		}

		@Override
		protected void onCreated(CustomDialog dialog, View layout) {
			inputEdit = (EditText) layout.findViewById(R.id.dialog_edit);
			// The input field shows only when there is neither a message nor a custom view.
			inputEdit.setVisibility(message == null && contentView == null ? View.VISIBLE : View.GONE);
			inputEdit.setOnFocusChangeListener(new InputFocusListener(this, dialog));
			// This replaces the listener that bindButton set. It applies even when a null text has
			// hidden the button.
			if (positiveListener != null) {
				layout.findViewById(R.id.positiveButton).setOnClickListener(
						new PositiveButtonListener(this, dialog));
			}
			if (negativeListener != null) {
				layout.findViewById(R.id.negativeButton).setOnClickListener(
						new NegativeButtonListener(this, dialog));
			}
		}
	}
}
