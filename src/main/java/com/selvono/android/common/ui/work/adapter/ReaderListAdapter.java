/*
 * Adapter for an announcement's reader list, built on ItemLayoutAdapter. getViewIds lists the
 * row's views in order and bindItem fills them by index: 0 is the avatar, 1 the name, 2 the read
 * time and 3 the status. Each row shows the reader's thumbnail, their nickname, when and on which
 * platform they read it, and a coloured status word.
 */
package com.selvono.android.common.ui.work.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.AnnouncementReadUserListEntity;
import com.selvono.android.common.ui.album.ItemLayoutAdapter;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class ReaderListAdapter extends ItemLayoutAdapter<AnnouncementReadUserListEntity> {

    private Activity activity;

    public ReaderListAdapter(Activity activity, Collection<AnnouncementReadUserListEntity> items) {
        super(activity, R.layout.item_announcement_detail_reader_list);

        this.activity = activity;

        setItems(items);
    }

    @Override
    protected int[] getViewIds() {
        return new int[] { R.id.img_user_icon, R.id.tv_user_name, R.id.tv_time, R.id.tv_status };
    }

    @Override
    protected void bindItem(int position, AnnouncementReadUserListEntity item) {
        // A null item leaves the row's views untouched.
        if (item != null) {
            /*显示头像 */
            ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(item.getIcon(), true),
                    imageAt(0), UIHelper.getHeadImageOptions());

            // Appending "" turns a null nickname into the text "null" instead of passing null.
            setHtmlText(1, item.getNickName() + "");

            // A read time of 0 or less clears the time text. With a platform, the text ends with "
            // 通过" and the platform name; without one, it uses a full-width comma as the separator.
            if (item.getReadTime() > 0) {
                if (!TextUtils.isEmpty(item.getPlatform())) {
                    setHtmlText(2, ", " + DateUtils.formatShortDateTime(item.getReadTime()) + " 通过" + item.getPlatform());
                } else {
                    setHtmlText(2, "，" + DateUtils.formatShortDateTime(item.getReadTime()));
                }
            } else {
                setHtmlText(2, "");
            }

            TextView tv = (TextView) viewAt(3);

            String attendanceText = null;
            // Statuses 0, 1 and 2 each set their own colour and word. Any other value shows the
            // status-0 word without setting a colour, so the text keeps its current colour.
            switch (item.getStatus()) {
                case 0:
                    tv.setTextColor(Color.parseColor("#848484"));
                    attendanceText = "未读";
                    break;
                case 1:
                    tv.setTextColor(Color.parseColor("#f15a23"));
                    attendanceText = "已读";
                    break;

                case 2:
                    tv.setTextColor(Color.parseColor("#1187ff"));
                    attendanceText = "已确认";
                    break;

                default:
                    attendanceText = "未读";
                    break;
            }
            setHtmlText(3, attendanceText + "");
        }
    }
}
