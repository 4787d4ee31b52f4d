/*
 * Declares no methods, so it carries no behaviour of its own.
 */
package com.selvono.android.common.model.callback;

public interface MarkerApi {

}
