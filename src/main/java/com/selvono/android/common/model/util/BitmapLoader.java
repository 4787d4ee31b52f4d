package com.selvono.android.common.model.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class BitmapLoader extends BaseLoader {
    private final String url;
    private final Context context;

    public BitmapLoader(Activity activity, Callback callback, String url, Context context) {
        super(activity, callback);
        this.url = url;
        this.context = context;
    }

    @Override
    public Object load() {
        return loadBitmap();
    }

    public Bitmap loadBitmap() {
        Bitmap bitmap = null;
        // A null url returns null at once, before any prefix test or use of context.
        if (url == null) return bitmap;
        if (url.startsWith("http://")) {
            bitmap = BitmapUtils.downloadBitmap(url);
        } else if (url.startsWith("file://")) {
            bitmap = BitmapUtils.decodeFile(url.substring("file://".length(), url.length()));
        } else if (url.startsWith("content://")) {
            ContentResolver cr = context.getContentResolver();
            Uri uri = Uri.parse(url);
            InputStream is = null;
            try {
                is = cr.openInputStream(uri);
            } catch (FileNotFoundException e) {
                // the stream stays null and is decoded as such
            }
            bitmap = BitmapUtils.decodeStream(is);
        } else {
            // Any string that is not null and matches no prefix is handed to decodeFile as it
            // stands.
            bitmap = BitmapUtils.decodeFile(url);
        }
        return bitmap;
    }
}
