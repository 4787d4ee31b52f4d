/*
 * List adapter for the user's groups. Each row shows the group's icon, its name, a preview of the
 * last post and a relative time. Each row is built from the MyGroupEntity at its position, using a
 * two-line view holder that is cached in the row's tag. Images load asynchronously through the
 * shared ImageLoader with the options passed in.
 */
package com.selvono.android.common.ui.group.member;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.ViewHolderItemTwoLine;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    private List<MyGroupEntity> groups;
    private DisplayImageOptions imageOptions;
    private boolean nightMode;
    private Activity activity;

    public GroupListAdapter(List<MyGroupEntity> groups, DisplayImageOptions imageOptions, Activity activity) {
        this.groups = groups;
        this.imageOptions = imageOptions;
        this.activity = activity;

        // The night-mode setting is read once, here, so a later change is not picked up by this
        // adapter instance.
        nightMode = SettingProvider.getInstance().getSetting().isIsNightMode();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {

        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so ids are stable only while the list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyGroupEntity group = groups.get(position);
        ViewHolderItemTwoLine twoLineViewHolder;
        if (convertView == null) {
            // A new row gets its holder bound to its views and stored as the tag; recycled rows
            // reuse that holder.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_twoline_icon_layout, null);
            twoLineViewHolder = new ViewHolderItemTwoLine(activity);
            twoLineViewHolder.initViews(convertView);
            convertView.setTag(twoLineViewHolder);
        } else {
            twoLineViewHolder = (ViewHolderItemTwoLine) convertView.getTag();
        }

        // 初始化各布局元素是否可显示
        twoLineViewHolder.tv_msg.setVisibility(View.GONE);
        // Visibility is reset on every bind because the holder may come from a recycled row; the
        // message view stays hidden and the three text views are shown.
        twoLineViewHolder.tv_title.setVisibility(View.VISIBLE);
        twoLineViewHolder.tv_content.setVisibility(View.VISIBLE);
        twoLineViewHolder.tv_rightremark.setVisibility(View.VISIBLE);


        // The icon URL is converted into a thumbnail URL before loading, which keeps the list's
        // image downloads small.
        String iconUrl = UIHelper.getThumbnailUrl(group.getIcon(), true);
        ImageLoader.getInstance().displayImage(iconUrl,
                twoLineViewHolder.iv_icon, imageOptions);

        twoLineViewHolder.setTitleText(group.getCircleName());
        String lastPostNick = group.getLastDynamicNick();
        String lastDynamic = group.getLastDynamic();
        // The nick gets a colon suffix only when present. For nick "Tom" and post "hi" the preview
        // is "Tom:hi"; with no nick it is "hi"; with neither it is an empty string.
        if (StringUtil.isEmpty(lastPostNick)) {
            lastPostNick = "";
        } else {
            lastPostNick += ":";
        }

        if (StringUtil.isEmpty(lastDynamic)) {
            lastDynamic = "";
        }


        twoLineViewHolder.tv_content.setText(lastPostNick + lastDynamic);
        // The empty-string prefix makes the formatted time a String before it is set.
        twoLineViewHolder.tv_rightremark.setText(""
                + UIHelper.formatRelativeTime(group.getLastDynamicTime()));

        return convertView;
    }

}
