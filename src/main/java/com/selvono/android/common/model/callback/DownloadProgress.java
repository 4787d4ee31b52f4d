/*
 * Base for download progress listeners; isProgressAdvanced filters updates down to whole-percent
 * steps.
 */
package com.selvono.android.common.model.callback;

public abstract class DownloadProgress {

	private int maxPercent;

	private long totalBytes;

	public abstract void onProgress(long ratio, long max);

	public final long getTotalBytes() {
		return this.totalBytes;
	}

	public final void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	/**
	 * True at 0 and at completion, otherwise only past the highest percent seen. Total 1000: 15
	 * bytes gives 1 (true), 19 gives 1 again (false).
	 */
	public boolean isProgressAdvanced(long totalBytes, long progressBytes) {
		if (0 == progressBytes || progressBytes == totalBytes)
			return true;

		double ratio = totalBytes / 100D;
		double precent = progressBytes / ratio;
		int ipercent = (int) precent;
		if (ipercent > this.maxPercent) {
			this.maxPercent = ipercent;
			return true;
		}

		return false;
	}

}
