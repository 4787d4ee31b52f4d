/*
 * When the picker returns an image, this loads it as a bitmap into the activity's avatar field,
 * shows it in avatarView and stores the image's URI string in the nickname field.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.utils.ImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

class UserInfoImagePickedCallback extends ImagePicker {

    final UserInfoPhoneNumberActivity activity;


    UserInfoImagePickedCallback(UserInfoPhoneNumberActivity activity, Activity pickerActivity) {
        super(pickerActivity);
        this.activity = activity;
    }

    @Override
    public void onImageSelected(Uri uri) {
        try {
            // If the URI cannot be read, the exception is printed and avatar keeps its previous
            // value, but nickname is still set below.
            activity.avatar = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            ImageUtils.displayImage2(uri.toString(), activity.avatarView);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.nickname=uri.toString();
    }

}
