/*
 * Unchecked exception that only wraps a cause, so callers need not declare it.
 */
package com.selvono.android.common.model.provider;

public class NetWorkException extends RuntimeException {

    private static final long serialVersionUID = 1929959479962172673L;

    public NetWorkException(Throwable throwable) {
        super(throwable);
    }

}
