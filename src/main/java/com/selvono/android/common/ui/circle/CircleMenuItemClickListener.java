/*
 * Routes taps on the circle info menu to CircleInfoActivity by the tapped row view's id rather
 * than its position: the transfer-admin item opens the member selector, the quit item asks for
 * confirmation, and any other row does nothing.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.tongshiquan.R;

class CircleMenuItemClickListener implements AdapterView.OnItemClickListener {
    final CircleInfoActivity activity;

    CircleMenuItemClickListener(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        switch (arg1.getId()) {
        case R.id.menu_item_transfer_admin:
            activity.openMemberSelector();
            break;
        case R.id.menu_item_take_quit:
            activity.confirmQuit();
            break;
        default:
            break;
        }
    }
}
