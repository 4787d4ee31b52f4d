/*
 * Builds the out-of-office application form from a layout with start time, end time, days and
 * detail rows, and turns what is entered into one ApplyDetail. Tapping a date row opens a
 * DateTimePickerDialog seeded from the start or end integer fields. The OutWork pick listeners
 * then write the chosen values back into those package-private fields and into startTimeText or
 * endTimeText, which getApplyDetails parses. bindDetails fills the rows from a saved record
 * instead, and setEditable switches the rows between the two states. The listener classes reach
 * into this view through their owner reference, so the fields they touch must stay
 * package-visible.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：外出<br>
 */
public class OutWorkApplyView extends ApplyFormView{
	/**
	 * Reused by every getApplyDetails call, which clears and refills it and returns it directly,
	 * so a list returned earlier changes on the next call.
	 */
	private ArrayList<ApplyDetail> detailList = new ArrayList<ApplyDetail>();
	
	private LayoutInflater inflater;
	private View rootView;
	Context context;
	ApplicationSettingItemView startDateView;
	ApplicationSettingItemView endDateView;
	private ApplicationSettingItemView daysView;
	ApplicationSettingItemView detailView;
	
	/**
	 * Written by the pick listeners from UIHelper.toTimestamp; getApplyDetails reads the text
	 * fields, not these.
	 */
	double startTimeValue,endTimeValue;
	/**
	 * Set only when a date is picked, as year-month-day HH:mm:00. The constructor's defaults never
	 * reach them, so they stay null until the matching picker is confirmed.
	 */
	String startTimeText, endTimeText;
	private Calendar calendar ;
	
	/**
	 * The month is one-based here (Calendar.MONTH + 1); the pickers are given month - 1.
	 */
	int startYear,startMonth,startDay,startHour,startMinute;
	int endYear,endMonth,endDay,endHour,endMinute;
	/**
	 * Lower bound of the pickers' year range; the upper bound is one year later.
	 */
	private int currentYear;
	
