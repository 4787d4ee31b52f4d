/*
 * Closes the circle edit screen. If the screen recorded a change, it first posts a one-entry map
 * on the default EventBus so that subscribers can refresh the circle detail.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.android.pc.ioc.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Closes the edit screen, telling the circle detail to refresh if something was changed.
 */
class EditCircleCloseListener implements View.OnClickListener {

    final EditCircleActivity activity;

    EditCircleCloseListener(EditCircleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The modified flag is set to true by the icon and name callbacks after a successful
        // change; while it is false, the screen just closes.
        if (activity.modified) {
            Map<String, Boolean> params = new HashMap<String, Boolean>();

            // The event is a Map holding "refreshCircleDetail" set to true, posted before finish,
            // so subscribers receive it even as this screen goes away.
            params.put("refreshCircleDetail", activity.modified);
            EventBus.getDefault().post(params);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
