/*
 * Keeps the crop window at the target aspect ratio while a top or bottom edge is dragged: that
 * edge follows the touch, left and right then move equally to match the new height, and a side
 * past the image margin is snapped back with the dragged edge reworked.
 */
package com.selvono.android.common.ui.widget.cropper.handle;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.util.CropMath;
import com.selvono.android.common.ui.widget.cropper.edge.Edge;

/**
 * Handles user touch around top/bottom edges.
 * 
 */
class HorizontalEdgeHandle extends CropHandle {

    private Edge mEdge;

    HorizontalEdgeHandle(Edge edge) {
        // The edge goes in the first slot because the base class compares that slot with TOP and
        // BOTTOM when ordering corner edges.
        super(edge, null);
        mEdge = edge;
    }

    @Override
    void adjustHandle(float x, float y, float targetAspectRatio, Rect imageRect,
            float snapRadius) {
        mEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        
        float left = Edge.LEFT.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        
        // Adjust left and right to maintain aspect ratio.
        float newHeight = CropMath.calculateWidth(top, bottom, targetAspectRatio);
        float currentMaintainAspectRatioWidth = right - left;
        float offset = newHeight - currentMaintainAspectRatioWidth;
        // Halving splits the change over both sides, e.g. left 100, right 300 and a required width
        // of 240 give an offset of 20, so left becomes 80 and right 320.
        offset = offset / 2f;
        Edge.LEFT.setCoordinate(left - offset);
        Edge.RIGHT.setCoordinate(right + offset);
        
        // See if we are off the image bounds on left or right.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)
                && !mEdge.isNewRectangleOutOfBounds(Edge.LEFT, imageRect, targetAspectRatio)) {
            float edgeOffset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(-edgeOffset);
            mEdge.adjustCoordinate(targetAspectRatio);
        }
        if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)
                && !mEdge.isNewRectangleOutOfBounds(Edge.RIGHT, imageRect, targetAspectRatio)) {
            float edgeOffset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(-edgeOffset);
            mEdge.adjustCoordinate(targetAspectRatio);
        }
    }
}
