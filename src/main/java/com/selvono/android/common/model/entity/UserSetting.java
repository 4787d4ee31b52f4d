/*
 * Holds per-user preference flags and a do-not-disturb window given as "HH:mm" strings, by default
 * 23:00 to 07:00. getIsNowDoNotDisturb formats the current time in the same form and compares the
 * strings, and it handles windows that run past midnight.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/***
 * 用户的个人设置
 */
public class UserSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean IsPreLoad = true;

	/**
	 * Zero-padded 24-hour "HH:mm" strings sort lexically in time order, so compareTo serves as a
	 * time comparison, and both ends of the window count as inside. The method reads the fields
	 * directly, not the defaulting getters. Example with 23:00-07:00: 12:00 falls after the end
	 * and before the start, so the result is false; 23:30 and 06:00 give true.
	 */
	public boolean getIsNowDoNotDisturb() {
		if (IsDoNotDisturb) {
			final Date st = new Date();
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			String time = sf.format(st);

			if (doNotDisturbStart.compareTo(doNotDisturbEnd) > 0) {
				// the period runs past midnight
				if (doNotDisturbStart.compareTo(time) > 0
						&& doNotDisturbEnd.compareTo(time) < 0) {
					return false;
				} else {
					return true;
				}
			} else {
				// For a window such as 13:00-14:00, any time before 13:00 or after 14:00 is
				// outside, and 13:30 gives true.
				if (doNotDisturbStart.compareTo(time) > 0
						|| doNotDisturbEnd.compareTo(time) < 0) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	private String doNotDisturbStart = "23:00";

	public String getDoNotDisturbStart() {
		// When StringUtils.a(doNotDisturbStart) holds, the field is reset to 23:00 and kept, so
		// later calls also return it.
		if (StringUtils.a(doNotDisturbStart)) {
			doNotDisturbStart = "23:00";
		}
		return doNotDisturbStart;
	}

	public void setDoNotDisturbStart(String doNotDisturbStart) {
		this.doNotDisturbStart = doNotDisturbStart;
	}

	public String getDoNotDisturbEnd() {
		if (StringUtils.a(doNotDisturbEnd)) {
			doNotDisturbEnd = "07:00";
		}
		return doNotDisturbEnd;
	}

	public void setDoNotDisturbEnd(String doNotDisturbEnd) {
		this.doNotDisturbEnd = doNotDisturbEnd;
	}

	private String doNotDisturbEnd = "07:00";

	public void setIsDoNotDisturb(boolean isDoNotDisturb) {
		IsDoNotDisturb = isDoNotDisturb;
	}

	public boolean isIsDoNotDisturb() {
		return IsDoNotDisturb;
	}

	private boolean IsDoNotDisturb;

	public boolean isIsHttpTest() {
		return IsHttpTest;
	}

	public void setIsHttpTest(boolean isHttpTest) {
		IsHttpTest = isHttpTest;
	}

	private boolean IsHttpTest = false;

	public boolean isIsLoadPic() {
		return IsLoadPic;
	}

	public void setIsLoadPic(boolean isLoadPic) {
		IsLoadPic = isLoadPic;
	}

	private boolean IsLoadPic = true;

	public boolean isIsPreLoad() {
		return IsPreLoad;
	}

	public void setIsPreLoad(boolean isPreLoad) {
		IsPreLoad = isPreLoad;
	}

	public boolean isIsNightMode() {
		return IsNightMode;
	}

	public void setIsNightMode(boolean isNightMode) {
		IsNightMode = isNightMode;
	}

	private boolean IsNightMode = false;

}
