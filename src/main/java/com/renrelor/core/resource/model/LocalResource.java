/*
 * Adds nothing to Resource, so it equals any other resource with the same URI.
 */
package com.renrelor.core.resource.model;

import android.net.Uri;

/**
 * A resource that is already on this device, so it needs no download.
 */
public class LocalResource extends Resource {

	public LocalResource(Uri uri) {
		super(uri);
	}
}
