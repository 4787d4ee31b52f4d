/*
 * Static helpers that convert between date strings and timestamps in epoch seconds. Each call
 * builds a new SimpleDateFormat, which uses the default time zone and locale. Day-level checks go
 * through daysBetween, which parses only the yyyy-MM-dd prefix, so isToday can pass it the full
 * date-time from currentDateTime. Timestamps are doubles in seconds and are multiplied by 1000
 * before they reach Date or Calendar.
 */
package com.selvono.android.common.ui.work.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static String currentDateTime() {
		Date day = new Date();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day);
	}

	/**
	 * The time part of today is ignored because DateFormat.parse stops at the end of the pattern
	 * and does not require the whole string to match.
	 */
	public static boolean isToday(String oneDay) {
		String today = DateUtils.currentDateTime();
		long num = daysBetween(today, oneDay);
		return Math.abs(num) == 0;
	}

	/**
	 * Unlike the format used in daysBetween, this form returns null rather than throwing when the
	 * text does not match.
	 */
	public static Date parseDate(String oneDay) {
		return new SimpleDateFormat("yyyy-MM-dd").parse(oneDay,
				new ParsePosition(0));
	}

	/**
	 * 输入格式为：yyyy-mm-dd
	 * @param oneDay
	 * @return
	 */
	public static String getWeekdayName(String oneDay) {
		Date date = parseDate(oneDay);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// EEEE gives the full weekday name in the default locale.
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
		return simpleDateformat.format(cal.getTime());
	}
	
	/**
	 * 输入格式为：yyyy-mm-dd
	 * @param oneDay
	 * @return
	 */
	public static String getChineseWeekday(String oneDay) {
		// Only the strings "1" to "7" are mapped, Sunday first; any other value is returned
		// unchanged.
		String week = getWeekdayName(oneDay);
		if ("1".equals(week)) {
			week = "星期日";
		}else if ("2".equals(week)) {
			week = "星期一";
		}else if ("3".equals(week)) {
			week = "星期二";
		}else if ("4".equals(week)) {
			week = "星期三";
		}else if ("5".equals(week)) {
			week = "星期四";
		}else if ("6".equals(week)) {
			week = "星期五";
		}else if ("7".equals(week)) {
			week = "星期六";
		}
		return week;
	}
	
	public static long daysBetween(String beginDate, String endDate) {
		long day = 0;
		Date date1 = null, date2 = null;
		if (beginDate != null && !beginDate.equals("")) {
			if (endDate != null && !endDate.equals("")) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				try {
					date1 = format.parse(beginDate);
					date2 = format.parse(endDate);
				} catch (Exception e) {
					return 0;
				}
				// The result is positive when beginDate is later. Integer division truncates
				// toward zero, so 47 hours gives 1 and any gap under a day gives 0.
				day = (date1.getTime() - date2.getTime()) / (24 * 3600 * 1000);
				return day;
			} else
				return 0;
		} else
			return 0;
	}

	public static String formatShortDate(double timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		Calendar message = Calendar.getInstance();
		// The timestamp is in seconds, so 1.5 becomes 1500 ms; the cast drops anything below a
		// millisecond.
		message.setTimeInMillis((long) (timestamp * 1000));
		// Within the current year the year is dropped, so the output is MM-dd instead of
		// yyyy-MM-dd.
		if (year == message.get(Calendar.YEAR)) {
			simpleDateFormat = new SimpleDateFormat("MM-dd");
		}
		Date date = new Date((long) (timestamp * 1000));
		return simpleDateFormat.format(date);
	}
	
	public static String formatShortDateTime(double timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		Calendar message = Calendar.getInstance();
		message.setTimeInMillis((long) (timestamp * 1000));
		if (year == message.get(Calendar.YEAR)) {
			simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
		}
		Date date = new Date((long) (timestamp * 1000));
		return simpleDateFormat.format(date);
	}
	
	public static String formatDate(double timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date((long) (timestamp * 1000));
		return simpleDateFormat.format(date);
	}

	public static String formatDateTime(double timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date((long) (timestamp * 1000));
		return simpleDateFormat.format(date);
	}

	public static double parseTimestamp(String time){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Double timestamp = 0d;
		try {
			// getTime()/1000 is long division, so milliseconds are dropped before the value
			// becomes a double. On a parse failure the stack trace is printed and 0 is returned.
			timestamp = Double.parseDouble((simpleDateFormat.parse(time).getTime()/1000)+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
		
	}

}
