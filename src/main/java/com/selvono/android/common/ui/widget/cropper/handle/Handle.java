/*
 * Maps each draggable part of the crop window to a helper built once at class load; both
 * updateCropWindow overloads only forward the touch point, image bounds and snap radius to it.
 * Corner helpers receive the top or bottom edge first and the left or right edge second.
 */
package com.selvono.android.common.ui.widget.cropper.handle;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.edge.Edge;

/**
 * The parts of the crop window that can be dragged: the four corners, the four edges and the
 * centre. Each moves the window's edges through its handle helper.
 */
public enum Handle {

    TOP_LEFT(new CornerHandle(Edge.TOP, Edge.LEFT)),
    TOP_RIGHT(new CornerHandle(Edge.TOP, Edge.RIGHT)),
    BOTTOM_LEFT(new CornerHandle(Edge.BOTTOM, Edge.LEFT)),
    BOTTOM_RIGHT(new CornerHandle(Edge.BOTTOM, Edge.RIGHT)),
    LEFT(new VerticalEdgeHandle(Edge.LEFT)),
    TOP(new HorizontalEdgeHandle(Edge.TOP)),
    RIGHT(new VerticalEdgeHandle(Edge.RIGHT)),
    BOTTOM(new HorizontalEdgeHandle(Edge.BOTTOM)),
    CENTER(new CenterHandle());

    /**
     * One instance per constant, so a helper is shared by every use of that handle in the process.
     */
    private final CropHandle helper;

    Handle(CropHandle helper) {
        this.helper = helper;
    }

    /**
     * Moves the window to the touch point with a free aspect ratio.
     */
    public void updateCropWindow(float x, float y, Rect imageRect, float snapRadius) {
        helper.adjustEdges(x, y, imageRect, snapRadius);
    }

    /**
     * Moves the window to the touch point keeping width / height at targetAspectRatio.
     */
    public void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        helper.adjustHandle(x, y, targetAspectRatio, imageRect, snapRadius);
    }
}
