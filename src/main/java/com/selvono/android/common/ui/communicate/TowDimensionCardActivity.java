/*
 * Shows a QR card for a chat group or a circle and lets the user share it. The caller packs the
 * card bitmap, the group or circle objects and a type into the intent through start. onCreate
 * reads them, sets the title, fills in the name and icons for the chosen type, and then requests
 * invite content for the resolved group id. The share icon builds a share dialog from that content
 * on the first tap and reuses it afterwards.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.CircleGroupInviteContent;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.ShareDialogs;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

/**
 * 群，圈子二维码分享页面
 */
public class TowDimensionCardActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Circle passed in the intent; with type 1 it is preferred over circleDetail.
	 */
	MyGroupEntity circleGroup;
	/**
	 * Circle detail from the intent; its presence alone switches the title and tip text to the
	 * circle wording.
	 */
	CircleDetail circleDetail;
	private ImageView headImage;
	private ImageView qrImage;
	private ImageView groupIconView;
	private TextView nicknameView;
	private TextView tipView;
	private Bitmap groupCardBitmap;
	private DisplayImageOptions displayOptions;
	private ChatGroupInfo chatGroupInfo;
	/**
	 * 0 for a chat group, 1 for a circle; any other value leaves groupId at 0.
	 */
	private int type = 0;
	/**
	 * Id used for the invite request and the share dialog. It stays 0 when no group or circle was
	 * resolved, which skips the request.
	 */
	private int groupId;
	/**
	 * Built once and kept, so later taps show the same dialog.
	 */
	private Dialog shareDialog;
	/**
	 * Content for the share dialog; until it is non-null, tapping the share icon does nothing.
	 */
	CircleGroupInviteContent inviteContent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent objects are read before findViews because it picks the title from
		// circleDetail.
		circleGroup = (MyGroupEntity) getIntent().getSerializableExtra("circleGroup");
		circleDetail = (CircleDetail) getIntent().getSerializableExtra("circleDetail");
		findViews();
		// initContent runs after findViews because it writes into the views found there.
		initContent();
	}
	
	private void findViews() {
		headImage = (ImageView) findViewById(R.id.im_users_head);
		qrImage = (ImageView) findViewById(R.id.im_qr_image);
		nicknameView = (TextView) findViewById(R.id.tv_group_nickname);
		groupIconView = (ImageView) findViewById(R.id.im_group_icon);
		tipView = (TextView) findViewById(R.id.tv_tip);
		helper.setRightIcon1(R.drawable.icon_share);
		helper.setRightClickListener(this);
		if (circleDetail != null) {
			helper.setTitle("圈子二维码名片");
			tipView.setText(R.string.circle_2dcard_tip);
		} else {
			helper.setTitle("群二维码名片");
		}
	}
	private void initContent() {
		displayOptions = UIHelper.getLoadingImageOptions();
		// Type 0 takes the chat group from the intent and type 1 takes the circle objects; both
		// set groupId, which the request below needs.
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			//聊天页面
			initNetworkError();
		} else if (type == 1) {
			//圈子
			loadCircleInfo();
		}
		// The bitmap may be absent, which leaves the QR view as laid out.
		groupCardBitmap = getIntent().getParcelableExtra("group2DCard");
		if (groupCardBitmap != null) {
			qrImage.setImageBitmap(groupCardBitmap);
		}
		// groupId stays 0 for an unknown type or missing objects, so no invite content is fetched
		// and sharing stays inactive.
		if (groupId != 0) {
			AppModel.getInstance().getMyGroupApi().getInviteContent(this, inviteCallback, groupId);
		}
	}
	
	private void initNetworkError() {
		chatGroupInfo = (ChatGroupInfo) getIntent().getSerializableExtra("ChatGroupInfo");
		if (chatGroupInfo != null) {
			// The group id is parsed from a string, so a non-numeric id throws
			// NumberFormatException here.
			groupId = Integer.parseInt(chatGroupInfo.getGroupId());
			if (!StringUtil.isEmpty(chatGroupInfo.getGroupName())) {
				nicknameView.setText(chatGroupInfo.getGroupName() + "");
			}
			List<ChatGroupUser> groupMembers = chatGroupInfo.getGroupMembers();
			// The icons and the fallback name are set only when the group has members; with an
			// empty list, an empty group name leaves the name view unchanged.
			if (groupMembers != null && groupMembers.size() > 0) {
				if (StringUtil.isEmpty(chatGroupInfo.getGroupName())) {
					nicknameView.setText(chatGroupInfo.getTempGroupName());
				}
				chatGroupInfo.getGroupIcon();
				chatGroupInfo.getGroupIcon_Join();
				AppModel.getInstance().getChatGroupCacheApi().loadGroupIcon(context, headImage, chatGroupInfo.getGroupId(), null);
				AppModel.getInstance().getChatGroupCacheApi().loadGroupIcon(context, groupIconView, chatGroupInfo.getGroupId(), null);
			}
		}
		
	}
	
	private void loadCircleInfo() {
		// circleGroup wins when both are present and supplies getCircleId as groupId; circleDetail
		// supplies getId instead.
		if (circleGroup != null) {
			groupId = circleGroup.getCircleId();
			if (!StringUtil.isEmpty(circleGroup.getCircleName())) {
				nicknameView.setText(circleGroup.getCircleName());
			}
			// The head image gets the full icon URL. The smaller icon view gets a thumbnail URL,
			// and only when the icon is non-empty.
			imageLoader.displayImage(circleGroup.getIcon(), headImage, UIHelper.getLoadingImageOptions());
			if (!StringUtil.isEmpty(circleGroup.getIcon())) {
				ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(circleGroup.getIcon(), true), groupIconView, displayOptions);
			}
		} else if (circleDetail != null){
			groupId = circleDetail.getId();
			if (!StringUtil.isEmpty(circleDetail.getCircleName())) {
				nicknameView.setText(circleDetail.getCircleName());
			}
			imageLoader.displayImage(circleDetail.getIcon(), headImage, UIHelper.getLoadingImageOptions());
			if (!StringUtil.isEmpty(circleDetail.getIcon())) {
				ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(circleDetail.getIcon(), true), groupIconView, displayOptions);
			}
				
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_group2d_card;
	}
	
	/**
	 * 启动方法
	 * @param context
	 */
	public static void start(Activity context, Bitmap bitmap, ChatGroupInfo info, MyGroupEntity circleGroup,CircleDetail circleDetail, int type) {
		// These keys must match the ones read in onCreate and initContent; the bitmap travels as a
		// Parcelable extra.
		Intent intent = new Intent(context, TowDimensionCardActivity.class);
		intent.putExtra("group2DCard", bitmap);
		intent.putExtra("ChatGroupInfo", info);
		intent.putExtra("circleGroup", circleGroup);
		intent.putExtra("circleDetail", circleDetail);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	/**
	 * As a field initializer it exists before onCreate runs, so initContent can pass it to the
	 * invite request.
	 */
	Callback<CircleGroupInviteContentWrapper> inviteCallback = new TowDimensionCardCallback(this);
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_header_right1: {
			if (shareDialog == null && inviteContent != null) {
				shareDialog = ShareDialogs.createShareDialog(context, 1, 5, null, null, groupId, inviteContent);
			}
			if (shareDialog != null) {
				shareDialog.show();
			}
		} break;
		default:
			break;
		}
	}
}
