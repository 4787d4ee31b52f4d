/*
 * Checked exception that keeps a message and its underlying cause together.
 */
package com.renrelor.core.exception;

/**
 * Failure of a resource request or decode.
 */
public class BaseException extends Exception {

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
