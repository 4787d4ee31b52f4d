/*
 * Shows a full-size gallery over the images passed as "datas", where the user can tick or untick
 * the image on screen. The check box and the "send" button go through onClick, and page changes go
 * through onPageSelected, which keeps currentIndex and the box in step. Selection is kept on each
 * ImageEntity's selected flag rather than in a separate list, so getSelectCount counts the flags.
 * Every exit, by Back or by send, returns RESULT_OK with the whole list, and the caller sees the
 * updated flags.
 */
package com.selvono.android.common.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.MyViewPager;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

/**
 * 相册图片大图浏览：左右滑动查看 "datas" 中的图片，从 "position" 开始，可勾选当前图片（最多
 * "maxImageCount" 张）。返回时带回全部图片 "datas"、已选数 "selectCount"；按“发送”时 "isSended" 为 true。
 */
public class AlbumPreGalleryActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    boolean toolbarShown = true;

    View toolbarView;

    private ArrayList<ImageEntity> images;

    private int maxImageCount;

    private int currentIndex;

    private CheckBox checkBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        images = new ArrayList<ImageEntity>();
        // The extra must be an array whose elements are all ImageEntity; each one is cast as it is
        // copied into the list.
        for (Object item : (Object[]) intent.getSerializableExtra("datas")) {
            images.add((ImageEntity) item);
        }
        // Without "maxImageCount" the cap is 9.
        maxImageCount = intent.getIntExtra("maxImageCount", 9);
        currentIndex = intent.getIntExtra("position", 0);

        toolbarView = findViewById(R.id.layout_gallery_toolbar);
        checkBox = (CheckBox) findViewById(R.id.cb_select);
        checkBox.setOnClickListener(this);
        findViewById(R.id.media_send).setOnClickListener(this);

        MyViewPager viewPager = (MyViewPager) findViewById(R.id.album_pager);
        viewPager.setAdapter(new AlbumPagerAdapter(this, images, new ToolbarTapListener(this)));
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentIndex);
        // The box is set here because opening at page 0 reports no page selection, so
        // onPageSelected would not run.
        checkBox.setChecked(images.get(currentIndex).isSelected());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_pre_gallery;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_select:
                ImageEntity image = images.get(currentIndex);
                // A click has already flipped the box. If it is now checked and the count, which
                // does not yet include this image, is already at the cap, the click is undone:
                // with a cap of 9 and 9 images selected, a tenth is refused with a toast.
                // Unticking always goes through.
                if (checkBox.isChecked() && getSelectCount() >= maxImageCount) {
                    checkBox.setChecked(false);
                    ToastUtils.showText(this, String.format(getString(R.string.select_photo_at_most), maxImageCount));
                } else {
                    image.setSelected(checkBox.isChecked());
                }
                break;
            case R.id.media_send:
                finishWithResult(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also returns RESULT_OK and the selections, only with "isSended" set to false.
        finishWithResult(false);
    }

    private int getSelectCount() {
        int count = 0;
        for (ImageEntity image : images) {
            if (image.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void finishWithResult(boolean sended) {
        Intent data = new Intent();
        // The extra carries the same ImageEntity objects whose flags were changed here, in their
        // original order.
        data.putExtra("datas", images);
        data.putExtra("selectCount", getSelectCount());
        data.putExtra("isSended", sended);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // Each new page's box shows the stored flag of that page's image.
        currentIndex = position;
        checkBox.setChecked(images.get(position).isSelected());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
