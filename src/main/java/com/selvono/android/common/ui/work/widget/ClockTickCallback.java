/*
 * Updates an attendance item's clock once per second. Each handled message stores the current time
 * in owner.calendar and writes hours and minutes to one view and seconds to another. It then
 * queues message 0 again after 1000 ms, so the display keeps updating as long as that message
 * reaches this callback.
 */
package com.selvono.android.common.ui.work.widget;

import android.os.Message;

import com.selvono.android.common.utils.UIHelper;

import java.util.Calendar;

/** 考勤项视图时钟走动回调 */
class ClockTickCallback implements UIHelper.MessageCallback {
	final AttendanceItemView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            考勤项视图实例
	 */
	ClockTickCallback(AttendanceItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(Message ev) {
		this.owner.calendar = Calendar.getInstance();

		int hour = this.owner.calendar.get(Calendar.HOUR_OF_DAY);
		int minute = this.owner.calendar.get(Calendar.MINUTE);
		int seconds = this.owner.calendar.get(Calendar.SECOND);

		// The hour is written as a raw int, so 9 o'clock appears as 9, not 09; only minute and
		// seconds pass through formatTwoDigits.
		this.owner.nowTime.setText(hour + ":"
				+ this.owner.formatTwoDigits(minute));
		this.owner.nowTimeSecond.setText(this.owner.formatTwoDigits(seconds)
				+ "");

		// 1秒跑一秒周期
		this.owner.messageHandler.sendEmptyMessageDelayed(0, 1000);
	}
}
