/*
 * Checks once, at construction, that the resource is fetched over http or https. It then builds
 * one-shot Request objects whose run method downloads the body into the CacheStore. Results leave
 * only through the subclass's onComplete and onFailure, both called on whatever thread runs the
 * Request. The optional ProgressCallback only decides which cache method is used.
 */
package com.renrelor.core.network;

import com.renrelor.core.exception.BaseException;
import com.renrelor.core.resource.cache.CacheStore;
import com.renrelor.core.resource.model.Resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Downloads a resource over http(s) into the cache. The request it gives streams the response body
 * into the cache (reporting each chunk to the progress callback, when there is one) and then
 * hands the file to onComplete, or the failure to onFailure.
 */
public abstract class AbstractRequest {

	private final Resource resource;
	private final CacheStore cache;
	private final ProgressCallback progress;

	public AbstractRequest(Resource resource, CacheStore cache) throws URISyntaxException {
		this(resource, cache, null);
	}

	public AbstractRequest(Resource resource, CacheStore cache, ProgressCallback progress)
			throws URISyntaxException {
		String scheme = resource.getUri().getScheme();
		// A URI with no scheme has a null scheme, which matches neither test, so it is rejected
		// here too.
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			throw new URISyntaxException(resource.getUri().toString(), "request only supports http");
		}
		this.resource = resource;
		this.cache = cache;
		this.progress = progress;
	}

	public abstract void onComplete(Request request, Object result);

	public abstract void onFailure(Request<File> request, BaseException error);

	public Request<File> obtainRequest() {
		return new Request<File>() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(resource.getUri().toString())
							.openConnection();
					try {
						InputStream body = connection.getInputStream();
						// getContentLength is -1 when the server sends no length, and that value
						// is passed on unchanged.
						File file = progress == null ? cache.save(resource.getUri(), body)
								: cache.saveWithProgress(resource.getUri(), body,
										connection.getContentLength(), progress);
						// Runs while the connection is still open; the finally block disconnects
						// only after it returns.
						onComplete(this, file);
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
					onFailure(this, new BaseException("download failed: " + resource.getUri(), e));
				}
			}
		};
	}
}
