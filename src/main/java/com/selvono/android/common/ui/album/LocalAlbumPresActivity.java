/*
 * Shows one album's images in a grid for picking. A footer's preview and send buttons and its
 * count badge follow the number picked. The images and the limit come from the starting intent.
 * Tapping an image opens AlbumPreGalleryActivity at that position, and its result either updates
 * the grid or, when the picks are reported as sent, ends this screen. Sending returns the paths of
 * the selected images as imagesPath.
 */
package com.selvono.android.common.ui.album;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

/**
 * 展示选择的图片
 */
public class LocalAlbumPresActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Resources resources;

    private GridView gridView;

    private int maxImageCount;

    private ArrayList<ImageEntity> images;
    
    private RelativeLayout footerBar;

    private LocalAlbumPresAdapter adapter;

    private TextView countView;

    private View countBg;

    private Button previewButton;

    private Button sendButton;

    private String limitHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Android accepts requestWindowFeature only before content is added, which is why it comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // findViews must run before initContent, which sets the adapter on the grid view found
        // here.
        findViews();
        initContent();

    }

    private void findViews() {
        
        resources = getResources();
        footerBar = (RelativeLayout) findViewById(R.id.album_footer_bar);
        previewButton = (Button) findViewById(R.id.tv_preview);
        // Both buttons start gray, the same look updateSelectionState gives when nothing is
        // picked.
        previewButton.setTextColor(getResources().getColor(R.color.gray3));
        
        sendButton = (Button) findViewById(R.id.media_send);
        sendButton.setTextColor(getResources().getColor(R.color.gray3));
        countBg = findViewById(R.id.media_selected_count_bg);
        countView = (TextView) findViewById(R.id.media_selected_count);
        previewButton.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.media_in_folder_gv);
        limitHint = resources.getString(R.string.select_photo_at_most);
        sendButton.setOnClickListener(this);
    }

    private void initContent() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        maxImageCount = intent.getIntExtra("maxImageCount", 9);
        // The adapter gets this same list, and onActivityResult later updates it or replaces it.
        images = (ArrayList<ImageEntity>) intent.getSerializableExtra("images");
        // 获取列表集合
        adapter = new LocalAlbumPresAdapter(this, images, maxImageCount);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        helper.setTitle(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                this.onBackPressed();
                break;
            case R.id.media_send:
                ArrayList<String> imagesPath = new ArrayList<String>();
                // Walks the adapter's current items and keeps the paths of those marked selected,
                // in grid order.
                Object[] all = adapter.getItems();
                for (Object object : all) {
                    ImageEntity image = (ImageEntity) object;
                    if (image.isSelected()) {
                        imagesPath.add(image.getPath());
                    }

                }

                // The start intent is reused as the result, so the caller also gets back the
                // extras it sent.
                Intent indent = getIntent();
                indent.putExtra("imagesPath", imagesPath);
                setResult(RESULT_OK, indent);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * A count above the limit only shows the hint with the limit filled in and leaves the footer
     * as it was. Above zero, the buttons turn active and the badge shows count/max; for example, 2
     * of 9 shows 2/9. At zero, both buttons go gray and the badge hides. A negative count changes
     * nothing.
     */
    public void updateSelectionState(int selectSize) {

        if (selectSize > maxImageCount) {
            ToastUtils.showText(this, String.format(limitHint, maxImageCount));
            return;
        }

        if (selectSize > 0) {
            previewButton.setEnabled(true);
            previewButton.setBackgroundResource(R.drawable.btn_look);
            previewButton.setTextColor(getResources().getColor(R.color.title_btn_blue_white));
            sendButton.setBackgroundResource(R.drawable.btn_sure);
            sendButton.setTextColor(getResources().getColor(R.color.white));
            sendButton.setEnabled(true);
            countBg.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            countView.setText(selectSize + "/" + maxImageCount);
        } else if (selectSize == 0) {
            previewButton.setEnabled(false);
            previewButton.setBackgroundResource(R.drawable.btn_gray);
            previewButton.setTextColor(getResources().getColor(R.color.gray3));
            sendButton.setBackgroundResource(R.drawable.btn_gray);
            sendButton.setTextColor(getResources().getColor(R.color.gray3));
            sendButton.setEnabled(false);
            countBg.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The gallery receives every item, not just the picks, along with the tapped position and
        // the limit.
        Intent intent = new Intent(this, AlbumPreGalleryActivity.class);
        intent.putExtra("datas", adapter.getItems());
        intent.putExtra("position", position);
        intent.putExtra("maxImageCount", maxImageCount);
        // The gallery's answer comes back to the 10022 case in onActivityResult.
        startActivityForResult(intent, 10022);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Each returned entity is put back at its own position, so every position must be a
            // valid index into images.
            case 10021:
                if (resultCode == RESULT_OK && null != data) {
                    // When isSended is false, the picks changed but were not sent, so the grid
                    // refreshes and the footer count comes from selectCount. When it is true, the
                    // selected paths are returned at once.
                    boolean isSended = data.getBooleanExtra("isSended", false);
                    if (!isSended) {
                        ArrayList<ImageEntity> datas = (ArrayList<ImageEntity>) data
                                .getSerializableExtra("datas");
                        int selectCount = data.getIntExtra("selectCount", 0);

                        for (ImageEntity imageEntity : datas) {
                            images.set(imageEntity.getPosition(), imageEntity);
                        }

                        // 更改后刷新GridView
                        adapter.setItems(images);
                        adapter.updateSelectedCount(selectCount);
                    } else {
                        // The returned list replaces images, and its selected paths go back in a
                        // new intent rather than the start intent.
                        images = (ArrayList<ImageEntity>) data.getSerializableExtra("datas");
                        Intent intent = new Intent();
                        ArrayList<String> imagesPath = new ArrayList<String>();
                        for (ImageEntity imageEntity : images) {
                            if (imageEntity.isSelected()) {
                                imagesPath.add(imageEntity.getPath());
                            }
                        }
                        intent.putExtra("imagesPath", imagesPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
                break;
            case 10022:
                if (resultCode == RESULT_OK && null != data) {
                    boolean isSended = data.getBooleanExtra("isSended", false);
                    if (!isSended) {
                        // For this request the whole returned list replaces images instead of
                        // being merged in by position.
                        images = (ArrayList<ImageEntity>) data.getSerializableExtra("datas");
                        int selectCount = data.getIntExtra("selectCount", 0);
                        adapter.setItems(images);
                        adapter.updateSelectedCount(selectCount);
                    } else {
                        images = (ArrayList<ImageEntity>) data.getSerializableExtra("datas");
                        Intent intent = new Intent();
                        ArrayList<String> imagesPath = new ArrayList<String>();
                        for (ImageEntity imageEntity : images) {
                            if (imageEntity.isSelected()) {
                                imagesPath.add(imageEntity.getPath());
                            }
                        }
                        intent.putExtra("imagesPath", imagesPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_album_pre;
    }
}
