/*
 * Unchecked exception built either around a cause or from a message, so callers need not declare
 * it.
 */
package com.selvono.android.common.model.provider;

public class NetWorkRequestException extends RuntimeException {

    private static final long serialVersionUID = -6462438312265390338L;

    public NetWorkRequestException(Throwable throwable) {
        super(throwable);
    }

    public NetWorkRequestException(String message) {
        super(message);
    }

}
