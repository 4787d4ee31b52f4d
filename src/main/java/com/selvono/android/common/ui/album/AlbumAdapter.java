/*
 * Shows each album as a list row with a cover thumbnail, its image count and its name, using
 * ItemLayoutAdapter to look up the row's views by index. The cover ImageView is tagged with the
 * album name so that a row click can find the album again.
 */
package com.selvono.android.common.ui.album;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.entity.AlbumEntity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Collection;

public class AlbumAdapter extends ItemLayoutAdapter<AlbumEntity> {
    private CenterCropFadeListener displayListener = new CenterCropFadeListener();

    private ImageLoader imageLoader;

    private DisplayImageOptions displayOptions;

    public AlbumAdapter(Context context, Collection<AlbumEntity> data) {
        super(context, R.layout.list_album_item);
        imageLoader = ImageLoader.getInstance();
        displayOptions = UIHelper.getLoadingImageOptions();
        setItems(data);
    }

    @Override
    protected int[] getViewIds() {
        // The order matters because bindItem reaches these views by index: 0 is the cover image, 1
        // the count and 2 the name.
        return new int[]{
                R.id.folder_thumb, R.id.media_files_count, R.id.folder_name
        };
    }

    @Override
    protected void bindItem(int position, AlbumEntity item) {
        loadCover(item.getCoverUri(), imageAt(0));
        // LocalAlbumActivity.onItemClick reads this tag back and uses it as the key into its album
        // map.
        imageAt(0).setTag(item.getName());
        textAt(1).setText(item.getImages().size() + "");
        textAt(2).setText(item.getName());
    }

    protected void loadCover(String uri, ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.displayImage(uri, imageView, displayOptions, displayListener);
        }
    }
}
