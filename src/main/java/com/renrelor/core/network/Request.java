package com.renrelor.core.network;

/**
 * A request that a RequestQueue runs; its result reaches the listener that made it.
 */
public abstract class Request<T> implements Runnable {
}
