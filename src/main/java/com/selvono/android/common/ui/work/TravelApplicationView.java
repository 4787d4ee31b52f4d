/*
 * Builds a travel request form as one vertical LinearLayout, in this order: start and end time
 * items, a numeric days field, a container of itinerary rows, an "add place" text and a multi-line
 * reason field. addPlace appends a row, renumbers the place titles and refreshes the add label.
 * bindDetails fills the form read-only from the first ApplyDetail, and getApplyDetails reads the
 * form back into a single ApplyDetail. Every listener object is handed this view, so it can reach
 * the package-private fields and methods.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.model.entity.TravelPlace;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.work.utils.ChineseNumerals;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：出差申请（开始时间、结束时间、天数、行程地点及到达时间、说明）<br>
 * Each itinerary row is a vertical LinearLayout: place item, arrive-time item, delete text.
 */
public class TravelApplicationView extends ApplyFormView {
	/**
	 * The activity given to the constructor; every child view and every picker dialog is built
	 * with it.
	 */
	Context context;
	LinearLayout itemContainer;
	ApplicationSettingItemView startTimeItem, endTimeItem;
	private ApplicationSettingItemView daysItem, detailItem;
	private TextView addText;
	// Start picker values (month 1-based), then the end picker's
	int year, month, day, hour, minute;
	int initYear, initMonth, initDay, initHour, initMinute;
	String startDateText, endDateText;
	/**
	 * Nothing in this class assigns these, so getApplyDetails sends whatever package code stored
	 * in them, or 0.
	 */
	double startAmount, endAmount;
	private int currentYear;

	public TravelApplicationView(Activity activity) {
		super(activity);
		context = activity;
		setOrientation(VERTICAL);
		Calendar calendar = Calendar.getInstance();
		// initYear is set here and then overwritten below with tomorrow's year.
		currentYear = year = initYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so +1 keeps these fields 1-based, and each picker call
		// converts back with month - 1.
		month = initMonth = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// The end picker opens one day ahead. The clone lets the add roll over month and year (31
		// December gives 1 January of the next year) without moving calendar.
		Calendar tomorrow = (Calendar) calendar.clone();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		initYear = tomorrow.get(Calendar.YEAR);
		initMonth = tomorrow.get(Calendar.MONTH) + 1;
		initDay = tomorrow.get(Calendar.DAY_OF_MONTH);
		hour = initHour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = initMinute = calendar.get(Calendar.MINUTE);

		// The order of these calls and of the addView calls below fixes the on-screen order,
		// because newItem appends to parent.
		startTimeItem = newItem(this, "开始时间", false, new WorkItemActionListener(this));
		endTimeItem = newItem(this, "结束时间", false, new WorkItemRefreshListener(this));
		daysItem = newItem(this, "出差天数", true, new WorkFieldPickListenerTwo(this));
		daysItem.setNumericInput(true);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(VERTICAL);
		addView(itemContainer);
		addText = new TextView(context);
		addText.setOnClickListener(new WorkDialogClickListener(this));
		addView(addText);
		detailItem = newItem(this, "出差事由", true, new WorkFieldPickListener(this));
		detailItem.setInputMinLines(3);
		// itemContainer is still empty at this point, so this first row is built with its delete
		// text hidden.
		addPlace();
	}

	/**
	 * Creates an item, appends it to parent and returns it; input is passed to setTitle to choose
	 * the title mode.
	 */
	private ApplicationSettingItemView newItem(LinearLayout parent, String title, boolean input,
			ApplicationSettingItemView.ItemClickListener listener) {
		ApplicationSettingItemView item = new ApplicationSettingItemView(context);
		item.setValueAnimated(true, null);
		item.setTitle(input, title);
		item.setClickListener(listener);
		parent.addView(item);
		return item;
	}

	/**
	 * 添加一个行程地点
	 */
	final void addPlace() {
		// Rows are read by child position: 0 place item, 1 arrive item, 2 delete text.
		// renumberPlaces, bindDetails and getApplyDetails all depend on that order.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(VERTICAL);
		newItem(row, "", true, new WorkFieldPickListenerThree(this));
		ApplicationSettingItemView arriveItem = newItem(row, "到达时间", false, null);
		// The listener is set after creation because it needs arriveItem itself, which exists only
		// once newItem returns.
		arriveItem.setClickListener(new WorkItemRemoveListener(this, arriveItem));
		TextView delete = new TextView(context);
		delete.setText("删除");
		// The count is taken before this row is added, so only a row added to an empty container
		// hides its delete.
		delete.setVisibility(itemContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
		// The row travels in the tag so a click handler can find it from the delete view alone.
		delete.setTag(row);
		delete.setOnClickListener(new WorkRemoveViewClickListener(this));
		row.addView(delete);
		itemContainer.addView(row);
		// Runs after the row is added, so the count includes it.
		updateNumberLabel();
		renumberPlaces();
	}

	final void updateNumberLabel() {
		// Asks for place number childCount + 1, passed to ChineseNumerals.toChinese as a decimal
		// string; with two rows that string is "3".
		addText.setText("添加第" + ChineseNumerals.toChinese((itemContainer.getChildCount() + 1) + "") + "个地点");
	}

	final void renumberPlaces() {
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			// The casts hold only while every container child is a row built by addPlace with the
			// place item first.
			ApplicationSettingItemView placeItem = (ApplicationSettingItemView) ((LinearLayout) itemContainer.getChildAt(i)).getChildAt(0);
			placeItem.setTitle(true, "地点" + (i + 1));
		}
	}

