/*
 * Builds its message from the code: code 2004, for example, gives "internal error 2004".
 */
package com.renrelor.core.exception;

/**
 * A failure inside the resource code, with its code (2004: the image could not be decoded).
 */
public class InternalException extends BaseException {

	public InternalException(int code, Throwable cause) {
		super("internal error " + code, cause);
	}
}
