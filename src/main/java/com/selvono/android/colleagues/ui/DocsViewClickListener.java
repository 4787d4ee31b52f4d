/*
 * Opens a spreadsheet at a fixed storage path. If a specific document viewer package is installed,
 * the path is opened at once through PersonalActivity's file intent; otherwise DownloadService is
 * started with the same path.
 */
package com.selvono.android.colleagues.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.selvono.android.colleagues.service.DownloadService;

class DocsViewClickListener implements View.OnClickListener {

    final PersonalActivity activity;

    DocsViewClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PackageInfo info = null;
        try {
            info = activity.getPackageManager().getPackageInfo("com.dataviz.docstogo", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A NameNotFoundException only leaves info null, and a null info is what sends control to
        // the download service branch.
        if (info == null) {
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("path", "/storage/sdcard1/DCIM/Camera/测试.xlsx");
            activity.startService(intent);
        } else {
            System.out.println("已经安装");
            activity.startActivity(PersonalActivity.buildFileIntent("/storage/sdcard1/DCIM/Camera/测试.xlsx"));
        }
    }

}
