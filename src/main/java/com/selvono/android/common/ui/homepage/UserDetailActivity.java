/*
 * Shows another user's profile. The static launch helpers put the user id, nickname and
 * group-related flags into the intent. findViews reads them and requests the detail from the user
 * API through detailCallback, and bindUserDetail fills the views from a UserDetail. The activity
 * stays registered with the default EventBus while it exists, so a map message can trigger a fresh
 * request or close the screen. Clicks on the gallery row, the send-message text and the header's
 * right button open the album, a chat or UserSettingAcitivity, each fed from the loaded detail.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView nameText;
	private TextView zoneText;
	private TextView deptText;
	private TextView postText;
	private TextView emailText;
	private TextView contactText;
	private TextView sendMessageText;
	private ImageView headIcon;
	private LinearLayout galleryLayout;
	private TextView nickNameText;

	/**
	 * Package-visible and never assigned in this class; onClick null-checks it before opening the
	 * album or chat, while the settings branch forwards it as it is.
	 */
	UserDetail userDetail;
	private int groupId;
	private int userId;
	private String nickname;
	private int isPublic;
	/**
	 * Holds the circle API's current circle id, which is sent with every detail request.
	 */
	private int currentUserId;
	private int type;
	/**
	 * Stays -1 when the launcher passed no userType; bindUserDetail then fills it from the detail.
	 */
	private int userType;
	private int imageSize;

	private View deptRow;
	private View postRow;
	private View areaRow;

	private DisplayImageOptions displayOptions;

	private SessionManager userDetailManager;

	private EventBus eventBus;

	private Callback<UserDetailWrapper> detailCallback = new UserDetailCallback(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEventMainThread only receives
		// messages while this activity exists.
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		// initContent runs first because it looks up the views and sets up the header; findViews
		// then starts the request whose result is shown in those views.
		initContent();
		findViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.eventBus.unregister(this);
	}

	private void findViews() {
		// Defaults mark absent extras. start and startPublic omit userType, type and groupId, so
		// these read as -1, 0 and 0. startInGroup omits IsPublic, which reads as 0.
		userType = getIntent().getIntExtra("userType", -1);
		type = getIntent().getIntExtra("type", 0);
		isPublic = getIntent().getIntExtra("IsPublic", 0);
		userId = getIntent().getIntExtra("userid", -1);
		groupId = getIntent().getIntExtra("groupId", 0);
		nickname = getIntent().getStringExtra("nickname");

		currentUserId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		userDetailManager = AppModel.getInstance().getUserApi();

		// onEventMainThread repeats this exact request, reusing the ids and flag saved above.
		userDetailManager.refreshUserDetail(this, detailCallback, userId,
				currentUserId, isPublic);

		imageLoader = ImageLoader.getInstance();
		displayOptions = UIHelper.getLoadingImageOptions();
	}

	private void initContent() {
		initNetworkError();
		// Side length of each square gallery thumbnail: the screen width minus 140 dip, split
		// three ways. On a 1080 px screen where 140 dip is 420 px, (1080 - 420) / 3 = 220 px.
		imageSize = (UIHelper.getScreenWidth(this) - UIHelper.dipToPx(this, 140.0F)) / 3;
		headIcon = (ImageView) findViewById(R.id.image_headicon);
		zoneText = (TextView) findViewById(R.id.tv_zone);
		nameText = (TextView) findViewById(R.id.tv_useName);
		nickNameText = (TextView) findViewById(R.id.tv_nickName);
		deptText = (TextView) findViewById(R.id.tv_dept);
		postText = (TextView) findViewById(R.id.tv_posi);
		emailText = (TextView) findViewById(R.id.tv_email);
		contactText = (TextView) findViewById(R.id.tv_contact);
		sendMessageText = (TextView) findViewById(R.id.tv_sendmessage);
		galleryLayout = (LinearLayout) findViewById(R.id.linea_gallery);

		deptRow = findViewById(R.id.rela_dept);
		postRow = findViewById(R.id.rela_posi);
		areaRow = findViewById(R.id.rela_area);

		areaRow.setOnClickListener(this);
		sendMessageText.setOnClickListener(this);
		findViewById(R.id.rela_gallery).setOnClickListener(this);
	}

	protected void bindUserDetail(UserDetail userDetail) {
		// Only a missing userType is taken from the detail; for example, a launch through start
		// keeps -1 until this point.
		if (userType < 0) {
			userType = userDetail.getUserType();
		}

		imageLoader.displayImage(userDetail.getIcon(), headIcon, displayOptions);

		// Cleared first so that a refresh after the remark name is removed does not leave an old
		// nickname line behind.
		nickNameText.setText("");
		// When a remark name exists, it becomes the main name and the intent's nickname moves to
		// the second line with a prefix. Otherwise the intent's nickname is the main name.
		if (!StringUtil.isEmpty(userDetail.getRemarkName())) {
			nameText.setText(userDetail.getRemarkName());
			nickNameText.setText("昵称："+nickname);
		} else {
			nameText.setText(nickname);
		}

		// Each optional field is set and shown only when non-empty; an empty value leaves that
		// view as it already was.
		if (!StringUtil.isEmpty(userDetail.getArea())) {
			zoneText.setText(userDetail.getArea());
			zoneText.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.isEmpty(userDetail.getDept())) {
			deptText.setText(userDetail.getDept());
			deptText.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.isEmpty(userDetail.getPost())) {
			postText.setText(userDetail.getPost());
			postText.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.isEmpty(userDetail.getEmail())) {
			emailText.setText(userDetail.getEmail());
			emailText.setVisibility(View.VISIBLE);
		}
		if (!StringUtil.isEmpty(userDetail.getContact())) {
			contactText.setText(userDetail.getContact());
			contactText.setVisibility(View.VISIBLE);
		}
		// Values 1 and 2 pick the boy and girl icons on the name's right side; any other value
		// adds no icon. setBounds is needed because setCompoundDrawables draws with the bounds
		// already set on the drawable.
		if (!StringUtil.isEmpty(userDetail.getSex())) {
			int sex = Integer.valueOf(userDetail.getSex());
			if (sex == 1) {
				Drawable drawable = getResources().getDrawable(
						R.drawable.icon_pop_boy);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				nameText.setCompoundDrawables(null, null, drawable, null);
			} else if (sex == 2) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.icon_pop_girl);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				nameText.setCompoundDrawables(null, null, drawable, null);
			}
		}

		String[] images = userDetail.getImageList();
		// galleryLayout is cleared here, so each bind shows only its own thumbnails.
		galleryLayout.removeAllViews();
		if (images != null && images.length > 0) {
			// One inflated item per URL, each forced to an imageSize by imageSize square.
			for (String url : images) {
				View groupSelect = this.getLayoutInflater().inflate(
						R.layout.groups_select_imageview, null);
				ImageView image = (ImageView) groupSelect
						.findViewById(R.id.dynamic_group_imageview_imageView);
				image.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
				ImageLoader.getInstance().displayImage(url, image,
						displayOptions);
				galleryLayout.addView(groupSelect);
			}
		}
		// Decided from the detail's own user type, not the userType field: type 3 hides the
		// send-message action and every other type shows it.
		if(userDetail.getUserType() == 3){
			sendMessageText.setVisibility(View.GONE);
		}else{
			sendMessageText.setVisibility(View.VISIBLE);
		}
	}

	private void initNetworkError() {
		// Sets the title and routes the header's first right button to this activity's onClick.
		helper.setTitle("详细资料");
		helper.setRightClickListener1(this);
		helper.setRightIcon1(R.drawable.icon_more_white);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_gallery:
			if (userDetail != null) {
				// getUserID returns a string, parsed to an int here for the album screen.
				PersonalAlbumActivity.start(context, Integer.valueOf(userDetail.getUserID()), userDetail.getNickName(),isPublic);
			}
			break;
		case R.id.tv_sendmessage:
			if (userDetail != null) {
				ChatCommunicationActivity.launch(UserDetailActivity.this,
						Integer.valueOf(userDetail.getUserID()),
						userDetail.getNickName(), userDetail.getIcon(),"", "","");
			}
			break;
		// Forwards the userType field, which bindUserDetail may already have filled from the
		// detail.
		case R.id.lin_header_right1:
			Intent intent = new Intent(this,UserSettingAcitivity.class);
			intent.putExtra("userDetail", userDetail);
			intent.putExtra("type", type);
			intent.putExtra("groupId", groupId);
			intent.putExtra("userType", userType);
			startActivity(intent);
			break;
		}
	}

	public void onEventMainThread(Map<String, Object> msg) {
		// A map holding both keys only takes the refresh path; a refresh flag of false does
		// nothing.
		if (msg != null && msg.containsKey("refeshRemarkName")) {
			boolean obj = (Boolean) msg.get("refeshRemarkName");
			if (obj) {
				userDetailManager.refreshUserDetail(this, detailCallback,
						userId, currentUserId, isPublic);
			}
		}else if (msg!=null && msg.containsKey("finishUserDetailActivity")) {
			this.finish();
		}
	}

	/**
	 * Same as startPublic with isPublic 0.
	 */
	public static void start(Context context, int userid, String nickname) {
		startPublic(context, userid, nickname, 0);
	}

	public static void startPublic(Context context, int userid, String nickname,
			int isPublic) {
		Intent intent = new Intent(context, UserDetailActivity.class);
		intent.putExtra("userid", userid);
		intent.putExtra("IsPublic", isPublic);
		intent.putExtra("nickname", nickname);
		context.startActivity(intent);
	}
	
	/**
	 * Group launch; it passes no IsPublic, so the screen reads it as 0.
	 */
	public static void startInGroup(Context context, int userid, String nickname,int type,int groupId,int userType) {
		Intent intent = new Intent(context, UserDetailActivity.class);
		intent.putExtra("groupId", groupId);
		intent.putExtra("userid", userid);
		intent.putExtra("nickname", nickname);
		intent.putExtra("type", type);
		intent.putExtra("userType", userType);
		context.startActivity(intent);
	}
}
