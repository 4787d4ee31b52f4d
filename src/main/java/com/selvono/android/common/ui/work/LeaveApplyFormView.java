/*
 * Leave application form built from setting items for type, duration in hours, start, end and a
 * description. Construction shows a loading dialog, seeds both pickers with the time one hour
 * ahead, binds the items to small listener classes in this package and requests the type list,
 * which ApplyTypeLoadCallback2 stores in applyTypes. Picker listeners such as
 * EndDateTimeSetListener write the chosen time back into the package-visible start and end fields.
 * The pickers reuse those fields as their starting values, and getApplyDetails reads them to build
 * the single detail. bindDetails shows saved values read-only.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.model.entity.ApplyType;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaveApplyFormView extends ApplyFormView {

    private View rootView;
    private LayoutInflater inflater;
    ApplicationSettingItemView typeItem;
    /**
     * Stays null until the type request succeeds; its order matches the names the type picker
     * lists.
     */
    protected List<ApplyType> applyTypes;
    private ApplicationSettingItemView detailItem;
    /**
     * Timestamps of the chosen times from UIHelper.toTimestamp; EndDateTimeSetListener sets the
     * end one.
     */
    double startMillis;
    double endMillis;
    /**
     * EndDateTimeSetListener writes endTime as "year-month-day HH:mm:00"; getApplyDetails parses
     * both strings back into timestamps.
     */
    String startTime;
    String endTime;

    private String statusText;

    ApplicationSettingItemView startDateItem;
    ApplicationSettingItemView endDateItem;

    private ArrayList<ApplyDetail> detailList = new ArrayList<ApplyDetail>();

    private ApplicationSettingItemView durationItem;

    private Dialog loadingDialog;
    Activity activity;

    private Calendar calendar;

    /**
     * Picker state shared with the listeners; months are kept 1-based, unlike Calendar.
     */
    int startYear;
    int endYear;

    /**
     * Year at construction; both pickers accept only this year and the next.
     */
    private int minYear;
    int startMonth;
    int endMonth;

    int startDay;
    int endDay;

    int startHour;
    int endHour;

    int startMinute;
    int endMinute;

    public LeaveApplyFormView(Activity activity) {
        super(activity);
        this.activity = activity;
        loadingDialog =
                LoadingDialogHelper.showLoading(this.activity, activity.getString(R.string.loading_please_wait));

        calendar = Calendar.getInstance();
        endYear = startYear = minYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March is stored as 3.
        endMonth = startMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = startDay = calendar.get(Calendar.DAY_OF_MONTH);
        endHour = startHour = calendar.get(Calendar.HOUR_OF_DAY);
        endMinute = startMinute = calendar.get(Calendar.MINUTE);
        // The defaults are then moved one hour ahead on a copy, so day, month and year roll over
        // with the hour: at 23:40 the start becomes 00:40 on the next day. Minutes keep their
        // current value.
        Calendar next = (Calendar) calendar.clone();
        next.add(Calendar.HOUR_OF_DAY, 1);
        endYear = startYear = next.get(Calendar.YEAR);
        endMonth = startMonth = next.get(Calendar.MONTH) + 1;
        endDay = startDay = next.get(Calendar.DAY_OF_MONTH);
        endHour = startHour = next.get(Calendar.HOUR_OF_DAY);

        inflater = LayoutInflater.from(this.activity);
        rootView = inflater.inflate(R.layout.view_create_application_leave, null);

        this.bindViews(rootView);
        // Types load asynchronously; until the callback stores them, the type picker only shows a
        // toast.
        this.loadTypes();

        this.addView(rootView);
    }

    private void bindViews(View rootView) {
        typeItem = (ApplicationSettingItemView) rootView.findViewById(R.id.setting_type);
        typeItem.setValueAnimated(true, null);
        typeItem.setTitle(false, "类型");
        typeItem.setClickListener(new TypeSettingClickListener(this));

        durationItem = (ApplicationSettingItemView) rootView.findViewById(R.id.setting_days);
        durationItem.setValueAnimated(true, null);
        durationItem.setTitle(true, "时长(小时)");
        durationItem.setNumericInput(true);
        durationItem.setClickListener(new DurationClickListener(this));

        startDateItem = (ApplicationSettingItemView) rootView.findViewById(R.id.setting_start_date);
        startDateItem.setValueAnimated(true, null);
        startDateItem.setTitle(false, "开始");
        startDateItem.setClickListener(new StartDateClickListener(this));

        endDateItem = (ApplicationSettingItemView) rootView.findViewById(R.id.setting_end_date);
        endDateItem.setValueAnimated(true, null);
        endDateItem.setTitle(false, "结束");

        endDateItem.setClickListener(new ApplicationSettingClickListener(this));

        detailItem = (ApplicationSettingItemView) rootView.findViewById(R.id.setting_detail);
        detailItem.setValueAnimated(true, null);
        detailItem.setTitle(true, "说明");
        detailItem.setInputMinLines(3);
        detailItem.setClickListener(new ApplicationSettingOpenListener(this));
    }

    protected void showTypePicker(final ApplicationSettingItemView view) {
        UIHelper.hideKeyboard(view);
        if (this.applyTypes != null && this.applyTypes.size() > 0) {
            // Names are collected in applyTypes order, so a position in the menu matches the same
            // position in the list.
            String[] types = new String[this.applyTypes.size()];
            for (int i = 0; i < this.applyTypes.size(); i++) {
                types[i] = applyTypes.get(i).getName();
            }
            MenuSelectorDialog.show(activity, types, new ApplyTypeSelectListener(this, view), "请选择类型",
                    new PopupDismissListener(this, view));
        } else {
            // Reached while no type list has arrived, or when the list is empty.
            ToastUtils.showToast(activity, "数据加载失败，请刷新重试！");
        }
    }

    final void showStartPicker() {
        // The picker takes the month zero-based, so the stored 1-based month is lowered by one.
        DateTimePickerDialog dialog =
                new DateTimePickerDialog(activity, minYear, minYear + 1, new DateTimeSetListener(this),
                        startYear, startMonth - 1, startDay, startHour, startMinute, new DialogDismissListener(
                                this));
        dialog.show();
        this.validateFields();
    }

    private void validateFields() {
        if (detailList != null) {
            detailList.size();
        }

        TextUtils.isEmpty(statusText);
    }

    final void showEndPicker() {
        // Same year range and starting rule as the start picker, with the clear listener resetting
        // the end item when it is still empty.
        DateTimePickerDialog dialog =
                new DateTimePickerDialog(activity, minYear, minYear + 1, new EndDateTimeSetListener(this),
                        endYear, endMonth - 1, endDay, endHour, endMinute, new ClearEndDateClickListener(this));
        dialog.show();
    }

    @Override
    public void bindDetails(Activity activity, List<ApplyDetail> applyDetails, String remark) {
        // Only the first detail is shown, and each item's title is cleared so it shows just its
        // value; "" + turns a null into "null".
        if (applyDetails != null && applyDetails.size() > 0) {
            ApplyDetail detail = applyDetails.get(0);
            typeItem.setTitle(false, null);
            typeItem.setValueAnimated(false, "" + detail.getContent1());

            durationItem.setTitle(false, null);
            durationItem.setValueAnimated(false, "" + detail.getTotalSum());

            startDateItem.setTitle(false, null);
            startDateItem.setValueAnimated(false, DateUtils.formatDateTime(detail.getStartTime()));

            endDateItem.setTitle(false, null);
            endDateItem.setValueAnimated(false, DateUtils.formatDateTime(detail.getEndTime()));
        }

        if (!TextUtils.isEmpty(remark)) {
            detailItem.setTitle(false, null);
            detailItem.setValueAnimated(false, remark);
        } else {
            detailItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEditable(boolean isEditable) {
        // Empty items are reset only when switching to editable. The type item is not changed
        // here, so it keeps the click listener bindViews gave it.
        if (isEditable) {
            durationItem.resetIfEmpty();
            detailItem.resetIfEmpty();
            endDateItem.resetIfEmpty();
            startDateItem.resetIfEmpty();
        }
        durationItem.setClickable(isEditable);
        detailItem.setClickable(isEditable);
        endDateItem.setClickable(isEditable);
        startDateItem.setClickable(isEditable);
    }

    private void loadTypes() {
        // Tag 1 is passed through to the type request unchanged.
        this.loadApplyTypes(new ApplyTypeLoadCallback2(this), 1);
    }

    String formatTwoDigits(int number) {
        // Pads to two digits, e.g. 5 gives "05" and 12 stays "12".
        return String.format("%02d", number);
    }

    public String getDuration() {
        return this.durationItem.getInputText();
    }

    @Override
    public String getRemark() {
        return this.detailItem.getInputText();
    }

    @Override
    public ArrayList<ApplyDetail> getApplyDetails() {
        // detailList is cleared and reused, so a list returned earlier changes on the next call.
        detailList.clear();
        ApplyDetail detail = new ApplyDetail();
        int typeId = 0;
        try {
            // The id is parsed from the type item's tag; a missing or non-numeric tag throws and
            // leaves the id at 0.
            typeId = Integer.valueOf(typeItem.getTag().toString());
        } catch (Exception ignored) {

            // ignore this, type id stays 0
        }

        detail.setTypeId(typeId);
        detail.setContent1(typeItem.getValue());
        // Start and end come from their text forms through DateUtils.parseTimestamp, not from
        // startMillis and endMillis.
        detail.setStartTime(DateUtils.parseTimestamp(startTime));
        detail.setTotalSum(this.getDuration());
        detail.setEndTime(DateUtils.parseTimestamp(endTime));
        detailList.add(detail);
        return detailList;
    }
}
