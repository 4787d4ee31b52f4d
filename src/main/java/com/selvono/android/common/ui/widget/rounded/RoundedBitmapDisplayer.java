/*
 * Image-loader displayer that shows each loaded bitmap as a RoundedBitmapDrawable, which draws it
 * inside a circle shrunk by margin pixels. The no-argument constructor uses a margin of 0.
 */
package com.selvono.android.common.ui.widget.rounded;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    protected final int margin;

    public RoundedBitmapDisplayer() {
        this(0);
    }

    public RoundedBitmapDisplayer(int margin) {
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted; any other ImageAware throws before anything is
        // displayed.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new RoundedBitmapDrawable(bitmap, margin));
    }
}
