/*
 * Shows the signed-in user's profile and opens an editor for each row. onCreate registers on the
 * event bus, then initNetworkError looks up every view and sets this activity as the click
 * listener. findViews then reads userDetail from the user API, and initContent fills the views.
 * Edits come back through the callback fields handed to the editor screens. Map events on the bus
 * replace userDetail and run initContent again. Photo picks and their activity results go through
 * photoHandler.
 */
package com.selvono.android.common.ui.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.entity.ThirdAccount;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class EditPersonalInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private View  positionLayout;
	private View  mailLayout;
	private TextView nicknameView;
	private TextView accountView;
	private TextView sexView;
	TextView birthdayView;
	private TextView areaView;
	private TextView signatureView;
	private TextView deptView;
	private TextView positionView;
	private TextView contactView;
	private TextView mailView;
	ImageView headView;
	private ImageView qqIcon;
	private ImageView weiboIcon;
	private ImageView phoneIcon;
	private ImageView wxIcon;



	private View birthdayLayout;



	UserDetail userDetail;
	private DisplayImageOptions imageOptions;

	/**
	 * Birthday parts parsed in initContent, used as the date picker's starting value.
	 */
	Integer birthYear, birthMonth, birthDay;


	String birthdayText;
	String birthDate;
	private String birthDateRaw;
	String[] birthParts;

	CollectionApi dataManager;
	/**
	 * Current circle id, read in initNetworkError.
	 */
	int sessionId;
	private View headDot;
	private View deptDot;
	ProgressDialog progressDialog;
	Uri imageUri;
	private View accountBindLayout;
	private View headLayout;
	private View nicknameLayout;
	private View accountLayout;
	private View sexLayout;
	private View areaLayout;
	private View signatureLayout;
	private View deptLayout;
	private View contactLayout;
	private EventBus mEventBus = EventBus.getDefault();
	/**
	 * Parsed from the profile's sex string. 1 and 2 select the two labels; anything else shows the
	 * unset text.
	 */
	private int sex = 0;

	/**
	 * Runs the photo selection dialog and receives the forwarded activity results.
	 */
	ImagePicker photoHandler = new PhotoPickedCallback(this, this);
	Callback<EntityWrapper> userUpdateCallback = new AvatarUploadCallback(this);

	/**
	 * Each callback is handed to the matching editor screen's start method and receives the saved
	 * text.
	 */
	EditPersonalTextInfoActivity.TextSaveCallback nicknameCallback = new NicknameEditListener(this);
	EditPersonalTextInfoActivity.TextSaveCallback signatureCallback = new SignatureEditListener(this);
	EditPersonalTextInfoActivity.TextSaveCallback contactCallback = new ContactEditListener(this);
	EditPersonalTextInfoActivity.TextSaveCallback mailCallback = new EmailEditListener(this);
	/**
	 * Both select callbacks go through EditPersonalSelectInfoActivity.a, which keeps them in its
	 * static field.
	 */
	EditPersonalSelectInfoActivity.SelectInfoCallback deptCallback = new DeptSelectListener(this);
	EditPersonalSelectInfoActivity.SelectInfoCallback positionCallback = new PostSelectListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEventBus.register(this);
		dataManager = AppModel.getInstance().getCollectionApi();
		// Must run before findViews, because initContent writes into the views it looks up.
		initNetworkError();
		findViews();
	}

	private void findViews() {
		userDetail = AppModel.getInstance().getUserApi().getUserDetail();
		imageOptions = UIHelper.getLoadingImageOptions();
		initContent();
	}
	
	private void initContent() {
		List<ThirdAccount> bindAccounts = userDetail.getBindAccounts();
		// All four icons are reset to unbound first, so a rerun after an update also reflects
		// removed bindings. Only types found in bindAccounts switch to bound.
		phoneIcon.setImageResource(R.drawable.icon_unbind_phone);
		qqIcon.setImageResource(R.drawable.icon_unbind_qq);
		weiboIcon.setImageResource(R.drawable.icon_unbind_weibo);
		wxIcon.setImageResource(R.drawable.icon_unbind_wx);
		if (bindAccounts != null && bindAccounts.size() > 0) {
			for(ThirdAccount account:bindAccounts){
				if(account.getType()==ThirdAccount.TYPE_PHONE){
					phoneIcon.setImageResource(R.drawable.icon_bind_phone);
				} else if(account.getType()==ThirdAccount.TYPE_QQ){
					qqIcon.setImageResource(R.drawable.icon_bind_qq);
				}else if(account.getType()==ThirdAccount.TYPE_WEIBO){
					weiboIcon.setImageResource(R.drawable.icon_bind_weibo);
				}else if(account.getType()==ThirdAccount.TYPE_WX){
					wxIcon.setImageResource(R.drawable.icon_bind_wx);
				}
			}
		}
		helper.setTitle("个人信息");
		nicknameView.setText(userDetail.getNickName());
		ImageLoader.getInstance().displayImage(userDetail.getIcon(), headView,imageOptions);
		// The header dot shows only when the profile has no icon.
		if (StringUtil.isEmpty(userDetail.getIcon())) {
			headDot.setVisibility(View.VISIBLE);
		} else {
			headDot.setVisibility(View.GONE);
		}
		accountView.setText(userDetail.getUserID());
		if (!StringUtil.isEmpty(userDetail.getArea())) {
			areaView.setText(userDetail.getArea());
		} else {
			areaView.setText(R.string.noset);
		}
		if (!StringUtil.isEmpty(userDetail.getSignature())) {
			signatureView.setText(userDetail.getSignature());
		} else {
			signatureView.setText(R.string.noset);
		}
		// The dept dot shows only when the department is empty.
		if (!StringUtil.isEmpty(userDetail.getDept())) {
			deptView.setText(userDetail.getDept());
			deptDot.setVisibility(View.GONE);
		} else {
			deptDot.setVisibility(View.VISIBLE);
			deptView.setText(R.string.noset);
		}
		if (!StringUtil.isEmpty(userDetail.getPost())) {
			positionView.setText(userDetail.getPost());
		} else {
			positionView.setText(R.string.noset);
		}
		if (!StringUtil.isEmpty(userDetail.getContact())) {
			contactView.setText(userDetail.getContact());
		} else {
			contactView.setText(R.string.noset);
		}
		if (!StringUtil.isEmpty(userDetail.getEmail())) {
			mailView.setText(userDetail.getEmail());
		} else {
			mailView.setText(R.string.noset);
		}

		// The formatted birthday must start with year-month-day before a space. For example,
		// "1990-05-12 08:00" gives year 1990, month 5 and day 12.
		birthDateRaw = UIHelper.formatTimestamp(Double.valueOf(AppModel.getInstance()
				.getUserApi().getUserDetail().getBirthday()));
		birthDate = birthDateRaw.split(" ")[0];
		birthParts = birthDate.split("-");
		birthYear = Integer.valueOf(birthParts[0]);
		birthMonth = Integer.valueOf(birthParts[1]);
		birthDay = Integer.valueOf(birthParts[2]);
		// Years of 1899 or earlier show the unset text.
		if (birthYear > 1899) {
			birthdayView.setText(birthYear + "年" + birthMonth + "月" + birthDay
					+ "日");
		} else {
			birthdayView.setText(R.string.noset);
		}
		// An empty sex string leaves sex at its current value.
		if (!StringUtil.isEmpty(userDetail.getSex())) {
			sex = Integer.valueOf(userDetail.getSex());
		}
		if (sex == 1) {
			sexView.setText("男");
		} else if (sex == 2) {
			sexView.setText("女");
		} else {
			sexView.setText(R.string.noset);
		}
	}

	private void initNetworkError() {
		sessionId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		headDot = findViewById(R.id.dot_header);
		deptDot = findViewById(R.id.dot_dept);
		accountBindLayout = findViewById(R.id.layout_account_bind);
		headLayout = findViewById(R.id.layout_head);
		nicknameLayout = findViewById(R.id.layout_nickname);
		accountLayout = findViewById(R.id.layout_account);
		sexLayout = findViewById(R.id.layout_sex);
		birthdayLayout = findViewById(R.id.layout_birthday);
		areaLayout = findViewById(R.id.layout_area);
		signatureLayout = findViewById(R.id.layout_signatue);
		deptLayout = findViewById(R.id.layout_dept);
		contactLayout = findViewById(R.id.layout_contact_type);
		positionLayout = findViewById(R.id.layout_position);
		mailLayout = findViewById(R.id.layout_mail);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		accountView = (TextView) findViewById(R.id.tv_account);
		sexView = (TextView) findViewById(R.id.tv_sex);
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		areaView = (TextView) findViewById(R.id.tv_area);
		signatureView = (TextView) findViewById(R.id.tv_signatue);
		deptView = (TextView) findViewById(R.id.tv_dept);
		positionView = (TextView) findViewById(R.id.tv_position);
		contactView = (TextView) findViewById(R.id.tv_contact_type);
		mailView = (TextView) findViewById(R.id.tv_mail);
		headView = (ImageView) findViewById(R.id.head_view);
		qqIcon = (ImageView) findViewById(R.id.iv_qq);
		weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
		phoneIcon = (ImageView) findViewById(R.id.iv_phone);
		wxIcon = (ImageView) findViewById(R.id.iv_wx);

		accountBindLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		deptLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_personal_info;
	}
	
	/**
	 * Only maps that EventPoster reports as a user detail update are handled. The new profile is
	 * redrawn and stored back in the user API.
	 */
	public void onEventMainThread(Map<String, Object> maps) {
		if (EventPoster.getInstance().hasUserDetailUpdate(maps)) {
			userDetail = (UserDetail) maps
					.get("EVENT_BUS_KEY_UPDATA_USER_DETAIL");
			initContent();
			AppModel.getInstance().getUserApi().setUserDetail(userDetail);
		}
	}

	/**
	 * Persists the profile through the user detail store.
	 */
	final void saveUser(UserDetail userDetail) {
		AppModel.getInstance().getUserDetailStore().saveUserDetail(userDetail);
	}

	@Override
	public void onClick(View view) {
		// The "userDetail" extra is read by the screens opened with startActivity below, such as
		// EditPersonalAreaActivity.
		Intent intent = new Intent();
		intent.putExtra("userDetail", userDetail);
		switch (view.getId()) {
		
		case R.id.layout_head:
			photoHandler.showSelectDialog();
			break;
		case R.id.layout_nickname:
			EditPersonalTextInfoActivity.start(this, "昵称", userDetail.getNickName(),
					"以英文字母或汉字开头，最多16个字符", 1, 16, nicknameCallback);
			break;
		case R.id.layout_account_bind:
			intent.setClass(this, AccountBindActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_dept:
			EditPersonalSelectInfoActivity.a(this, deptCallback, userDetail.getDept(), "部门");
			break;
		case R.id.layout_position:
			EditPersonalSelectInfoActivity.a(this, positionCallback, userDetail.getPost(), "职位");
			break;
		case R.id.layout_contact_type:
			EditPersonalTextInfoActivity.start(this, "联系方式", userDetail.getContact(),
					"", 1, 20, contactCallback);
			break;
		case R.id.layout_mail:
			EditPersonalTextInfoActivity.start(this, "邮箱", userDetail.getEmail(), "",
					1, 50, mailCallback);
			break;
		case R.id.layout_sex:
			intent.setClass(this, EditPersonalSexActivity.class);
			startActivity(intent);
			break;
		// 出生日期
		case R.id.layout_birthday:
			// Date.getYear counts years since 1900, so adding 1900 makes the picker's upper limit
			// the current calendar year. birthMonth - 1 turns a 1-based month into a 0-based one,
			// for example May (5) into 4.
			new DateTimePickerDialog(this, 3, 1900, (new Date()).getYear()
					+ 1900, new BirthdayPickListener(this), birthYear,
					birthMonth - 1, birthDay, 0, 0, new NoOpDialogListener(this)).show();

			break;
		case R.id.layout_area:
			intent.setClass(this, EditPersonalAreaActivity.class);
			startActivity(intent);
			break;
			// 个性签名
		case R.id.layout_signatue:
			EditPersonalTextInfoActivity.start(this, "签名", userDetail.getSignature(), "", 2, 50,
					signatureCallback);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request 1002 are kept from photoHandler; all others are forwarded.
		if(requestCode!=1002)
		photoHandler.handleActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy() {
		mEventBus.unregister(this);
		super.onDestroy();
	}

}
