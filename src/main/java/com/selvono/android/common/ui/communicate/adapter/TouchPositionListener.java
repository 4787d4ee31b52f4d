/*
 * Stores the latest touch coordinates, relative to the touched view, in the adapter's touchX and
 * touchY, and returns false so the touch still reaches click and long-click handling.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.view.MotionEvent;
import android.view.View;

class TouchPositionListener implements View.OnTouchListener {
    final ChatMessageAdapter adapter;

    TouchPositionListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        adapter.touchX = event.getX();
        adapter.touchY = event.getY();
        return false;
    }
}
