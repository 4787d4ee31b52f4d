package com.selvono.android.common.ui.widget.cropper.handle;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.util.CropMath;
import com.selvono.android.common.ui.widget.cropper.edge.Edge;
import com.selvono.android.common.ui.widget.cropper.edge.EdgePair;

/**
 * Base class that handles the updating of the cropping window when
 * the user touches and drags a handle. The subclasses can be used
 * for all the edges and corners of the cropping window. See the
 * subclasses for handling of the special cases that need modifications
 * relative to the base class.
 * 
 */
abstract class CropHandle {
    
    /**
     * mEdge1 is the top or bottom edge and mEdge2 the left or right edge, as cornerDistance
     * compares them. Either may be null for edge handles.
     */
    private Edge mEdge1;
    private Edge mEdge2;
    private EdgePair mTargetAspectRatioPair;

    CropHandle(Edge edge1, Edge edge2) {
        mEdge1 = edge1;
        mEdge2 = edge2;
        
        // Temporary instance used during adjust.
        mTargetAspectRatioPair = new EdgePair(mEdge1, mEdge2);
    }
    
    /**
     * Adjust the coordinates of the edges to the touch position
     * without a fixed aspect ratio.
     */
    void adjustEdges(float x, float y,
            Rect imageRect, float snapRadius) {
        
        // Edge handles pass one null edge, hence the null checks below.
        EdgePair pair = getEdges();
        Edge primaryEdge = pair.primary;
        Edge secondaryEdge = pair.secondary;
        
        // Change the corner to the touched position.
        if (primaryEdge != null) {
            primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1.0F);
        }
        
        if (secondaryEdge != null) {
            secondaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, 1.0F);
        }
    }
    
    /**
     * Get the two edges that are being modified.
     * 
     */
    EdgePair getEdges() {
        return mTargetAspectRatioPair;
    }
    
    /**
     * Orders the two edges depending on whether the aspect ratio of the
     * window stretched to the touch point exceeds the target aspect ratio.
     */
    EdgePair selectEdges(float x, float y, float targetAspectRatio) {
        float xDistance = cornerDistance(x, y);
        // If the stretched window's ratio exceeds the target, mEdge2 follows the touch and mEdge1
        // is derived from it; otherwise the roles swap. E.g. a ratio of 3 against a target of 1.5
        // makes mEdge2 primary.
        if (xDistance > targetAspectRatio) {
            mTargetAspectRatioPair.primary = mEdge2;
            mTargetAspectRatioPair.secondary = mEdge1;
        } else {
            mTargetAspectRatioPair.primary = mEdge1;
            mTargetAspectRatioPair.secondary = mEdge2;
        }
        return mTargetAspectRatioPair;
    }
    
    // Aspect ratio of the window with the handled edges moved to the touch point.
    private float cornerDistance(float x, float y) {
        // Only the handled edges take the touch coordinate; the other edges keep their current
        // positions.
        float left = mEdge2 == Edge.LEFT ? x: Edge.LEFT.getCoordinate(); 
        float top = mEdge1 == Edge.TOP? y: Edge.TOP.getCoordinate();
        float right = mEdge2 == Edge.RIGHT ? x : Edge.RIGHT.getCoordinate(); 
        float bottom = mEdge1 == Edge.BOTTOM ? y : Edge.BOTTOM.getCoordinate();
        return CropMath.calculateAspectRatio(left, top, right, bottom);
    }
    
    /**
     * Given the new touch position, adjust the crop window to follow the touch.
     */
    abstract void adjustHandle(float touchX, float touchY, 
            float targetAspectRatio,
            Rect imageRect, float snapRadius);
}
