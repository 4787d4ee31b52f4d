/*
 * Hands an image file or Uri, with a token and bucket name, to qiniu library calls and makes the
 * caller wait: the current thread is given to a callback along with this instance, then blocked on
 * its own monitor until woken, after which the result field is returned. upload takes http
 * addresses from the ImageLoader disc cache and other paths as a Uri; uploadCompressed first
 * re-encodes local images into a temp file. The static helpers decode a screen-scaled bitmap and
 * re-encode it as JPEG at falling quality.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.a.a;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

public class QiNiu {

    /**
     * In compressImage each level sets the byte limit and quality floor: LOW 80 and 10, MIDDLE 256
     * and 30, HIGH 512 and 50.
     */
    public static enum CompressSizeType {
        LOW, MIDDLE, HIGH
    }

    /**
     * Not assigned by this class's methods; it starts as null and is returned after the wait,
     * while callbacks are given this instance.
     */
    QiNiuEntity result;

    /**
     * 上传图片到七牛云存储
     */
    public String uploadImage(Context context, String filepath, DownloadProgress progressListener) {
        // Reads the path from the result of a new QiNiu instance, not from this one's field.
        return new QiNiu().upload(context, progressListener, filepath).getMultimediaPath();
    }

    /**
     * 上传，根据filepath 上传File 或者 Uri
     */
    public QiNiuEntity upload(Context context, DownloadProgress progressListener, String filepath) {

        String BUCKET_NAME = a.a();

        com.qiniu.a.d extra = new com.qiniu.a.d();
        extra.a = new HashMap<>();

        String callback = "YOUR_BUCKET:" + BUCKET_NAME;
        com.qiniu.auth.e auth = new com.qiniu.auth.e(callback);
        // If building the token throws JSONException, uptoken stays null and is still passed on.
        String uptoken = null;
        try {
            uptoken = auth.a();
        } catch (JSONException e) {
        }

        // The calling thread object is both handed to the callback and used as the monitor this
        // method waits on.
        final Thread thread = Thread.currentThread();

        if (filepath.indexOf("http://") >= 0) { // http
            File file = ImageLoader.getInstance().getDiscCache().get(filepath);
            if (file != null) {
                a.a(uptoken, BUCKET_NAME, file, extra, new QiNiuTokenCallback(this, thread));
            } else {
                // Nothing is cached for the address, so this returns at once without waiting.
                return result;
            }
        } else {
            a.a(context, uptoken, BUCKET_NAME, Uri.parse(filepath), extra,
                    new QiNiuUploadCallback(this, thread, progressListener));
        }

        // wait requires holding the monitor, hence the synchronized block; the thread stays
        // blocked until something notifies this Thread object or interrupts it, and an interrupt
        // only prints a trace before result is returned.
        synchronized (thread) {
            try {
                thread.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return result;

    }

    public QiNiuEntity uploadCompressed(Context context, DownloadProgress progressListener,
            String filepath, CompressSizeType compressSizeType) {

        String BUCKET_NAME = a.a();

        com.qiniu.a.d extra = new com.qiniu.a.d();
        extra.a = new HashMap<>();

        String callback = "YOUR_BUCKET:" + BUCKET_NAME;
        com.qiniu.auth.e auth = new com.qiniu.auth.e(callback);
        String uptoken = null;
        try {
            uptoken = auth.a();
        } catch (JSONException e) {
        }
        final Thread thread = Thread.currentThread();
        File file = null;
        if (filepath.indexOf("http://") >= 0) { // http
            file = ImageLoader.getInstance().getDiscCache().get(filepath);
        } else {
            // Local images are re-encoded into the fixed temp file compress_pic, which each call
            // overwrites; without external storage this is null and the call returns below without
            // waiting.
            file = compressImage(context, filepath, "compress_pic", compressSizeType);
        }
        if (file != null) {
            a.a(uptoken, BUCKET_NAME, file, extra, new QiNiuFetchCallback(this, thread));
        } else {
            return result;
        }

        synchronized (thread) {
            try {
                thread.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return result;

    }

    /**
     * 图片压缩到指定大小
     */
    private static File compressImage(Context context, String sourcePath, String targetFilename,
            CompressSizeType compressSizeType) {
        File compressTempFile = null;
        // Without external storage a toast is shown and null is returned; otherwise the target
        // file is returned even if writing failed, since I/O errors are only printed.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            compressTempFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/acmeapp");
            compressTempFile = new File(compressTempFile, targetFilename);
            if (compressTempFile.isFile())
                compressTempFile.delete();
            long compressSize = 0;
            int quality = 50;
            switch (compressSizeType) {
                case LOW:
                    compressSize = 80;
                    quality = 10;
                    break;
                case MIDDLE:
                    compressSize = 256;
                    quality = 30;
                    break;
                case HIGH:
                    compressSize = 512;
                    quality = 50;
                    break;
                default:
                    break;
            }
            FileOutputStream fos = null;
            try {
                ByteArrayOutputStream baos = compressToBytes(context, sourcePath, compressSize,
                        quality);
                compressTempFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/acmeapp", targetFilename);
                compressTempFile.getParentFile().mkdirs();
                compressTempFile.createNewFile();
                fos = new FileOutputStream(compressTempFile);
                fos.write(baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtils.show(context, R.string.msg_nosdcard);
        }
        return compressTempFile;
    }

    /**
     * A file that fails to decode gives a null bitmap and therefore an empty stream.
     */
    public static ByteArrayOutputStream compressToBytes(Context context, String sourcePath,
            long compressSize, int quality) {
        Bitmap bitmap = decodeSampledBitmap(context, sourcePath);
        return compressBitmap(bitmap, compressSize, quality);
    }

    /**
     * Reads the dimensions first, then decodes with an integer sample size of the longer side over
     * the screen size: a 4000 x 3000 image on a 1080-wide screen gives be = (int)(4000 / 1080) =
     * 3. A square image matches neither branch and is decoded at full size.
     */
    public static Bitmap decodeSampledBitmap(Context context, String picPath) {
        String path = picPath.replace("file://", "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float hh = UIHelper.getScreenHeight(context);
        float ww = UIHelper.getScreenWidth(context);
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (options.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (options.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    /**
     * Starts at JPEG quality 100 and, while the byte count exceeds compressSize, steps down by 3
     * and re-encodes. With quality 50, encodings run at 97, 94, ... 52; at 49 the loop breaks
     * without encoding, so the 52 result is returned even if still larger than the limit.
     */
    public static ByteArrayOutputStream compressBitmap(Bitmap bitmap, long compressSize, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (bitmap != null)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        if (bitmap != null && stream.toByteArray().length > compressSize) {
            int options = 100;
            while (stream.toByteArray().length > compressSize) {
                options -= 3;
                if (options <= quality) {
                    break;
                }
                stream.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream);
            }
        }

        return stream;
    }

}
