package com.selvono.android.common.ui.circle;

import android.view.View;

/**
 * Focus listener for the topic comment input; it does nothing.
 */
class TopicFocusListener implements View.OnFocusChangeListener {

    final TopicListHelper owner;

    TopicFocusListener(TopicListHelper owner) {

        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {}
}
