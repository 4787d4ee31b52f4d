/*
 * Shows a short, centred message dialog with no background dim and closes it 600 ms later through
 * DismissDialogTask.
 */
package com.selvono.android.common.ui.work.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

/** 轻量级弹出框 */
public class TipsDialog {

	/**
	 * 显示提示对话框
	 * 
	 * @param context
	 *            上下文实例
	 * @param resId
	 *            内容资源ID
	 */
	public static void showTipsDialog(Context context, int resId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogContent = inflater.inflate(R.layout.mm_tips_dialog, null);
		((TextView) dialogContent.findViewById(R.id.msg)).setText(resId);
		Dialog d = new Dialog(context, R.style.DialogTheme);
		Window w = d.getWindow();
		w.setGravity(Gravity.CENTER);
		w.setContentView(dialogContent);
		WindowManager.LayoutParams lp = d.getWindow().getAttributes();
		lp.dimAmount = 0f;
		d.getWindow().setAttributes(lp);
		// A failure to show is only logged, and the dismiss task below is still scheduled.
		try {
			d.show();
		} catch (Exception e) {
			ToastUtils.log(TipsDialog.class.getName(), e.getMessage());
		}
		// new Handler() binds to the calling thread's Looper, so this method needs a thread that
		// has one, normally the main thread, and the dismiss runs there.
		Handler handler = new Handler();
		handler.postDelayed(new DismissDialogTask(d), 600);
	}
}
