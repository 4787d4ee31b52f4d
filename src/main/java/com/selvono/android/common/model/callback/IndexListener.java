/*
 * Single-method callback that reports a chosen position as an int index.
 */
package com.selvono.android.common.model.callback;

public interface IndexListener {
    void onIndexSelected(int index);
}
