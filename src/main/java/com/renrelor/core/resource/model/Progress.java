/*
 * Keeps a fixed total and a running byte count; add sums chunk sizes, so add(512) twice gives
 * 1024.
 */
package com.renrelor.core.resource.model;

/**
 * How much of a download is saved: bytes so far out of the total.
 */
public class Progress {

	private final int total;
	private int current;

	public Progress(int total) {
		this.total = total;
	}

	public void add(int bytes) {
		current += bytes;
	}
}
