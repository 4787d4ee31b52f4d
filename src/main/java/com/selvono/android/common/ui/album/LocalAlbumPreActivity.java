/*
 * A grid image picker. It shows either the images passed in by LocalAlbumActivity or every
 * external image from the media store, grouped into folders. The user can pick up to a limit,
 * switch folders through a popup, preview the picks or take a new photo. Picks are delivered both
 * to the static resultCallback set by start() and as a RESULT_OK intent. Helper classes in this
 * package use its package-private fields: FolderSelectListener swaps the folder shown,
 * CameraClickListener launches the camera and CaptureSaveThread builds the result after a capture.
 */
package com.selvono.android.common.ui.album;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于展示文件夹下的图片列表
 * 
 */
public class LocalAlbumPreActivity extends BaseActivity implements View.OnClickListener {

    private TextView previewView;

    private View albumLayout;

    TextView albumNameView;

    private GridView gridView;

    /**
     * This is the list shown in the grid. FolderSelectListener refills it in place, so the adapter
     * keeps holding the same list object.
     */
    ArrayList<ImageEntity> folderImages;

    /**
     * Holds every grouped image, and is stored in folderMap under 所有图片, which is index 0.
     */
    private ArrayList<ImageEntity> allImages;

    private Resources resources;

    private int maxImageCount;

    private int flags;

    private String selectHint;

    private boolean fromAlbums;

    public Handler handler = new PreviewHandler(this);

    private int listOffset = 0;

    /**
     * Maps popup index to folder name: index 0 is the all-images entry, and folders found in the
     * query get 1, 2, 3 in the order they first appear.
     */
    Map<Integer, String> folderNames;

    /**
     * Maps folder name to its image list, including the all-images list.
     */
    Map<String, ArrayList<ImageEntity>> folderMap;

    private int folderIndex;

    /**
     * Index of the folder now shown; FolderSelectListener sets it and the popup receives it when
     * opened.
     */
    int selectedFolderIndex;

    private static final String[] PROJECTION = {
            Media.DISPLAY_NAME, // 该媒体文件显示在界面上的名称
            Media.DATA, // 该媒体文件在磁盘上的详细路径
            Media.BUCKET_DISPLAY_NAME
    };

    /**
     * The grid adapter keeps its own selectedList, which both the preview and initContent read,
     * separate from selectedImages.
     */
    LocalAlbumPreAdapter imageAdapter;

    /**
     * Starts as the caller's list from the intent, or null. addSelected and removeSelected change
     * it, and CaptureSaveThread replaces it.
     */
    ArrayList<ImageEntity> selectedImages;

    /**
     * The camera is asked to write the photo to this uri; findViews sets it and onActivityResult
     * checks it after the capture.
     */
    Uri cameraUri;

    /** The callback this screen was started with; a later start() may have replaced it. */
    private SelectionCallback startedWith;

    /*
     * (non-Javadoc)
     * @see com.selvono.android.common.ui.base.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNetworkError();
        initData();
        startedWith = resultCallback;
    }

    @Override
    protected void onDestroy() {
        // The static callback is cleared only when the screen is really closing, not when it is
        // destroyed to be recreated. It is also cleared only if it is still the one this screen
        // started with, so a newer picker's callback is left in place.
        if (isFinishing() && resultCallback == startedWith) {
            resultCallback = null;
        }
        super.onDestroy();
    }

    private void initNetworkError() {
        initTitleBar();
        resources = getResources();
        flags = getIntent().getFlags();
        gridView = (GridView) this.findViewById(R.id.media_in_folder_gv);
        albumNameView = (TextView) findViewById(R.id.tv_album_name);
        albumLayout = findViewById(R.id.layout_album);
        previewView = (TextView) this.findViewById(R.id.tv_preview);
        selectHint = resources.getString(R.string.select_photo_at_most);
    }

    /**
     * 设置单击标题栏触发的事件
     */
    private void initTitleBar() {
        helper.setTitle("图片");
        helper.setRightTextRes(R.string.finish);
        // Finish stays disabled until updateSelectedCount reports at least one pick.
        helper.setRightTextEnabled(false);
        helper.setRightClickListener(this);
    }

