package com.selvono.android.common.ui.communicate.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.devsmart.android.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ViewHolderItemTwoLine;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.utils.ExpressionSpanner;
import com.selvono.android.common.utils.PreferenceHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;
import java.util.Map;

/**
 * 会话列表Adapter
 *
 */
public class ChatListAdapter extends BaseAdapter {

    /**
     * Adapter的上下文
     */
    Context context;
    /**
     * 显示图片设置
     */
    DisplayImageOptions imageOptions;
    LinearLayout.LayoutParams layoutParams;
    /**
     * 会话对象列表
     */
    private List<Chat> chats = null;
    /**
     * 当前会话对象
     */
    Chat currentChat;

    /**
     * 是否隐藏部分会话项（不显示客服等项）
     */
    private boolean hideItems = false;

    /**
     * 是否是群组的聊天
     */
    boolean groupMode = false;

    /**
     * In group mode a row shows the other member instead of the group, and customer-service
     * sessions get no special icon.
     */
    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }


    /**
     * @param hideItems 是否隐藏客服等项目
     */
    public ChatListAdapter(Context context, List<Chat> data, boolean hideItems) {

        this.chats = data;
        this.context = context;
        this.hideItems = hideItems;

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItemTwoLine viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolderItemTwoLine(context);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_twoline_icon_layout, null);
            viewHolder.initViews(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItemTwoLine) convertView.getTag();
        }

        // currentChat only reflects the row most recently bound, so click handling reads the chat
        // from the view tag instead.
        currentChat = null;
        currentChat = chats.get(position);

        boolean unread = false; // 有人@我
        imageOptions = UIHelper.getHeadImageOptions();

        // With hideItems set, icon and title are not bound here; only unread count, time and
        // content are updated.
        if (!hideItems) { // 不隐藏客服项

            // Message type 88 is checked first, so it wins over customer-service and group
            // settings. ChatItemClickListener uses the same value.
            if (88 == currentChat.getMsgType()) { // 客服消息

                viewHolder.iv_icon.setImageResource(R.drawable.icon_customer_service); // 设置客服消息图标
                viewHolder.tv_title.setText(R.string.cust_service_mes); // 客服消息

            } else if (currentChat.isIsCustomerService() && !groupMode) { // 客服会话，如果是群组，则隐藏
                viewHolder.iv_icon.setImageResource(R.drawable.icon_customer_service); // 设置客服图标
                viewHolder.tv_title.setText(R.string.customer_service);

            } else if (StringUtils.a(currentChat.getGroupId())
                    || "0".equals(currentChat.getGroupId())) {
                // 如果会话发送方是自己，则显示接收方的信息，否则显示发送方的信息
                String icon = null;
                String name = null;
                // Reached when StringUtils.a(groupId) is true or the group id is "0"; both are
                // handled as one-to-one chats.
                if (currentChat.getDbType() == 1) {
                    icon = currentChat.getReceiverIcon();
                    name = currentChat.getReceiverName();
                } else {
                    icon = currentChat.getSenderIcon();
                    name = currentChat.getSenderName();
                }

                // 设置用户头像以及其他信息
                ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(icon, true),
                        viewHolder.iv_icon, imageOptions);
                viewHolder.setTitleText(name);
            } else {
                //设置群组会话是否免打扰
                if (ChatMessageReceiver.isGroupDoNotDisturb(currentChat.getGroupId())) {
                    viewHolder.iv_mute.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_mute.setVisibility(View.GONE);
                }

                //设置群组的会话手机是否有人@我
                Map ateChats = null;
                try {
                    // The mention map is read from file for every group row. A read failure is
                    // only logged, and the row shows no mention marker.
                    ateChats = (Map) new DefaultFileDao(context).readObject("atChatGroupList");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keys are group ids; the key's presence alone marks the row.
                if (ateChats != null && ateChats.containsKey(currentChat.getGroupId())) {
                    unread = true;
                }
                if (groupMode) { // 群成员聊天
                    if (currentChat.getDbType() == 1) { // 如果是自己发起的会话，则获取接收方的信息
                        // The receiver id is the third "_"-separated part of the group id, for
                        // example "a_b_123" gives 123. With fewer than three parts it stays 0.
                        String[] sessionIdsplit = currentChat.getGroupId().split("_");
                        int receiverId = 0;
                        if (sessionIdsplit.length > 2) {
                            receiverId = Integer.parseInt(sessionIdsplit[2]);
                        }
                        //用用户ID获取用户信息，通过回调函数设置用户名和头像
                        AppModel.getInstance().getUserApi().getCircleMember(context, new CircleMemberAvatarCallback(this, viewHolder), receiverId);
                    } else { // 如果是别人发给自己的，显示发送方的信息
                        viewHolder.setTitleText(currentChat.getSenderName());
                        ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(currentChat.getSenderIcon(), true),
                                viewHolder.iv_icon, imageOptions);
                    }
                } else { // 群聊天
                    // Group chats show the group name and load the icon by group id.
                    viewHolder.setTitleText(currentChat.getGroupName());
                    AppModel.getInstance().getChatGroupCacheApi().loadGroupIcon(context, viewHolder.iv_icon, currentChat.getGroupId(), null);
                }
            }
        }

        // 显示未读数量
        viewHolder.setMsgCount(currentChat.getUnReadNum());
        // 设置显示新消息时间
        if (currentChat.getSendTimeStr() != null && !currentChat.getSendTimeStr().equals("")) {
            viewHolder.tv_rightremark.setText(
                    UIHelper.formatCommentTimeFull(currentChat.getSendTimeStr()));
        }

        //设置会话内容
        String draft = null;        //草稿
        String content = currentChat.getContent();       //显示内容

        //取草稿
        if (StringUtils.a(currentChat.getGroupId())
                || "0".equals(currentChat.getGroupId())) { //一对一
            // Drafts live in preferences keyed by session id for one-to-one chats and by group id
            // for groups. A non-empty draft replaces the last message as the preview.
            draft = new PreferenceHelper(context).getString("" + currentChat.getSessionId());
        } else { //群组
            draft = new PreferenceHelper(context).getString("" + currentChat.getGroupId());
        }

        if (draft != null && !draft.equals("")) {
            // The draft display colours the first four characters, "[草稿]", separately, so changing
            // this prefix means changing that split too.
            content = "[草稿] " + draft;
        }

        if (content != null && !content.equals("")) {
            //去掉[#...#]标记
            String msgPre = "[#";
            String msgPost = "#]";
            // Cuts the text from the first "[#" through the next "#]", or to the end when none
            // follows, and deletes every occurrence of that exact span. For example, "[#7#]hi"
            // becomes "hi".
            int start = content.indexOf(msgPre);
            if (start >= 0) {
                int end = content.indexOf(msgPost, start);
                if (end < 0) {
                    end = content.length();
                } else {
                    end = end + msgPost.length();
                }
                String preStr = content.substring(start, end);
                content = content.replace(preStr, "");
            }
            // A mention marker takes priority over draft, image and voice previews.
            if (unread) {
                viewHolder.tv_content.setText(Html
                        .fromHtml("<font color='#ab0404'>[有人@我]</font>" + content));
            } else {
                //显示内容格式：[...]
                if (currentChat.getContentType() == 2 && (draft == null || draft.equals(""))) {
                    viewHolder.tv_content.setText("[图片]");
                } else if (currentChat.getContentType() == 3
                        && (draft == null || draft.equals(""))) {
                    // Parsed as (not played and StringUtils.a(groupId)) or groupId equals "0", so
                    // a "0" group id takes this branch whether played or not.
                    if (!currentChat.isPlay() && StringUtils.a(currentChat.getGroupId())
                            || "0".equals(currentChat.getGroupId())) {

                        viewHolder.tv_content.setText(Html
                                .fromHtml("<font color='#cecece'>"
                                        + currentChat.getSenderName()
                                        + ":[语音]</font>"));

                    } else if (!currentChat.isPlay()) {
                        // Unplayed voice in other chats is green; played voice is shown plain.
                        viewHolder.tv_content.setText(Html
                                .fromHtml("<font color='#5aa931'>"+"[语音]" + "</font>"));
                    } else {
                        viewHolder.tv_content.setText("[语音]");
                    }

                } else {
                    String result = content.toString().trim();
                    SpannableString ss = ExpressionSpanner.getInstance().parseExpression(context,
                            result);

                    if (draft == null || draft.equals("")) {
                        viewHolder.tv_content.setText(ss);
                    } else {
                        viewHolder.tv_content.setText(Html
                                .fromHtml("<font color='#7e171a'>"
                                        + ss.subSequence(0, 4)
                                        + "</font><font color='#5aa931'>"
                                        + ss.subSequence(4, ss.length())
                                        + "</font>"));
                    }
                }
            }
        }

        // One shared listener serves every row; the chat travels in the R.id.chat tag.
        viewHolder.layout_item.setOnClickListener(itemClickListener);
        viewHolder.layout_item.setTag(R.id.chat, currentChat);

        return convertView;
    }


    /**
     * Created once per adapter and shared by all rows.
     */
    View.OnClickListener itemClickListener = new ChatItemClickListener(this);

}
