/*
 * Receives an asynchronous outcome: the result on success, a message on failure.
 */
package com.selvono.android.common.model.callback;

public interface Callback<T> {

	void onSuccess(T result);

	void onFailure(String message);
}
