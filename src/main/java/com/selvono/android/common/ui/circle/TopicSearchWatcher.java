/*
 * Searches the circle's topics as the keyword changes. An empty keyword clears the results at
 * once, and other text starts a circle-API search whose HotTopicSearchCallback replaces the
 * results.
 */
package com.selvono.android.common.ui.circle;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;

/**
 * Searches topics of the circle while the keyword is typed.
 */
class TopicSearchWatcher implements TextWatcher {

    final TopicListActivity activity;

    TopicSearchWatcher(TopicListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Empty text per StringUtil.isEmpty needs no request; the results are cleared and redrawn
        // right away.
        if (StringUtil.isEmpty(s.toString())) {
            activity.searchTopics.clear();
            activity.searchTopicAdapter.notifyDataSetChanged();
        } else {
            // A new request with a new callback is made for each text change. It passes the circle
            // id, the number 10 and the whole current text.
            AppModel.getInstance().getCircleApi().searchTopics(activity, new HotTopicSearchCallback(this), activity.circleId, 10,
                    s.toString());
        }
    }

    /**
     * Only onTextChanged is used; the other two TextWatcher methods are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Kept empty, since onTextChanged already starts the search.
     */
    @Override
    public void afterTextChanged(Editable s) {}
}
