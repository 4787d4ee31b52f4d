/*
 * Plain holder of the edge a handle moves with the touch and the edge derived from it; both fields
 * are public and mutable.
 */
package com.selvono.android.common.ui.widget.cropper.edge;

/**
 * The two edges a handle moves: the primary follows the touch, the secondary is derived from it.
 */
public class EdgePair {

    public Edge primary;
    public Edge secondary;

    public EdgePair(Edge primary, Edge secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
