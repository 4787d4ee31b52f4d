/*
 * Grid adapter for the photo picker. The constructor stores the shared selection list, creating an
 * empty one when none is given, and setItems puts a placeholder entity in front of the images.
 * bindItem sizes each cell as a square, wires the take-picture cell or a thumbnail with its check
 * box, and sets the check state from selectedList. onCheckedChanged keeps selectedList, the
 * activity and the masks in step, and starts a SelectImageThread for each new selection.
 */
package com.selvono.android.common.ui.album;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Photo-picking grid. Position 0 is always the take-picture cell and every later position is a
 * thumbnail with a check box. Selection is kept in selectedList, which is shared with the detail
 * screen and capped at maxSelect.
 */
public class LocalAlbumPreAdapter extends ItemLayoutAdapter<ImageEntity> implements CompoundButton.OnCheckedChangeListener
{
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private CenterCropFadeListener loadingListener = new CenterCropFadeListener();
    /**
     * Upper bound on selectedList's size, enforced in onCheckedChanged.
     */
    int maxSelect;
    /**
     * The list passed to setItems itself, now holding the placeholder at index 0.
     */
    ArrayList<ImageEntity> entities;
    LocalAlbumPreActivity activity;
    /**
     * Shared with the detail screen through ImageOpenListener, so changes there and here affect
     * the same list.
     */
    ArrayList<ImageEntity> selectedList;
    /**
     * lastCheckBox, checkLayout and maskView are overwritten on every bind and refer to the most
     * recently bound row.
     */
    CheckBox lastCheckBox;
    View checkLayout;
    View maskView;
    private RelativeLayout.LayoutParams thumbParams;
    /**
     * Holds the adapter's current items array during a selection.
     */
    private Object[] selectedItems;
    private View.OnClickListener takePictureListener;

    public LocalAlbumPreAdapter(LocalAlbumPreActivity activity,
            Collection<ImageEntity> images,
            int maxSelect,
            ArrayList<ImageEntity> selectedList,
            View.OnClickListener takePictureListener) {
        super(activity, R.layout.grid_album_pre_item);
        this.activity = activity;
        this.maxSelect = maxSelect;
        this.selectedList = selectedList;
        // A null list is replaced here, so contains, add and size never see null. The caller then
        // does not share this new list.
        if (this.selectedList == null)
        {
            this.selectedList = new ArrayList<ImageEntity>();
        }
        this.takePictureListener = takePictureListener;
        
        imageLoader = ImageLoader.getInstance();
        displayOptions = UIHelper.getPickerImageOptions();

        // The placeholder is inserted into the caller's collection.
        setItems(images);
    }

    @Override
    public void setItems(Collection<?> items) {
        // The cast requires an ArrayList. Each call inserts one more placeholder, so a list passed
        // twice ends up with two.
        this.entities = (ArrayList<ImageEntity>)items;
        // add empty item at index 0
        ImageEntity imageEntity = new ImageEntity();
        // Index 0 becomes the take-picture cell, and every real image shifts up by one.
        entities.add(0, imageEntity);
        super.setItems(this.entities);
    }

    @Override
    protected int[] getViewIds() {
        // Called from the superclass constructor before this class's fields are set, so it must
        // not read them. bindItem relies on this exact order: 0 thumb, 1 check box, 4 check
        // layout, 5 mask, 6 take-picture layout, 8 picture layout.
        return new int[] { R.id.media_thumb, R.id.media_cbx, R.id.img_bg,
                R.id.tv_num, R.id.layout_check, R.id.v_mask,
                R.id.layout_take_picture, R.id.iv_take_picture,
                R.id.layout_picture};
    }

