package com.selvono.android.common.ui.widget.cropper.handle;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.edge.Edge;
import com.selvono.android.common.ui.widget.cropper.edge.EdgePair;

/**
 * Handles the 4 corner cropping edges.
 *
 */
class CornerHandle extends CropHandle{

    CornerHandle(Edge edge1, Edge edge2) {
        super(edge1, edge2);
    }

    @Override
    void adjustHandle(float x, float y, float targetAspectRatio, Rect imageRect,
            float snapRadius) {
        // We need to change width and height.
        // Order the two edges of the corner to adjust.
        EdgePair closestPair = selectEdges(x, y, targetAspectRatio);
        Edge primaryEdge = closestPair.primary; // edge that follows the touch
        Edge secondaryEdge = closestPair.secondary; // edge adjusted to the aspect ratio
                
        // Order matters: the secondary edge is derived from the primary's new position, so the
        // primary must move first.
        primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        secondaryEdge.adjustCoordinate(targetAspectRatio);
        
        // If the derived edge lands outside the image, pin it there and recompute the primary from
        // it so the ratio still holds.
        if (secondaryEdge.isOutsideMargin(imageRect, snapRadius)) {
            secondaryEdge.snapToRect(imageRect);
            primaryEdge.adjustCoordinate(targetAspectRatio);
        }
    }

}
