/*
 * Writes a row checkbox's state back into the contact at the bound position, so the chosen flag is
 * kept on the contact and not on a recycled row view.
 */
package com.selvono.android.colleagues.ui;

import android.widget.CompoundButton;

import com.selvono.android.colleagues.entity.SamContact;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final int position;
    final PhoneMailListActivity.ContactAdapter adapter;

    ContactCheckListener(PhoneMailListActivity.ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position is fixed at construction. The adapter's getView installs a new listener on
     * every bind, so the position always matches the row currently shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 将CheckBox的选中状况记录下来
        // 调整选定条目
        if (isChecked) {
            ((SamContact) adapter.getItem(position)).setChoosed(true);

        } else {
            ((SamContact) adapter.getItem(position)).setChoosed(false);
        }
    }

}