    @Override
    protected void bindItem(int position, ImageEntity image) {
        thumbParams = (RelativeLayout.LayoutParams)imageAt(0).getLayoutParams();
        // Three columns with 20 px reserved. For example, a 1080 px screen gives (1080-20)/3 = 353
        // px, and height copies the width to make a square.
        thumbParams.width = (UIHelper.getScreenWidth(activity)-20)/3;
        thumbParams.height = thumbParams.width;
        maskView = viewAt(5);
        maskView.setLayoutParams(thumbParams);
        imageAt(0).setLayoutParams(thumbParams);

        // Rows are recycled, so both branches set the visibility of both layouts.
        if (position == 0)
        {
            viewAt(8).setVisibility(View.GONE);
            viewAt(6).setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams)viewAt(6).getLayoutParams();
            itemParams.width = (UIHelper.getScreenWidth(activity)-20)/3;
            itemParams.height = thumbParams.width;
            viewAt(6).setLayoutParams(itemParams);
        
            viewAt(6).setOnClickListener(takePictureListener);
        }
        else
        {
            // A new open listener is created on every bind, carrying this row's position.
            imageAt(0).setOnClickListener(new ImageOpenListener(this, position));
            
            viewAt(8).setVisibility(View.VISIBLE);
            viewAt(6).setVisibility(View.GONE);

            String picPath = image.getPath();
            loadImage(picPath, imageAt(0));
            
            lastCheckBox = (CheckBox) viewAt(1);
            
            checkLayout = viewAt(4);
            checkLayout.setVisibility(View.VISIBLE);
            checkLayout.setTag(lastCheckBox);

            // The box carries its position and its own row's mask, so onCheckedChanged does not
            // depend on the fields overwritten by later binds.
            lastCheckBox.setTag(position);
            lastCheckBox.setTag(R.id.v_mask, maskView);
            // The listener is set before setChecked below. setChecked fires it only when the state
            // changes. Either way the mask ends up matching the box, and an already-selected image
            // is not added twice.
            lastCheckBox.setOnCheckedChangeListener(this);
            
            boolean isSelected = false;
            if (selectedList != null)
            {
                // Linear scan using equals. The loop keeps going after a match, so one bind costs
                // the full size of selectedList.
                for(ImageEntity item:selectedList)
                {
                    if (image.equals(item))
                    {
                        isSelected = true;
                    }
                }
            }
            lastCheckBox.setChecked(isSelected);
            
            checkLayout.setOnClickListener(new CheckToggleListener(this));
        }
    }

    /**
     * When no loader is available, the image view is left as it is.
     */
    protected void loadImage(String path, ImageView imageview) {
        if (imageLoader != null) {
            imageLoader.displayImage(path, imageview, displayOptions, loadingListener);
        }
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Position stored on the box by bindItem. It indexes the items array, which includes the
        // placeholder, so real images start at 1.
        int pos = (Integer)buttonView.getTag();
        ImageEntity image = (ImageEntity)getItem(pos);
        
        View maskView = (View)buttonView.getTag(R.id.v_mask);
        
        if (isChecked)
        {
            // An image already selected skips straight to showing its mask, which happens when a
            // rebind re-checks a selected row.
            if (!selectedList.contains(image))
            {
                // For example, with maxSelect 9 and 8 selected, the ninth is added, and a tenth is
                // refused with an alert.
                if (selectedList.size() < maxSelect)
                {
                    // getItems returns the live array. Writing the image back at pos and calling
                    // setItemArray redraws the grid.
                    selectedItems = getItems();
                    // The image is added to selectedList here, on the UI thread, so the cap check
                    // above counts it at once; SelectImageThread only prepares it.
                    selectedList.add(image);
                    activity.addSelected(image, false);
                    // The finish button is disabled here. The thread later posts message 1 with
                    // the selection size to activity.handler.
                    activity.setFinishEnabled(false);
                    new SelectImageThread(this, image).start();
                    selectedItems[pos] = image;
                    setItemArray(selectedItems);
                }
                else
                {
                    ToastUtils.showAlert(activity, "所选照片超过" + maxSelect + "张。");
                    // This re-enters with isChecked false. The image is not in selectedList, so
                    // only the mask is hidden. The return then skips showing it.
                    buttonView.setChecked(false);
                    return;
                }
            }
            maskView.setVisibility(View.VISIBLE);
        }
        else
        {
            if (selectedList.contains(image))
            {
                selectedList.remove(image);
                
                activity.removeSelected(image, false);
                // On uncheck the count is pushed at once. On check it arrives later through the
                // thread's message.
                activity.updateSelectedCount(selectedList.size());
            }
            maskView.setVisibility(View.GONE);
        }
    }
}
