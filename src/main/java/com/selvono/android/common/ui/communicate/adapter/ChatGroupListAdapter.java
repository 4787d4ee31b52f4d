/*
 * Binds a list of ChatGroupInfo entries to list rows that show a name and a circular head image,
 * reusing each inflated row through a ChatGroupViewHolder kept in the view's tag. The name falls
 * back from the group name to a temporary name. The image comes from the first available of three
 * sources: an image URL loaded by the universal image loader, an encoded string decoded by
 * IconLoadRunnable and applied by IconUpdateRunnable, or the chat group cache looked up by group
 * id. The context must be an Activity, since rows are inflated through its layout inflater.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class ChatGroupListAdapter extends BaseAdapter {
    /**
     * Package-visible because IconLoadRunnable reads it to reach the Activity's UI thread.
     */
    Context context;
    private List<ChatGroupInfo> groups = null;
    private DisplayImageOptions imageOptions;

    public ChatGroupListAdapter(Context context, List<ChatGroupInfo> groups) {
        this.groups = groups;
        this.context = context;
        imageOptions = UIHelper.getCircleListHeadOptions();
    }

    public int getCount() {
        // The constructor keeps the caller's list reference, so items the caller adds or removes
        // show up after notifyDataSetChanged.
        return groups.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Package-visible so IconLoadRunnable and IconUpdateRunnable can hold a row's icon view across
     * the posted decode.
     */
    class ChatGroupViewHolder {
        ImageView icon;
        TextView name;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChatGroupViewHolder holder;
        if (convertView == null) {
            holder = new ChatGroupViewHolder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_chat_group_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.im_users_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_chat_group_nickname);
            convertView.setTag(holder);
        } else {
            holder = (ChatGroupViewHolder) convertView.getTag();
        }
        //显示群组的用户信息
        ChatGroupInfo info = groups.get(position);
        String groupname = info.getGroupName();
        if (!StringUtil.isEmpty(groupname)) {
            holder.name.setText(groupname);
        } else {
            holder.name.setText(info.getTempGroupName());
        }

        // Set on every bind, whether the row is new or recycled, so each row shows the placeholder
        // behind or before its real image.
        holder.icon.setBackgroundResource(R.drawable.circlelist_head);
        String groupIcons = info.getGroupIcon();
        String groupIcon_Join = info.getGroupIcon_Join();
        if (!StringUtil.isEmpty(groupIcons)) {
            ImageLoader.getInstance().displayImage(groupIcons, holder.icon, imageOptions);
        } else {
            // 如果群头像没有则显示最近参加会话的用户的头像
            if (!StringUtil.isEmpty(groupIcon_Join)) {
                // getView runs on the UI thread, so the Handler is bound to that thread's looper;
                // the decode runs later from its message queue rather than inside getView.
                Handler handler = new Handler();
                handler.post(new IconLoadRunnable(this, groupIcon_Join, holder));
            } else {
                // Last resort when neither icon field has a value: the cache API resolves the
                // image from the group id and fills the row's icon view itself.
                AppModel.getInstance().getChatGroupCacheApi().loadGroupIcon(context, holder.icon, info.getGroupId(), null);
            }
        }

        return convertView;
    }
}
