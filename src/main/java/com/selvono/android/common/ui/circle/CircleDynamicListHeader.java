/*
 * Builds the header view shown above a dynamic list, in one of two modes chosen by the
 * constructor: a circle header showing a group's name, icon, member count and private marker, or a
 * user header showing a user's avatar, nickname, background and a new-message tip. Each
 * constructor inflates its own layout, binds the views that layout holds and fills them at once.
 * Later data arrives through setGroup, setCircleDetail and loadCircleDetail, whose callbacks and
 * click listeners are helper objects that get this header as their argument. The sign-in button
 * sends logged-in users to the sign-info request and all others to login.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

/**
 * 动态列表头，显示群组信息或用户信息及新消息提示
 */

public class CircleDynamicListHeader extends LinearLayout implements View.OnClickListener {

    private ImageView     userIcon;
    ImageView             bgImage;

    private TextView      userNameText;
    private TextView      signatureText;

    private ImageView     groupIcon;
    private ImageView     privateIcon;
    private TextView      groupNameText;
    private TextView      groupMemberNumText;

    private ImageView     msgUserIcon;
    private TextView      msgNumText;

    private LinearLayout  msgTipLayout;
    /**
     * Logged-in user from the session, stored by updateUserInfo; userDetail below is the user
     * whose name, icon and background the header shows.
     */
    UserDetail            currentUser;
    CircleDetail          circleDetail;

    MyGroupEntity         group;
    /**
     * Circle id given to the group constructor or setGroupId and sent by loadCircleDetail.
     */
    int                   groupId;
    UserDetail            userDetail;
    CircleApi             circleApi;
    int                   bgHeight;
    ImageLoader           imageLoader;
    SessionManager        sessionManager;
    /**
     * Holds the intUserId passed to the user constructor.
     */
    int                   index;

    View                  dividerView;
    RelativeLayout        signLayout;
    TextView              titleText;
    TextView              signTextView;
    TextView              attentionLabel1Text;
    TextView              attentionNum1Text;
    TextView              attentionLabel2Text;
    TextView              attentionNum2Text;
    /** Join banner, join button and joined marker of a circle header, and the banner's id. */
    View                  joinBannerView;
    View                  joinButton;
    View                  joinedView;
    int                   bannerId;

    LayoutInflater        inflater;
    Context               context;
    Activity              activity;
    LinearLayout          headerLayout;
    LinearLayout          attentionLayout;
    LinearLayout          fansLayout;
    /**
     * When true, the user header keeps the message tip hidden and never calls updateMessageTip.
     */
    boolean               hideMsgTip = false;
    List<DynamicDetail>   dynamicList;
    DisplayImageOptions   groupIconOptions;
    DisplayImageOptions   bgOptions;
    DisplayImageOptions   userIconOptions;
    Uri                   imageUri;
    ProgressDialog        progressDialog;

    /**
     * Circle mode: inflates header_group_dynamic_list into this view, then binds the group views
     * before updateGroupInfo fills them, since that method writes into those views.
     */
    public CircleDynamicListHeader(Context context, MyGroupEntity grp, int circleId) {
        super(context);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.header_group_dynamic_list, this, true);
        group = grp;
        this.context = context;
        activity = (Activity) context;
        circleApi = AppModel.getInstance().getCircleApi();
        imageLoader = ImageLoader.getInstance();

