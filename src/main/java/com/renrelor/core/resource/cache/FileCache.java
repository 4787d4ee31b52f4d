/*
 * Disk-backed CacheStore that maps each URI to a file and writes downloads through a temporary
 * file. Remote URIs are stored in dir/cacheName/hashKey under a name hashed from the full URI
 * string, while file: URIs resolve to their own path. Saving copies the stream into a .tmp sibling
 * and renames it into place only after the copy ends, so exists2 and open see finished files. The
 * constructor creates the storage directory and prunes it once it holds more than 1000 entries.
 */
package com.renrelor.core.resource.cache;

import android.net.Uri;
import android.util.Log;

import com.renrelor.core.network.ProgressCallback;
import com.renrelor.core.utils.FileUtils;
import com.renrelor.core.utils.HashUtils;
import com.renrelor.core.resource.model.Progress;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ThreadPoolExecutor;

public class FileCache implements CacheStore {
	ThreadPoolExecutor executor;
	private File cacheDir;
	private File storageDir;

	public FileCache(ThreadPoolExecutor executor, File dir, String cacheName,
			String hashKey) {
		this.executor = executor;
		cacheDir = new File(dir, cacheName);

		storageDir = new File(cacheDir, hashKey);
		FileUtils.ensureDir(storageDir, true);
		trimOldFiles();
	}

	@Override
	public boolean exists2(Uri uri) {
		File file = fileFor(uri);
		return file.exists();
	}

	@Override
	public File fileFor(Uri uri) {
		// Local file URIs are served in place, so remove on such a URI deletes that original file.
		if (uri.getScheme().equalsIgnoreCase("file")) {
			return new File(uri.getPath());
		}
		return new File(storageDir.toString() + File.separator
				+ HashUtils.encode(uri.toString()));
	}

	/**
	 * Same hashed name plus .tmp, so a partial copy never matches fileFor.
	 */
	public File tempFileFor(Uri uri) {
		return new File(storageDir.toString() + File.separator
				+ HashUtils.encode(uri.toString()) + ".tmp");
	}

	@Override
	public InputStream open(Uri uri) throws IOException {
		return new FileInputStream(fileFor(uri));
	}

	@Override
	public File save(Uri uri, InputStream stream) throws IOException {
		BufferedInputStream input = new BufferedInputStream(stream);
		File inputfile = tempFileFor(uri);

		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(
					inputfile));
			byte[] buffer = new byte[2048];
			// read returns -1 at end of stream, which ends the loop; each pass copies at most 2048
			// bytes.
			for (int read = 0; (read = input.read(buffer)) > 0;) {
				out.write(buffer, 0, read);
			}
			out.close();
			File outputfile = fileFor(uri);
			inputfile.renameTo(outputfile);
			return outputfile;
		} catch (IOException e) {
			deleteRecursively(inputfile);
			throw e;
		}
	}

	@Override
	public File saveWithProgress(Uri uri, InputStream stream, long contentLength,
			final ProgressCallback callback) throws IOException {
		BufferedInputStream input = new BufferedInputStream(stream);
		File inputfile = tempFileFor(uri);

		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(
					inputfile));
			final Progress progress = new Progress((int)contentLength);
			byte[] buffer = new byte[2048];
			// Progress is reported once per chunk. A 5000-byte body read in full 2048-byte chunks
			// adds 2048, 2048 and 904, giving three callbacks on the saving thread.
			for (int read = 0; (read = input.read(buffer)) > 0;) {
				out.write(buffer, 0, read);
				progress.add(read);
				callback.statusCallback(progress);
			}
			out.close();
			File outputfile = fileFor(uri);
			inputfile.renameTo(outputfile);
			return outputfile;
		} catch (IOException e) {
			deleteRecursively(inputfile);
			throw e;
		}
	}

	// Once more than 1000 files are cached, delete the last 50 listed entries
	public void trimOldFiles() {
		String[] names = storageDir.list();
		if ((names != null) && (names.length > 1000)) {
			// With 1001 entries, i runs from 1000 down to 951, deleting 50 files.
			for (int i = names.length - 1; i > names.length - 51; i--)
				new File(storageDir, names[i]).delete();
		}
	}

	/**
	 * Paths that are neither a file nor a directory, such as missing ones, are left alone.
	 */
	private void deleteRecursively(File file) {
		if (file.isFile()) {
			Log.d("FileSysHandler", "Deleting: " + file.getName());
			file.delete();
		} else if (file.isDirectory()) {
			for (String child : file.list()) {
				deleteRecursively(new File(file, child));
			}
			file.delete();
		}
	}

	@Override
	public void remove(Uri uri) {
		File tc = fileFor(uri);
		if (tc.exists()) {
			deleteRecursively(tc);
		}
	}
}
