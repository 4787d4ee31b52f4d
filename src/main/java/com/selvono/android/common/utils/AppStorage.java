/*
 * Builds and caches one fixed tree of storage paths, for voice, photo, temp, apk and log files,
 * under the path that DefaultFileDao reports as the SD card. It also reads asset files into
 * strings. The path fields are static and shared by all callers, and initDirs sets them together,
 * so one null check in any getter is enough to start the whole setup.
 */
package com.selvono.android.common.utils;

import android.content.Context;

import com.selvono.android.common.model.provider.DefaultFileDao;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lazily built paths under <sd card>/selvono/COLLEAGUE/res; the first getter call creates the
 * directories and fills every path.
 */
public class AppStorage {

    private static String tempSubDir = null;
    private static String photoDir = null;
    private static String apkFile = null;
    private static String tempDir = null;
    private static String logDir = null;
    private static String voiceDir = null;
    private static DefaultFileDao fileDao = null;

    /**
     * Parent directories are created before their children, top down. tempSubDir is only built as
     * a path string and is not created here.
     */
    private static void initDirs(Context context) {
        fileDao = new DefaultFileDao(context);
        String sdCardPath = fileDao.getSdCardPath();
        String selvonoDir = sdCardPath + "/" + "selvono";
        fileDao.createDirectory(selvonoDir);
        fileDao.createDirectory(selvonoDir + "/" + "COLLEAGUE");
        fileDao.createDirectory(selvonoDir + "/" + "COLLEAGUE" + "/res");
        voiceDir = selvonoDir + "/" + "COLLEAGUE" + "/res/voice";
        fileDao.createDirectory(voiceDir);
        photoDir = selvonoDir + "/" + "COLLEAGUE" + "/res/photo";
        fileDao.createDirectory(photoDir);
        tempDir = selvonoDir + "/" + "COLLEAGUE" + "/res/temp";
        fileDao.createDirectory(tempDir);
        tempSubDir = tempDir + "/temp";
        // apkFile first names the apk directory so that it can be created. Only at the end of
        // initDirs does it gain the /COLLEAGUE.apk file name.
        apkFile = selvonoDir + "/" + "COLLEAGUE" + "/res/apk";
        fileDao.createDirectory(apkFile);
        logDir = selvonoDir + "/" + "COLLEAGUE" + "/res/log";
        fileDao.createDirectory(logDir);
        apkFile += "/COLLEAGUE.apk";
    }

    public static String getTempSubDir(Context context) {
        if (tempSubDir == null)
            initDirs(context);
        return tempSubDir;
    }

    public static final String getApkFile(Context context) {
        if (apkFile == null)
            initDirs(context);
        return apkFile;
    }

    public static final String getVoiceDir(Context context) {
        if (voiceDir == null)
            initDirs(context);
        return voiceDir;
    }

    public static final String getLogDir(Context context) {
        if (logDir == null)
            initDirs(context);
        return logDir;
    }

    /**
     * Returns the whole asset decoded with the platform default charset, or null when the asset
     * cannot be opened or read. Errors are printed and not thrown.
     */
    public static String readAsset(Context context, String assetFile) {
        String graphStr = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetFile);
            if (is != null) {
                // Copies the asset in 1024-byte chunks. A 2500-byte asset takes reads of 1024,
                // 1024 and 452 bytes, and then read returns -1.
                byte[] b = new byte[1024];
                int count;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while ((count = is.read(b)) != -1)
                    out.write(b, 0, count);
                is.close();
                out.close();
                graphStr = new String(out.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the path where a read failed before the close inside
            // the try.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return graphStr;
    }

}
