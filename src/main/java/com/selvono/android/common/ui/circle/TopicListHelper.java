/*
 * Forwards its constructor arguments to the comment-package list adapter it extends and keeps the
 * topic screen. When that adapter asks to dismiss input, it puts a TopicFocusListener on the
 * topic's comment box, and that listener ignores focus changes.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selvono.android.common.ui.circle.comment.DynamicListAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Dynamic list helper of the topic screen.
 */
class TopicListHelper extends DynamicListAdapter {

    final TopicActivity activity3;

    /**
     * activity3 and activity1 are separate parameters; only activity1 goes to the superclass.
     */
    TopicListHelper(TopicActivity activity3, Activity activity1, List data, View lastBlock, Fragment father,
                    PullToRefreshListView mListView) {
        super(activity1, data, lastBlock, father, mListView);
        this.activity3 = activity3;
    }

    @Override
    public void dismissInput() {

        // Replaces any focus listener the comment box had before; the new one does nothing, so
        // later focus changes there are not handled.
        this.activity3.commentEdit.setOnFocusChangeListener(new TopicFocusListener(this));
    }
}
