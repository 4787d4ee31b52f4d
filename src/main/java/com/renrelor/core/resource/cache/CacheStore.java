/*
 * Keys cached files by Uri. AbstractRequest calls save when it has no progress callback, and
 * saveWithProgress with the response's content length when it has one.
 */
package com.renrelor.core.resource.cache;

import android.net.Uri;

import com.renrelor.core.network.ProgressCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where downloaded resources are kept, one file per URI.
 */
public interface CacheStore {

	boolean exists2(Uri uri);

	File fileFor(Uri uri);

	InputStream open(Uri uri) throws IOException;

	File save(Uri uri, InputStream stream) throws IOException;

	File saveWithProgress(Uri uri, InputStream stream, long contentLength, ProgressCallback callback)
			throws IOException;

	void remove(Uri uri);
}
