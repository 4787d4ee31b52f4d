/*
 * Routes a click on the custom dialog's cancel view to the builder's negativeListener, passing the
 * dialog and BUTTON_NEGATIVE as a standard DialogInterface click would.
 */
package com.selvono.android.common.ui.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * 
 * <p>
 * Title: NegativeButtonListener.java
 * </p>
 * <p>
 * Description: 自定义对话框取消按钮事件
 * </p>
 */
class NegativeButtonListener implements View.OnClickListener {
	final CustomDialog.AlertDialogBuilder builder;
	private final CustomDialog dialog;

	/**
	 * 构造函数
	 */
	NegativeButtonListener(CustomDialog.AlertDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// negativeListener is read when the click happens, not at construction, so it must be set
		// on the builder before the user can press the button.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
