/*
 * Shows a full-screen viewer that swipes through the image addresses in the "datas" extra,
 * starting at "position". One CirclePagerAdapter page is built per image: the image loader fills a
 * PhotoView, and a loading listener handles the spinner and the placeholder. Every page change
 * goes through PageTitleListener to update the title, and the page's tap and long-press listeners
 * close the viewer or offer to save.
 */
package com.selvono.android.common.ui.album;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片浏览：全屏左右滑动查看 "datas"（图片地址）中的图片，从 "position" 开始；标题显示 "当前/总数"，
 * 单击图片返回，长按可保存到手机。
 */
public class AlbumCircleActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    List<String> images;

    /**
     * The image that the save dialog acts on, chosen by the long press.
     */
    String currentItem;

    Dialog dialog;

    /**
     * Every page change is routed through this listener, including the first page shown in
     * onCreate.
     */
    private PageTitleListener titleListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so the pager shows no pages instead of failing.
        images = getIntent().getStringArrayListExtra("datas");
        if (images == null) {
            images = new ArrayList<String>();
        }
        // Without the extra the viewer opens at the first image, index 0.
        int position = getIntent().getIntExtra("position", 0);

        ViewPager viewPager = (ViewPager) findViewById(R.id.album_pager);
        viewPager.setAdapter(new CirclePagerAdapter(this, images));
        titleListener = new PageTitleListener(this);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        // The title is set once by hand, because opening at page 0 reports no page selection.
        // getCurrentItem is passed because the pager clamps a position beyond the list.
        titleListener.onIndicatorPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_circle;
    }

    @Override
    public void onPageSelected(int position) {
        titleListener.onIndicatorPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One page per image: the photo, its loading spinner and a placeholder until it is loaded.
     */
    class CirclePagerAdapter extends PagerAdapter {

        /**
         * The adapter holds the activity to reach its image loader and to give it to the page
         * listeners.
         */
        final AlbumCircleActivity activity;

        final List<String> images;

        /**
         * Saved images go to the phone's picture folder.
         */
        final String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();

        CirclePagerAdapter(AlbumCircleActivity activity, List<String> images) {
            this.activity = activity;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(activity).inflate(R.layout.item_album_pager, container, false);
            PhotoView photoView = (PhotoView) page.findViewById(R.id.photoview);
            ProgressBar progressBar = (ProgressBar) page.findViewById(R.id.loading_progress);
            // The placeholder stays when loading fails, and a tap on it then leaves the viewer.
            ImageView placeholderView = (ImageView) page.findViewById(R.id.iv_placeholder);

            // The tag records the page's index, so listeners given only this view can tell which
            // image it shows.
            photoView.setTag(position);
            photoView.setOnViewTapListener(new AlbumCircleTapListener(activity));
            photoView.setOnLongClickListener(new LongPressListener(this, photoView));
            // Loading is asynchronous. CircleImageLoadingListener gets the spinner, the
            // placeholder and the photo view, so it can switch them when the load ends.
            activity.imageLoader.displayImage(images.get(position), photoView, UIHelper.getLoadingImageOptions(),
                    new CircleImageLoadingListener(this, progressBar, placeholderView, photoView, placeholderView));
            // ViewPager expects the returned object to be the added view, which isViewFromObject
            // checks by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