	final void showStartDatePicker() {
		// The picker allows the current year and the next one, and opens on the start fields.
		new DateTimePickerDialog(context, currentYear, currentYear + 1, new WorkTimeSelectStartListener(this),
				year, month - 1, day, hour, minute, new WorkCancelDialogListener(this)).show();
	}

	final void showEndDatePicker() {
		new DateTimePickerDialog(context, currentYear, currentYear + 1, new WorkTimeSelectEndListener(this),
				initYear, initMonth - 1, initDay, initHour, initMinute, new WorkEndDialogListener(this)).show();
	}

	final void showArriveTimePicker(ApplicationSettingItemView item) {
		// Opens on the start picker's values. The item is passed to both listeners so the chosen
		// time reaches that row.
		new DateTimePickerDialog(context, currentYear, currentYear + 1, new WorkStartTimeItemListener(this, item),
				year, month - 1, day, hour, minute, new WorkItemDialogListener(this, item)).show();
	}

	/**
	 * Pads to at least two digits: 7 gives "07", 123 stays "123".
	 */
	String formatTwoDigits(int i) {
		return String.format("%02d", i);
	}

	@Override
	public void bindDetails(Activity activity, List<ApplyDetail> details, String remark) {
		// Only the first detail is shown. A null or empty list leaves the times, days and rows as
		// they were.
		if (null != details && details.size() > 0) {
			ApplyDetail detail = details.get(0);
			startTimeItem.setValueAnimated(false, DateUtils.formatDateTime(detail.getStartTime()));
			endTimeItem.setValueAnimated(false, DateUtils.formatDateTime(detail.getEndTime()));
			daysItem.setTitle(false, null);
			daysItem.setValueAnimated(false, "" + detail.getTotalSum());
			// Drops the default row so the number of rows matches the stored places.
			itemContainer.removeAllViews();
			if (detail.getTravelPlaces() != null) {
				// All rows first: addPlace renumbers, which resets every place title.
				for (int i = 0; i < detail.getTravelPlaces().size(); i++) {
					addPlace();
				}
				for (int i = 0; i < detail.getTravelPlaces().size(); i++) {
					TravelPlace place = detail.getTravelPlaces().get(i);
					LinearLayout row = (LinearLayout) itemContainer.getChildAt(i);
					((ApplicationSettingItemView) row.getChildAt(0)).setTitle(false, null);
					((ApplicationSettingItemView) row.getChildAt(0)).setValueAnimated(false, place.getPlaceName());
					((ApplicationSettingItemView) row.getChildAt(1)).setValueAnimated(false, place.getArriveTime());
					// Hides the delete text on every bound row, including the ones that addPlace
					// showed.
					row.getChildAt(2).setVisibility(View.GONE);
				}
			}
		}
		if (!TextUtils.isEmpty(remark)) {
			detailItem.setTitle(false, null);
			detailItem.setValueAnimated(false, remark);
		} else {
			// With no remark, the reason item is hidden entirely instead of being shown empty.
			detailItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void setEditable(boolean editable) {
		// Empty items are reset only when editing is turned on. Row delete texts keep their own
		// visibility.
		if (editable) {
			startTimeItem.resetIfEmpty();
			endTimeItem.resetIfEmpty();
			daysItem.resetIfEmpty();
			detailItem.resetIfEmpty();
		}
		addText.setVisibility(editable ? View.VISIBLE : View.GONE);
	}

	@Override
	public String getRemark() {
		return detailItem.getInputText();
	}

	@Override
	public ArrayList<ApplyDetail> getApplyDetails() {
		// The list always holds exactly one ApplyDetail.
		ArrayList<ApplyDetail> detailList = new ArrayList<ApplyDetail>();
		ApplyDetail appDetail = new ApplyDetail();
		appDetail.setStartTime(startAmount);
		appDetail.setEndTime(endAmount);
		appDetail.setTotalSum(daysItem.getInputText());
		List<TravelPlace> places = new ArrayList<TravelPlace>();
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) itemContainer.getChildAt(i);
			TravelPlace place = new TravelPlace();
			// The place item was built as an input and the arrive item was not, so the place is
			// read with getInputText and the arrive time with getValue.
			place.setPlaceName(((ApplicationSettingItemView) row.getChildAt(0)).getInputText());
			place.setArriveTime(((ApplicationSettingItemView) row.getChildAt(1)).getValue());
			places.add(place);
		}
		appDetail.setTravelPlaces(places);
		detailList.add(appDetail);
		return detailList;
	}
}
