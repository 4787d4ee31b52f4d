/*
 * Routes every click on the portrait-and-nickname screen back into ChangeUserPortraitActivity,
 * reading and writing its fields directly. The submit button checks the trimmed nickname, then
 * shows registeringDialog and calls loginWithThirdParty with the activity's type, socialId,
 * nickname and imagePath, passing the reply to activity.loginResultCallback. The portrait button
 * opens bottomSelectDialog. That dialog's two buttons close it and start either the camera
 * (request code 10011) or the image picker (request code 10010), so the chosen photo reaches the
 * activity through its activity result.
 */
package com.selvono.android.common.ui.launch;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class ChangeUserPortraitClickListener implements View.OnClickListener {
    final ChangeUserPortraitActivity activity;

    ChangeUserPortraitClickListener(ChangeUserPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:// 退出修改用户名页面
                activity.onBackPressed();
                break;
            case R.id.tv_titlebar_right:// 修改用户名下一步
                // With no photo chosen, the path becomes an empty string so that loginWithThirdParty
                // always receives a non-null path.
                if (activity.imagePath == null) {
                    activity.imagePath = "";
                }
                String userName = activity.userNameInput.getText().toString().trim();
                // A nickname made only of spaces trims to empty, so it is refused here with no
                // dialog shown and no request sent.
                if (StringUtil.isEmpty(userName)) {
                    ToastUtils.showText(activity.context, "昵称不能为空");
                    break;
                }
                // The dialog is shown only after the nickname check passes, so a refused nickname
                // never leaves it open.
                activity.registeringDialog.show();
                AppModel.getInstance().getUserApi()
                        .loginWithThirdParty(activity, activity.loginResultCallback, activity.type, activity.socialId, userName, activity.imagePath);
                break;
            case R.id.phoneRegister_chooiceIcon:// 设置头像
                activity.bottomSelectDialog.show();
                break;
            case R.id.btn_take_photos:// 拍照
                activity.bottomSelectDialog.dismiss();
                // 判断存储卡是否可以用，可用进行存储
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The URI is kept on the activity because, with EXTRA_OUTPUT, the camera
                    // writes the photo to that URI instead of returning it in the result intent.
                    activity.cameraImageUri = UIHelper.getMediaFileUri(1);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri);
                    activity.startActivityForResult(intent, 10011);
                } else {
                    ToastUtils.show(activity, R.string.msg_nosdcard);
                }
                break;
            case R.id.btn_scan_album:// 打开相册选择照片
                activity.bottomSelectDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 10010);
                break;
            default:
                break;
        }
    }
}
