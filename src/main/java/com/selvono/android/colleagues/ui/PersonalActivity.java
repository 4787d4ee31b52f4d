/*
 * Shows a screen whose title-bar button opens documents through DocsViewClickListener. A static
 * helper maps a file path to a viewing intent from FileIntents based on its extension. The path
 * fields name fixed files on external storage and one asset URL.
 */
package com.selvono.android.colleagues.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.colleagues.document.FileIntents;
import com.selvono.android.tongshiquan.R;

public class PersonalActivity extends Activity {

    final Handler handler = new PersonalHandler(this);

    private TextView titleView;
    private TextView testButton;

    private final String txtPath = "/storage/sdcard1/DCIM/Camera/ces.txt";
    private final String xlsxPath = "/storage/sdcard1/DCIM/Camera/测试.xlsx";
    private final String docxPath = "/storage/sdcard1/DCIM/Camera/23.docx";
    private final String soundUrl = "file:///android_asset/sound/Officea.apk";
    private final String apkPath = "/storage/sdcard1/DCIM/Camera/Office办公套件 4.001.apk";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal);

        View titleBar = this.findViewById(R.id.include1);

        titleView = (TextView) titleBar.findViewById(R.id.header_title);
        testButton = (TextView) titleBar.findViewById(R.id.tv_titlebar_right);

        testButton.setVisibility(View.VISIBLE);

        titleView.setText("测试读取文件");

        testButton.setText("测试");

        testButton.setOnClickListener(new DocsViewClickListener(this));
    }

    /**
     * Suffixes are matched case-sensitively in this order: .txt, .xlsx, .doc or .docx, .pdf,
     * .pptx. For example, "23.docx" gets the Word intent, while "a.PDF", ".xls" or ".ppt" fall
     * through to null, which callers must check for.
     */
    static Intent buildFileIntent(String filePath) {
    		Intent intent = new Intent();
	    if (filePath.endsWith(".txt")) {
	        return FileIntents.getTextFileIntent(filePath, true);
	    } else if (filePath.endsWith(".xlsx")) {
	        return FileIntents.getExcelFileIntent(filePath);
	    } else if (filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
	        return FileIntents.getWordFileIntent(filePath);
	    } else if (filePath.endsWith(".pdf")) {
	    		return FileIntents.getPdfFileIntent(filePath);
	    } else if (filePath.endsWith(".pptx")) {
	        return FileIntents.getPptFileIntent(filePath);
	    }
	    return null;
    }

}
