/*
 * Takes the address picked in the map chooser and copies it into the post screen. The location
 * icon and label show whether real coordinates were chosen. The address itself is kept on the
 * activity, where PostClickListener reads its name, city and coordinates when posting.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.entity.ChoiceAddressEntity;
import com.selvono.android.common.ui.base.map.ChooseAddressActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class AddressChoiceListener implements ChooseAddressActivity.OnAddressSelectedListener {
    final DynamicPostActivity activity;

    AddressChoiceListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(ChoiceAddressEntity address) {
        // A null selection leaves the earlier location, icon and label as they were.
        if (address == null) {
            return;
        }

        // zero coordinates mean no location was chosen
        if (address.getLatitude() == 0 && address.getLongitude() == 0) {
            UIHelper.setImageFromRawResource(activity, activity.historyImage, R.drawable.icon_dynamic_post_position);
            activity.locationInfoText.setText("");
        } else {
            activity.locationInfoText.setText(address.getFeatureName());
            UIHelper.setImageFromRawResource(activity, activity.historyImage, R.drawable.icon_dynamic_post_position_selected);
        }

        // Both fields are set in either branch, so a zero-coordinate address still replaces any
        // address chosen before; PostClickListener then sends 0 and 0 as coordinates.
        activity.locationType = address.getPosition();
        activity.chosenAddress = address;
    }
}
