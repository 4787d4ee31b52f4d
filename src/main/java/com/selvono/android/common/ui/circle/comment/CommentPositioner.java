/*
 * Places a comment target above the input footer. Each constructor measures the target row's
 * height immediately and opens or closes the footer. It then posts a scroll task on a new Handler
 * to run 850 ms later, so the footer position is read only when the task runs. The first
 * constructor scrolls a ListView with setSelectionFromTop; the second scrolls a ScrollView by a
 * pixel distance.
 */
package com.selvono.android.common.ui.circle.comment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.selvono.android.common.model.entity.MutualCommentEntity;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class CommentPositioner{

    public CommentPositioner(Activity act, FooterHost host, ListView list, int pos, int offset, MutualCommentEntity e) {
        final Activity activity = act;
        final FooterHost inputFooter = host;
        final int position = pos;
        final int extraOffset = offset;
        final ListView listView = list;
        // Child views are indexed from the first visible row: list position 5 with first visible
        // position 3 gives child 5-3+2 = 4.
        final int selected = position - listView.getFirstVisiblePosition()+2;
        final int titleBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.TitleBarHeight);
        final int tabsHeight = activity.getResources().getDimensionPixelSize(R.dimen.tabs_height);
        final int supportUserHeight = activity.getResources().getDimensionPixelSize(R.dimen.lin_support_user_height);
        float f;   
        f = listView.getChildAt(selected).getHeight();
        final float mireply_text = f;
        final int mScreenHeight = UIHelper.getStatusBarHeight(activity);
        // A null comment closes the footer panels instead of opening a reply; the scroll task is
        // still posted.
        if(e != null) {
            inputFooter.showComment(e);
        } else {
            inputFooter.dismissPanels();
        }

        new Handler().postDelayed(new CommentListScrollTask(this, inputFooter, mireply_text,
                titleBarHeight, mScreenHeight, tabsHeight, extraOffset, supportUserHeight, 
                listView, position), 850L);
    }

    public CommentPositioner(Activity a, FooterHost h, ListView l, ScrollView s, int p, MutualCommentEntity e) {
        final Activity activity = a;
        final FooterHost inputFooter = h;
        // Here the child index has no offset: it is position p minus the first visible position.
        final View view = l.getChildAt(p - l.getFirstVisiblePosition());
        float y = view.getHeight();
        final float mireply_text = y;
        inputFooter.showComment(e);
        new Handler().postDelayed(new CommentScrollTask(this, inputFooter, view, mireply_text, activity, s), 850L);
    }
}