	public OutWorkApplyView(Activity activity) {
		super(activity);
		context = activity;
		calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		startYear  =endYear  =  calendar.get(Calendar.YEAR);
		startMonth=endMonth =   calendar.get(Calendar.MONTH)+1;
		startDay=endDay =   calendar.get(Calendar.DAY_OF_MONTH);
		startHour=endHour =   calendar.get(Calendar.HOUR_OF_DAY);
		startMinute=endMinute =   calendar.get(Calendar.MINUTE);
		// Default start is one hour from now. Adding to a clone lets the calendar roll over: at
		// 23:30 on a month's last day, start becomes hour 0 of day 1 of the next month.
		// startMinute keeps the minute copied from now.
		Calendar start = (Calendar) calendar.clone();
		start.add(Calendar.HOUR_OF_DAY, 1);
		startYear = start.get(Calendar.YEAR);
		startMonth = start.get(Calendar.MONTH) + 1;
		startDay = start.get(Calendar.DAY_OF_MONTH);
		startHour = start.get(Calendar.HOUR_OF_DAY);
		// Default end is the same time tomorrow; endHour and endMinute keep the values copied from
		// now above.
		Calendar end = (Calendar) calendar.clone();
		end.add(Calendar.DAY_OF_MONTH, 1);
		endYear = end.get(Calendar.YEAR);
		endMonth = end.get(Calendar.MONTH) + 1;
		endDay = end.get(Calendar.DAY_OF_MONTH);
		
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.view_create_application_outwork, null);
		// bindViews needs rootView to be inflated first; addView then attaches the inflated tree
		// to this form.
		bindViews(rootView);
		addView(rootView);
	}
	
	/**
	 * 函数描述：绑定控件事件及初始化<br>
	 */
	private void bindViews(View rootView){
		startDateView = (ApplicationSettingItemView) rootView
				.findViewById(R.id.setting_start_date);
		// Rows start in the state that setEditable(true) also produces, since setEditable passes
		// its flag as this first argument.
		startDateView.setValueAnimated(true, null);
		startDateView.setTitle(false, "");
		startDateView.setClickListener(new OutWorkStartDateClickListener(this));
		endDateView = (ApplicationSettingItemView) rootView
				.findViewById(R.id.setting_end_date);
		endDateView.setValueAnimated(true, null);
		endDateView.setTitle(false, "");
		endDateView.setClickListener(new OutWorkEndDateClickListener(this));
		daysView = (ApplicationSettingItemView) rootView
				.findViewById(R.id.setting_days);
		daysView.setValueAnimated(true, null);
		daysView.setTitle(true, "");
		daysView.setClickListener(new OutWorkDaysClickListener(this));
		detailView = (ApplicationSettingItemView) rootView
				.findViewById(R.id.setting_detail);
		detailView.setValueAnimated(true, null);
		detailView.setTitle(true, "");
		detailView.setInputMinLines(3);
		detailView.setClickListener(new OutWorkDetailClickListener(this));
		verify();
	}
	private void verify(){
		if(detailList != null){
			detailList.size();
		}
		if(!TextUtils.isEmpty(remark)){
		}
	}
	
	/**
	 * The year range runs from the current year to the next; startMonth is passed as startMonth -
	 * 1 to match Calendar's zero-based months.
	 */
	final void showStartDatePicker(){
		DateTimePickerDialog dialog = new DateTimePickerDialog(context,
				currentYear, currentYear + 1, 
				new OutWorkStartDatePickListener(this), 
				startYear, startMonth - 1, startDay,
				startHour, startMinute, new OutWorkStartDateClearListener(this));
		dialog.show();
	}

	final void showEndDatePicker() {
		DateTimePickerDialog dialog = new DateTimePickerDialog(context,
				currentYear, currentYear + 1, 
				new OutWorkEndDatePickListener(this), 
				endYear, endMonth - 1, endDay,
				endHour, endMinute, new OutWorkEndDateClearListener(this));
		dialog.show();
	}

	@Override
	public void bindDetails(Activity activity,
			List<ApplyDetail> details, String remark) {
		// Only the first detail is shown; a null or empty list leaves the date and days rows as
		// bindViews built them.
		if (null != details && details.size() > 0) {
			ApplyDetail detail = details.get(0);
			startDateView.setTitle(false, null);
			startDateView.setValueAnimated(false,
					DateUtils.formatDateTime(detail.getStartTime()));
			
			endDateView.setTitle(false, null);
			endDateView.setValueAnimated(false,
					DateUtils.formatDateTime(detail.getEndTime()));
			daysView.setTitle(false, null);
			daysView.setValueAnimated(false, "" + detail.getTotalSum());
		}
		// With no remark the detail row is hidden, and setEditable does not make it visible again.
		if(!TextUtils.isEmpty(remark)){
			detailView.setTitle(false, null);
			detailView.setValueAnimated(false,remark);
		}else{
			detailView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEditable(boolean editable) {
		if (editable) {
			// resetIfEmpty runs only when switching to editable, and before each row's state
			// changes.
			daysView.resetIfEmpty();
			detailView.resetIfEmpty();
			endDateView.resetIfEmpty();
			startDateView.resetIfEmpty();
		}

		daysView.setValueAnimated(editable, null);
		detailView.setValueAnimated(editable, null);
		endDateView.setValueAnimated(editable, null);
		startDateView.setValueAnimated(editable, null);
	}

	/**
	 * Pads to at least two digits: 5 gives 05, 12 stays 12, and 100 keeps all three digits.
	 */
	String formatTwoDigits(int i) {
		return String.format("%02d", i);
	}

	@Override
	public String getRemark() {
		return detailView.getInputText();
	}

	public String getDays() {
		return daysView.getInputText();
	}

	
	@Override
	public ArrayList<ApplyDetail> getApplyDetails() {
		// Builds exactly one detail. Days is copied as the raw text of the days row, without
		// parsing.
		detailList.clear();
		ApplyDetail appDetail = new ApplyDetail();
		appDetail.setStartTime(DateUtils.parseTimestamp(startTimeText));
		appDetail.setTotalSum(getDays());
		appDetail.setEndTime(DateUtils.parseTimestamp(endTimeText));
		detailList.add(appDetail);
		return detailList;
	}
}
