/*
 * Builds ACTION_VIEW intents that pair a file Uri with a fixed MIME type, so the system can pick
 * an app that opens that type.
 */
package com.selvono.android.colleagues.document;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that open a local file in another app, by document type.
 */
public class FileIntents {

	/**
	 * @param isUrl true when path is a URL rather than a local file
	 */
	public static Intent getTextFileIntent(String path, boolean isUrl) {
		return view(isUrl ? Uri.parse(path) : Uri.fromFile(new File(path)), "text/plain");
	}

	public static Intent getExcelFileIntent(String path) {
		return view(Uri.fromFile(new File(path)), "application/vnd.ms-excel");
	}

	public static Intent getWordFileIntent(String path) {
		return view(Uri.fromFile(new File(path)), "application/msword");
	}

	public static Intent getPdfFileIntent(String path) {
		return view(Uri.fromFile(new File(path)), "application/pdf");
	}

	public static Intent getPptFileIntent(String path) {
		return view(Uri.fromFile(new File(path)), "application/vnd.ms-powerpoint");
	}

	private static Intent view(Uri uri, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setDataAndType sets both values in one call, because setting the data and the type
		// separately clears the other.
		intent.setDataAndType(uri, type);
		return intent;
	}
}
