/*
 * Grid adapter for the images of one dynamic. It copies each image's URL at construction and shows
 * each cell as a square thumbnail. A tap opens the album viewer and a long press offers a collect
 * menu. Both listeners are single instances shared by all cells; they find the tapped cell by the
 * position stored in its tag. Collecting needs a logged-in user; otherwise the login screen starts
 * instead.
 */
package com.selvono.android.common.ui.circle.comment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicImage;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.ShiftyImageView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicImageAdapter extends BaseAdapter {
        
    ImageLoader imageLoader = ImageLoader.getInstance();
    FragmentActivity activity;
    DynamicDetail detail;
    List<DynamicImage> images;
    float columnWidth;
    DisplayImageOptions displayOptions;
    /**
     * URLs in image order, built once in the constructor. The count and every position lookup use
     * this list, so later changes to the detail's images are not shown.
     */
    ArrayList<String> imageUrls;
    View.OnLongClickListener longClickListener = new ImageLongClickListener(this);
    View.OnClickListener clickListener = new ImageClickListener(this);

    public DynamicImageAdapter(FragmentActivity a, DynamicDetail d) {
        activity = a;
        detail = d;
        images = detail.getImages();
        columnWidth = activity.getResources().getDimension(R.dimen.gridview_column_width);
        displayOptions = UIHelper.getLoadingImageOptions();
        imageUrls = new ArrayList<String>();
        for (DynamicImage i : images) 
            imageUrls.add(i.getImageUrl());        
    }
    
    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }
    
    public String getImageUrl(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url = getImageUrl(position);
        ShiftyImageView imageView = null;
        if (convertView == null) {
            imageView = new ShiftyImageView(activity);
            imageView.setFocusable(true);
            // Cells are square, sized by the gridview_column_width dimension truncated to whole
            // pixels.
            imageView.setLayoutParams(new AbsListView.LayoutParams((int)columnWidth,(int)columnWidth));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ShiftyImageView) convertView;
        }

        // The tag is rewritten on each bind, so a recycled cell reports its current position to
        // the shared click listener.
        imageView.setTag(position);
        imageView.setOnClickListener(clickListener);
        imageView.setOnLongClickListener(longClickListener);
        imageLoader.displayImage(UIHelper.getThumbnailUrl(url, true), imageView, displayOptions);
   
        return imageView;
    }
    
    // Called from the collect menu of the long-click dialog
    void collectDetail(final DynamicDetail detail) {
        if (AppModel.getInstance().getUserApi().isLoggedIn()) {
            // Passes the dynamic id, the fixed value 1 and the last comment id. Success and
            // failure are reported by CollectCallback as toasts.
            AppModel.getInstance().getCollectionApi().setCollection(activity, new CollectCallback(this), detail.getId(), 1, detail.getLastCommentId());
        } else {
            LoginActivity.start(activity, new CollectLoginCallback(this));
        }
    }

}
