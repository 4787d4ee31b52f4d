/*
 * Receives download events. AbstractRequest passes it to CacheStore.saveWithProgress, and
 * RequestResource implements it so that a resource can follow its own download.
 */
package com.renrelor.core.network;

import com.renrelor.core.exception.BaseException;
import com.renrelor.core.resource.model.Progress;

import java.io.File;

/**
 * Hears how a download into the cache goes: each chunk saved, then the file or the failure.
 */
public interface ProgressCallback {

	void onComplete(Request<File> request, File file);

	void onFailure(Request<File> request, BaseException error);

	void statusCallback(Progress progress);
}
