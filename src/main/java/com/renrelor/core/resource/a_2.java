/*
 * Decodes a Resource's image into a BitmapDrawable through one shared instance, reading from the
 * network for http(s) URIs and from the file path otherwise.
 */
package com.renrelor.core.resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.renrelor.core.resource.model.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Turns resources into drawables; the chat reads the thumbnails of received images through it. A
 * resource with an http(s) URI is fetched, any other is read from the file its URI's path names.
 */
public class a_2 {

	private static final a_2 INSTANCE = new a_2();

	public static a_2 a() {
		return INSTANCE;
	}

	/** The decoded image, or null when it cannot be read. */
	public Drawable d(Resource resource) {
		Uri uri = resource.getUri();
		String scheme = uri.getScheme();
		Bitmap bitmap;
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			try {
				// Blocks on the network, so d must not be called on the main thread, where Android
				// forbids network access.
				InputStream in = new URL(uri.toString()).openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				return null;
			}
		} else {
			// A URI without a scheme, such as a bare path, lands here too; decodeFile gives null
			// when the file is missing or cannot be decoded.
			bitmap = BitmapFactory.decodeFile(uri.getPath());
		}
		return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
	}
}