    /**
     * 加载所有图片
     */
    private void initData() {
        Intent intent = getIntent();
        // bindListeners must run before loadImages because it creates the folderMap and
        // folderNames maps that loadImages fills.
        bindListeners();
        maxImageCount = intent.getIntExtra("maxImageCount", 9);
        selectedImages = (ArrayList<ImageEntity>) intent
                .getSerializableExtra("selectedAlbumImages");
        fromAlbums = intent.getBooleanExtra("isAlbumsInto", false);
        // When the screen is opened from an album, no folders are built, so folderMap and
        // folderNames stay empty.
        if (fromAlbums) {
            // The images extra is used directly as the grid list, with no grouping and no matching
            // against earlier picks.
            folderImages = (ArrayList<ImageEntity>) intent
                    .getSerializableExtra("images");
        } else {
            loadImages();
        }

        // 获取列表集合
        // The grid gets its own copy of the selection: the grid adds each pick to both
        // lists, and the caller's list stays as it was.
        imageAdapter = new LocalAlbumPreAdapter(this, folderImages, maxImageCount,
                selectedImages == null ? null : new ArrayList<ImageEntity>(selectedImages),
                new CameraClickListener(this));
        gridView.setAdapter(imageAdapter);

    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        albumLayout.setOnClickListener(this);
        folderMap = new HashMap<String, ArrayList<ImageEntity>>();
        folderNames = new HashMap<Integer, String>();
        previewView.setOnClickListener(this);
    }

    /**
     * Queries the media store newest first and gives each row a position in cursor order. An image
     * whose uri matches an entry in selectedImages copies that entry's number, selected state and
     * size, so earlier picks show as picked again.
     */
    private List<ImageEntity> loadImages() {
        folderImages = new ArrayList<ImageEntity>();
        allImages = new ArrayList<ImageEntity>();
        Cursor acursor = this.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, "datetaken desc");

        int i = 0;
        while (acursor.moveToNext()) {
            String path = acursor.getString(acursor.getColumnIndex(Media.DATA));
            String bucketName = acursor.getString(acursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
            String name = acursor.getString(acursor.getColumnIndex(Media.DISPLAY_NAME));
            String uri = "file://" + path;
            ImageEntity image = null;
            image = new ImageEntity();
            image.setName(name);
            image.setPath(uri);
            // The position counts every row, including rows left out below, so positions follow
            // the cursor and can skip numbers in the lists.
            image.setPosition(i++);
            // 判断是否选择过
            if (selectedImages != null) {
                for (int index = 0; index < selectedImages.size(); index++) {
                    ImageEntity temp = selectedImages.get(index);
                    // Matching is by file uri, and the loop does not stop at a match, so when
                    // several entries match, the last one's values are kept.
                    if (uri.equals(temp.getPath())) {
                        image.setNum(temp.getNum());
                        image.setSelected(temp.isSelected());
                        image.setHeight(temp.getHeight());
                        image.setWidth(temp.getWidth());
                    }

                }

            }

            // A row is grouped only when StringUtils.a(bucketName) returns false; other rows
            // appear in no list and no folder.
            if (!StringUtils.a(bucketName)) {
                ArrayList<ImageEntity> group = null;

                // 针对不同的文件名分组
                if (folderMap.containsKey(bucketName)) {
                    group = folderMap.get(bucketName);
                } else {
                    group = new ArrayList<ImageEntity>();
                    // 下标 0 留给“所有图片”
                    folderNames.put(++folderIndex, bucketName);
                }
                group.add(image);
                folderMap.put(bucketName, group);
                folderImages.add(image);
                allImages.add(image);
            }

        }
        acursor.close();
        // The all-images entry is registered after the loop, at index 0, with the same list object
        // as allImages.
        folderMap.put("所有图片", allImages);
        folderNames.put(0, "所有图片");
        return folderImages;
    }

