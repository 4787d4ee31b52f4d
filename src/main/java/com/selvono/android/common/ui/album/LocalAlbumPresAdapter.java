/*
 * Grid adapter for a photo picker that keeps selection on each ImageEntity's selected flag. A
 * running selectedCount and a limitReached flag enforce maxSelect. bindItem loads the thumbnail,
 * tags the check box with its position and overlay, and sets its state from the entity.
 * onCheckedChanged updates the flag and count and reports the count to the activity. onClick shows
 * or hides the overlay after each tap.
 */
package com.selvono.android.common.ui.album;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class LocalAlbumPresAdapter extends ItemLayoutAdapter<ImageEntity> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Starts at 0 whatever the entities hold, until updateSelectedCount sets it.
     */
    private int selectedCount;
    private LocalAlbumPresActivity activity;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private CenterCropFadeListener loadingListener = new CenterCropFadeListener();
    /**
     * True while selectedCount equals maxSelect. It blocks checking any unselected image.
     */
    private boolean limitReached;
    private int maxSelect;
    ImageView thumbView;
    CheckBox checkBox;

    public LocalAlbumPresAdapter(LocalAlbumPresActivity activity,
            Collection<ImageEntity> images,
            int maxSelect) {
        super(activity, R.layout.grid_album_pre_item);
        this.activity = activity;
        this.maxSelect = maxSelect;
        imageLoader = ImageLoader.getInstance();
        displayOptions = UIHelper.getLoadingImageOptions();

        setItems(images);
    }

    @Override
    protected int[] getViewIds() {
        // Index 0 thumbnail, 1 check box, 2 overlay, matching the viewAt and imageAt calls in
        // bindItem.
        return new int[] { R.id.media_thumb, R.id.media_cbx, R.id.img_bg };
    }

    @Override
    protected void bindItem(int position, ImageEntity image) {
        String picPath = image.getPath();
        loadImage(picPath, imageAt(0));
        
        // These fields hold the views of the most recently bound row; the check box carries its
        // own row's overlay for onClick.
        checkBox = (CheckBox) viewAt(1);
        // The position lets onCheckedChanged find the entity, since the thumbView and checkBox
        // fields change with every bind.
        checkBox.setTag(position);
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setOnClickListener(this);
        
        thumbView = (ImageView) viewAt(2);
        checkBox.setTag(R.id.img_bg, thumbView);
        
        // setChecked runs after the listener is set. When the state changes, onCheckedChanged sees
        // the entity's flag already matching, so it only reports the current count.
        if (image.isSelected())
        {
            checkBox.setChecked(true);
        }
        else
        {
            checkBox.setChecked(false);
        }
    }

    protected void loadImage(String path, ImageView imageview) {
        if (imageLoader != null) {
            imageLoader.displayImage(path, imageview, displayOptions, loadingListener);
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int pos = (Integer)buttonView.getTag();
        ImageEntity image = (ImageEntity)getItem(pos);
        if (isChecked)
        {
            // When blocked, setChecked(false) re-enters with isChecked false. The entity is not
            // selected, so nothing changes and the count is reported. The return then skips the
            // second report.
            if (limitReached && !image.isSelected())
            {
                buttonView.setChecked(false);
                // One over the limit shows the "at most" toast.
                activity.updateSelectionState(maxSelect + 1);
                return;
            }
            else
            {
                // An entity that is already selected is not counted again.
                if (!image.isSelected())
                {
                    buttonView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.photo_checked));
                    image.setSelected(true);
                    selectedCount++;
                    // For example, with maxSelect 9, the ninth selection sets the flag.
                    if (selectedCount == maxSelect)
                    {
                        limitReached = true;
                    }
                }
            }
        }
        else
        {
            if (image.isSelected())
            {
                image.setSelected(false);
                selectedCount--;
                // Any deselection drops the count below maxSelect, so the flag is cleared.
                if (limitReached)
                {
                    limitReached = false;
                }
            }
        }
        
        activity.updateSelectionState(selectedCount);
    }

    /**
     * Sets the count from outside. This sets limitReached when the count equals maxSelect, and
     * clears it otherwise.
     */
    public void updateSelectedCount(int count) {
        // The activity is told the count before the flag is recomputed.
        this.selectedCount = count;
        activity.updateSelectionState(count);
        if (selectedCount == maxSelect)
        {
            limitReached = true;
        }
        else
        {
            limitReached = false;
        }
    }
    /**
     * Shows or hides the overlay view of the tapped check box's row.
     */
    @Override
    public void onClick(View v) {
        // A check box toggles before calling its click listener, so isChecked below is the new
        // state. After a blocked tap, onCheckedChanged has already unchecked the box, and the
        // overlay is made visible.
        switch (v.getId()) {
            case R.id.media_cbx: {
                if (((CheckBox) v).isChecked())
                {
                    ((View) v.getTag(R.id.img_bg)).setVisibility(View.GONE);
                }
                else
                {
                    ((View) v.getTag(R.id.img_bg)).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
