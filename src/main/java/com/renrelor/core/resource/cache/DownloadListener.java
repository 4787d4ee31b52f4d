/*
 * Handles completion for plain http/https downloads started by ResourceManager.fetch. It carries
 * no caller callback, so success only clears the pending entry and notifies the manager's
 * observers with the resource.
 */
package com.renrelor.core.resource.cache;

import com.renrelor.core.network.AbstractRequest;
import com.renrelor.core.network.Request;
import com.renrelor.core.exception.BaseException;
import com.renrelor.core.resource.model.Resource;

import java.io.File;
import java.net.URISyntaxException;

class DownloadListener extends AbstractRequest{

	final ResourceManager manager;
	final Resource resource;

	DownloadListener(ResourceManager manager, Resource target, CacheStore cache,Resource request) throws URISyntaxException {
		super(target, cache);
		this.manager = manager;
		this.resource = request;
	}
	
	@Override
	public void onComplete(Request request, Object result) {
		handleResult(request, (File)result);
	}
	
	public void handleResult(Request<File> request, File result) {
		manager.setChanged();
		manager.pending.remove(resource);
		manager.notifyObservers(resource);
	}

	@Override
	public void onFailure(Request<File> request, BaseException error) {
		// Deleting the cached file means isCached reports false afterwards and a later fetch
		// starts a new request. The changed flag is set, but no observers are notified here.
		manager.pending.remove(resource);
		manager.cache.remove(resource.getUri());
		manager.setChanged();
		error.printStackTrace();
	}

	
}
