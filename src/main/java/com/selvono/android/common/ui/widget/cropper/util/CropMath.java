/*
 * Pure static arithmetic on edge coordinates, where width is right minus left and height is bottom
 * minus top.
 */
package com.selvono.android.common.ui.widget.cropper.util;

/**
 * Size and ratio arithmetic of the crop window. The aspect ratio is width / height.
 */
public class CropMath {

    /**
     * Width / height of the rectangle with the given edges.
     */
    public static float calculateAspectRatio(float left, float top, float right, float bottom) {
        // A zero height gives an infinite or NaN float, not an exception.
        return (right - left) / (bottom - top);
    }

    /**
     * Height that gives the window between left and right the target ratio.
     */
    public static float calculateHeight(float left, float right, float targetAspectRatio) {
        // Example: left 0, right 300 and ratio 1.5 give 200.
        return (right - left) / targetAspectRatio;
    }

    /**
     * Width that gives the window between top and bottom the target ratio.
     */
    public static float calculateWidth(float top, float bottom, float targetAspectRatio) {
        return (bottom - top) * targetAspectRatio;
    }
}
