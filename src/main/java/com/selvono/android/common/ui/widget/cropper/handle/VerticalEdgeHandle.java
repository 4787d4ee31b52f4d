/*
 * Keeps the crop window at the target aspect ratio while a left or right edge is dragged: that
 * edge follows the touch, top and bottom then move equally to match the new width, and a side past
 * the image margin is snapped back with the dragged edge reworked.
 */
package com.selvono.android.common.ui.widget.cropper.handle;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.util.CropMath;
import com.selvono.android.common.ui.widget.cropper.edge.Edge;

/**
 * Handles user touch around left/right edges.
 * 
 */
class VerticalEdgeHandle extends CropHandle {

    private Edge mEdge;

    VerticalEdgeHandle(Edge edge) {
        // The edge goes in the second slot, which the base class compares with LEFT and RIGHT; the
        // null first slot is skipped by the base adjustEdges.
        super(null, edge);
        mEdge = edge;
    }

    @Override
    void adjustHandle(float x, float y, float targetAspectRatio, Rect imageRect,
            float snapRadius) {
        mEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        
        // Adjust top and bottom to maintain aspect ratio.
        float currentHeight = bottom - top;
        float newHeight = CropMath.calculateHeight(left, right, targetAspectRatio);
        float offset = newHeight - currentHeight;
        // E.g. top 100, bottom 250 and a required height of 180 give an offset of 15, so top
        // becomes 85 and bottom 265.
        offset = offset / 2f;
        Edge.TOP.setCoordinate(top - offset);
        Edge.BOTTOM.setCoordinate(bottom + offset);
        
        // See if we are off the image bounds on top or bottom.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)
                && !mEdge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)) {
            float edgeOffset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(-edgeOffset);
            mEdge.adjustCoordinate(targetAspectRatio);
        }
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)
                && !mEdge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
            float edgeOffset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(-edgeOffset);
            mEdge.adjustCoordinate(targetAspectRatio);
        }
    }
}