        groupIconOptions = UIHelper.getCircleListHeadOptions();
        groupId = circleId;
        bindGroupViews();
        updateGroupInfo();
    }

    /**
     * @param hideMessageTips 是否隐藏消息提示
     */
    public CircleDynamicListHeader(Context context, UserDetail usr, boolean hideMessageTips,
            int intUserId) {
        super(context);
        userDetail = usr;
        index = intUserId;
        hideMsgTip = hideMessageTips;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.header_circle_dynamic, this, true);
        this.context = context;
        activity = (Activity) context;
        imageLoader = ImageLoader.getInstance();
        userIconOptions = UIHelper.getHeadImageOptions();
        bgOptions = UIHelper.getHeaderDynamicOptions();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Background height is 240 dp converted to pixels, the height requested for the resized
        // background image.
        bgHeight = UIHelper.dipToPx(this.context, 240.0F);
        sessionManager = AppModel.getInstance().getUserApi();
        circleApi = AppModel.getInstance().getCircleApi();
        // The picker created here is the one onActivityResult forwards results to.
        imagePicker = new HeaderPhotoSelectedHandler(this, activity);
        bindUserViews();

        updateUserInfo();
    }

    /**
     * Finds the user-header views and attaches the message-tip listener and this object as the
     * sign-in layout's click listener.
     */
    public void bindUserViews() {
        bgImage = (ImageView) findViewById(R.id.im_bg);
        userIcon = (ImageView) findViewById(R.id.im_user_icon);
        userNameText = (TextView) findViewById(R.id.tv_user_name);

        msgUserIcon = (ImageView) findViewById(R.id.im_msg_user_icon);
        msgNumText = (TextView) findViewById(R.id.tv_msg_num);
        msgTipLayout = (LinearLayout) findViewById(R.id.ly_msg_tip);
        msgTipLayout.setOnClickListener(messageClickListener);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        signLayout = (RelativeLayout) findViewById(R.id.rela_sign);
        signTextView = (TextView) findViewById(R.id.sintxt);
        signLayout.setOnClickListener(this);
    }

    /**
     * Display width in pixels, set only by the user constructor; it is the width requested for the
     * background image.
     */
    int screenWidth;

    /**
     * Logged in: shows userDetail's nickname, thumbnail icon and a background resized to
     * screenWidth by bgHeight. Logged out: hides the name and shows the default man icon. The
     * click listeners are attached in both cases.
     */
    private void updateUserInfo() {
        boolean isLoggedIn = AppModel.getInstance().getUserApi().isLoggedIn();
        if (isLoggedIn) {
            currentUser = AppModel.getInstance().getUserApi().getUserDetail();
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(userDetail.getNickName());
            imageLoader.displayImage(UIHelper.getThumbnailUrl(userDetail.getIcon(), true), userIcon,
                    userIconOptions);
            imageLoader.displayImage(
                    UIHelper.getResizedImageUrl(userDetail.getBackground(), screenWidth, bgHeight),
                    bgImage, bgOptions);

        } else {
            userNameText.setVisibility(View.GONE);
            userIcon.setImageResource(R.drawable.icon_man);
        }
        bgImage.setOnClickListener(this.ownerClickListener);
        userIcon.setOnClickListener(this.userClickListener);
        // Even when shown here, updateMessageTip can hide the tip again if there are no pending
        // chats.
        if (hideMsgTip) {
            msgTipLayout.setVisibility(View.GONE);
        } else {
            msgTipLayout.setVisibility(View.VISIBLE);
            updateMessageTip();
        }
    }

    public void refresh() {
        setDynamicList(dynamicList);
    }

    public void setDynamicList(List<DynamicDetail> list) {

    }

    /**
     * A null group leaves the views unchanged. A count of 12 gives "12个成员"; a count of zero or
     * less leaves the member text as it was. The private icon follows isIsSecret.
     */
    private void updateGroupInfo() {
        if (group != null) {
            groupNameText.setText(group.getCircleName());
            imageLoader.displayImage(UIHelper.getThumbnailUrl(group.getIcon(), true), groupIcon,
                    groupIconOptions);
            if (group.getMemberCount() > 0) {
                groupMemberNumText.setText(group.getMemberCount() + "个成员");
            }
            if (group.isIsSecret()) {
                privateIcon.setVisibility(View.VISIBLE);
            } else {
                privateIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Once signed, the layout and text are disabled and the text shows the streak, so a
     * continueSign of 5 gives "已签到5天"; otherwise it shows the circle_sign string. userDetail is
     * then replaced by the session's user, and the user views are refreshed only if that user
     * exists.
     */
    public void setCircleDetail(CircleDetail circle) {
        circleDetail = circle;
        // The day's sign-in state of this circle, as the server gives it.
        signLayout.setEnabled(!circle.isIsSign());
        signTextView.setEnabled(!circle.isIsSign());
        signTextView.setText(circle.isIsSign() ? "已签到" + circle.getContinueSign() + "天"
                : getContext().getString(R.string.circle_sign));
        userDetail = AppModel.getInstance().getUserApi().getUserDetail();
        if (userDetail != null)
            updateUserInfo();
    }

    public void setGroup(MyGroupEntity grp) {
        group = grp;
        updateGroupInfo();
    }

    private void bindGroupViews() {
        groupIcon = (ImageView) findViewById(R.id.iv_group_icon);
        groupNameText = (TextView) findViewById(R.id.tv_group_name);
        groupMemberNumText = (TextView) findViewById(R.id.tv_group_member_num);
        privateIcon = (ImageView) findViewById(R.id.iv_private);
    }

    /**
     * Like the other listener and callback fields below, this initializer runs right after
     * super(context) and before the constructor body, so bindUserViews and updateUserInfo find
     * these fields already set.
     */
    Callback<EntityWrapper> backgroundCallback = new HeaderBackgroundCallback(this);

    boolean canEditPhoto = false;

    View.OnClickListener ownerClickListener = new HeaderOwnerClickListener(this);

    View.OnClickListener userClickListener = new HeaderUserClickListener(this);

    LoginActivity.LoginCallback loginCallback = new HeaderLoginCallback(this);

    /**
     * Sends the request for groupId, so setGroupId must come first when the circle changes;
     * detailCallback and silentDetailCallback both receive CircleDetailWrapper results.
     */
    public void loadCircleDetail() {
        circleApi.requestCircleDetail((Activity) context, this.detailCallback, groupId,
                this.silentDetailCallback);
    }

    private String[] menuItems = new String[] { "拍照", "相册" };

    /**
     * Does nothing while canEditPhoto is false, its starting value. The two string ids and two
     * item ids are matched by position: take photo, then select photo.
     */
    public void showPhotoMenu() {
        if (canEditPhoto) {
            MenuSelectorDialog.show(activity, new int[] { R.string.string_takephoto,
                    R.string.string_selectphoto }, new int[] { R.id.menu_item_take_picture,
                    R.id.menu_item_select_photo }, this.menuItemClickListener);
        }
    }

    AdapterView.OnItemClickListener menuItemClickListener = new HeaderMenuItemClickListener(this);

    /**
     * The hosting activity must pass its results here so the picker made in the user constructor
     * can finish a photo choice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.handleActivityResult(requestCode, resultCode, data);
    }

    ImagePicker imagePicker;

    Callback<CircleDetailWrapper> detailCallback = new CircleHeaderDetailCallback(this);

    Callback<CircleDetailWrapper> silentDetailCallback = new CircleHeaderSilentCallback(this);

    View.OnClickListener bannerClickListener = new CircleHeaderBannerClickListener(this);

    View.OnClickListener joinClickListener = new CircleJoinClickListener(this);

    OnClickListener avatarClickListener = new HeaderAvatarClickListener(this);

    OnClickListener messageClickListener = new HeaderMessageClickListener(this);

    /**
     * Chooses night or day colors for the title, both attention labels and counts, the divider and
     * the header background, and swaps the sign button's background and icon selectors. The icon's
     * bounds are set to its own size because setCompoundDrawables draws nothing without bounds.
     * refresh runs last.
     */
    public void applyTheme(boolean night) {
        if (night) {
            headerLayout.setBackgroundColor(getColorValue(R.color.bg_header_commen_list_night));
            titleText.setTextColor(getColorValue(R.color.circle_header_title_night));
            attentionLabel1Text.setTextColor(getColorValue(R.color.circle_header_title_attention_night));
            attentionLabel2Text.setTextColor(getColorValue(R.color.circle_header_title_attention_night));
            attentionNum2Text.setTextColor(getColorValue(R.color.circle_header_title_attention_num_night));
            attentionNum1Text.setTextColor(getColorValue(R.color.circle_header_title_attention_num_night));
            signLayout.setBackgroundResource(R.drawable.sign_btn_selector_night);
            signTextView.setTextColor(getColorValue(R.color.sign_tvt_selector_night));
            Drawable drawable = getResources().getDrawable(R.drawable.sign_icon_selector_night);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            signTextView.setCompoundDrawables(drawable, null, null, null);
            dividerView.setBackgroundColor(getColorValue(R.color.divider_night));
        } else {
            headerLayout.setBackgroundColor(getColorValue(R.color.white));
            titleText.setTextColor(getColorValue(R.color.circle_dynamic_circle_title));
            attentionLabel1Text.setTextColor(getColorValue(R.color.circle_detail_attr_lable));
            attentionLabel2Text.setTextColor(getColorValue(R.color.circle_detail_attr_lable));
            attentionNum2Text.setTextColor(getColorValue(R.color.circle_detail_attr_text));
            attentionNum1Text.setTextColor(getColorValue(R.color.circle_detail_attr_text));
            signLayout.setBackgroundResource(R.drawable.sign_btn_selector);
            signTextView.setTextColor(getColorValue(R.color.sign_tvt_selector));
            Drawable drawable = getResources().getDrawable(R.drawable.sign_icon_selector);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            signTextView.setCompoundDrawables(drawable, null, null, null);
            dividerView.setBackgroundColor(getColorValue(R.color.forum_divier));
        }
        refresh();
    }

    /**
     * Looks up a color resource value for the given id.
     */
    private int getColorValue(int intId) {
        return getResources().getColor(intId);
    }

    /**
     * On each broadcast, reads the count shown in attentionNum2Text, adds one and writes it back,
     * so "12" becomes "13". Text that is not a whole number makes parseInt throw
     * NumberFormatException.
     */
    public class ReflashNumReceiver extends BroadcastReceiver {

        CircleDynamicListHeader header;

        @Override
        public void onReceive(Context context, Intent intent) {
            int num = Integer.parseInt(header.attentionNum2Text.getText().toString()) + 1;
            header.attentionNum2Text.setText(num + "");
        }
    }

    public void setGroupId(int intGroupId) {
        groupId = intGroupId;
    }

    /**
     * Handles clicks on the sign-in layout: a logged-in user goes on to requestJoinCircle, anyone
     * else is sent to LoginActivity with loginCallback.
     */
    @Override
    public void onClick(View v) {
        boolean isLoggedIn = AppModel.getInstance().getUserApi().isLoggedIn();
        if (isLoggedIn) {// 如果已经登录
            requestJoinCircle();
        } else {
            LoginActivity.start(this.context, loginCallback);
        }
    }

    /**
     * Asks circleApi for sign info of the circle in circleDetail, so setCircleDetail must have
     * been called before; HeaderSignCallback gets this header.
     */
    public void requestJoinCircle() {
        circleApi.loadSignInfo((Activity) this.context, new HeaderSignCallback(this),
                this.circleDetail.getId());
    }

    boolean flagOn = false;

    public boolean isFlagOn() {

        return flagOn;
    }

    /**
     * Counts the chats stored under the prompt key. For 3 chats the tip shows "3条新消息" with the
     * first chat's sender icon; with none the tip is hidden.
     */
    public void updateMessageTip() {
        List<Chat> chats = AppModel.getInstance().getChatApi()
                .getChatsByKey("COLLEAGUE_ACTION_NAME_PROMT");

        int count = chats.size();

        if (count > 0) {
            Chat promot = chats.get(0);
            msgTipLayout.setVisibility(View.VISIBLE);
            msgNumText.setText(count + "条新消息");
            imageLoader.displayImage(UIHelper.getThumbnailUrl(promot.getSenderIcon(), true), msgUserIcon,
                    UIHelper.getHeadImageOptions());
        } else {
            msgTipLayout.setVisibility(View.GONE);
        }
    }
}
