/*
 * Static helpers with no instances; ensureDir does nothing when create is false or the directory
 * already exists.
 */
package com.renrelor.core.utils;

import java.io.File;

public final class FileUtils {

	private FileUtils() {
	}

	/** Makes the directory, with its parents, when create is set and it is missing. */
	public static void ensureDir(File dir, boolean create) {
		if (create && !dir.isDirectory()) {
			dir.mkdirs();
		}
	}
}
