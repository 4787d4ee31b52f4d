/*
 * Gives a type a paired start and stop entry point with no arguments or results.
 */
package com.selvono.android.common.model.callback;

public interface Startable {

    /**
     * Start.
     */
    void start();

    /**
     * Stop.
     */
    void stop();

}
