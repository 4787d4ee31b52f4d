/*
 * Closes a dialog when run; TipsDialog schedules it to hide a tip after a delay. Any exception
 * from dismiss is logged under TipsDialog's class name instead of propagating.
 */
package com.selvono.android.common.ui.work.widget;

import android.app.Dialog;

import com.selvono.android.common.utils.ToastUtils;

/**
 * 撤销事务处理
 */
class DismissDialogTask implements Runnable {
	private final Dialog dialog;

	/**
	 * 构造函数
	 * 
	 * @param dialog
	 *            对话框实例
	 */
	DismissDialogTask(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			this.dialog.dismiss();
		} catch (Exception e) {
			ToastUtils.log(TipsDialog.class.getName(), e.getMessage());
		}
	}
}
