/*
 * Builds a small centred, semi-transparent loading dialog that shows a hint message. The two
 * overloads run the same steps; one takes the text directly and the other a string resource id.
 * The static fields are overwritten on every call, so they always hold the most recently built
 * view and dialog. The dialog is returned without being shown, so callers must call show()
 * themselves.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 
 * <p>
 * Title: LoadingDialogHelper.java
 * </p>
 * <p>
 * Description: 等待框工具类
 * </p>
 */
public class LoadingDialogHelper {

	/** 加载视图 */
	private static View loadingView = null;

	/** 加载框 */
	private static Dialog loadingDialog = null;

	/**
	 * 创建加载框
	 * 
	 * @param context
	 *            上下文
	 * @param hint
	 *            进度提示
	 * @return dialog
	 */
	public static Dialog showLoading(Context context, String hint) {
		// Inflated with no parent; its size comes from the MATCH_PARENT params passed to
		// setContentView below, inside the window size set here.
		loadingView = LayoutInflater.from(context).inflate(R.layout.progressdialog_layout, null);
		TextView message = (TextView) loadingView.findViewById(R.id.progressdialog_msg);
		message.setText(hint);
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Width and height are both 120 converted through UIHelper.dipToPx, which gives a square
		// box.
		lp.width = UIHelper.dipToPx(context, 120);
		lp.height = UIHelper.dipToPx(context, 120);
		// The window alpha of 0.6 makes the whole window partly transparent, message text
		// included, not just the background.
		lp.alpha = 0.6f;
		window.setAttributes(lp);
		window.setContentView(loadingView, new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}

	/**
	 * 创建加载框
	 * 
	 * @param context
	 *            上下文
	 * @param hint
	 *            资源
	 * @return
	 */
	public static Dialog showLoading(Context context, int hint) {
		loadingView = LayoutInflater.from(context).inflate(R.layout.progressdialog_layout, null);
		TextView message = (TextView) loadingView.findViewById(R.id.progressdialog_msg);
		// The id is resolved to a string here, so an id that is not a string resource throws
		// instead of showing text.
		message.setText(context.getResources().getString(hint));
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = UIHelper.dipToPx(context, 120);
		lp.height = UIHelper.dipToPx(context, 120);
		lp.alpha = 0.6f;
		window.setAttributes(lp);
		window.setContentView(loadingView, new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}
}
