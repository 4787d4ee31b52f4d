/*
 * Only a holder for a nested enum of three date-mode constants.
 */
package com.selvono.android.common.ui.work.utils;

public class AlarmDataManager {

    public enum AlermDataMode{
        DATE_MODE_FIX,
        DATE_MODE_WEEK,
        DATE_MODE_MONTH;
    }

}
