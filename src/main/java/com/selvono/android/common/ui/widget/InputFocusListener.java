/*
 * Forces the soft keyboard to stay visible for a CustomDialog's input field: on any focus change,
 * the dialog window's soft-input mode is set to always visible.
 */
package com.selvono.android.common.ui.widget;

import android.view.View;
import android.view.WindowManager;

/**
 * 
 * <p>
 * Title: InputFocusListener.java
 * </p>
 * <p>
 * Description:输入框焦点改变事件
 * </p>
 */
class InputFocusListener implements View.OnFocusChangeListener {
	final CustomDialog.AlertDialogBuilder builder;
	private final CustomDialog dialog;

	InputFocusListener(CustomDialog.AlertDialogBuilder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is not checked, so losing focus requests the same mode as gaining it; the
		// dialog must already have a window here.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
