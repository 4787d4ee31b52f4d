/*
 * Binds group members to grid cells that show an avatar, a nickname and a delete badge. The member
 * list also carries trailing button cells. For the group owner, the second-last position shows the
 * add button and the last shows the remove button; for other members, only the last position shows
 * the add button. Edit mode, switched through setEditMode, hides the owner's two button cells and
 * shows a delete badge on every other cell except position 0. The context must be an Activity,
 * since it is used for inflation.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class GroupMemberGridAdapter extends BaseAdapter {
    private Context context;
    // 组成员
    private List<ChatGroupUser> members;
    // 是否是编辑模式
    private boolean editMode;
    //是否是群主
    private boolean isOwner;
    //图片显示设置
    private DisplayImageOptions imageOptions;

    public GroupMemberGridAdapter(Context context, List<ChatGroupUser> members, boolean editMode, boolean isOwner) {
        this.context = context;
        this.members = members;
        this.editMode = editMode;
        this.isOwner = isOwner;
        imageOptions = UIHelper.getHeadImageOptions();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMemberViewHolder holder;
        if (convertView == null) {
            holder = new GroupMemberViewHolder();
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.chatgroup_chatinfo_gridview, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.gv_icon);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
            holder.title = (TextView) convertView.findViewById(R.id.gv_title);

            convertView.setTag(holder);
        } else {
            holder = (GroupMemberViewHolder) convertView.getTag();
        }
            /* 不在编辑模式下，把"添加群成员"的按钮加到自定义gridView列表的最后一项 */

        holder.icon.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.VISIBLE);

        holder.deleteIcon.setVisibility(View.GONE);

        if (isOwner) { //群主

            // Owner layout example: with 5 entries, positions 0 to 2 show member avatars, position
            // 3 shows the add button and position 4 the remove button.
            if (!editMode && position == members.size() - 2) {
                holder.icon.setImageResource(R.drawable.icon_add_chatgroup_user);
            } else if (!editMode && position == members.size() - 1) {
                holder.icon.setImageResource(R.drawable.icon_del_chatgroup_user);
                // The remove button is hidden when there are fewer than 4 entries. With 3 entries,
                // only position 0 precedes the two buttons, and 3 - 3 = 0 is below 1, so there is
                // no one else to remove.
                if (members.size() - 3 < 1) {
                    holder.icon.setVisibility(View.GONE);
                }
            } else {
                // Also reached in edit mode for the owner's two button positions; those cells load
                // the entry's icon here but are hidden again further down.
                ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(members.get(position).getIcon(), true),
                        holder.icon, imageOptions);
            }
        } else { //非群主
            if (!editMode && position == members.size() - 1) {
                holder.icon.setImageResource(R.drawable.icon_add_chatgroup_user);
            } else {
                ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(members.get(position).getIcon(), true),
                        holder.icon, imageOptions);
            }
        }

            /* 编辑模式下，增加"删除群成员"的按钮到没有删除按钮的MyGridView项上，不增加到"添加群成员"按钮项上 */
        if (editMode) {
            // Only the owner gets delete badges; for other members, edit mode leaves the badge
            // hidden as set above.
            if (isOwner) { //群主
                if (position == members.size() - 2) {
                    holder.icon.setVisibility(View.GONE);
                } else if (position == members.size() - 1) {
                    holder.icon.setVisibility(View.GONE);
                } else if (position == 0) {//群主不能删除自己,通常列表的第一条为群主
                    holder.deleteIcon.setVisibility(View.GONE);
                } else { //删除群成员
                    holder.deleteIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // Only a null nickname hides the title; an empty string still leaves the title visible
        // with no text.
        if (members.get(position).getNickName() != null) {
            holder.title.setText(members.get(position).getNickName());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Only stores the flag; cells reflect it after the grid is redrawn, for example through
     * notifyDataSetChanged.
     */
    public void setEditMode(boolean model) {
        editMode = model;
    }

    class GroupMemberViewHolder {
        ImageView icon;
        ImageView deleteIcon;
        TextView title;
    }
}
