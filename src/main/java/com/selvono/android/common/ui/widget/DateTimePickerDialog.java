/*
 * A date and/or time picker dialog built in code. The constructors all chain into the last one,
 * which creates a DatePicker (every mode except MODE_TIME) and a TimePicker (modes 1 and 5)
 * together with an OK button and an optional clear button. OK dismisses the dialog and then
 * notifySet reads the pickers into a Calendar. It reports the result either as fields with a month
 * starting at 1, or as milliseconds to the OnDateSetListener.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.selvono.android.tongshiquan.R;

import java.util.Calendar;

/**
 * 日期时间选择框。mode：1 日期和时间（默认），3 日期，4 年月，5 时间。传入的月份从 0 开始，
 * 回调的月份从 1 开始。clearListener 不为空时多一个“清除”按钮。
 */
public class DateTimePickerDialog extends Dialog {

	public static final int MODE_DATE_TIME = 1;
	public static final int MODE_DATE = 3;
	public static final int MODE_YEAR_MONTH = 4;
	public static final int MODE_TIME = 5;

	public interface OnDateTimeSetListener {
		void onDateTimeSet(int year, int month, int day, int hour, int minute);
	}

	public interface OnDateSetListener {
		/** date：所选时刻的毫秒数；view 不使用，为 null */
		void onDateSet(DateTimePicker view, long date);
	}

	/** OnDateSetListener 的参数类型 */
	public static class DateTimePicker {
	}

	/**
	 * Fixed at construction; it decides which pickers exist and whether the day is forced to 1.
	 */
	private final int mode;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private OnDateTimeSetListener dateTimeSetListener;
	private OnDateSetListener dateSetListener;

	public DateTimePickerDialog(Context context, int minYear, int maxYear, OnDateTimeSetListener listener,
			int year, int month, int day, int hour, int minute, DialogInterface.OnClickListener clearListener) {
		this(context, MODE_DATE_TIME, true, minYear, maxYear, listener, year, month, day, hour, minute,
				clearListener);
	}

	public DateTimePickerDialog(Context context, int mode, int minYear, int maxYear,
			OnDateTimeSetListener listener, int year, int month, int day,
			DialogInterface.OnClickListener clearListener) {
		// In this form the hour and minute start at 0:00.
		this(context, mode, true, minYear, maxYear, listener, year, month, day, 0, 0, clearListener);
	}

	public DateTimePickerDialog(Context context, int mode, int minYear, int maxYear,
			OnDateTimeSetListener listener, int year, int month, int day, int hour, int minute,
			DialogInterface.OnClickListener clearListener) {
		this(context, mode, true, minYear, maxYear, listener, year, month, day, hour, minute, clearListener);
	}

	public DateTimePickerDialog(Context context, int mode, int minYear, int maxYear,
			OnDateSetListener listener, int year, int month, int day, int hour, int minute,
			DialogInterface.OnClickListener clearListener) {
		// The cast picks the main constructor. The listener is stored after that constructor
		// returns, so only dateSetListener is set and dateTimeSetListener stays null.
		this(context, mode, true, minYear, maxYear, (OnDateTimeSetListener) null, year, month, day, hour,
				minute, clearListener);
		dateSetListener = listener;
	}

	/**
	 * @param canceledOnTouchOutside 点击对话框外部是否关闭
	 */
	public DateTimePickerDialog(Context context, int mode, boolean canceledOnTouchOutside, int minYear,
			int maxYear, OnDateTimeSetListener listener, int year, int month, int day, int hour,
			int minute, DialogInterface.OnClickListener clearListener) {
		super(context, R.style.Dialog);
		this.mode = mode;
		this.dateTimeSetListener = listener;
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		Calendar now = Calendar.getInstance();
		// A year of 0 or less means today's date. Only the date is replaced; the hour and minute
		// passed in are kept.
		if (year <= 0) {
			year = now.get(Calendar.YEAR);
			month = now.get(Calendar.MONTH);
			day = now.get(Calendar.DAY_OF_MONTH);
		}

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFFFFFFF);
		if (mode != MODE_TIME) {
			datePicker = new DatePicker(context);
			datePicker.setCalendarViewShown(false);
			// Bounds are applied only for a valid range. For example, 2000 to 2030 allows 1
			// January 2000 00:00:00 up to 31 December 2030 23:59:59.
			if (minYear > 0 && maxYear >= minYear) {
				Calendar bound = Calendar.getInstance();
				bound.set(minYear, Calendar.JANUARY, 1, 0, 0, 0);
				datePicker.setMinDate(bound.getTimeInMillis());
				bound.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
				datePicker.setMaxDate(bound.getTimeInMillis());
			}
			// A year-month picker always starts on day 1. Otherwise a day below 1 is raised to 1.
			// The month is passed through unchanged, so it is 0-based.
			datePicker.updateDate(year, month, mode == MODE_YEAR_MONTH ? 1 : Math.max(day, 1));
			root.addView(datePicker);
		}
		if (mode == MODE_DATE_TIME || mode == MODE_TIME) {
			timePicker = new TimePicker(context);
			// The picker always uses 24-hour format, which matches the 0–23 hour that is passed in
			// and reported back.
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(hour);
			timePicker.setCurrentMinute(minute);
			root.addView(timePicker);
		}

		LinearLayout buttons = new LinearLayout(context);
		Button okButton = new Button(context);
		okButton.setText(R.string.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so a listener that shows
				// another dialog does not stack on top of this one.
				dismiss();
				notifySet();
			}
		});
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		if (clearListener != null) {
			final DialogInterface.OnClickListener clear = clearListener;
			Button clearButton = new Button(context);
			clearButton.setText("清除");
			clearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					// Clearing is reported as BUTTON_NEGATIVE, and no date listener is called.
					clear.onClick(DateTimePickerDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			buttons.addView(clearButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(buttons);
		setContentView(root);
	}

	private void notifySet() {
		// The result starts from the current moment with seconds and milliseconds zeroed. In
		// MODE_TIME the date part therefore stays today.
		Calendar picked = Calendar.getInstance();
		picked.set(Calendar.SECOND, 0);
		picked.set(Calendar.MILLISECOND, 0);
		if (datePicker != null) {
			// In year-month mode the day is forced to 1. For example, June 2020 becomes 2020-05-01
			// in Calendar terms.
			picked.set(datePicker.getYear(), datePicker.getMonth(),
					mode == MODE_YEAR_MONTH ? 1 : datePicker.getDayOfMonth());
		}
		int hour = 0;
		int minute = 0;
		if (timePicker != null) {
			hour = timePicker.getCurrentHour();
			minute = timePicker.getCurrentMinute();
		}
		// Without a TimePicker the time is 00:00. For example, date mode for June 2020 reports
		// (2020, 6, 1, 0, 0).
		picked.set(Calendar.HOUR_OF_DAY, hour);
		picked.set(Calendar.MINUTE, minute);
		if (dateTimeSetListener != null) {
			// Calendar months start at 0, so 1 is added. March is MONTH 2 and is reported as 3.
			dateTimeSetListener.onDateTimeSet(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1,
					picked.get(Calendar.DAY_OF_MONTH), hour, minute);
		}
		if (dateSetListener != null) {
			// The first argument is always null; only the milliseconds carry the result.
			dateSetListener.onDateSet(null, picked.getTimeInMillis());
		}
	}
}
