/*
 * Lists the device's image albums, opens a picking screen for the chosen album, and passes that
 * screen's result back to its own caller. On creation it finds its views and reads the limit,
 * flags and earlier selection from the intent. It then groups the media store's external images by
 * bucket name and shows the groups through AlbumAdapter. A row click looks the album up by the
 * name stored as the cover's tag, and the flags value decides which screen opens and with which
 * request code.
 */
package com.selvono.android.common.ui.album;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.model.entity.AlbumEntity;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleView;

    private AlbumAdapter albumAdapter;

    private Resources resources;

    private ListView albumListView;

    private int maxImageCount;

    private int flags;

    private HashMap<String, AlbumEntity> albums;

    /**
     * These are the earlier picks passed in by the caller; a picking screen's result on request
     * 10020 replaces them.
     */
    private ArrayList<ImageEntity> selectedImages = null;

    private static final String[] PROJECTION = {
            Media.DISPLAY_NAME, // 该媒体文件显示在界面上的名称
            Media.BUCKET_DISPLAY_NAME, // 相册名称
            Media.DATA, // 该媒体文件在磁盘上的详细路径
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initNetworkError finds the title and list views, so it has to run first: findViews sets
        // the adapter on albumListView.
        initNetworkError();
        findViews();
    }

    private void findViews() {
        Intent indent = this.getIntent();
        flags = this.getIntent().getFlags();
        selectedImages = (ArrayList<ImageEntity>) indent
                .getSerializableExtra("selectedAlbumImages");
        // The limit defaults to 9 when the caller gives none.
        maxImageCount = indent.getIntExtra("maxImageCount", 9);
        albums = initContent();

        // 获取相册列表集合
        albumAdapter = new AlbumAdapter(this, albums.values());
        albumListView.setAdapter(albumAdapter);
    }

    /**
     * Groups images by bucket name, newest first by date taken, and the first image seen for a
     * bucket becomes its cover. For example, rows A (Camera), B (Screens), C (Camera) give Camera
     * with cover A and images [A, C], and Screens with cover B and images [B].
     */
    private HashMap<String, AlbumEntity> initContent() {
        HashMap<String, AlbumEntity> data = new HashMap<String, AlbumEntity>();
        Cursor acursor = this.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, "datetaken desc");
        while (acursor.moveToNext()) {
            String path = acursor.getString(acursor.getColumnIndex(Media.DATA));
            String bucketName = acursor.getString(acursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME));

            String name = acursor.getString(acursor.getColumnIndex(Media.DISPLAY_NAME));

            String uri = "file://" + path;

            AlbumEntity album = null;
            if (data.containsKey(bucketName)) {
                album = data.get(bucketName);
                ArrayList<ImageEntity> images = album.getImages();
                ImageEntity image = new ImageEntity();
                image.setName(name);
                image.setPath(uri);
                images.add(image);
            } else {
                album = new AlbumEntity();
                album.setName(bucketName);
                album.setCoverUri(uri);

                ArrayList<ImageEntity> images = new ArrayList<ImageEntity>();
                ImageEntity image = new ImageEntity();
                image.setName(name);
                image.setPath(uri);
                images.add(image);

                album.setImages(images);
            }
            // For an existing bucket this only puts the same album back; for a new bucket it is
            // the step that adds the album to the map.
            data.put(bucketName, album);

        }
        return data;
    }

    /**
     * 初始化组件和流程
     */
    private void initNetworkError() {
        resources = getResources();
        titleView = (TextView) this.findViewById(R.id.header_title);
        titleView.setText(resources.getString(R.string.title_photo));
        albumListView = (ListView) this.findViewById(R.id.albumListView);
        albumListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adView, View view, int position, long id) {

        ImageView imageView = (ImageView) view.findViewById(R.id.folder_thumb);
        // The tag set by AlbumAdapter is the album name, which is the same key used in albums.
        String key = (String) imageView.getTag();

        AlbumEntity album = albums.get(key);

        // The flags value this screen was started with decides what opens. 10000 opens
        // LocalAlbumPresActivity with request 10023, and 10002 opens LocalAlbumPreActivity with
        // request 10020 and no earlier selection. Any other value opens LocalAlbumPreActivity with
        // the earlier selection.
        if (flags == 10000) {
            Intent intent = new Intent(this, LocalAlbumPresActivity.class);
            intent.putExtra("name", album.getName());
            intent.putExtra("images", album.getImages());
            intent.putExtra("maxImageCount", maxImageCount);
            // The same flags value is passed on to the next screen.
            intent.setFlags(10000);
            startActivityForResult(intent, 10023);
        } else if (flags == 10002) {
            Intent intent = new Intent(this, LocalAlbumPreActivity.class);
            intent.putExtra("name", album.getName());
            intent.putExtra("images", album.getImages());
            intent.putExtra("maxImageCount", maxImageCount);
            intent.setFlags(10002);
            startActivityForResult(intent, 10020);
        } else {
            Intent intent = new Intent(this, LocalAlbumPreActivity.class);
            intent.putExtra("name", album.getName());
            intent.putExtra("images", album.getImages());
            intent.putExtra("maxImageCount", maxImageCount);
            intent.putExtra("selectedAlbumImages", selectedImages);
            // This makes LocalAlbumPreActivity show the passed images instead of querying the
            // whole media store.
            intent.putExtra("isAlbumsInto", true);
            startActivityForResult(intent, 10020);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right: {
                this.onBackPressed();
            }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // 选择图片返回
            case 10020:
                // This branch handles a result from LocalAlbumPreActivity. A cancelled result or
                // one without data leaves this screen open, and so does a missing or empty
                // imagesPath.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> imagesPath = (ArrayList<String>) data
                            .getSerializableExtra("imagesPath");
                    selectedImages = (ArrayList<ImageEntity>) data
                            .getSerializableExtra("selectedAlbumImages");
                    // The returned selection has already been stored by this point, even when no
                    // paths came back.
                    if (imagesPath == null || imagesPath.size() == 0) {
                        return;
                    }
                    Intent indent = new Intent();
                    indent.putExtra("imagesPath", imagesPath);
                    indent.putExtra("selectedAlbumImages", selectedImages);
                    setResult(RESULT_OK, indent);
                    finish();

                }
                break;
            case 10023:
                if (resultCode == RESULT_OK && data != null) {

                    ArrayList<String> imagesPath = (ArrayList<String>) data
                            .getSerializableExtra("imagesPath");

                    if (imagesPath == null || imagesPath.size() == 0) {
                        return;
                    }

                    // The start intent is reused as the result, so the caller receives its own
                    // extras plus imagesPath.
                    Intent indent = getIntent();
                    indent.putExtra("imagesPath", imagesPath);
                    setResult(RESULT_OK, indent);
                    finish();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_album;
    }

}
