/*
 * Toggles a contact's selection when its whole row is tapped. It flips the row's checkbox and the
 * chosen flag of the contact at the same index in the activity's contacts list.
 */
package com.selvono.android.colleagues.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.selvono.android.tongshiquan.R;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    private CheckBox checkBox;
    final PhoneMailListActivity activity;

    ContactItemClickListener(PhoneMailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //设置联系人的选中事件
        checkBox = (CheckBox) view.findViewById(R.id.phone_checkBox);
        // Flipping the checkbox also fires the row's checked-change listener, which updates the
        // same contact, so the direct setChoosed call writes the same value a second time. The
        // checkBox field holds only the checkbox of the last tapped row.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            activity.contacts.get(position).setChoosed(false);
            Log.e("", checkBox.isChecked()+"");

        } else {
            checkBox.setChecked(true);
            Log.e("", checkBox.isChecked()+"");
            activity.contacts.get(position).setChoosed(true);
        }
        
    }

}
