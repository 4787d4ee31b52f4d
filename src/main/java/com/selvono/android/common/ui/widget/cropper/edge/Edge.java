/*
 * Holds the crop window as four enum constants whose coordinates are mutable state shared by the
 * whole process, so there is one crop window at a time. Handles move an edge with the touch-driven
 * adjustCoordinate, derive the matching edge for a fixed ratio with adjustCoordinate(aspectRatio),
 * and probe with isNewRectangleOutOfBounds before snapping. The declaration order LEFT, TOP,
 * RIGHT, BOTTOM is relied on: ordinals index the probe's array, and ordinal plus two modulo four
 * names the opposite edge.
 */
package com.selvono.android.common.ui.widget.cropper.edge;

import android.graphics.Rect;

import com.selvono.android.common.ui.widget.cropper.util.CropMath;

/**
 * The four edges of the crop window. Each holds its own coordinate (x for LEFT/RIGHT, y for
 * TOP/BOTTOM), in the coordinates of the view that shows the image.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * Smallest side of the crop window, in pixels.
     */
    private static final int MIN_CROP_LENGTH_PX = 40;

    /**
     * Starts at 0 for every edge until a caller sets it; other edges read it through the constant,
     * as in RIGHT.coordinate.
     */
    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    /**
     * Moves the edge to the touch point: it snaps to the image border when it comes within
     * snapRadius of it (or goes past it), and it stops where the window would get smaller than the
     * minimum side, counted in both directions for the given width / height ratio.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        // The side along the ratio's long direction grows so both sides stay at least 40: with
        // ratio 2, minWidth is 80 and minHeight 40; with ratio 0.5, minWidth is 40 and minHeight
        // 80.
        float minWidth = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX * aspectRatio);
        float minHeight = Math.max(MIN_CROP_LENGTH_PX, MIN_CROP_LENGTH_PX / aspectRatio);
        switch (this) {
            case LEFT:
                // A negative difference means the touch is past the border, which also snaps; with
                // imageRect.left 0, snapRadius 10 and x 6 the edge lands on 0.
                coordinate = x - imageRect.left < snapRadius ? imageRect.left : x;
                // Clamped against the opposite edge, which does not move here: with RIGHT at 300
                // and minWidth 80, a touch at 250 leaves LEFT at 220.
                coordinate = Math.min(coordinate, RIGHT.coordinate - minWidth);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snapRadius ? imageRect.right : x;
                coordinate = Math.max(coordinate, LEFT.coordinate + minWidth);
                break;
            case TOP:
                coordinate = y - imageRect.top < snapRadius ? imageRect.top : y;
                coordinate = Math.min(coordinate, BOTTOM.coordinate - minHeight);
                break;
            case BOTTOM:
                coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom : y;
                coordinate = Math.max(coordinate, TOP.coordinate + minHeight);
                break;
        }
    }

    /**
     * Sets this edge from the three others so that the window has the given width / height ratio.
     */
    public void adjustCoordinate(float aspectRatio) {
        coordinate = derived(LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate, aspectRatio);
    }

    private float derived(float left, float top, float right, float bottom, float aspectRatio) {
        switch (this) {
            case LEFT:
                // Example: top 0, bottom 100, ratio 1.5 and right 300 give a width of 150, so LEFT
                // becomes 150.
                return right - CropMath.calculateWidth(top, bottom, aspectRatio);
            case RIGHT:
                return left + CropMath.calculateWidth(top, bottom, aspectRatio);
            case TOP:
                return bottom - CropMath.calculateHeight(left, right, aspectRatio);
            default:
                return top + CropMath.calculateHeight(left, right, aspectRatio);
        }
    }

    /**
     * True when the edge is within margin of the image border on its side, or past it.
     */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /**
     * Tells whether snapping edge to the image border (its opposite edge moving back by the same
     * amount, as the edge handles do) and then deriving this edge for the ratio would put this edge
     * outside the image.
     */
    public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        // Works on a copy, so the probe never moves the real edges.
        float[] c = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        float snapOffset = edge.snapTarget(imageRect) - c[edge.ordinal()];
        c[edge.ordinal()] += snapOffset;
        // Example: LEFT at 30 with imageRect.left 0 gives snapOffset -30, so LEFT becomes 0 and
        // RIGHT moves from 200 to 230.
        c[(edge.ordinal() + 2) % 4] -= snapOffset;
        float mine = derived(c[0], c[1], c[2], c[3], aspectRatio);
        switch (this) {
            case LEFT:
                return mine < imageRect.left;
            case TOP:
                return mine < imageRect.top;
            case RIGHT:
                return mine > imageRect.right;
            default:
                return mine > imageRect.bottom;
        }
    }

    private float snapTarget(Rect rect) {
        switch (this) {
            case LEFT:
                return rect.left;
            case TOP:
                return rect.top;
            case RIGHT:
                return rect.right;
            default:
                return rect.bottom;
        }
    }

    /**
     * Puts the edge on the image border of its side and returns how far it moved (new - old).
     */
    public float snapToRect(Rect imageRect) {
        float old = coordinate;
        coordinate = snapTarget(imageRect);
        // Example: at 30 with rect.left 0 it returns -30, which a caller can pass to offset on
        // another edge.
        return coordinate - old;
    }
}
