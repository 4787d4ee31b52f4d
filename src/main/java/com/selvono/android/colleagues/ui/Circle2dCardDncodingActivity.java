/*
 * Shows a QR code for a circle or a group. The intent supplies the text to encode, the name, the
 * icon URL and a type flag, and the text is encoded into a bitmap sized for the device. The type
 * then picks the header title, the icon display options and the word filled into the prompt. All
 * of this runs once in onCreate, after the loading dialog is created.
 */
package com.selvono.android.colleagues.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.zxing.encode.QrEncoder;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

public class Circle2dCardDncodingActivity extends BaseActivity {

	private ImageView qrImageView;
	private ImageView groupIconView;
	private TextView circleNameView;
	private TextView promptView;
	private Bitmap qrBitmap;
	private Dialog dialog;
	private DisplayImageOptions options;
	private MyGroupApi util;

	private int type;
	private String bitmapData;

	/**
	 * These are the values of the "type" extra. Any other value, including 0 when the extra is
	 * absent, matches no case, so the title, icon and prompt keep their layout defaults.
	 */
	public static final int TYPE_CIRCLE = 100;
	public static final int TYPE_GROUP = 101;
	int circleId;
	private String iconUrl;
	Callback<CircleGroupInviteContentWrapper> createCallback = new CircleInviteCallback(
			this);

	@Override
	public int getLayoutId() {

		return R.layout.activity_circle2d_carddncoding;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView title = (TextView) findViewById(R.id.header_title);

		// Built, and left unshown, before the views are looked up and the code is encoded; the
		// dialog is kept in a field.
		dialog = LoadingDialogHelper.showLoading(
				Circle2dCardDncodingActivity.this, "二维码生成中...");
		qrImageView = (ImageView) findViewById(R.id.img_circle2d_carddncoding);
		groupIconView = (ImageView) findViewById(R.id.im_group_icon);
		circleNameView = (TextView) findViewById(R.id.circle_name);
		promptView = (TextView) findViewById(R.id.tv_prompt);
		util = AppModel.getInstance().getMyGroupApi();

		// circleId falls back to 0 when the extra is absent; the string extras come back null when
		// absent.
		circleId = getIntent().getIntExtra("circleId", 0);
		iconUrl = getIntent().getStringExtra("icon");
		type = getIntent().getIntExtra("type", 0);
		bitmapData = getIntent().getStringExtra("bitmap");
		// If encoding throws, the exception is only printed, qrBitmap stays null, and that null is
		// what the image view receives below.
		try {
			qrBitmap = QrEncoder.createQrBitmap(bitmapData,
					ToastUtils.getQrCodeSize(Circle2dCardDncodingActivity.this));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		circleNameView.setText(getIntent().getStringExtra("circleName"));

		qrImageView.setImageBitmap(qrBitmap);
		switch (type) {
		// The two types differ only in title text, image options and the word put into the prompt;
		// both load the icon from the same iconUrl.
		case TYPE_CIRCLE:
			title.setText("圈子二维码");
			options = UIHelper.getCircleImageOptions();
			imageLoader.displayImage(iconUrl, groupIconView,
					options);
			// The type's word fills the format placeholder in carddncoding_prompt, so one string
			// resource serves both circles and groups.
			promptView.setText(String.format(
					getString(R.string.carddncoding_prompt), "圈子"));
			break;
		case TYPE_GROUP:
			title.setText("群组二维码");
			options = UIHelper.getCircleListHeadOptions();
			imageLoader.displayImage(iconUrl, groupIconView,
					options);
			promptView.setText(String.format(
					getString(R.string.carddncoding_prompt), "群组"));
			break;
		default:
			break;
		}

		int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();

	}

}
