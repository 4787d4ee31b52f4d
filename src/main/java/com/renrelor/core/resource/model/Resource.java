/*
 * Identity rests on the URI alone. equals accepts any Resource subclass, so a LocalResource and a
 * RequestResource with one URI are equal, and hashCode agrees with that.
 */
package com.renrelor.core.resource.model;

import android.net.Uri;

/**
 * A resource named by its URI; two resources with the same URI are equal.
 */
public class Resource {

	private final Uri uri;

	public Resource(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Resource && uri.equals(((Resource) other).uri);
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}
}
