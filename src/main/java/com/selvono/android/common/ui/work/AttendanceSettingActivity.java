/*
 * Edits attendance reminder settings: a notify switch stored in AppPrefs under "attdanceNotifySW"
 * (default true), the repeat weekdays and four reminder time rows backed by AlarmDao rows. The
 * weekday text comes from the first stored alarm and is edited through selectedDays. Times are
 * picked per row with showTimePicker, and saveAlarm writes them locally. submitAlarms then sends
 * all stored times, the weekday bits and the notify flag to the server. Leaving the screen clears
 * the alarm notification.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.widget.SwitchButton2D;
import com.selvono.android.common.ui.work.attendancealarm.Alarm;
import com.selvono.android.common.ui.work.attendancealarm.AlarmDao;
import com.selvono.android.common.ui.work.attendancealarm.AlarmNotifier;
import com.selvono.android.common.ui.work.attendancealarm.DigitalClock;
import com.selvono.android.common.ui.work.utils.ChineseNumerals;
import com.selvono.android.common.utils.AppPrefs;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class AttendanceSettingActivity extends MBaseLoading {
	SwitchButton2D notifySwitch;
	TextView daysOfWeekText;
	/**
	 * Shared weekday state, copied from the first alarm by refreshDaysOfWeek and used for the days
	 * dialog.
	 */
	Alarm.DaysOfWeek selectedDays = new Alarm.DaysOfWeek(0);
	String[] weekdayNames = new DateFormatSymbols().getWeekdays();
	/**
	 * Locale weekday names reordered to start on Monday, so index 0 is Monday and index 6 is
	 * Sunday.
	 */
	String[] weekdayOrder = { weekdayNames[Calendar.MONDAY], weekdayNames[Calendar.TUESDAY],
			weekdayNames[Calendar.WEDNESDAY], weekdayNames[Calendar.THURSDAY], weekdayNames[Calendar.FRIDAY],
			weekdayNames[Calendar.SATURDAY], weekdayNames[Calendar.SUNDAY] };
	private Calendar calendar;
	private ListView alarmsList;
	AlarmAdapter alarmAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calendar = Calendar.getInstance();
		initFooters();
		initAdapter();
		initState();
	}

	private void initFooters() {
		helper.setTitleRes(R.string.attendance_setting);
		notifySwitch = (SwitchButton2D) findViewById(R.id.attdance_notify_sw);
		notifySwitch.setChecked(AppPrefs.getBoolean2(activity, "attdanceNotifySW", true));
		notifySwitch.setOnSwitchListener(new AttendanceNotifySwitchListener(this));
		daysOfWeekText = (TextView) findViewById(R.id.daysOfWeek);
		daysOfWeekText.setOnClickListener(new AttendanceSettingClickListener(this));

		refreshDaysOfWeek();

		alarmsList = (ListView) findViewById(R.id.alarms_list);
		alarmAdapter = new AlarmAdapter(this, AlarmDao.queryAll(getContentResolver()));
		alarmsList.setAdapter(alarmAdapter);
		alarmsList.setVerticalScrollBarEnabled(false);
		alarmsList.setOnItemClickListener(new AttendanceSettingItemClickListener(this));

	}

	/**
	 * Only the first alarm row's weekdays count. The not-set text appears when there are no rows
	 * or the display string is null or empty. The cursor is closed on both paths.
	 */
	final void refreshDaysOfWeek() {
		Cursor cursor = AlarmDao.queryAll(getContentResolver());
		if (cursor.moveToFirst()) {
			Alarm alarm = new Alarm(cursor);
			Alarm.DaysOfWeek dayOfWeek = alarm.daysOfWeek;
			String daysOfWeekStr = dayOfWeek.toDisplayString(activity, false);
			selectedDays.copyFrom(dayOfWeek);
			if (daysOfWeekStr == null || daysOfWeekStr.length() == 0) {
				daysOfWeekText.setText("未设置");
			} else
				daysOfWeekText.setText(daysOfWeekStr);
		} else {
			daysOfWeekText.setText("未设置");
		}
		cursor.close();
	}

	final void showDaysDialog() {
		boolean[] newSelection = selectedDays.getDays();

		new AlertDialog.Builder(activity)
				.setMultiChoiceItems(weekdayOrder, newSelection, new AttendanceMultiChoiceListener(this))
				.setNegativeButton("确定", new AttendanceRepeatDialogListener(this))
				.setPositiveButton("取消", null)
				.show();

	}

	/**
	 * An id of -1 marks an alarm not yet stored, so it is inserted; any other id updates the
	 * existing row. The DAO's return value is passed through.
	 */
	long saveAlarm(Alarm alarm) {
		final long instanceId;
		if (alarm.id == -1) {
			instanceId = AlarmDao.insert(activity, alarm);
		} else {
			instanceId = AlarmDao.update(activity, alarm);
		}
		return instanceId;
	}

	/**
	 * Always reports four rows, whatever the cursor holds. A row with no stored alarm shows the
	 * default 00:00 time, and its id falls back to position + 1.
	 */
	class AlarmAdapter extends BaseAdapter {
		Cursor cursor;
		Activity activity;

		@Override
		public Object getItem(int arg0) {
			return getAlarm(arg0);
		}

		public AlarmAdapter(Activity activity, Cursor paramCursor) {
			cursor = paramCursor;
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public long getItemId(int paramInt) {
			if (cursor.moveToPosition(paramInt)) {
				return new Alarm(cursor).id;
			} else
				return paramInt + 1;
		}

		public Alarm getAlarm(int paramInt) {
			// The cursor is requeried on every call, so rows reflect alarms saved since the
			// adapter was created.
			cursor.requery();
			if (cursor.moveToPosition(paramInt)) {
				return new Alarm(cursor);				
			} else {
				return null;
			}
		}
		@Override
		public View getView(int paramInt, View convertView, ViewGroup viewGroup) {
			AlarmViewHolder vh;
			if (convertView == null) {
				convertView = layoutInflater2.inflate(R.layout.attendance_alarm_time, viewGroup, false);
				vh = new AlarmViewHolder(convertView);
				convertView.setTag(vh);
			} else {
				vh = (AlarmViewHolder) convertView.getTag();
			}

			vh.clock.setLive(false);
			// set default time
			Calendar now = Calendar.getInstance();
			now.set(Calendar.HOUR_OF_DAY, 0);
			now.set(Calendar.MINUTE, 0);
			vh.clock.setTime(now);
			
			if(getAlarm(paramInt) != null) {
				//已设置数据，显示之
				Alarm alarm  = getAlarm(paramInt);
				Calendar c = Calendar.getInstance();
				c.set(Calendar.HOUR_OF_DAY, alarm.hour);
				c.set(Calendar.MINUTE, alarm.minute);
				vh.clock.setTime(c);
				vh.clock.setTypeface(Typeface.DEFAULT);
				if (alarm.label != null && alarm.label.length() != 0) {
					vh.labelText.setText(alarm.label);
					vh.labelText.setVisibility(View.VISIBLE);
				} else {
					vh.labelText.setVisibility(View.INVISIBLE);
				}
			}
			// The row title is the reminder text followed by ChineseNumerals applied to position +
			// 1; row 0 gets the numeral for 1.
			vh.recordText.setText("打卡提醒"+ChineseNumerals.toChinese((paramInt + 1)+""));
			
			return convertView;
		}
	}

	public class AlarmViewHolder {
		DigitalClock clock;
		TextView labelText, recordText;

		public AlarmViewHolder(View vi) {
			clock = (DigitalClock) vi.findViewById(R.id.digitalClock);
			labelText = (TextView) vi.findViewById(R.id.label);
			recordText = (TextView) vi.findViewById(R.id.record);
		}
	}

	void showTimePicker(int position) {
		// Defaults to the hour and minute of calendar, which was captured in onCreate. A stored
		// alarm at this position overrides them. alarm stays null for an empty row and is passed
		// that way to AlarmTimeSetListener.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		Cursor cursor = AlarmDao.queryAll(getContentResolver());
		Alarm alarm = null;
		if (cursor.moveToPosition(position)) {
			alarm = new Alarm(cursor);
		}
		if(alarm != null) {
			hour = alarm.hour;
			minute = alarm.minute;
		}
		
		new DateTimePickerDialog(
				context,
				5, false,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1,
				new AlarmTimeSetListener(this, alarm),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), hour, minute, 
				new AlarmDeleteDialogListener(this, position)).show();
	}

	private void initAdapter() {

	}

	private void initState() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AlarmNotifier.clearNotification();
	}

	final void submitAlarms() {
		showLoadingOverlay();
		boolean notify = AppPrefs.getBoolean2(activity, "attdanceNotifySW", true);
		String alarms = "";
		// 31 is sent when no alarm row exists; otherwise the value is overwritten by each row in
		// turn, so the last row's weekday bits are sent.
		int daysOfWeek = 31;
		int notifyFlag = 0;

		if (notify) {
			notifyFlag = 1;
		}


		Cursor cursor = AlarmDao.queryAll(getContentResolver());
		if (cursor.moveToFirst()) {
			do {
				Alarm alarm = new Alarm(cursor);
				// Hour and minute are not zero-padded. Each entry ends with the separator, for
				// example 8:05 becomes "8:5$&$".
				alarms += (alarm.hour + ":" + alarm.minute + "$&$");
				daysOfWeek = alarm.daysOfWeek.getBits();
			} while (cursor.moveToNext());

		}

		// The trailing separator is removed, so "8:0$&$17:30$&$" is sent as "8:0$&$17:30". With no
		// rows the string stays empty.
		if (alarms.indexOf("$&$") > -1) {
			alarms = alarms.substring(0, alarms.lastIndexOf("$&$"));
		}

		AppModel.getInstance().getAttendanceRequest().updateAttendance(activity, new AttendanceSettingCallback(this), alarms, daysOfWeek, notifyFlag);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_attendance_setting;
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void loadContent() {

	}

	public static void start(Activity activity) {
		Intent i = new Intent(activity, AttendanceSettingActivity.class);
		activity.startActivity(i);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
}
