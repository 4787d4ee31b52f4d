/*
 * Downloads the update package named by the UpdateProvider and opens the system installer on it if
 * the file is signed the same way as the running app. The old file at AppStorage.getApkFile is
 * deleted first, and the download writes to that same path while reporting to the listener.
 * provider.updateWrapper must already hold a response with a URL, or the download line throws.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.provider.HttpProvider;
import com.selvono.android.common.utils.AppStorage;

import java.io.File;
import java.util.Arrays;

class InstallApkTask extends BaseLoader
{
	private final DownloadProgress listener;
	final UpdateProvider provider;
    InstallApkTask(UpdateProvider provider, Activity activity, Callback callback, DownloadProgress listener)
    {
        super(activity, callback);
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public Object doInBackground()
    {
        return downloadAndInstall();

    }

    public Void downloadAndInstall()
    {
        try
        {
            DefaultFileDao fdao = new DefaultFileDao(provider.context);
            // Failures here are ignored so that a missing old file does not stop a fresh download.
            fdao.deleteFile(DefaultFileDao.StoreType.SDCard, AppStorage.getApkFile(provider.context));
        }
        catch (Exception e)
        {
        }

        HttpProvider httpProvider = new HttpProvider(provider.context);
        httpProvider.download(provider.updateWrapper.getResponse().getUrl(), AppStorage.getApkFile(provider.context), listener);

        // A mismatched, unsigned or unreadable file returns null without launching anything; the
        // result is null on every path.
        if (!isSignedLikeThisApp(AppStorage.getApkFile(provider.context)))
        {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(AppStorage.getApkFile(provider.context))), "application/vnd.android.package-archive");
        // Lets startActivity work when provider.context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        provider.context.startActivity(intent);
        return null;
    }

    private boolean isSignedLikeThisApp(String apkPath)
    {
        try
        {
            PackageManager pm = provider.context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0)
            {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(provider.context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order. getPackageArchiveInfo
            // returns null for a file it cannot parse, and any exception counts as a mismatch.
            return Arrays.equals(archive.signatures, installed.signatures);
        }
        catch (Exception e)
        {
            return false;
        }
    }

}
