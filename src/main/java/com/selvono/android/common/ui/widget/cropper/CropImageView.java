/*
 * Shows a bitmap scaled to fit the view and a crop window over it. The window's four coordinates
 * are stored in the Edge enum constants, not in this view, so they are shared by every instance.
 * layoutImage sets imageRect and resets the window whenever the bitmap or the view size changes.
 * Touch events pick a Handle on ACTION_DOWN and pass moves to that Handle, together with imageRect
 * and snapRadius. getCroppedImage maps the window back to bitmap pixels.
 */
package com.selvono.android.common.ui.widget.cropper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvono.android.common.ui.widget.cropper.edge.Edge;
import com.selvono.android.common.ui.widget.cropper.handle.Handle;
import com.selvono.android.tongshiquan.R;

/**
 * Shows a bitmap fitted inside the view with a crop window over it. The window's corners, edges and
 * centre can be dragged; with fixAspectRatio it keeps aspectRatioX : aspectRatioY.
 */
public class CropImageView extends View {

    private Bitmap bitmap;

    /**
     * Where the bitmap is drawn, in view coordinates; the crop window stays inside it.
     */
    private final Rect imageRect = new Rect();

    private final boolean fixAspectRatio;

    private final int aspectRatioX;

    private final int aspectRatioY;

    private final Paint borderPaint = new Paint();

    private final Paint surroundPaint = new Paint();

    /**
     * Touch tolerance of 24dp around an edge or corner, used to decide which handle is pressed.
     */
    private final float handleRadius;

    /**
     * Passed to Handle.updateCropWindow on every move.
     */
    private final float snapRadius;

    private Handle pressedHandle;

    /**
     * The offset from the finger to the grabbed handle point, set in findHandle and added to every
     * move.
     */
    private float touchOffsetX;

    private float touchOffsetY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        // If the attributes are missing, the window is free-form and the ratio defaults to 1:1.
        fixAspectRatio = a.getBoolean(R.styleable.CropImageView_fixAspectRatio, false);
        aspectRatioX = a.getInteger(R.styleable.CropImageView_aspectRatioX, 1);
        aspectRatioY = a.getInteger(R.styleable.CropImageView_aspectRatioY, 1);
        a.recycle();

        float density = getResources().getDisplayMetrics().density;
        handleRadius = 24 * density;
        snapRadius = 3 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        surroundPaint.setColor(0xB0000000);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    /**
     * The part of the bitmap under the crop window.
     */
    public Bitmap getCroppedImage() {
        // This needs a bitmap and a laid-out view, because the scale comes from imageRect's width.
        // For example, a 1000px bitmap drawn 500px wide gives a scale of 2, so a left edge 30px
        // inside imageRect becomes x = 60.
        float scale = bitmap.getWidth() / (float) imageRect.width();
        int x = Math.max(0, Math.round((Edge.LEFT.getCoordinate() - imageRect.left) * scale));
        int y = Math.max(0, Math.round((Edge.TOP.getCoordinate() - imageRect.top) * scale));
        // Width and height are clipped so that rounding cannot run past the bitmap's right or
        // bottom edge.
        int width = Math.min(bitmap.getWidth() - x,
                Math.round((Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate()) * scale));
        int height = Math.min(bitmap.getHeight() - y,
                Math.round((Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate()) * scale));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change recomputes imageRect and resets the crop window, which discards any user
        // adjustment.
        layoutImage();
    }

    /**
     * Fits the bitmap in the view and puts the window in the middle over 80% of it.
     */
    private void layoutImage() {
        // Nothing can be placed until there is a bitmap and a non-zero size. The next setBitmap or
        // onSizeChanged retries.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit scale example: a 1080×1500 view and a 2000×1000 bitmap give min(0.54, 1.5) = 0.54,
        // so the image is drawn 1080×540 with top = 480.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int w = Math.round(bitmap.getWidth() * scale);
        int h = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        imageRect.set(left, top, left + w, top + h);

        float width = w * 0.8f;
        float height = h * 0.8f;
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // Continuing the example, 864×432 at a 1:1 ratio has 864 / 432 = 2 > 1, so the width
            // shrinks to 432 and the window becomes 432×432.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        Edge.LEFT.setCoordinate(imageRect.exactCenterX() - width / 2);
        Edge.RIGHT.setCoordinate(imageRect.exactCenterX() + width / 2);
        Edge.TOP.setCoordinate(imageRect.exactCenterY() - height / 2);
        Edge.BOTTOM.setCoordinate(imageRect.exactCenterY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // The image outside the window is darkened.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, surroundPaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, surroundPaint);
        canvas.drawRect(imageRect.left, t, l, b, surroundPaint);
        canvas.drawRect(r, t, imageRect.right, b, surroundPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = findHandle(x, y);
                // Returning false when no handle is hit means this view receives no further events
                // from that gesture.
                return pressedHandle != null;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    // Adding the stored offset moves the handle point itself rather than the
                    // finger position.
                    x += touchOffsetX;
                    y += touchOffsetY;
                    if (fixAspectRatio) {
                        // The fixed-ratio overload is given the same X:Y ratio that layoutImage
                        // used.
                        pressedHandle.updateCropWindow(x, y, (float) aspectRatioX / aspectRatioY, imageRect, snapRadius);
                    } else {
                        pressedHandle.updateCropWindow(x, y, imageRect, snapRadius);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the handle means stray moves after release change nothing.
                pressedHandle = null;
                return true;
            default:
                return false;
        }
    }

    /**
     * The handle at the touch point (corners first, then edges, then the inside), or null. The
     * distance from the touch to the handle's own point is kept, so the window does not jump.
     */
    private Handle findHandle(float x, float y) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        // A point can be near both a corner and an edge. The order of the checks below settles
        // that: corners win over edges, and edges win over the centre.
        boolean nearL = Math.abs(x - l) < handleRadius;
        boolean nearR = Math.abs(x - r) < handleRadius;
        boolean nearT = Math.abs(y - t) < handleRadius;
        boolean nearB = Math.abs(y - b) < handleRadius;
        // Strict bounds mean a touch exactly on an edge line does not count as inside.
        boolean betweenLR = x > l && x < r;
        boolean betweenTB = y > t && y < b;
        float handleX = x;
        float handleY = y;
        Handle handle;
        if (nearL && nearT) {
            handle = Handle.TOP_LEFT;
            handleX = l;
            handleY = t;
        } else if (nearR && nearT) {
            handle = Handle.TOP_RIGHT;
            handleX = r;
            handleY = t;
        } else if (nearL && nearB) {
            handle = Handle.BOTTOM_LEFT;
            handleX = l;
            handleY = b;
        } else if (nearR && nearB) {
            handle = Handle.BOTTOM_RIGHT;
            handleX = r;
            handleY = b;
        } else if (nearL && betweenTB) {
            handle = Handle.LEFT;
            handleX = l;
        } else if (nearR && betweenTB) {
            handle = Handle.RIGHT;
            handleX = r;
        } else if (nearT && betweenLR) {
            handle = Handle.TOP;
            handleY = t;
        } else if (nearB && betweenLR) {
            handle = Handle.BOTTOM;
            handleY = b;
        } else if (betweenLR && betweenTB) {
            handle = Handle.CENTER;
            handleX = (l + r) / 2;
            handleY = (t + b) / 2;
        } else {
            return null;
        }
        // For example, a touch at (105, 98) that picks a TOP_LEFT corner at (100, 100) gives an
        // offset of (−5, 2), so the first move does not make the corner jump.
        touchOffsetX = handleX - x;
        touchOffsetY = handleY - y;
        return handle;
    }
}
