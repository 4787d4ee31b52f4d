/*
 * Applies check-box changes on the detail screen to the image at currentIndex. Checking adds the
 * image to the activity's checkedImages and to the static selectedImages unless the cap is hit.
 * Unchecking removes it from both lists. updateSelection runs after every change, including a
 * rejected one.
 */
package com.selvono.android.common.ui.album;

import android.widget.CompoundButton;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.ToastUtils;

class DetailCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AlbumImageDetailActivity activity;

    DetailCheckedListener(AlbumImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ImageEntity image = activity.images.get(activity.currentIndex);
        if(isChecked)
        {
            // An image already in checkedImages is skipped, so a repeated check adds no duplicate.
            if (!activity.checkedImages.contains(image))
            {
                // The cap counts the static selectedImages, not this activity's checkedImages. For
                // example, with maxSelect 9 and 9 entries, the check is rejected.
                if (AlbumImageDetailActivity.selectedImages.size() < activity.maxSelect)
                {
                    activity.checkedImages.add(image);
                    AlbumImageDetailActivity.selectedImages.add(image);
                }
                else
                {
                    ToastUtils.showAlert(activity, "所选照片超过" + activity.maxSelect + "张。");
                    // This re-enters onCheckedChanged with isChecked false. The image is not in
                    // checkedImages, so nothing is removed and updateSelection runs once more.
                    buttonView.setChecked(false);
                }
            }
        }
        else if(!isChecked)
        {
            if (activity.checkedImages.contains(image))
            {
                activity.checkedImages.remove(image);
                AlbumImageDetailActivity.selectedImages.remove(image);
            }
        }
        activity.updateSelection();
    }

}
