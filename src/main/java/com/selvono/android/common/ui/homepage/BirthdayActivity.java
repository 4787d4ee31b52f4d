/*
 * Lets the user pick a birth date on three wheels, starting from a "year-month-day" string passed
 * as the "date" extra, and shows the age and a constellation name for that date. launchForResult
 * starts the screen with that string. onBackPressed returns the current year, month and day in the
 * same hyphenated form with RESULT_OK. The year wheel runs from minYear to the current year. The
 * day wheel's range follows the month, and for February the leap-year rule. Wheel, header-click
 * and save listeners are held as fields, each built with this activity.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.wheelview.NumericWheelAdapter;
import com.selvono.android.common.ui.widget.wheelview.OnWheelChangedListener;
import com.selvono.android.common.ui.widget.wheelview.OnWheelScrollListener;
import com.selvono.android.common.ui.widget.wheelview.WheelView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BirthdayActivity extends BaseActivity {

    /** profile service */
    CollectionApi profileService;

    /** date */
    private String dateString;

    /** date array */
    private String[] dateParts;

    /** select date */
    String selectedDate;

    /** min year */
    static int minYear = 1895;

    /** max year */
    private static int maxYear = 2700;

    /** year */
    int year;

    /** age */
    TextView ageText;

    /** month */
    int month;

    /** day */
    int day;

    /** year wheel */
    WheelView yearWheel;

    /** month wheel */
    WheelView monthWheel;

    /** day wheel */
    WheelView dayWheel;

    /** calendar */
    Calendar calendar;

    /** long month key */
    List<String> longMonths;

    /** short month key */
    List<String> shortMonths;

    /** constellation text */
    TextView constellationText;

    /** long month values */
    String[] longMonthNumbers = new String[] { "1", "3", "5", "7", "8", "10",
            "12" };

    /** short month */
    String[] shortMonthNumbers = new String[] { "4", "6", "9", "11" };

    /** click listener */
    View.OnClickListener clickListener = new BirthdayClickListener(this);

    /** save detail callback */
    Callback<EntityWrapper> saveCallback = new BirthdaySaveCallback2(this);

    /*
     * (non-Javadoc)
     * 
     * @see com.selvono.android.common.ui.base.BaseActivity#onCreate(android.os.
     * Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.setTitle("选择出生日期");
        helper.setRightText("");
        helper.setLeftClickListener(clickListener);
        ageText = (TextView) findViewById(R.id.tv_age);
        constellationText = (TextView) findViewById(R.id.tv_constellation);
        calendar = Calendar.getInstance();
        // Must run before initContent, which uses maxYear both for the age and for the year
        // wheel's upper bound.
        maxYear = calendar.get(calendar.YEAR);
        profileService = AppModel.getInstance().getCollectionApi();
        initContent();
        helper.setRightClickListener(new BirthdayConfirmListener(this));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvono.android.common.ui.base.BaseActivity#getLayoutId()
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday;
    }

    /**
     * save detail
     * 
     * @param detail
     *            - user detail
     */
    void saveDetail(UserDetail detail) {
        AppModel.getInstance()
                .getUserDetailStore()
                .saveUserDetail(detail);
    }

    /**
     * launch activity for result
     * 
     * @param context
     *            - parent's context
     * @param time
     *            - birthday
     * @param requestCode
     *            - request code
     */
    public static void launchForResult(Activity context, String time,
            int requestCode) {
        Intent ittBirthday = new Intent(context, BirthdayActivity.class);
        // time must have the form "year-month-day" with numeric parts, because initContent splits
        // it on '-' and parses three parts.
        ittBirthday.putExtra("date", time);
        context.startActivityForResult(ittBirthday, requestCode);

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Sends the fields without padding, so year 1990, month 3 and day 7 give "1990-3-7".
        data.putExtra(
                "date",
                year + "-" + month + "-" + day
                        + "");
        setResult(RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    /**
     * initialize content
     */
    private void initContent() {
        dateString = getIntent().getStringExtra("date");
        // Expects at least three numeric parts. For example, "1990-03-07" gives year 1990, month 3
        // and day 7, because Integer.valueOf drops the leading zero.
        dateParts = dateString.split("-");
        year = Integer.valueOf(dateParts[0]);
        month = Integer.valueOf(dateParts[1]);
        day = Integer.valueOf(dateParts[2]);
        // The age is the current year minus the birth year, whatever the month and day.
        ageText.setText((maxYear - year) + "");
        constellationText.setText(UIHelper.getConstellationName(month, day));
        longMonths = Arrays.asList(longMonthNumbers);
        shortMonths = Arrays.asList(shortMonthNumbers);

        int curScreenHeight = computeWheelSize(getWindow()
                .getWindowManager());
        yearWheel = (WheelView) findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
                minYear, maxYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(false);
        yearWheel.setLabel("");
        // Wheel items are indexed from 0, so the year sits at year - minYear (1990 is item 95).
        // Month and day are shifted down by 1 in the same way.
        yearWheel.setCurrentItem(year - minYear);

        monthWheel = (WheelView) findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("");
        monthWheel.setCurrentItem(month - 1);

        dayWheel = (WheelView) findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // The month picks the day range: 31 for months in longMonths, 30 for those in shortMonths,
        // and otherwise February's 28 or 29.
        if (longMonths.contains(String.valueOf(month))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(month))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else { // February
            // Leap years are divisible by 4 but not by 100, or divisible by 400. So 2000 and 2024
            // give 29 days, and 1900 gives 28.
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        dayWheel.setLabel("");
        dayWheel.setCurrentItem(day - 1);
        // listener for year's change
        yearWheel.addChangingListener(yearChangedListener);
        // listener for month's change
        monthWheel.addChangingListener(monthChangedListener);

        // The value from computeWheelSize is used as the text size on all three wheels.
        dayWheel.textSize = (curScreenHeight);
        monthWheel.textSize = (curScreenHeight);
        yearWheel.textSize = (curScreenHeight);
        yearWheel.addScrollingListener(wheelScrollListener);
        monthWheel.addScrollingListener(wheelScrollListener);
        dayWheel.addScrollingListener(wheelScrollListener);

    }

    /** listener for wheel scroll */
    OnWheelScrollListener wheelScrollListener = new BirthdayWheelListener(this);

    /** year changed listener */
    OnWheelChangedListener yearChangedListener = new MonthDaysChangeListener(
            this);

    /** month changed listener */
    OnWheelChangedListener monthChangedListener = new BirthdayMonthListener(this);

    /**
     * compute wheel size
     * 
     * @param wm
     *            - window manager
     * @return wheel size for the screen width
     */
    public static int computeWheelSize(WindowManager wm) {
        // Only the width picks the size. For example, 480 keeps the default 30, 720 gives 36 and
        // 1080 gives 60.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        int screenSize = 30;

        if (screenWidth <= 240) {
            screenSize = 16;
        } else if (screenWidth <= 320) {
            screenSize = 20;
        } else if (screenWidth <= 480) {
            // default size
        } else if (screenWidth <= 540) {
            // default size
        } else if (screenWidth <= 800) {
            screenSize = 36;
        } else {
            screenSize = 60;
        }
        return screenSize;
    }

}
