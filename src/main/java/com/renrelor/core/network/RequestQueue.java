/*
 * Single-method queue; enqueue takes a raw Request, which is a Runnable.
 */
package com.renrelor.core.network;

/**
 * Runs the requests handed to it.
 */
public interface RequestQueue {

	void enqueue(Request request);
}
