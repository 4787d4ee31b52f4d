/*
 * Crops a picked image and returns the result. onCreate reads the imagePath extra and starts a
 * BitmapLoader, whose CropBitmapCallback receives the decoded picture. The title bar's right
 * button crops the current selection and saves it through BitmapUtils.saveBitmap, and
 * CropResultCallback receives the saved file. onClick ignores the button while the crop view is
 * hidden.
 */
package com.selvono.android.common.ui.album;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.selvono.android.common.model.util.BitmapLoader;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.cropper.CropImageView;
import com.selvono.android.tongshiquan.R;

/**
 * 裁剪图片：载入 "imagePath"（file://、content:// 或路径）的图片，选好区域后按“确定”，裁出的图片存为文件，
 * 以 RESULT_OK 返回，其 Uri 为结果 Intent 的 data。
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    Bitmap bitmap;

    String imagePath;

    CropImageView clipImageLayout;

    View loadingView;

    Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.setTitle("裁剪图片");
        helper.setRightTextRes(R.string.ok);
        helper.setRightClickListener(this);
        clipImageLayout = (CropImageView) findViewById(R.id.crop_image);
        loadingView = findViewById(R.id.crop_loading);

        imagePath = getIntent().getStringExtra("imagePath");
        new BitmapLoader(this, new CropBitmapCallback(this), imagePath, this).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onClick(View v) {
        // Nothing to crop until the image is shown.
        if (v.getId() == R.id.tv_titlebar_right && clipImageLayout.getVisibility() == View.VISIBLE) {
            // The file goes into the app's cache directory. The Bitmap saved is whatever the crop
            // view's current selection holds when the button is pressed.
            BitmapUtils.saveBitmap(this, getCacheDir().getPath(), clipImageLayout.getCroppedImage(),
                    new CropResultCallback(this));
        }
    }
}
