/*
 * Lets an activity get a cropped image from the camera or the gallery. showSelectDialog offers the
 * two sources, and takePhoto and startAlbumPick launch the matching app with request codes 10011
 * and 10010. The host activity must forward its onActivityResult to handleActivityResult. That
 * method sends either result to the crop screen under request 10051, and when cropping returns it
 * passes the cropped image's Uri to onImageSelected, which subclasses supply.
 */
package com.selvono.android.common.ui.homepage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selvono.android.common.ui.album.CropImageActivity;
import com.selvono.android.common.ui.widget.BottomSelectDialog;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public abstract class ImagePicker {

	Activity activity;
	/**
	 * Set by showSelectDialog and dismissed by ImageSourceClickListener before a source is
	 * launched.
	 */
	Dialog dialog;
	private Intent intent;
	
	public ImagePicker(Activity activity) {
		this.activity=activity;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startAlbumPick() {
		intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 10010);
	}
	
	public void showSelectDialog() {
		dialog = BottomSelectDialog.showButtonsDialog(activity, new ImageSourceClickListener(this));
		dialog.show();
	}
	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void takePhoto() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to this Uri. It is kept in a field because the capture result's
			// data is never read, and handleActivityResult reads the Uri back instead.
			imageUri = UIHelper.getMediaFileUri(1);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			activity.startActivityForResult(intent, 10011);
		} else {
			ToastUtils.showToast(activity, R.string.msg_nosdcard);// 提示SD卡不存在
		}
	}
	
	private Uri imageUri;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 10011:// 拍照
			// -1 is Activity.RESULT_OK, and a cancelled capture does nothing.
			if (resultCode == -1) {
				if (imageUri != null) {
					Intent mIntent = new Intent(activity, CropImageActivity.class);
					mIntent.putExtra("imagePath", imageUri.toString());
					mIntent.putExtra("type", 10002);
					activity.startActivityForResult(mIntent, 10051);
					UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
				}
			}
			break;
			
		case 10010:// 选择照片
			if (resultCode == -1) {
				if (data != null) {
					Uri aUri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					// 查询多媒体数据库中所选图片的文件路径
					Cursor cursor = activity.getContentResolver().query(aUri, proj, null, null, null);
					String imagePath = null;
					if (cursor != null) {
						int columnIndex = cursor.getColumnIndex(proj[0]);
						// 最后根据索引值获取图片路径
						String path = (cursor.moveToFirst() && columnIndex >= 0) ? cursor.getString(columnIndex) : null;
						if (!TextUtils.isEmpty(path)) {
							imagePath = "file://" + path;
						} else {
							imagePath = aUri.toString();
						}
						cursor.close();
					} else {
						imagePath = aUri.toString();
					}

					if (imagePath != null) {
						Intent mIntent = new Intent(activity, CropImageActivity.class);
						mIntent.putExtra("imagePath", imagePath);
						mIntent.putExtra("type", 10002);
						activity.startActivityForResult(mIntent, 10051);
						UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
					} else {
						ToastUtils.showToast(activity, R.string.tips_select_image_error);
					}
				}
			}
			break;
		case 10051:// 剪切图片返回
			// Exceptions thrown by the subclass's onImageSelected are caught and printed, so a
			// failure there does not crash result handling.
			if (resultCode == -1 && data != null) {
				try {
					onImageSelected(data.getData());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	public abstract void onImageSelected(Uri mUri);
	
}
