/*
 * Static Android UI helpers for screen metrics and unit conversion, date parsing and chat-style
 * time labels, image URL rewriting, image-loader display options, dialogs, keyboard control, and
 * launching system activities. Most methods stand alone. The image URL methods all end in
 * buildQiniuThumbnailUrl, and the comment-time methods share the period-of-day wording through
 * formatCommentTimeWithDay and getTimePeriodText. Several DisplayImageOptions are kept in static
 * fields that are built on the first getter call and reused after that. The generic dialog
 * variants delegate to showCustomDialog.
 */
package com.selvono.android.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.CustomDialog;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.rounded.RoundedBitmapDisplayer;
import com.selvono.android.tongshiquan.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UIHelper {

	/**
	 * Asks the window service for the default display and returns its height in pixels.
	 */
	public static int getScreenHeight(Context context) {
		return ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
	}

	/**
	 * The internal dimen class exposes status_bar_height as a static int resource id. It is read
	 * by reflection and then resolved to pixels through the context's resources.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			// Any failure, such as a missing class or field or an unresolvable id, is printed and
			// leaves the result at 0, so callers get 0 rather than an exception.
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 显示进度pd
	 * 
	 * @param text
	 * @param enableBackKey
	 *            是否允许点击backKey放回
	 */
	public static ProgressDialog showProgressDialog(Activity activity,
			String text, boolean enableBackKey) {
		// Shows the dialog at once with an empty title. The attached key listener decides whether
		// back can close it, so setCancelable is not relied on here.
		ProgressDialog pd = ProgressDialog.show(activity, "", text);
		pd.setOnKeyListener(new ProgressDismissListener(pd, enableBackKey,
				activity));
		return pd;
	}

	/**
	 * 创建进度框（不显示），enableBackKey 同 showProgressDialog
	 */
	public static ProgressDialog createProgressDialog(Activity activity,
			String text, boolean enableBackKey) {
		// Wired the same way as showProgressDialog, but the dialog is only built, so the caller
		// must call show() on it.
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage(text);
		pd.setOnKeyListener(new ProgressDismissListener(pd, enableBackKey,
				activity));
		return pd;
	}

	/**
	 * pd dismiss listener
	 * 
	 */
	private static class ProgressDismissListener implements
			Dialog.OnKeyListener {
		private ProgressDialog pd;

		private boolean enableBackKey;

		private Activity activity;

		public ProgressDismissListener(ProgressDialog pd,
				boolean enableBackKey, Activity activity) {
			this.pd = pd;
			this.enableBackKey = enableBackKey;
			this.activity = activity;
		}

		/**
		 * Returns true for every key, so the dialog's own key handling never runs. When back is
		 * released and enableBackKey is set, the owning activity is finished first and then the
		 * dialog is dismissed. When enableBackKey is false, back does nothing. Testing ACTION_UP
		 * means one press acts once, not on both down and up.
		 */
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP) {
				if (this.enableBackKey) {
					activity.finish();
					this.pd.dismiss();
				}
			}
			return true;
		}
	}

	/**
	 * Writes a warning under the "PullToRefresh" log tag that names the old attribute and its
	 * replacement.
	 */
	public static void logDeprecatedAttr(String deprecated, String newAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + deprecated
				+ " attr, please switch over to " + newAttr);
	}

	/**
	 * Fixed page size of 10 items.
	 */
	public static int getDefaultPageSize() {
		return 10;
	}

	public static int dipToPx(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;

		// Adds or subtracts 0.5 by sign before truncating, so rounding goes half away from zero.
		// With density 1.5, dip 10 gives 15.5, which truncates to 15. Dip -3 gives -4.5 - 0.5 =
		// -5.0, which becomes -5.
		return (int) (dip * scale + 0.5 * (dip >= 0 ? 1 : -1));
	}

	public static int pxToDip(Context context, float pixel) {
		int dip = 0;
		float fontScale = context.getResources().getDisplayMetrics().density;
		// Divides by density and adds 0.5 before truncating. With density 2, 31 px gives 16.0 and
		// then 16.
		dip = (int) ((pixel / fontScale) + 0.5f);
		return dip;
	}

	public static int px2sp(Context context, float pixel) {
		// Uses scaledDensity, which also carries the user's font scale. With scaledDensity 3, 43
		// px gives 14.83, which becomes 14.
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) ((pixel / fontScale) + 0.5f);
	}

	/**
	 * Parses the pattern yyyy-MM-dd HH:mm:ss and returns null for empty or unparsable input.
	 */
	@SuppressLint("SimpleDateFormat")
	public static Date parseDate(String strDate) {
		return parseDateWithFormat(strDate, "yyyy-MM-dd HH:mm:ss");
	}

	public static Date parseDateWithFormat(String strDate, String format) {
		Date date = null;
		try {
			SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
			// Empty input skips parsing and leaves date null. A ParseException is printed and also
			// yields null, so callers must null-check.
			if (!StringUtil.isEmpty(strDate)) {
				date = simpleFormat.parse(strDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 
	 * 根据秒级时间戳返回 今天(HH:mm)/昨天 HH:mm/MM月dd日 HH:mm
	 * 
	 * @param timeIntervalSince1970
	 */
	@SuppressWarnings("deprecation")
	public static String formatRelativeTime(double timeIntervalSince1970) {
		// The argument is in seconds and is scaled to milliseconds. day counts whole 24-hour spans
		// since that moment, not calendar days. A time 23 hours ago gives 0 and only HH:mm. A time
		// 30 hours ago gives 1 and "昨天 HH:mm". A time 3 days ago gives the month-day form.
		String yesterday = "昨天 ";
		String other = "MM月dd日 ";
		String hh_mm = "HH:mm";

		Date commentDate = new Date((long) (timeIntervalSince1970 * 1000));
		Date todayDate = new Date();
		long day = (todayDate.getTime() - commentDate.getTime())
				/ (24 * 60 * 60 * 1000);
		String hhmmsString = new SimpleDateFormat(hh_mm).format(commentDate);
		if (day == 0) {
			return hhmmsString;
		} else if (day == 1) {
			return yesterday + hhmmsString;
		} else {
			// Also reached for negative day values, which occur when the timestamp is more than a
			// day in the future.
			return new SimpleDateFormat(other + hh_mm).format(commentDate);
		}
	}

	/**
	 * The input is in seconds. A null Double fails when it is unboxed.
	 */
	public static String formatTimestamp(Double timestamp) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date((long) (timestamp * 1000)));
	}

	public static double toTimestamp(String datetime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		double timestamp = 0;
		try {
			// getTime() / 1000 is long division, so milliseconds are dropped before the value
			// widens to double. On a ParseException the result stays 0.
			timestamp = sdf.parse(datetime).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * 秒级时间戳，输入为 "yyyy-M-d" 或 "yyyy-M-d HH:mm:ss"；解析失败返回 0
	 */
	@SuppressLint("SimpleDateFormat")
	public static double parseDateTime(String datetime) {
		if (TextUtils.isEmpty(datetime)) {
			return 0;
		}
		// A colon after the first character selects the pattern with a time part. The
		// single-letter M and d accept months and days with or without a leading zero. Only the
		// parse sees the trimmed text; the colon check runs on the raw string.
		String format = datetime.indexOf(':') > 0 ? "yyyy-M-d HH:mm:ss" : "yyyy-M-d";
		try {
			return new SimpleDateFormat(format).parse(datetime.trim()).getTime() / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 当天的时间只显示 HH:mm，否则显示 yyyy-MM-dd HH:mm
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatPostTime(String strDate, Context context,
			String format) {
		// strDate is parsed with the caller's format. If parsing fails, the current time is used
		// instead, which always yields the HH:mm form.
		String monthFormat = "yyyy-MM-dd HH:mm";
		String dayFormat = "HH:mm";
		String result = dayFormat;
		Date date = null;
		try {
			SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
			date = simpleFormat.parse(strDate);
		} catch (ParseException e) {
			date = new Date();
		}
		long postTime = date.getTime();
		long currentTime = System.currentTimeMillis();
		Date currentDate = new Date(currentTime);
		int month = currentDate.getMonth() + 1;
		int year = currentDate.getYear();// +1900
		long diff = (currentTime - postTime) / 1000;
		long minute = diff / 60;
		long hour = minute / 60;
		long day = hour / 24;
		// month is 1 to 12 here, so getDaysInMonth returns 28 to 31 and the division never divides
		// by zero.
		long monthDiff = day / UIHelper.getDaysInMonth(year, month);
		long yearDiff = monthDiff / 12;

		// monthDiff and yearDiff both derive from day, so all three tests together reduce to day >
		// 0. A post 24 hours old or older gets yyyy-MM-dd HH:mm. Anything newer, including a
		// future time that gives a negative diff, gets HH:mm.
		if (yearDiff > 0) {
			result = monthFormat;
		} else if (monthDiff > 0) {
			result = monthFormat;
		} else if (day > 0) {
			result = monthFormat;
		} else {
			result = dayFormat;
		}

		SimpleDateFormat simpleFormat = new SimpleDateFormat(result);
		return simpleFormat.format(date);
	}

	/**
	 * Applies the Gregorian leap rule to the year argument. The switch has no default, so months
	 * outside 1 to 12 return 0.
	 */
	private static int getDaysInMonth(int year, int month) {

		int days = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			if (year % 4 == 0) {
				if (year % 100 != 0) {
					days = 29;
				} else if (year % 400 == 0) {
					days = 29;
				} else {
					days = 28;
				}
			} else {
				days = 28;
			}
		}
		return days;
	}

	/**
	 * Plain alias of formatTimeAgoDetailed.
	 */
	public static String formatTimeAgo(Context context, String dateStr) {
		return formatTimeAgoDetailed(context, dateStr);
	}

	public static String formatTimeAgoDetailed(Context context, String dateStr) {
		Resources res = context.getResources();
		// dateStr must be non-null. If it equals the "posting" resource text, that text is
		// returned unchanged without any parsing.
		if (dateStr.equals(res.getString(R.string.time_posting))) {
			return res.getString(R.string.time_posting);
		} else {
			Date date = UIHelper.parseDate(dateStr);
			if (date == null)
				return res.getString(R.string.time_unknow);
			long agoTime = (new Date().getTime() - date.getTime()) / 1000;
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			long t = UIHelper.parseDate(dateStr).getTime();
			// Milliseconds elapsed since local midnight, built from the current hour, minute and
			// second.
			long miniSeconds = (cal.get(Calendar.HOUR_OF_DAY) * 3600
					+ cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND))
					* 1000;
			// True when t falls after today's midnight, or in the future. At 10:30, a post at
			// 08:15 gives 8100 s ago, which reports 2 hours. A post at 23:00 the previous day is
			// 11.5 h old, which exceeds the 10.5 h elapsed today, so it goes to the date branch.
			if (cal.getTimeInMillis() - t < miniSeconds) {
				long hourValue = agoTime / 3600;
				if (hourValue > 0) {
					return new StringBuilder()
							.append(hourValue)
							.append(res.getString(R.string.time_hour_ago))
							.toString();

				} else {
					long mintueValue = agoTime / 60;
					if (mintueValue > 0) {
						return new StringBuilder()
								.append(mintueValue)
								.append(res.getString(R.string.time_minute_ago))
								.toString();
					} else {
						// Anything under one minute, including future times, is reported as 1
						// minute ago.
						return new StringBuilder().append(1)
								.append(res.getString(R.string.time_minute_ago))
								.toString();
					}
				}
			} else {
				// Posts from before today show only the yyyy-MM-dd date.
				return format.format(t);
			}
		}
	}

	/**
	 * Only URLs that contain the thumbnail-service marker are rewritten. isLarge selects a 100x100
	 * center crop (mode 1), otherwise a 200-pixel-wide proportional scale (mode 2). Null, empty
	 * and unmarked URLs come back unchanged.
	 */
	public static String getThumbnailUrl(String imageUrl, boolean isLarge) {
		if (imageUrl != null && !"".equals(imageUrl)) {
			int qi = imageUrl.indexOf("qiniudn");
			if (qi >= 0) {
				if (isLarge) {
					imageUrl = UIHelper.buildQiniuThumbnailUrl(imageUrl, 100,
							100, 1);
				} else {
					imageUrl = UIHelper.buildQiniuThumbnailUrl(imageUrl, 200, 0,
							2);
				}
			}
		}
		return imageUrl;
	}

	/** 是否网络地址（http:// 或 https://） */
	public static boolean isNetworkPath(String path) {
		// Returns false for null. The scheme check is case-sensitive.
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}

	/**
	 * imgUrl must be non-null. Returns true when the thumbnail-service marker appears anywhere in
	 * the URL.
	 */
	public static boolean isQiniuUrl(String imgUrl) {
		int qi = imgUrl.indexOf("qiniudn");
		if (qi >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Maps style codes 4096 to 4106 to size variants. URLs from the first two hosts get a "!"
	 * suffix appended. Marker URLs get thumbnail query parameters instead. Any other URL, null or
	 * empty, comes back as given.
	 */
	public static String getStyledImageUrl(String imgUrl, int style) {
		if (imgUrl != null && !"".equals(imgUrl)) {
			int k = imgUrl.indexOf("upaiyun.com");
			int origin = imgUrl.indexOf("http://img.example");
			// The host check comes first, so a URL matching both a host and the marker gets only
			// the suffix.
			if (k != -1 || origin != -1) {
				switch (style) {
				case 4096:
					imgUrl = imgUrl + "!w200";
					break;
				case 4097:
					imgUrl = imgUrl + "!w400";
					break;
				case 4098:
					imgUrl = imgUrl + "!w100";
					break;
				case 4099:
					imgUrl = imgUrl + "!200x200";
					break;
				case 4100:
					imgUrl = imgUrl + "!200x150";
					break;
				case 4101:
					imgUrl = imgUrl + "!640x480";
					break;
				case 4102:
					imgUrl = imgUrl + "!160x120";
					break;
				case 4103:
					imgUrl = imgUrl + "!100x100";
					break;
				case 4104:
					imgUrl = imgUrl + "!360x270";
					break;
				case 4105:
					imgUrl = imgUrl + "!480x360";
					break;
				case 4106:
					imgUrl = imgUrl + "!marked";
					break;
				default:
					break;
				}
			} else {
				int qi = imgUrl.indexOf("qiniudn");
				if (qi >= 0) {
					int mode = 0;
					int width = 0;
					int height = 0;
					switch (style) {
					case 4096:
						width = 200;
						mode = 2;
						break;
					case 4097:
						width = 400;
						mode = 2;
						break;
					case 4098:
						width = 100;
						mode = 2;
						break;
					case 4099:
						width = 200;
						height = 200;
						mode = 1;
						break;
					case 4100:
						width = 200;
						height = 150;
						mode = 1;
						break;
					case 4101:
						width = 640;
						height = 480;
						mode = 1;
						break;
					case 4102:
						width = 160;
						height = 120;
						mode = 1;
						break;
					case 4103:
						width = 100;
						height = 100;
						mode = 1;
						break;
					case 4104:
						width = 360;
						height = 270;
						mode = 1;
						break;
					case 4105:
						width = 480;
						height = 360;
						mode = 1;
						break;
					default:
						break;
					}
					// Code 4106 and unknown codes leave mode at 0, so marker URLs stay unchanged
					// for them. 4099 gives a 200x200 crop. 4096 gives a 200-wide proportional
					// scale.
					if (mode != 0) {
						imgUrl = buildQiniuThumbnailUrl(imgUrl, width, height,
								mode);
					}
				}
			}
		}
		return imgUrl;
	}

	public static String getResizedImageUrl(String imgUrl, int width, int height) {
		// When both sizes are 0 the URL is returned unchanged.
		if (imgUrl != null && !"".equals(imgUrl) && (height != 0 || width != 0)) {
			// A positive width with a non-negative height selects mode 1. Width 300 and height 200
			// crop to 300x200. Width 0 with height 200 falls to mode 2 and scales to height 200.
			// Only marker URLs are altered, because buildQiniuThumbnailUrl checks the marker
			// itself.
			if (height >= 0 && width > 0) {
				imgUrl = buildQiniuThumbnailUrl(imgUrl, width, height, 1);
			} else {
				imgUrl = buildQiniuThumbnailUrl(imgUrl, width, height, 2);
			}
		}
		return imgUrl;
	}

	/**
	 * Appends the "!marked" suffix only for the first two hosts. Other URLs pass through
	 * unchanged.
	 */
	public static String markImageUrl(String imgUrl) {
		if (imgUrl != null && !"".equals(imgUrl)) {
			int k = imgUrl.indexOf("upaiyun.com");
			int origin = imgUrl.indexOf("http://img.example");
			if (k != -1 || origin != -1) {
				imgUrl = imgUrl + "!marked";
			}
		}
		return imgUrl;
	}

	/**
	 * <b>Do not try to build url by yourself! Use this consistent interface to
	 * build.</b>
	 * 
	 * mode 1: 缩放并居中裁剪为 width x height; mode 2: 按宽或高等比缩放
	 */
	public static String buildQiniuThumbnailUrl(String imgUrl, int width,
			int height, int mode) {
		// imgUrl must be non-null. Every rewrite appends a query starting with "?", so the input
		// is expected to have no query of its own.
		int qi = imgUrl.indexOf("qiniudn");
		if (qi >= 0) { // 七牛图片缩略图
			if (mode == 1) {
				// Scales the image to cover width x height and then crops that area from the
				// center. Width 200 and height 150 give "thumbnail/!200x150r" followed by
				// "crop/200x150".
				imgUrl = imgUrl + "?imageMogr2/strip/thumbnail/!" + width
						+ "x" + height + "r/gravity/Center/crop/" + width
						+ "x" + height;
			} else if (mode == 2) {
				// In mode 2 exactly one side must be 0. If both are nonzero, the URL is returned
				// unchanged.
				if (height == 0) { // 宽等比缩放
					imgUrl = imgUrl + "?imageMogr2/strip/thumbnail/" + width
							+ "x";
				} else if (width == 0) { // 高等比缩放
					imgUrl = imgUrl + "?imageMogr2/strip/thumbnail/x"
							+ height;
				}
			}
		}
		return imgUrl;
	}

	/**
	 * Returns true when the input method manager reports itself active, after asking it to hide
	 * the soft keyboard from the view's window.
	 */
	public static boolean hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			return true;
		}
		return false;
	}

	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// SHOW_FORCED keeps the keyboard shown until it is explicitly hidden.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Looks up the service through the passed context rather than the view's. It asks for the
	 * keyboard only when the manager reports inactive.
	 */
	public static void showKeyboardIfHidden(View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (!imm.isActive())
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public enum AnimDisplayMode {
		PUSH_RIGHT, PUSH_LEFT, PUSH_TOP, PUSH_LEFT_ENTER, PUSH_LEFT_EXIT, PUSH_TOP_ENTER, PUSH_TOP_EXIT, PUSH_BOTTOM_ENTER, PUSH_BOTTOM_EXIT, FADE
	}

	/**
	 * overridePendingTransition only affects a transition started just before it, so this must
	 * follow startActivity or finish. The ENTER and EXIT modes pair a moving side with no_anim so
	 * the other screen stays still.
	 */
	public static void startActivityAnimation(Activity activity,
			AnimDisplayMode mode) {
		switch (mode) {
		case PUSH_RIGHT:
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case PUSH_LEFT:
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case PUSH_TOP:
			activity.overridePendingTransition(R.anim.push_top_in,
					R.anim.push_top_out);
			break;
		case PUSH_LEFT_ENTER:
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.no_anim);
			break;
		case PUSH_LEFT_EXIT:
			activity.overridePendingTransition(R.anim.no_anim,
					R.anim.push_right_out);
			break;
		case PUSH_TOP_ENTER:
			activity.overridePendingTransition(R.anim.push_top_in,
					R.anim.no_anim);
			break;
		case PUSH_TOP_EXIT:
			activity.overridePendingTransition(R.anim.no_anim,
					R.anim.push_top_out);
			break;
		case PUSH_BOTTOM_ENTER:
			activity.overridePendingTransition(R.anim.dialog_enter,
					R.anim.no_anim);
			break;
		case PUSH_BOTTOM_EXIT:
			activity.overridePendingTransition(R.anim.no_anim,
					R.anim.dialog_exit);
			break;
		case FADE:
			activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			break;
		default:
			break;
		}
	}

	public static void dialPhone(Activity act, String phone) {
		// The literal text "null" counts as missing, just like an empty number.
		if (TextUtils.isEmpty(phone) || phone.equals("null")) {
			Toast.makeText(act, R.string.current_tel_is_empty,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
		act.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phone)));
	}

	public static void sendEmail(Activity act, String email) {
		Intent intent = new Intent(Intent.ACTION_SEND); // 启动分享发送的属性
		intent.setType("message/rfc822"); // 分享发送的数据类型
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email }); // 分享的邮件地址数组
		try {
			// The chooser lets the user pick a mail app. If no activity can handle the intent, a
			// toast is shown instead of the exception propagating.
			act.startActivity(Intent.createChooser(intent, act.getResources()
					.getString(R.string.title_select_app))); // 启动分享发送的窗口
		} catch (ActivityNotFoundException e) {
			Toast.makeText(act, R.string.tips_no_find_email_app,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts the number under the "phone" extra. This differs from insertOrEditContact only in the
	 * action and the MIME type. No ActivityNotFoundException is caught here.
	 */
	public static void insertContact(Activity act, String phone) {
		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setType("vnd.android.cursor.dir/raw_contact");
		intent.putExtra("phone", phone);
		act.startActivity(intent);
	}

	public static void insertOrEditContact(Activity act, String phone) {
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
		intent.setType("vnd.android.cursor.item/contact");
		intent.putExtra("phone", phone);
		act.startActivity(intent);
	}

	public static void copyToClipboard(Activity act, CharSequence msg) {
		ClipboardManager clipboardManager = (ClipboardManager) act
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Uses the text-only clipboard API and then confirms with a toast.
		clipboardManager.setText(msg);
		ToastUtils.showToast(act, R.string.copy_succeed);
	}

	/**
	 * 获得屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		// The context is cast to Activity, so any other Context throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Returns null when the storage directory can't be created or the type is neither 1 nor 2.
	 */
	public static Uri getMediaFileUri(int type) {
		Uri path = null;
		File media = createMediaFile(type);
		if (media != null)
			path = Uri.fromFile(media);
		return path;
	}

	private static File createMediaFile(int type) {
		// Files go under a "PHOTOAPP" folder inside the shared Pictures directory, which is
		// created on first use.
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"PHOTOAPP");
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}

		// create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile = null;
		// 1 means a jpg image and 2 means an mp4 video. Any other value yields null.
		if (type == 1) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else if (type == 2) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		}
		return mediaFile;
	}

	/**
	 * Plays the default notification sound once. prepare() blocks until the player is ready, and
	 * any exception is swallowed silently.
	 */
	public static void playDefaultRingtone(Context context) {
		try {
			MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(context,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			mediaPlayer.prepare();
			// No reference to the player is kept, so releasing it in the completion callback is
			// what frees it.
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
			mediaPlayer.start();
		} catch (Exception e) {
		}

	}

	/**
	 * All three placeholder slots use the gray logo. EXACTLY_STRETCHED lets the loader scale
	 * images up as well as down to the target size.
	 */
	public static DisplayImageOptions getLoadingImageOptions() {

		// Built fresh on each call. The cached getters below are fixed after their first call.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_gray_logo)
				.showImageForEmptyUri(R.drawable.ico_gray_logo)
				.showImageOnFail(R.drawable.ico_gray_logo)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Null until getGrayLogoOptions first runs. After that it holds the single shared instance.
	 */
	private static DisplayImageOptions grayLogoOptions;

	public static DisplayImageOptions getGrayLogoOptions() {
		if (grayLogoOptions == null) {
			grayLogoOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ico_gray_logo)
					.showImageForEmptyUri(R.drawable.ico_gray_logo)
					.showImageOnFail(R.drawable.ico_gray_logo)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().build();
		}
		return grayLogoOptions;
	}

	/**
	 * Built on each call. A transparent drawable shows while loading and the no-photos drawable
	 * shows when the URI is empty or loading fails.
	 */
	public static DisplayImageOptions getPickerImageOptions() {
		SettingProvider.getInstance().getSetting();
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.picker_no_photos)
				.showImageOnLoading(R.drawable.trans)
				.showImageOnFail(R.drawable.picker_no_photos)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	private static DisplayImageOptions headImageOptions;

	public static DisplayImageOptions getHeadImageOptions() {
		if (headImageOptions == null) {
			headImageOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.homepage_default_head)
					.showImageForEmptyUri(R.drawable.homepage_default_head)
					.showImageOnFail(R.drawable.homepage_default_head)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().build();
		}
		return headImageOptions;
	}

	private static DisplayImageOptions headerDynamicOptions;

	public static DisplayImageOptions getHeaderDynamicOptions() {
		if (headerDynamicOptions == null) {
			headerDynamicOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.bg_header_dynamic)
					.showImageForEmptyUri(R.drawable.bg_header_dynamic)
					.showImageOnFail(R.drawable.bg_header_dynamic)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().build();
		}
		return headerDynamicOptions;
	}

	private static DisplayImageOptions blankDisplayerOptions;

	/**
	 * Has no loading stub, so the view keeps its previous content while loading. Images are drawn
	 * through RoundedBitmapDisplayer.
	 */
	public static DisplayImageOptions getBlankDisplayerOptions() {
		if (blankDisplayerOptions == null) {
			blankDisplayerOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageForEmptyUri(R.drawable.trans)
					.showImageOnFail(R.drawable.trans)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().displayer(new RoundedBitmapDisplayer())
					.build();
		}
		return blankDisplayerOptions;
	}

	private static DisplayImageOptions circleImageOptions;

	public static DisplayImageOptions getCircleImageOptions() {
		if (circleImageOptions == null) {
			circleImageOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.circle)
					.showImageForEmptyUri(R.drawable.circle)
					.showImageOnFail(R.drawable.circle)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().build();
		}
		return circleImageOptions;
	}

	private static DisplayImageOptions circleListHeadOptions;

	public static DisplayImageOptions getCircleListHeadOptions() {
		if (circleListHeadOptions == null) {
			circleListHeadOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.circlelist_head)
					.showImageForEmptyUri(R.drawable.circlelist_head)
					.showImageOnFail(R.drawable.circlelist_head)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().build();
		}
		return circleListHeadOptions;
	}

	private static DisplayImageOptions groupMsgOptions;

	public static DisplayImageOptions getGroupMsgOptions() {
		if (groupMsgOptions == null) {
			groupMsgOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.icon_group_msg)
					.showImageForEmptyUri(R.drawable.icon_group_msg)
					.showImageOnFail(R.drawable.icon_group_msg)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
					.cacheOnDisc().build();
		}
		return groupMsgOptions;
	}

	private static DisplayImageOptions blankCachedOptions;

	/**
	 * Same as getBlankOptions except that the rounded displayer is added.
	 */
	public static DisplayImageOptions getBlankCachedOptions() {
		if (blankCachedOptions == null) {
			blankCachedOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.trans)
					.showImageForEmptyUri(R.drawable.trans)
					.showImageOnFail(R.drawable.trans)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
					.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer())
					.build();
		}
		return blankCachedOptions;
	}

	private static DisplayImageOptions blankOptions;

	public static DisplayImageOptions getBlankOptions() {
		if (blankOptions == null) {
			blankOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.trans)
					.showImageForEmptyUri(R.drawable.trans)
					.showImageOnFail(R.drawable.trans)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
					.cacheOnDisc(true).build();
		}
		return blankOptions;
	}

	/**
	 * Returns the same cached instance as getCircleListHeadOptions, so both callers share one
	 * object.
	 */
	public static DisplayImageOptions getDefaultHeaderOptions() {
		return getCircleListHeadOptions();
	}

	/**
	 * A new instance on every call. It has no loading stub and no scale type set, so the loader's
	 * defaults apply.
	 */
	public static DisplayImageOptions getMiniAvatarOptions() {
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.mini_avatar)
				.showImageOnFail(R.drawable.mini_avatar)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory()
				.cacheOnDisc().build();
	}

	/**
	 * Delegates to LoadingDialogHelper with the standard "please wait" string resource and returns
	 * the dialog it creates.
	 */
	public static Dialog showLoadingDialog(Context context) {
		return LoadingDialogHelper.showLoading(context,
				R.string.loading_please_wait);
	}

	public static Dialog showWaitDialog(Context context, String tipMsg) {
		return LoadingDialogHelper.showLoading(context, tipMsg);
	}

	/**
	 * The negative button is added only when negativeBtnName is non-empty and is wired to
	 * DialogDismissListener. The title is skipped when empty.
	 */
	public static CustomDialog.Builder showConfirmDialog(Context context,
			String title, String msg, String btnName, String negativeBtnName,
			DialogInterface.OnClickListener positiveListener) {
		if (context instanceof Activity) {
			// Returns null without showing anything if the activity is already finishing, so
			// callers must allow for a null builder.
			if (((Activity) context).isFinishing()) {
				return null;
			}
		}
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		if (!StringUtil.isEmpty(title)) {
			customBuilder.setTitle(title);
		}
		customBuilder.setMessage(msg);
		customBuilder.setPositiveButton(btnName, positiveListener);
		if (!StringUtil.isEmpty(negativeBtnName)) {
			DialogInterface.OnClickListener dialogClickListener = new DialogDismissListener();
			customBuilder.setNegativeButton(negativeBtnName, dialogClickListener);
		}
		customBuilder.create().show();
		return customBuilder;
	}

	public static CustomDialog.Builder showSimpleDialog(Context context,
			String title, String msg) {
		// Passes a null click listener to showOkDialog.
		return showOkDialog(context, title, msg, null);
	}

	public static CustomDialog.Builder showOkDialog(Context context, String title,
			String msg, View.OnClickListener clickListener) {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		customBuilder.setTitle(title);
		customBuilder.setMessage(msg);
		// The only button is labelled with the "ok" string but set as the negative button. The
		// caller's listener goes through ClickThenDismissListener.
		customBuilder.setNegativeButton(R.string.ok,
				new ClickThenDismissListener(clickListener));
		customBuilder.create().show();
		return customBuilder;
	}

	/**
	 * 
	 * @param cancelOnTouchExit
	 *            true - 点击边框空白地方退出窗口
	 */
	public static CustomDialog.Builder showCustomDialog(Context context,
			String title, String msg, String btnName,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener replacedNegativeListener,
			boolean cancelOnTouchExit) {
		// The title is skipped when empty. When no negative listener is given, the cancel button
		// uses DialogDismissOnClickListener.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		if (!StringUtil.isEmpty(title)) {
			customBuilder.setTitle(title);
		}
		// setCancelable receives cancelOnTouchExit, so a single flag controls outside-touch
		// cancelling.
		customBuilder.setCancelable(cancelOnTouchExit);
		customBuilder.setMessage(msg);
		customBuilder.setPositiveButton(btnName, positiveListener);
		if (replacedNegativeListener != null) {
			customBuilder.setNegativeButton(R.string.cancel,
					replacedNegativeListener);
		} else {
			DialogInterface.OnClickListener dialogClickListener = new DialogDismissOnClickListener();
			customBuilder.setNegativeButton(R.string.cancel, dialogClickListener);
		}
		customBuilder.create().show();
		return customBuilder;
	}

	/**
	 * 显示输入对话框；确定时 dialog 为 CustomDialog，输入内容由 getInputText() 取得
	 */
	public static CustomDialog.AlertDialogBuilder showEditDialog(Activity activity,
			String title, String btnName,
			DialogInterface.OnClickListener positiveListener) {
		// The builder is returned after show() so the caller can read the input text later.
		CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
		builder.setTitle(title);
		builder.setPositiveButton(btnName, positiveListener);
		builder.setNegativeButton(R.string.cancel, new DialogDismissListener());
		builder.create().show();
		return builder;
	}

	public static CustomDialog.Builder showOptionDialog(Context context,
			String title, String msg, String btnName,
			DialogInterface.OnClickListener positiveListener) {
		// A non-cancelable dialog with the default cancel button.
		return showCustomDialog(context, title, msg, btnName,
				positiveListener, null, false);
	}

	public static CustomDialog.Builder showCancelableDialog(Context context,
			String msg, String btnName,
			DialogInterface.OnClickListener positiveListener) {
		// No title, cancelable, and the default cancel button.
		return showCustomDialog(context, null, msg, btnName, positiveListener,
				null, true);
	}

	/**
	 * Builds a separator label for a chat-style list. str is this item's time and time is the
	 * previous item's, both as yyyy-MM-dd HH:mm:ss. An empty result means no label. Gaps between
	 * items are compared with 5 minutes (300000 ms) on the same day or month, and with 2 hours
	 * (7200000 ms) otherwise.
	 */
	public static String formatCommentTime(String str, String time) {
		String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		String resultString = "";
		long timestamp1 = 0;
		long timestamp2 = 0;
		long timestamp3 = 0;

		try {
			// Any parse failure leaves the remaining timestamps at 0. str must still contain a
			// space, a dash and a colon, or the substring calls below throw.
			calendar.setTime(format.parse(time));
			timestamp1 = calendar.getTimeInMillis();
			calendar.clear();
			calendar.setTime(format.parse(str));
			timestamp2 = calendar.getTimeInMillis();
			calendar.clear();
			calendar.setTime(format.parse(currentTime));
			timestamp3 = calendar.getTimeInMillis();
		} catch (Exception ex) {
		}
		String day1 = "";
		String day2 = "";

		// The whole date, the text before the space, is compared with today's.
		if (str.substring(0, str.indexOf(" ")).equals(
				currentTime.substring(0, currentTime.indexOf(" ")))
				&& timestamp2 - timestamp1 >= 300000) {// 日期与今天相同，且距前一条超过5分钟

			// Same day as today and at least 5 minutes after the previous item. The leading zero
			// of the hour is stripped, so "07" becomes "7". formatCommentTimeWithDay then returns
			// an empty day prefix followed by the period word and HH:mm.
			String str_temp = str.substring(str.indexOf(" ") + 1,
					str.indexOf(":"));

			if (str_temp.startsWith("0")) {
				str_temp = str_temp.substring(1, 2);
			}
			int time2 = Integer.parseInt(str_temp);

			resultString = formatCommentTimeWithDay(time2, str);

		} else if (str.substring(0, str.indexOf(" "))
				.equals(currentTime.substring(0, currentTime.indexOf(" ")))
				&& timestamp2 - timestamp1 < 300000) {
			// Within 5 minutes of the previous item on the same day, so no label is shown.
			resultString = "";
		} else if (str.substring(0, str.lastIndexOf("-")).equals(
				currentTime.substring(0, currentTime.lastIndexOf("-")))
				&& !str.substring(str.lastIndexOf("-") + 1, str.indexOf(" "))
						.equals(currentTime.substring(
								currentTime.lastIndexOf("-") + 1,
								currentTime.indexOf(" ")))) {// 同年同月，日号不同
			// Same year and month as today, but a different day of the month.
			String str_temp = str.substring(str.indexOf(" ") + 1,
					str.indexOf(":"));

			day1 = str.substring(str.lastIndexOf("-") + 1, str.indexOf(" "));
			day2 = currentTime.substring(
					currentTime.lastIndexOf("-") + 1,
					currentTime.indexOf(" "));
			if (day2.startsWith("0")) {
				day2 = day2.substring(1, 2);
			}

			if (day1.startsWith("0")) {
				day1 = day1.substring(1, 2);
			}

			if (str_temp.startsWith("0")) {
				str_temp = str_temp.substring(1, 2);
			}
			int time2 = Integer.parseInt(str_temp);
			int int_day1 = Integer.parseInt(day1);
			int int_day2 = Integer.parseInt(day2);
			// One day back needs a 5-minute gap from the previous item and at least 5 minutes
			// before now. Two days back needs only the gap. Both produce a "昨天" or "前天" prefix
			// through formatCommentTimeWithDay.
			if (int_day2 == (int_day1 + 1)
					&& timestamp2 - timestamp1 >= 300000
					&& timestamp3 - timestamp2 >= 300000) {
				resultString = formatCommentTimeWithDay(time2, str);
			} else if (int_day2 == (int_day1 + 2)
					&& timestamp2 - timestamp1 >= 300000) {
				resultString = formatCommentTimeWithDay(time2, str);
			} else if (timestamp2 - timestamp1 >= 300000) {
				// Older days this month with a 5-minute gap show MM-dd HH:mm. A time of 14:32:10
				// yields "…-.. 14:32" with the year and seconds dropped.
				resultString = str.substring(str.indexOf("-") + 1,
						str.lastIndexOf(":"));
			} else {
				resultString = "";
			}
		} else {
			String str_temp = currentTime.substring(
					currentTime.indexOf(" ") + 1, currentTime.indexOf(":"));
			// The current hour, minute and second: now less these is the start of today.
			String temp = currentTime.substring(currentTime.indexOf(":") + 1,
					currentTime.lastIndexOf(":"));
			String temp_minute = currentTime.substring(
					currentTime.lastIndexOf(":") + 1);
			if (str_temp.startsWith("0")) {
				str_temp = str_temp.substring(1, 2);
			}
			if (temp.startsWith("0")) {
				temp = temp.substring(1, 2);
			}
			if (temp_minute.startsWith("0")) {
				temp_minute = temp_minute.substring(1, 2);
			}
			day1 = str.substring(str.lastIndexOf("-") + 1, str.indexOf(" "));
			if (day1.startsWith("0")) {
				day1 = day1.substring(1, 2);
			}
			// The period word follows the comment's own hour.
			int time2 = Integer.parseInt(str.substring(str.indexOf(" ") + 1, str.indexOf(":")));
			// Different month or year. A gap of 2 hours or less from the previous item shows
			// nothing.
			if (timestamp2 - timestamp1 <= 7200000) {// 2小时以内的比较

				resultString = "";

			} else if (timestamp3
					- Integer.parseInt(str_temp) * 60 * 60 * 1000
					- Integer.parseInt(temp) * 60 * 1000
					- Integer.parseInt(temp_minute) * 1000 - 1000 * 3600 * 24 < timestamp2
					&& timestamp2 - timestamp1 >= 7200000) {
				// Today's midnight minus 24 hours marks the start of yesterday. Every product
				// stays within int range, the largest being 1000 * 3600 * 48 = 172,800,000. At
				// 09:15:20, start of today = now - 9 h - 15 min - 20 s.
				resultString = "昨天 " + getTimePeriodText(time2, str);
			} else if (timestamp3
					- Integer.parseInt(str_temp) * 60 * 60 * 1000
					- Integer.parseInt(temp) * 60 * 1000
					- Integer.parseInt(temp_minute) * 1000 - 1000 * 3600 * 48 < timestamp2
					&& timestamp2 - timestamp1 >= 7200000) {
				// Reached when the item is older than yesterday but newer than the day before's
				// midnight.
				resultString = "前天 " + getTimePeriodText(time2, str);
			} else {
				// Older items drop the year when it matches the current year; otherwise the full
				// date is kept. Seconds are cut in both cases.
				if (str.substring(0, str.indexOf("-")).equals(
						currentTime
								.substring(0, currentTime.indexOf("-")))) {
					resultString = str.substring(str.indexOf("-") + 1,
							str.lastIndexOf(":"));
				} else {
					resultString = str.substring(0, str.lastIndexOf(":"));
				}
			}
		}

		return resultString;
	}

	/**
	 * Buckets the hour: up to 6 is 凌晨, 7 to 8 早上, 9 to 11 上午, 12 to 13 中午, 14 to 18 下午, and above
	 * 18 晚上. The word is followed by the HH:mm cut from str, so hour 14 in "… 14:32:10" gives "下午
	 * 14:32".
	 */
	public static String getTimePeriodText(int time2, String str) {
		if (time2 <= 6) {
			return "凌晨 " + str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 6 && time2 <= 8) {
			return "早上 " + str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 8 && time2 <= 11) {
			return "上午 " + str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 11 && time2 <= 13) {
			return "中午 " + str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 13 && time2 <= 18) {
			return "下午 " + str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 18) {
			return "晚上 " + str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else {
			return "";
		}
	}

	/**
	 * Compares only the day-of-month numbers of str and today. Equal gives an empty prefix, a
	 * difference of 1 gives "昨天  ", and 2 gives "前天  ". Anything else, including a comment on the
	 * 31st viewed on the 1st, gives "MM-dd ". The period word and HH:mm follow, using the same
	 * buckets as getTimePeriodText.
	 */
	public static String formatCommentTimeWithDay(int time2, String str) {
		String day1 = "";
		String day2 = "";
		String resultString = "";

		day1 = str.substring(str.lastIndexOf("-") + 1, str.indexOf(" "));

		String current_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());

		day2 = current_time.substring(current_time.lastIndexOf("-") + 1,
				current_time.indexOf(" "));

		if (day1.startsWith("0")) {
			day1 = day1.substring(1, 2);
		}

		if (day2.startsWith("0")) {
			day2 = day2.substring(1, 2);
		}

		int int_day1 = Integer.parseInt(day1);
		int int_day2 = Integer.parseInt(day2);

		if (int_day2 == int_day1) {
			resultString = "";
		} else if (int_day2 == (int_day1 + 1)) {
			resultString = "昨天" + "  ";
		} else if (int_day2 == (int_day1 + 2)) {
			resultString = "前天" + "  ";
		} else {
			resultString = str.substring(str.indexOf("-") + 1, str.indexOf(" "))
					+ " ";
		}

		if (time2 <= 6) {
			resultString += "凌晨 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 6 && time2 <= 8) {
			resultString += "早上 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 8 && time2 <= 11) {
			resultString += "上午 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 11 && time2 <= 13) {
			resultString += "中午 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 13 && time2 <= 18) {
			resultString += "下午 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 18) {
			resultString += "晚上 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		}

		return resultString;
	}

	/**
	 * Like formatCommentTimeWithDay, but it takes the hour from str itself and requires the same
	 * year and month before using the relative day words. A match on day numbers in a different
	 * month falls to the MM-dd prefix.
	 */
	public static String formatCommentTimeFull(String str) {
		String day1 = "";
		String day2 = "";
		String resultString = "";
		String str_temp = "";

		day1 = str.substring(str.lastIndexOf("-") + 1, str.indexOf(" "));

		String current_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());

		day2 = current_time.substring(current_time.lastIndexOf("-") + 1,
				current_time.indexOf(" "));

		if (day1.startsWith("0")) {
			day1 = day1.substring(1, 2);
		}

		if (day2.startsWith("0")) {
			day2 = day2.substring(1, 2);
		}

		int int_day1 = Integer.parseInt(day1);
		int int_day2 = Integer.parseInt(day2);
		// Compares everything before the last dash, which is the year and month part.
		boolean sameMonth = str.substring(0, str.lastIndexOf("-")).equals(
				current_time.substring(0, current_time.lastIndexOf("-")));

		if (sameMonth && int_day2 == int_day1) {
			resultString = "";
		} else if (sameMonth && int_day2 == (int_day1 + 1)) {
			resultString = "昨天" + "  ";
		} else if (sameMonth && int_day2 == (int_day1 + 2)) {
			resultString = "前天" + "  ";
		} else {
			resultString = str.substring(str.indexOf("-") + 1, str.indexOf(" "))
					+ " ";
		}

		str_temp = str.substring(str.indexOf(" ") + 1, str.indexOf(":"));

		String temp = str_temp;

		if (temp.startsWith("0")) {
			temp = temp.substring(1, 2);
		}

		int time2 = Integer.parseInt(temp);

		if (time2 <= 6) {
			resultString += "凌晨 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 6 && time2 <= 8) {
			resultString += "早上 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 8 && time2 <= 11) {
			resultString += "上午 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 11 && time2 <= 13) {
			resultString += "中午 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 13 && time2 <= 18) {
			resultString += "下午 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		} else if (time2 > 18) {
			resultString += "晚上 "
					+ str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"));
		}

		return resultString;
	}

	/**
	 * Parses the entity's own path as a URI and fills in its width and height. Failures are
	 * printed and leave the entity as it was.
	 */
	public static void loadImageSize(Context context, ImageEntity image) {
		try {
			Uri uri = Uri.parse(image.getPath());
			readImageDimensions(context, uri, image);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void readImageDimensions(Context context, Uri uri,
			ImageEntity image) throws FileNotFoundException, IOException {
		ContentResolver resolver = context.getContentResolver();
		InputStream input = resolver.openInputStream(uri);

		BitmapFactory.Options option = new BitmapFactory.Options();
		// inJustDecodeBounds makes the decode read only the image header, so no bitmap memory is
		// allocated. outWidth and outHeight carry the result.
		option.inJustDecodeBounds = true;
		option.inDither = true;
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeStream(input, null, option);
		image.setHeight(option.outHeight);
		if (StringUtil.isEmpty(image.getPath())) {
			String path = uri.getPath();
			if (!StringUtil.isEmpty(path) && path.indexOf("file") < 0) {
				path = "file://" + path;
			}
			image.setPath(path);
		}
		image.setWidth(option.outWidth);
		input.close();
	}

	/**
	 * Formats the date, parses it back and formats it again. The result is the date as yyyy-MM-dd
	 * HH:mm:ss with milliseconds dropped.
	 */
	public static String formatDateTime(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = dateFormat.format(date);
		try {
			date = dateFormat.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateFormat.format(date);
	}

	/**
	 * For each month, the day of the month on which the next sign begins.
	 */
	private static final int[] constellationDays = { 20, 19, 21, 20, 21, 22,
			23, 23, 23, 24, 23, 22 };
	/**
	 * Has 13 entries, with the first sign repeated at the end, so index month is valid for late
	 * December.
	 */
	private static final String[] constellationNames = { "摩羯座", "水瓶座", "双鱼座",
			"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
			"摩羯座" };

	/**
	 * month must be 1 to 12. Before the cutoff day the sign at month-1 is used, from the cutoff on
	 * the one at month. Month 1, day 25 is at least 20, so index 1 is used. Month 12, day 23 is at
	 * least 22, so index 12 is used, which wraps to the first sign.
	 */
	public static String getConstellationName(int month, int day) {
		if (day < constellationDays[month - 1]) {
			return constellationNames[month - 1];
		} else {
			return constellationNames[month];
		}

	}

	/**
	 * Returns null when parsing, opening or decoding throws.
	 */
	public static ImageEntity loadImageEntity(Context context, String path) {
		try {
			Uri uri = Uri.parse(path);
			return loadImageEntityFromUri(context, uri, path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decodes only the header, as readImageDimensions does. It creates a new entity whose path is
	 * the given string, or the URI's path when the string is empty.
	 */
	public static ImageEntity loadImageEntityFromUri(Context context, Uri uri,
			String path) throws FileNotFoundException, IOException {
		ContentResolver resolver = context.getContentResolver();
		InputStream input = resolver.openInputStream(uri);

		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inDither = true;
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;

		BitmapFactory.decodeStream(input, null, option);
		ImageEntity image = new ImageEntity();
		image.setPath(path);
		image.setHeight(option.outHeight);
		if (StringUtil.isEmpty(image.getPath())) {
			path = uri.getPath();
			if (!StringUtil.isEmpty(path) && path.indexOf("file") < 0) {
				path = "file://" + path;
			}
			image.setPath(path);
		}
		image.setWidth(option.outWidth);
		input.close();
		return image;
	}

	public static void setImageFromRawResource(Context context,
			ImageView headV, int rawId) {
		// Decodes the whole raw resource at full size (sample size 1) in RGB_565 and sets it
		// directly on the view.
		InputStream ins = context.getResources().openRawResource(rawId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
		Bitmap defaultPartrait = BitmapFactory.decodeStream(ins, null, options);
		headV.setImageBitmap(defaultPartrait);
	}

	/**
	 * Callback that hands over the input field and its dialog.
	 */
	public static interface InputCallback {
		public void onInput(EditText input, Dialog dialog);
	}

	/**
	 * Callback through which MessageHandler passes each delivered Message.
	 */
	public static interface MessageCallback {
		public void onMessage(Message msg);
	}

	/**
	 * A Handler that forwards messages to a listener held only weakly, so a pending message does
	 * not keep the listener alive.
	 */
	public static class MessageHandler<T extends MessageCallback> extends
			Handler {
		private final WeakReference<T> listenerRef;

		public MessageHandler(T listener) {
			// The no-argument Handler constructor binds to the calling thread's Looper, so it must
			// be constructed on a thread that has one.
			super();
			listenerRef = new WeakReference<T>(listener);
		}

		@Override
		public void handleMessage(Message msg) {
			// Once the listener has been collected, later messages are dropped silently.
			MessageCallback listener = listenerRef.get();
			if (listener != null) {
				listener.onMessage(msg);
			}
		}

	}
}
