package com.selvono.android.common.ui.widget.cropper.handle;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.edge.Edge;

/**
 * Handle used for the center of the crop window. It only moves the window
 * (no resize), so all four edges are offset by the same amount.
 */
class CenterHandle extends CropHandle{

    /**
     * Has no edges of its own; adjustEdges is overridden, so the null pair from the base class is
     * never read.
     */
    CenterHandle() {
        super(null, null);
    }

    @Override
    void adjustEdges(float x, float y, Rect imageRect, float snapRadius) {
        // If its the center, we simply do a translate offset.
        // No resize since the rectangle size won't change.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        
        // Get positive or negative offset.
        float currentCenterX = (left + right) / 2;
        float currentCenterY = (top + bottom) / 2;
        // Shift that puts the window's center on the touch point. E.g. center x 50 and touch x 70
        // give an offset of +20.
        float offsetX = x - currentCenterX;
        float offsetY = y - currentCenterY;
        
        // Adjust coordinate along the edge.
        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);
        
        // Left is checked before right, so at most one horizontal snap happens per move. The
        // opposite edge moves by the same amount, keeping the width unchanged.
        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius) ){
            float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offset);
        }
        
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)){
            float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offset);
        }
    }
    
    /**
     * The target ratio is ignored because a translation never changes width or height.
     */
    @Override
    void adjustHandle(float x, float y, float targetAspectRatio, Rect imageRect,
            float snapRadius) {
        adjustEdges(x, y, imageRect, snapRadius);
    }
}
