/*
 * Handles the custom dialog's confirm view: it copies the typed text into the dialog and then
 * calls the builder's positiveListener with BUTTON_POSITIVE.
 */
package com.selvono.android.common.ui.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * 
 * <p>
 * Title: PositiveButtonListener.java
 * </p>
 * <p>
 * Description: 自定义对话框确定按钮事件
 * </p>
 */
class PositiveButtonListener implements View.OnClickListener {
	final CustomDialog.AlertDialogBuilder builder;
	private final CustomDialog dialog;

	/**
	 * 构建函数
	 */
	PositiveButtonListener(CustomDialog.AlertDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The text is stored on the dialog before the listener runs, so the listener can read the
		// input from the dialog it receives.
		dialog.setInputText(builder.inputEdit.getText().toString());
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
