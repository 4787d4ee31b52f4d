/*
 * Relays the end of a download both to the resource manager's bookkeeping and to a caller-supplied
 * progress callback. On success it clears the pending entry, passes the file to the callback and
 * notifies the manager's observers. On failure it also deletes any cached file for the resource's
 * URI and passes the error on.
 */
package com.renrelor.core.resource.cache;

import android.util.Log;

import com.renrelor.core.network.AbstractRequest;
import com.renrelor.core.network.ProgressCallback;
import com.renrelor.core.network.Request;
import com.renrelor.core.exception.BaseException;
import com.renrelor.core.resource.model.Resource;

import java.io.File;
import java.net.URISyntaxException;

class CallbackListener extends AbstractRequest {
	final ResourceManager manager;
	final Resource resource;
	final ProgressCallback callback;

	/**
	 * The first resource and callback go to the base request. The second pair is what this
	 * listener clears and notifies. ResourceManager passes the same objects for both.
	 */
	CallbackListener(ResourceManager manager, Resource target,
			CacheStore cache, ProgressCallback callback, Resource request,
			ProgressCallback callback2) throws URISyntaxException {
		super(target, cache, callback);
		this.manager = manager;
		this.resource = request;
		this.callback = callback2;
	}
	
	@Override
	public void onComplete(Request request, Object result) {
		complete(request,(File)result);
	}

	public void complete(Request<File> request, File result) {
		Log.d("AbstractHttpRequest", "onComplete");
		// The changed flag is set first because Observable only delivers notifyObservers while it
		// is set.
		manager.setChanged();
		manager.pending.remove(resource);
		callback.onComplete(request, result);
		manager.notifyObservers(resource);
	}

	@Override
	public void onFailure(Request<File> request, BaseException error) {
		Log.d("AbstractHttpRequest", "onFailure");
		manager.pending.remove(resource);
		manager.cache.remove(resource.getUri());
		manager.setChanged();
		callback.onFailure(request, error);
		error.printStackTrace();
	}

}
