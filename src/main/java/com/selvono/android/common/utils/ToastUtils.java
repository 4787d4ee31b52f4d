/*
 * Static helpers around Toast. Every toast variant ends in show(Context, CharSequence, int), which
 * ignores a null context or text, then shows the toast directly on the main thread or posts it to
 * a main-looper Handler. Resource ids are resolved with context.getString first. The class also
 * holds logging, keyboard, id and QR-size helpers.
 */
package com.selvono.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selvono.android.common.model.AppModel;

import java.util.UUID;

/**
 * 提示工具类: short toasts unless the name says Long, shown on the main thread whichever thread
 * calls. The names callers use for the same toast are kept as one-line members.
 */
public class ToastUtils {

	/**
	 * Created once when the class loads; any thread may post to it.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void show(final Context context, final CharSequence text, final int duration) {
		if (context == null || text == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// Built on the application context, so the toast is tied to the application and not to
			// an activity that may finish before it shows.
			Toast.makeText(context.getApplicationContext(), text, duration).show();
		} else {
			// The final parameters are captured and used later, when the main thread runs this.
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context.getApplicationContext(), text, duration).show();
				}
			});
		}
	}

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, int resId) {
		// A null context returns here, before getString is called on it.
		if (context != null) {
			show(context, context.getString(resId));
		}
	}

	/** For callers with no context at hand: the application's. */
	public static void show(String text) {
		// If AppModel has no context, the null context is dropped by show's check.
		show(AppModel.getInstance().getContext(), text);
	}

	public static void showText(String text) {
		show(text);
	}

	public static void showText(Context context, String text) {
		show(context, text);
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}

	public static void showToastText(Context context, String text) {
		show(context, text);
	}

	public static void showError(Context context, String text) {
		show(context, text);
	}

	public static void showErrorToast(Context context, String text) {
		show(context, text);
	}

	public static void showFailure(Context context, String text) {
		show(context, text);
	}

	public static void showMessage(Context context, String text) {
		show(context, text);
	}

	public static void showSuccess(Context context, String text) {
		show(context, text);
	}

	public static void showInfo(Context context, String text) {
		show(context, text);
	}

	public static void showWarning(Context context, String text) {
		show(context, text);
	}

	public static void showAlert(Context context, String text) {
		show(context, text);
	}

	public static void showShort(Context context, String text) {
		show(context, text);
	}

	public static void showShort(Context context, int resId) {
		show(context, resId);
	}

	public static void showLong(Context context, String text) {
		// Only the showLong variants use LENGTH_LONG.
		show(context, text, Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, int resId) {
		if (context != null) {
			showLong(context, context.getString(resId));
		}
	}

	public static void showRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showTip(Context context, int resId) {
		show(context, resId);
	}

	public static void showToastRes(Context context, int resId) {
		show(context, resId);
	}

	public static void showTextRes(Context context, int resId) {
		show(context, resId);
	}

	public static void log(String tag, String msg) {
		// String.valueOf turns a null msg into the text "null".
		Log.d(tag, String.valueOf(msg));
	}

	/** Hides the soft keyboard of the view that has the focus. */
	public static void hideKeyboard(Activity activity) {
		// With no focused view nothing happens, and the same holds in showKeyboard.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			UIHelper.hideKeyboard(focus);
		}
	}

	public static void showKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/** A client-side id for an item that the server has not numbered yet. */
	public static int newUuid() {
		// A 32-bit hash of a random UUID; it may be negative and is not guaranteed to be unique.
		return UUID.randomUUID().hashCode();
	}

	public static int generateUuid() {
		return newUuid();
	}

	/** Side of a QR code image: two thirds of the screen width. */
	public static int getQrCodeSize(Activity activity) {
		// Multiplies before dividing, so a 1080-pixel width gives 720.
		return UIHelper.getScreenWidth(activity) * 2 / 3;
	}
}
