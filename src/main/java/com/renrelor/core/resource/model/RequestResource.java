/*
 * Being abstract, it leaves onComplete, onFailure and statusCallback to subclasses; equality still
 * comes from the URI alone.
 */
package com.renrelor.core.resource.model;

import android.net.Uri;

import com.renrelor.core.network.ProgressCallback;

/**
 * A resource that hears how its own download goes.
 */
public abstract class RequestResource extends Resource implements ProgressCallback {

	public RequestResource(Uri uri) {
		super(uri);
	}
}
