/*
 * Reads and writes files either in the app's private storage through the Context or at a plain
 * filesystem path, chosen per call by StoreType. saveStream and saveBitmap open their output the
 * same way: App opens a private file by name, while SDCard checks the mount state and creates the
 * file at the given path. readObject and writeObject form a pair over private files keyed by the
 * same name, and writeLog appends timestamped lines to a file in the log directory.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.utils.AppStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultFileDao {

    /**
     * With App, uri is a file name inside the app's private files; with SDCard, uri is used as a
     * full path as given, with no prefix added.
     */
    public enum StoreType {
        App, SDCard,
    }

    private Context context;

    public DefaultFileDao(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        this.context = context;
    }

    /**
     * Copies is in 1024-byte chunks until read returns 0 or -1; the input stream is left open for
     * the caller.
     */
    public void saveStream(StoreType type, String uri, InputStream is,
            DownloadProgress progressListener) {
        if (type == null || uri == null || is == null) {
            throw new NullPointerException("type == null || uri == null || is == null");
        }

        try {
            FileOutputStream fos = null;
            switch (type) {
                case App:
                    fos = context.openFileOutput(uri, Context.MODE_PRIVATE);
                    break;
                case SDCard:
                    // This is thrown inside the try, so the caller receives it wrapped in a second
                    // RuntimeException.
                    if (!isSdCardMounted()) {
                        throw new RuntimeException("SD卡不存在");
                    }
                    // createFile leaves an existing file in place and FileOutputStream then
                    // truncates it, so old content is overwritten; the parent directory must
                    // already exist.
                    fos = new FileOutputStream(createFile(uri));
                    break;
            }
            int charged = 0;
            // available() only estimates the bytes readable without blocking, so for a network
            // stream the total may be far below the real size; a listener that already has a
            // nonzero total keeps it.
            if (progressListener != null && progressListener.getTotalBytes() == 0) {
                progressListener.setTotalBytes(is.available());
            }
            byte[] buf = new byte[1024];
            int readed;
            while ((readed = is.read(buf)) > 0) {
                fos.write(buf, 0, readed);
                fos.flush();
                if (progressListener != null) {
                    // charged is the running count of bytes written, e.g. 3072 after three full
                    // reads, and is passed with the total to isProgressAdvanced, which decides
                    // whether onProgress fires.
                    charged += readed;
                    // Listener exceptions are swallowed, so a failing callback does not stop the
                    // copy.
                    try {
                        boolean isProgress = progressListener.isProgressAdvanced(
                                progressListener.getTotalBytes(), charged);
                        if (isProgress) {
                            progressListener.onProgress(progressListener.getTotalBytes(), charged);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            fos.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * True only for the read-write mounted state; a read-only mount gives false.
     */
    public boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public String getSdCardPath() {
        File sdCardDir = Environment.getExternalStorageDirectory();// 获取SDCard根目录
        String sdcard;
        try {
            sdcard = sdCardDir.getCanonicalPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return sdcard;
    }

    /**
     * Any false result from delete throws, including when the file does not exist.
     */
    public void deleteFile(StoreType type, String uri) {
        if (type == null || uri == null) {
            throw new NullPointerException("type == null || uri == null");
        }
        boolean del = false;
        switch (type) {
            case App:
                del = context.deleteFile(uri);
                break;
            case SDCard:
                del = (new File(uri)).delete();
                break;
        }
        if (!del) {
            throw new RuntimeException("del exception");
        }
    }

    /**
     * The boolean from createNewFile is ignored, so an existing file is returned unchanged; a
     * missing parent directory makes it throw IOException, rethrown as RuntimeException.
     */
    private File createFile(String folderPath) {
        File path = new File(folderPath);
        try {
            path.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return path;
    }

    /**
     * mkdir creates only the last path element and its result is ignored, so a missing parent
     * fails silently.
     */
    public void createDirectory(String urls) {
        File path;
        if (urls == null) {
            throw new NullPointerException("uri == null");
        }
        path = new File(urls);
        path.mkdir();
    }

    public void saveBitmap(StoreType type, String uri, Bitmap bitmap) {
        if (type == null || uri == null || bitmap == null) {
            throw new NullPointerException("type == null || uri == null || bitmap == null");
        }

        try {
            FileOutputStream fos = null;
            switch (type) {
                case App:
                    fos = context.openFileOutput(uri, Context.MODE_PRIVATE);
                    break;
                case SDCard:
                    if (!isSdCardMounted()) {
                        throw new RuntimeException("SD卡不存在");
                    }
                    fos = new FileOutputStream(createFile(uri));
                    break;
            }
            // Always PNG, which is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取由 writeObject() 保存到应用私有文件中的对象
     * 
     * @param key 文件名，与保存时 writeObject() 使用的相同
     * @return 读取的对象
     */
    public Object readObject(String key) throws Exception {
        // openFileInput throws FileNotFoundException if nothing was written under key; casting the
        // result is left to the caller.
        FileInputStream fis = context.openFileInput(key);
        ObjectInputStream in = new ObjectInputStream(fis);
        Object obj = null;
        obj = in.readObject();
        in.close();
        return obj;
    }

    /**
     * 把对象序列化保存到应用私有文件中
     * 
     * @param key 文件名，读取的时候就是用的这个key
     * @param obj 对象
     */
    public void writeObject(String key, Object obj) throws Exception {
        // MODE_PRIVATE replaces earlier content for the same key; obj and everything it references
        // must be Serializable.
        FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(obj);
        oos.flush();
        oos.close();
    }

    /**
     * 写入本地日志
     */
    public void writeLog(String filename, String detail) {
        Date date = new Date();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        // The log directory must exist for createFile to succeed; a RuntimeException from
        // createFile is not caught by the IOException handler below.
        String filepath = AppStorage.getLogDir(context) + "/" + filename;
        FileWriter fw = null;
        try {
            File file = new File(filepath);
            if (!file.exists())
                file = createFile(filepath);
            // Append mode keeps earlier entries; each call adds one line: detail, three spaces,
            // then the time.
            fw = new FileWriter(file, true);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        PrintWriter pw = new PrintWriter(fw);
        pw.println(detail + "   " + time);
        pw.flush();
        try {

            fw.flush();
            pw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
