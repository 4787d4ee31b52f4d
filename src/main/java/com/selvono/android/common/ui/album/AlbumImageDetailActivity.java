/*
 * Shows a full-screen pager over a caller's local images in one of two modes, a picker (mode 3)
 * and a preview with delete (mode 2). start passes the lists and the listener through static
 * fields instead of the Intent, and onCreate copies them into instance fields, so the screen must
 * be opened through start. In the picker, the check box and DetailCheckedListener edit the
 * selection, and updateSelection reports each change to the caller. The preview removes images
 * through DeleteDialogListener and returns what is left when Back is pressed. DetailPagerAdapter
 * rebuilds its pages whenever the data changes.
 */
package com.selvono.android.common.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片详情：左右滑动查看本地图片。模式 3（选图）可勾选当前图片，“完成”结束选图；模式 2（预览）可删除当前图片，
 * 返回时把剩下的图片交给调用方。
 */
public class AlbumImageDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int MODE_PREVIEW = 2;

    /**
     * The caller's selection (the picker's list), shared with its grid; the cap counts it.
     */
    static List<ImageEntity> selectedImages;

    /**
     * These statics hold the latest start arguments until the next call to start; onCreate reads
     * them once.
     */
    private static ArrayList<ImageEntity> startImages;

    private static ImageDetailListener startListener;

    private int mode;

    private ImageDetailListener listener;

    List<ImageEntity> images;

    /**
     * This screen's own copy of the selection: which pages are checked (mode 3), and the list that
     * deletions (mode 2) take from along with images, index for index.
     */
    List<ImageEntity> checkedImages;

    int currentIndex;

    int totalCount;

    int maxSelect;

    TextView indexText;

    DetailPagerAdapter pagerAdapter;

    ViewPager viewPager;

    private CheckBox checkBox;

    private View bottomBar;

    private View headerBar;

    private boolean toolbarShown = true;

    /**
     * Opens images at position. Mode 3 picks (at most maxSelect, counting selected), mode 2
     * previews with delete; listener hears the outcome.
     */
    public static void start(Activity activity, int mode, int position, int maxSelect,
            ArrayList<ImageEntity> images, ArrayList<ImageEntity> selected, ImageDetailListener listener) {
        // The lists and the listener do not go into the Intent. Opening this screen without start
        // would read whatever the statics still hold, and a null selection makes onCreate throw
        // when it copies it.
        startImages = images;
        selectedImages = selected;
        startListener = listener;
        Intent intent = new Intent(activity, AlbumImageDetailActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("position", position);
        intent.putExtra("maxSelect", maxSelect);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An Intent without "mode" opens the delete preview.
        mode = getIntent().getIntExtra("mode", MODE_PREVIEW);
        currentIndex = getIntent().getIntExtra("position", 0);
        maxSelect = getIntent().getIntExtra("maxSelect", 0);
        images = startImages;
        // The copy lets check and delete changes happen here without editing the caller's list
        // directly, while selectedImages stays the caller's own list.
        checkedImages = new ArrayList<ImageEntity>(selectedImages);
        listener = startListener;
        totalCount = images.size();

        indexText = (TextView) findViewById(R.id.tv_index);
        checkBox = (CheckBox) findViewById(R.id.cb_select);
        bottomBar = findViewById(R.id.layout_detail_bottom);
        headerBar = helper.getTitleBackground();
        // The title stays empty because indexText shows the position instead.
        helper.setTitle("");
        helper.setRightClickListener(this);
        // In preview mode the right text deletes and the check box is hidden. In every other mode
        // the check box drives the selection.
        if (mode == MODE_PREVIEW) {
            helper.setRightText("删除");
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setOnCheckedChangeListener(new DetailCheckedListener(this));
        }

        pagerAdapter = new DetailPagerAdapter(this);
        viewPager = (ViewPager) findViewById(R.id.album_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(currentIndex);
        // The index is 0-based and the label 1-based, so position 0 of 5 images shows "1/5".
        indexText.setText(currentIndex + 1 + "/" + totalCount);
        refreshCheckState();
        updateSelection();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_image_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the right title text acts; the other views that reach this listener are ignored.
        if (v.getId() != R.id.tv_titlebar_right) {
            return;
        }
        if (mode == MODE_PREVIEW) {
            UIHelper.showOptionDialog(this, null, "确定删除这张图片吗？", "删除", new DeleteDialogListener(this));
        } else {
            // In the picker, "完成" gives the caller this screen's copy of the selection and closes.
            listener.onImagesChanged(checkedImages);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The preview hands back what is left after deletions; the picker keeps its selection,
        // which it has followed through onDataChanged.
        if (mode == MODE_PREVIEW) {
            // The preview hands back images itself, which by now holds no deleted image.
            listener.onImagesChanged(images);
        } else {
            listener.onCancel();
        }
        finish();
    }

    /**
     * Checks the box when the current page's image is selected; a preview left with no image
     * closes.
     */
    void refreshCheckState() {
        // A preview whose last image was deleted closes through onBackPressed, which reports the
        // empty list to the caller.
        if (mode == MODE_PREVIEW) {
            if (images.isEmpty()) {
                onBackPressed();
            }
            return;
        }
        // The check box is set by whether the current image is in this screen's checked list; the
        // match uses ImageEntity's equals.
        checkBox.setChecked(checkedImages.contains(images.get(currentIndex)));
    }

    void toggleToolbar() {
        // The title bar and the bottom bar always show or hide together.
        toolbarShown = !toolbarShown;
        int visibility = toolbarShown ? View.VISIBLE : View.GONE;
        headerBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }

    /**
     * Shows the selection count on the finish button and tells the caller that the selection
     * changed.
     */
    void updateSelection() {
        if (mode == MODE_PREVIEW) {
            return;
        }
        // The count comes from the caller's list, not from checkedImages: with 2 selected out of 9
        // the text reads "完成(2/9)".
        helper.setRightText("完成(" + selectedImages.size() + "/" + maxSelect + ")");
        listener.onDataChanged();
    }

    /**
     * One page per image: the photo, its loading spinner and a placeholder until it is loaded. A
     * tap shows or hides the bars.
     */
    class DetailPagerAdapter extends PagerAdapter {

        final AlbumImageDetailActivity activity;

        DetailPagerAdapter(AlbumImageDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // The count is read live from the activity's list, so it follows deletions once the
            // data change is reported.
            return activity.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are rebuilt after a deletion, so each shows the image now at its index.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every data change destroy and rebuild all pages, so an index
            // that shifted after a deletion shows its new image.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(activity).inflate(R.layout.item_album_pager, container, false);
            PhotoView photoView = (PhotoView) page.findViewById(R.id.photoview);
            ProgressBar progressBar = (ProgressBar) page.findViewById(R.id.loading_progress);
            ImageView placeholderView = (ImageView) page.findViewById(R.id.iv_placeholder);

            // A tap on the photo goes to PhotoTapListener, while the page's own click listener is
            // DetailBackClickListener.
            photoView.setOnViewTapListener(new PhotoTapListener(activity));
            page.setOnClickListener(new DetailBackClickListener(this));
            // Images are loaded from their local path with the picker's display options.
            activity.imageLoader.displayImage(activity.images.get(position).getPath(), photoView,
                    UIHelper.getPickerImageOptions(),
                    new DetailImageLoadingListener(this, progressBar, placeholderView, photoView, placeholderView));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the object instantiateItem returned, so it is removed
            // directly.
            container.removeView((View) object);
        }
    }

    /**
     * What the caller hears from the detail screen.
     */
    public interface ImageDetailListener {

        /**
         * Mode 2: the images left when the preview closes. Mode 3: the selection, when "完成" is
         * pressed.
         */
        void onImagesChanged(List<ImageEntity> images);

        /**
         * Mode 3: the selection changed.
         */
        default void onDataChanged() {
        }

        /**
         * Mode 3: closed with Back.
         */
        default void onCancel() {
        }
    }
}
