/*
 * Coordinates fetching remote resources into a CacheStore and reading them back, and acts as an
 * Observable that tells observers when a download finishes. The pending map ties each in-flight
 * resource to its Request, so repeated fetches share one request. The listeners created in fetch
 * and fetchWithCallback remove that entry when the request ends. The read methods resolve a
 * resource's URI through the cache to a file, stream or bitmap.
 */
package com.renrelor.core.resource.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.renrelor.core.network.ProgressCallback;
import com.renrelor.core.network.Request;
import com.renrelor.core.network.RequestQueue;
import com.renrelor.core.exception.BaseException;
import com.renrelor.core.exception.InternalException;
import com.renrelor.core.resource.model.LocalResource;
import com.renrelor.core.resource.model.RequestResource;
import com.renrelor.core.resource.model.Resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceManager extends Observable {

	private Context context;
	private final boolean initialized = false;
	/**
	 * Keyed by Resource, so its equals and hashCode decide which fetches are merged into one
	 * request.
	 */
	Map<Resource, Request> pending;
	CacheStore cache;
	private RequestQueue taskQueue;

	public ResourceManager(Context context, CacheStore cache,
			RequestQueue taskQueue) {
		this.context = context;
		this.cache = cache;
		this.taskQueue = taskQueue;
		this.pending = new ConcurrentHashMap();
	}

	/** Open to the listeners of this package, which mark a change before notifying. */
	@Override
	protected synchronized void setChanged() {
		super.setChanged();
	}

	public boolean isCached(Resource resource) {
		// A resource that is still downloading counts as uncached even if a file exists. Local
		// resources always count as cached.
		if (pending.containsKey(resource))
			return false;
		if ((resource instanceof LocalResource))
			return true;
		return cache.exists2(resource.getUri());
	}

	public Uri toUri(Resource resource) {
		return Uri.fromFile(toFile(resource));
	}

	public File toFile(Resource resource) {
		return cache.fileFor(resource.getUri());
	}

	public InputStream openStream(Resource resource) {
		return openUri(resource.getUri());
	}

	/**
	 * Returns null instead of throwing when the file cannot be opened or memory runs out; both
	 * cases are only logged.
	 */
	public InputStream openUri(Uri uri) {
		InputStream image = null;
		try {
			image = cache.open(uri);
		} catch (IOException e) {
			Log.e("RemoteResourceManager", e.getMessage());
		} catch (OutOfMemoryError e) {
			Log.e("RemoteResourceManager", e.getMessage());
		}

		return image;
	}

	public Bitmap decodeBitmap(Resource resource) throws BaseException {
		Bitmap image = null;
		try {
			image = decodeAndClose(openStream(resource), null);
		} catch (OutOfMemoryError e) {
			// Retries at lower cost. RGB_565 uses 2 bytes per pixel and sample size 2 halves each
			// side, so a 2000x2000 image decodes as 1000x1000. A fresh stream is opened because
			// the first one was closed.
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inSampleSize = 2;
				image = decodeAndClose(openStream(resource), options);
			} catch (OutOfMemoryError ex) {
				throw new InternalException(2004, ex);
			}
		}
		return image;
	}

	/**
	 * Closes the stream whether decoding returns or throws, so the OutOfMemoryError retry does not
	 * leave the first stream open.
	 */
	private Bitmap decodeAndClose(InputStream in, BitmapFactory.Options options) {
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e("RemoteResourceManager", "close failed", e);
				}
			}
		}
	}

	public Request<File> fetch(Resource resource) throws URISyntaxException {
		Request task;
		if ((resource instanceof RequestResource)) {
			// A RequestResource is itself the ProgressCallback, so it takes the callback path.
			task = fetchRequest((RequestResource) resource);
		}else {
			if (pending.containsKey(resource))
				task = (Request) pending.get(resource);
			else {
			  String scheme = resource.getUri().getScheme().toLowerCase();
				// Only http and https are downloaded; any other scheme, file included, throws.
				if (scheme.equals("http") || scheme.equals("https")) {
					task = new DownloadListener(this, resource, cache,
							resource).obtainRequest();
					pending.put(resource, task);
					taskQueue.enqueue(task);
				} else {
					throw new RuntimeException("request only support http");
				}
			}
		}
		return task;
	}

	public Request<File> fetchRequest(RequestResource resource)
			throws URISyntaxException {
		return fetchWithCallback(resource, resource);
	}

	/**
	 * Starts at most one request per resource key. If one is already pending, that Request is
	 * returned and the new callback is not attached to it.
	 */
	public Request<File> fetchWithCallback(Resource parent,
			ProgressCallback callback) throws URISyntaxException {
		Request task;
		if (pending.containsKey(parent))
			task = pending.get(parent);
		else {
			task = new CallbackListener(this, parent, cache, callback, parent,
					callback).obtainRequest();
			pending.put(parent, task);
			taskQueue.enqueue(task);
		}
		return task;
	}

}
