/*
 * Applies a birthday change once the server accepts it, reading the date from the fields that
 * BirthdayPickListener left on the activity at the moment the reply arrives.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class BirthdayUpdateCallback implements Callback<EntityWrapper> {
	final BirthdayPickListener owner;

	BirthdayUpdateCallback(BirthdayPickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
    	// With birthdayText "1990-5-3 00:00:00", birthDate becomes "1990-5-3", birthParts becomes
    	// ["1990","5","3"] and the label reads 1990年5月3日.
    	owner.activity.birthDate = owner.activity.birthdayText.split(" ")[0];
    	owner.activity.birthParts = owner.activity.birthDate.split("-");
        owner.activity.birthdayView.setText(String.valueOf(owner.activity.birthYear) + "年"
                + String.valueOf(owner.activity.birthMonth) + "月" + String.valueOf(owner.activity.birthDay)
                + "日");
        owner.activity.userDetail.setBirthday(UIHelper
        		.parseDateTime(owner.activity.birthdayText));
        owner.activity.saveUser(owner.activity.userDetail);
    }

    @Override
    public void onFailure(String errorMsg) {
        // On failure the activity's birth fields already hold the new date, but the label and the
        // user detail stay unchanged.
        ToastUtils.showLong(owner.activity.context, errorMsg);
    }
}