    /**
     * Called with the current pick count. Above zero, finish shows count/max and is enabled, and
     * preview shows the count; for example, 3 picks of 9 give 完成(3/9) and 预览(3). At zero, finish
     * goes back to its plain label and is disabled.
     */
    public void updateSelectedCount(int count) {
        if (count > 0) {
            helper.setRightText("完成(" + count + "/" + maxImageCount + ")");
            previewView.setText("预览(" + count + ")");
            helper.setRightTextEnabled(true);
        } else {
            helper.setRightText("完成");
            helper.setRightTextEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_titlebar_right: {
                initContent();
            }
                break;
            case R.id.layout_album: {
                // Opens the folder popup with the current maps and the index now shown; the choice
                // comes back through FolderSelectListener.
                new AlbumListPopup().show(this, folderMap, folderNames, selectedFolderIndex,
                        new FolderSelectListener(this), albumLayout);
            }
                break;
            case R.id.tv_preview: {
                Intent intent = new Intent(LocalAlbumPreActivity.this, AlbumCircleActivity.class);
                ArrayList<String> paths = new ArrayList<String>();
                // Previews the grid's selection in pick order, starting at the first pick.
                for (ImageEntity image : imageAdapter.selectedList) {
                    paths.add(image.getPath());
                }
                intent.putStringArrayListExtra("datas", paths);
                intent.putExtra("position", 0);
                activity.startActivity(intent);
            }
                break;
            case R.id.iv_header_camera: {
                // This is the same camera launch that CameraClickListener triggers.
                findViews();
            }
                break;
            default:
                break;
        }

    }

    /**
     * 调用相机拍照
     */
    public void findViews() {
        // The camera is launched only when external storage is mounted. The target uri comes from
        // UIHelper.getMediaFileUri(1) and is kept in cameraUri for onActivityResult.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent mediaIndent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = UIHelper.getMediaFileUri(1);
            mediaIndent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(mediaIndent, 10050);
        } else {
            ToastUtils.show(this, R.string.msg_nosdcard);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. If no cameraUri was recorded, the storage
        // toast is shown instead of saving.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // 从相机返回
                case 10050:
                    if (null != cameraUri) {
                        // Saving runs off the UI thread; CaptureSaveThread delivers the selection
                        // and finishes this screen itself.
                        new CaptureSaveThread(this).start();
                    } else {
                        ToastUtils.show(this, R.string.msg_nosdcard);
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void initContent() {
        // The grid's selection, which also holds the picks made on the detail screen. The result
        // is a copy, so later changes to it do not reach the caller.
        finishWithResult(new ArrayList<ImageEntity>(imageAdapter.selectedList));
    }

    /**
     * The picks go to the callback given to start(), and back as "selectedAlbumImages" to a
     * caller that started this screen for a result.
     */
    public void finishWithResult(ArrayList<ImageEntity> results) {
        if (resultCallback != null) {
            resultCallback.onResult(results, null);
        }
        setResult(RESULT_OK, new Intent().putExtra("selectedAlbumImages", results));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_album_pre;
    }

    public void setFinishEnabled(boolean b) {
        helper.setRightTextEnabled(b);
    }

    /**
     * Adds to this screen's selection list, creating it on first use. There is no duplicate check,
     * so adding the same image twice leaves two entries. The grid redraws only when updateView is
     * true.
     */
    public void addSelected(ImageEntity image, boolean updateView) {
        if (selectedImages == null) {
            selectedImages = new ArrayList<ImageEntity>();
        }

        selectedImages.add(image);
        if (updateView) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ArrayList.remove drops the first entry equal to image. Creating the list first means a
     * remove before any add does nothing instead of throwing.
     */
    public void removeSelected(ImageEntity image, boolean updateView) {
        if (selectedImages == null) {
            selectedImages = new ArrayList<ImageEntity>();
        }
        selectedImages.remove(image);
        if (updateView) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 结果回调
     */
    public static SelectionCallback resultCallback;

    /**
     * 启动图片选择
     */
    public static void start(Context context, int maxImageCount, SelectionCallback resultCallback) {
        // The callback is stored in the static field before the screen starts, so the new instance
        // sees it in onCreate; a second call replaces it. No earlier selection is passed, so
        // loadImages runs with nothing preselected.
        Intent intent = new Intent(context, LocalAlbumPreActivity.class);
        intent.putExtra("maxImageCount", maxImageCount);
        LocalAlbumPreActivity.resultCallback = resultCallback;
        context.startActivity(intent);
    }

    /**
     * 图片选择回调
     */
    public interface SelectionCallback {
        /**
         * Every call in this code passes null for unSelectedImages.
         */
        void onResult(List<ImageEntity> selectedImages, List<ImageEntity> unSelectedImages);
    }
}
