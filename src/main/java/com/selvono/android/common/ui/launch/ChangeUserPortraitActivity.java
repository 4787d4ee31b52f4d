/*
 * Collects a portrait image and a user name to finish registration, and when the intent carries a
 * nonzero "type" it first fetches profile data for "socialId" through the share helper. Picking a
 * portrait runs through onActivityResult: a gallery result (10010) or camera result (10011) is
 * forwarded to CropImageActivity under request 10051, and the cropped result is stored in
 * imagePath and shown in choiceIcon. Header buttons, the icon and the bottom dialog all report to
 * one click listener, while network results go to two callback objects that each hold this
 * activity. findViews obtains the dialogs, so it must run before initContent shows loadingDialog.
 */
package com.selvono.android.common.ui.launch;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.User;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.ui.album.CropImageActivity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.BottomSelectDialog;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 用户完善个人信息页面
 */
public class ChangeUserPortraitActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfophonenumber;
    }


    /**
     * Static, so one value is shared by every instance of this activity and outlives any single
     * one.
     */
    static LoginActivity.LoginCallback loginCallback;

    EditText userNameInput;
    ImageView choiceIcon;

    private TextView titleView;
    private View backButton;

    private ImageLoader imageLoader5;

    /**
     * socialId and type are read from the launching intent in initContent; imagePath stays null
     * until a crop returns RESULT_OK.
     */
    String socialId;
    int type;
    String imagePath;

    private DisplayImageOptions displayOptions;

    Dialog registeringDialog, loadingDialog, bottomSelectDialog;

    /**
     * Receives the fetchUserInfo result that initContent requests.
     */
    private Callback<User> userCallback = new ChangePortraitUserCallback(this);

    Callback<LoginWrapper> loginResultCallback = new ChangePortraitLoginCallback(this);

    private View.OnClickListener clickListener = new ChangeUserPortraitClickListener(this);

    /**
     * Read when the camera result (10011) comes back; that case does nothing while this is null.
     */
    Uri cameraImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initContent();
    }

    private void findViews() {
        backButton = findViewById(R.id.header_left);
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText("用户注册");
        choiceIcon = (ImageView) findViewById(R.id.phoneRegister_chooiceIcon);
        userNameInput = (EditText) findViewById(R.id.phoneRegister_userName);
        // The right header text shares clickListener with the icon, the back button and the bottom
        // dialog, so one listener serves all of them.
        helper.setRightText("完成");
        helper.setRightTextClickListener(clickListener);

        imageLoader5 = ImageLoader.getInstance();
        choiceIcon.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        displayOptions = UIHelper.getHeadImageOptions();
        // All three dialogs are obtained up front, so later code only has to show or dismiss them.
        registeringDialog = LoadingDialogHelper.showLoading(this, R.string.registering_please_wait);
        loadingDialog = LoadingDialogHelper.showLoading(this, R.string.loading_please_wait);
        bottomSelectDialog = BottomSelectDialog.showButtonsDialog(this, clickListener);
    }

    private void initContent() {
        Intent intent = getIntent();
        socialId = intent.getStringExtra("socialId");
        type = intent.getIntExtra("type", 0);

        // A missing "type" extra defaults to 0, which skips the fetch and leaves loadingDialog
        // hidden.
        if (type != 0) {
            loadingDialog.show();
            AppModel.getInstance().getShareHelper().fetchUserInfo(userCallback, this, type, socialId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it asks the user to confirm leaving an unfinished
        // registration, and ChangeUserPortraitDialogListener handles the answer.
        UIHelper.showOptionDialog(context, "提示", "注册还未完成，要退出吗？", "确定", new ChangeUserPortraitDialogListener(this));
    }

    final void displayPortrait(String uri, ImageView imageView){
        // imageLoader5 is null only before findViews has run.
        if (imageLoader5 != null) {
            imageLoader5.displayImage(uri, imageView, displayOptions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 10010:
                if (resultCode == RESULT_OK && data != null) {
                    Uri originUri = data.getData();
                    String filePath = originUri.toString();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(originUri, proj, null, null, null);
                    if (actualimagecursor != null) {
                        int columnIndex = actualimagecursor.getColumnIndex(proj[0]);
                        String actual_image_column_index = (actualimagecursor.moveToFirst() && columnIndex >= 0) ? actualimagecursor.getString(columnIndex) : null;
                        if (!TextUtils.isEmpty(actual_image_column_index))
                            filePath = "file://" + actual_image_column_index;
                        actualimagecursor.close();
                    }

                    if (filePath != null) {
                        Intent in = new Intent(this, CropImageActivity.class);
                        in.putExtra("imagePath", filePath);
                        // Gallery and camera send the same extras and request code, so both
                        // results land in case 10051.
                        in.putExtra("type", 10002);
                        startActivityForResult(in, 10051);
                        UIHelper.startActivityAnimation(this, UIHelper.AnimDisplayMode.PUSH_LEFT);
                    } else {
                        ToastUtils.showToast(this, R.string.tips_select_image_error);
                    }
                }
                break;

            case 10011:
                // Unlike the gallery case, this path starts the crop without the push animation.
                if (resultCode == RESULT_OK && cameraImageUri != null) {
                    Intent in = new Intent(this, CropImageActivity.class);
                    in.putExtra("imagePath", cameraImageUri.toString());
                    in.putExtra("type", 10002);
                    startActivityForResult(in, 10051);
                }
                break;

            case 10051:
                if (resultCode == RESULT_OK && data != null) {
                    Uri newImageUri = data.getData();
                    // imagePath and the displayed portrait both take the URI string returned by
                    // the crop screen.
                    imagePath = newImageUri.toString();
                    displayPortrait(newImageUri.toString(), choiceIcon);
                }
                break;
            default:
                break;
        }
    }

}
