/*
 * Caches the child views of one two-line list item and fills its title and count label. initViews
 * must run on the item's view before setTitleText or setMsgCount, because both use the cached
 * fields.
 */
package com.selvono.android.common.model.entity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class ViewHolderItemTwoLine {
    public View layout_item;
    public ImageView iv_icon;
    public TextView tv_msg;
    public TextView tv_title;
    public TextView tv_rightremark;
    public TextView tv_content;
    public ImageView iv_mute;

    private Context mContext;

    public ViewHolderItemTwoLine(Context context) {
        mContext = context;
    }

    public void initViews(View view) {
        layout_item = view.findViewById(R.id.layout_item);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_rightremark = (TextView) view.findViewById(R.id.tv_rightremark);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        iv_mute = (ImageView) view.findViewById(R.id.iv_mute);
    }

    /**
     * Text longer than 10 characters is cut to its first 9 plus "...", so a 12-character title
     * shows 9 characters and the dots, and exactly 10 shows whole. A null text is passed straight
     * to setText.
     */
    public void setTitleText(String text) {
        if (text != null && text.length() > 10) {

            tv_title.setText(text.substring(0, 9) + "...");
        } else {
            tv_title.setText(text);
        }
		tv_title.setTextSize(16.0f);
    }

    /**
     * A count of 100 or more shows "···" at 16 dp converted to sp through UIHelper, 1 to 99 shows
     * the number at 10 dp, and zero or below hides the label with GONE so it takes no layout
     * space.
     */
    public void setMsgCount(int count) {
        if (count > 0) {
            tv_msg.setVisibility(View.VISIBLE);
            if (count >= 100) {

                float textsize = UIHelper.px2sp(mContext, UIHelper.dipToPx(mContext, 16.0f));

                tv_msg.setTextSize(textsize);
                tv_msg.setText("···");
            } else {
                float textsize = UIHelper.px2sp(mContext, UIHelper.dipToPx(mContext, 10.0f));
                tv_msg.setTextSize(textsize);
                tv_msg.setText(count + "");
            }
        } else {
            tv_msg.setVisibility(View.GONE);
        }
    }
}
