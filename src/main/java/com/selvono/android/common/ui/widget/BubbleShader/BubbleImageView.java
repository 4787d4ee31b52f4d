/*
 * Draws its image clipped to a speech-bubble outline: a rounded rectangle with a pointed arrow on
 * the left or right side, plus an optional outline stroke. Each way of setting an image (bitmap,
 * drawable or resource) stores a Bitmap and calls updateShader. updateShader wraps that bitmap in
 * a clamped BitmapShader on a new paint, and updateMatrix scales and centers it to cover the view.
 * onSizeChanged repeats this so the fit follows the view size. onDraw then builds the bubble Path
 * with buildLeftBubble or buildRightBubble from the padded view rectangle and fills it with that
 * shader paint.
 */
package com.selvono.android.common.ui.widget.BubbleShader;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.selvono.android.tongshiquan.R;

public class BubbleImageView extends ImageView {
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Defaults are pixels converted from dp. Field initializers run after the super constructor
     * returns, so getContext() is already set here, and readAttributes may then replace these
     * values.
     */
    private int cornerRadius = dpToPx(10);
    private int arrowOffset = dpToPx(40);
    private int arrowWidth = dpToPx(20);
    private int arrowHeight = dpToPx(20);
    private int arrowShift = 0;
    /**
     * Only 0 selects the left-hand arrow in onDraw; any other value, including one read from XML,
     * draws it on the right.
     */
    private int arrowSide = 0;

    /**
     * A width of 0 makes onDraw skip building and drawing the outline path.
     */
    private int strokeWidth = 1; //1 pixel stroke
    protected int strokeColor = Color.BLACK;

    /**
     * insetX is how far the arrow tip sits in from the side edge, and insetY is the vertical gap
     * between the tip's two points; both bubble builders use them.
     */
    int insetX = dpToPx(2);
    int insetY = dpToPx(2);

    /**
     * These are rebuilt together by updateShader; paint stays null until a non-null bitmap has
     * been set.
     */
    private BitmapShader shader;
    private Bitmap bitmap;
    private Paint paint;
    private Matrix matrix;
    private Rect bounds;
    private int bitmapHeight;
    private int bitmapWidth;

    public BubbleImageView(Context context) {
        super(context);
        readAttributes(null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs){
        if(attrs != null){
            // Indices are positions within the BubbleImageView styleable array. Each read falls
            // back to the current field value, and dimensions are truncated to whole pixels.
            TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
            cornerRadius = (int)attrsArray.getDimension(4, cornerRadius);
            arrowHeight = (int)attrsArray.getDimension(2, arrowHeight);
            arrowShift = (int)attrsArray.getDimension(3, arrowShift);
            arrowOffset = (int)attrsArray.getDimension(0, arrowOffset);
            arrowWidth = (int)attrsArray.getDimension(1, arrowWidth);
            strokeWidth =  (int)attrsArray.getDimension(6, strokeWidth);
            strokeColor =  attrsArray.getColor(7, strokeColor);
            arrowSide =  attrsArray.getInt(5, arrowSide);
            attrsArray.recycle();

        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        if(this.getDrawable() == null)
            return;

        // Bubble area in view-local coordinates, inset by padding; for example, a 300x200 view
        // with 10 px padding on every side gives (10,10)-(290,190).
        RectF roundRect = new RectF(getPaddingLeft(), getPaddingTop(), getRight() - getLeft() - getPaddingRight(), getBottom() - getTop() - getPaddingBottom());

        Path path = new Path();
        Path strokePath = new Path();

        // The outline paint is recreated on every draw from strokeColor and strokeWidth, and
        // setAlpha(255) makes it opaque whatever alpha strokeColor carries.
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAlpha(255);

        // arrowSide 0 puts the arrow on the left
        if(arrowSide == 0){

            //draw bubble fill
            buildLeftBubble(roundRect, path);

            // The outline uses a second path built with the same geometry, so it traces exactly
            // the filled edge.
            if(strokeWidth > 0) {
                //draw bubble outline
                buildLeftBubble(roundRect, strokePath);
            }

        }else {

            //draw bubble fill
            buildRightBubble(roundRect, path);

            if (strokeWidth > 0) {
                //draw bubble outline
                buildRightBubble(roundRect, strokePath);
            }
        }

        // Fill first and outline second, so the stroke sits on top of the image edge instead of
        // being half covered by it.
        canvas.save();
        canvas.drawPath(path, paint);
        if(strokeWidth > 0) {
            canvas.drawPath(strokePath, strokePaint);
        }
        canvas.restore();
    }

    /**
     * Traces the bubble clockwise from the top edge, with the body ending arrowWidth short of the
     * right side so the arrow fills that strip. Each arcTo draws a line from the current point to
     * the arc start, which forms the straight sides; angles are in degrees, with 0 pointing right
     * and growing clockwise on screen. Example at density 2 (cornerRadius 20, arrowWidth 40,
     * arrowHeight 40, arrowOffset 80, insets 4, no shift): the arrow base spans y 80 to 120 at
     * right - 40, and the tip sits at right - 4.
     */
    public void buildRightBubble(RectF roundRect, Path path){
        // top left
        path.moveTo(roundRect.left + cornerRadius, roundRect.top);

        //top right
        path.arcTo(new RectF(roundRect.right - cornerRadius * 2 - arrowWidth, roundRect.top, roundRect.right - arrowWidth, roundRect.top + cornerRadius * 2), 270, 90);

        // arrowOffset is measured from the top of the view, not from roundRect.top, so top padding
        // does not move the arrow.
        path.lineTo(roundRect.right - arrowWidth, arrowOffset);

        // bubble arrow
        float firstX = roundRect.right - insetX;
        // The two tip points straddle arrowOffset - arrowShift; with the values above, firstY = 80
        // - 0 - 2 = 78 and secondY = 82. insetY/2 is integer division, so an odd insetY of 5 gives
        // 2.
        float firstY = arrowOffset - arrowShift - insetY/2;
        float secondX = roundRect.right - insetX;
        float secondY = firstY +insetY;
        path.lineTo(firstX, firstY);
        // The quadratic curve rounds the tip; its control point is 1.5 dp in from the right edge,
        // at the tip's center height.
        path.quadTo(roundRect.right - dpToPx(1.5f), arrowOffset - arrowShift, secondX, secondY);

        path.lineTo(roundRect.right - arrowWidth, arrowOffset + arrowHeight);

        //right bottom
        path.arcTo(new RectF(roundRect.right - cornerRadius * 2 - arrowWidth, roundRect.bottom - cornerRadius * 2, roundRect.right - arrowWidth, roundRect.bottom), 0, 90);

        //bottom left
        path.arcTo(new RectF(roundRect.left, roundRect.bottom - cornerRadius * 2, roundRect.left + cornerRadius * 2, roundRect.bottom), 90, 90);

        //top left
        path.arcTo(new RectF(roundRect.left, roundRect.top, roundRect.left + cornerRadius * 2, roundRect.top + cornerRadius * 2), 180, 90);

        //close
        path.close();

    }

    /**
     * Mirror of buildRightBubble, also clockwise from the top edge, but the body starts arrowWidth
     * in from the left and the arrow is drawn on the way back up the left side. So the lower tip
     * point (firstY) comes first, and secondY lies insetY above it.
     */
    public void buildLeftBubble(RectF roundRect, Path path){
        path.moveTo(roundRect.left + cornerRadius + arrowWidth, roundRect.top);

        //top right
        path.arcTo(new RectF(roundRect.right - cornerRadius * 2, roundRect.top, roundRect.right, roundRect.top + cornerRadius * 2), 270, 90);

        //right bottom
        path.arcTo(new RectF(roundRect.right - cornerRadius * 2, roundRect.bottom - cornerRadius * 2, roundRect.right, roundRect.bottom), 0, 90);

        //bottom left
        path.arcTo(new RectF(roundRect.left + arrowWidth, roundRect.bottom - cornerRadius * 2, roundRect.left + cornerRadius * 2 + arrowWidth, roundRect.bottom), 90, 90);

        // The arrow base spans arrowOffset to arrowOffset + arrowHeight, the same y range as on
        // the right-hand bubble.
        path.lineTo(roundRect.left + arrowWidth, arrowOffset + arrowHeight);

        // bubble arrow
        float firstX = roundRect.left + insetX;
        float firstY = arrowOffset - arrowShift + insetY/2;
        float secondX = roundRect.left + insetX;
        float secondY = firstY - insetY;
        path.lineTo(firstX, firstY);
        path.quadTo(roundRect.left + dpToPx(1.5f), arrowOffset - arrowShift, secondX, secondY);

        path.lineTo(roundRect.left + arrowWidth, arrowOffset);

        //top left
        path.arcTo(new RectF(roundRect.left + arrowWidth, roundRect.top, roundRect.left + cornerRadius * 2 + arrowWidth, roundRect.top + cornerRadius * 2), 180, 90);

        path.close();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // updateMatrix scales against the view size. An image set before layout is fitted to a
        // zero-sized view (scale 0), so this call redoes the fit once real dimensions exist.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The view keeps its own reference to the bitmap so the shader can be rebuilt when only
        // the size changes.
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // super resolves the resource into a drawable, so the bitmap can only be taken from
        // getDrawable() afterwards.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * A BitmapDrawable's backing bitmap is returned directly; any other drawable is rendered into
     * a new ARGB_8888 bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap result = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                result = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    Bitmap bitmap;
                    if (drawable instanceof ColorDrawable) {
                        // A solid color needs only one pixel; the clamped shader and the matrix
                        // stretch it over the whole bubble.
                        bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                    } else {
                        // Drawables without an intrinsic size report -1, so each side is clamped
                        // to at least 1 pixel.
                        bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                                Math.max(1, drawable.getIntrinsicHeight()), BITMAP_CONFIG);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    result = bitmap;
                } catch (OutOfMemoryError e) {

                }
            }
        }
        // The result is null for a null drawable or when allocation throws OutOfMemoryError;
        // updateShader then returns early, leaving the previous shader and paint in place.
        return result;
    }

    /**
     * With no bitmap nothing changes. Otherwise the shader, paint and cached bitmap size are
     * replaced; updateMatrix has to run after the sizes are stored because it reads them.
     */
    private void updateShader() {
        if(bitmap == null)
            return;

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        updateMatrix();
        invalidate();
    }

    /**
     * Center-crop fit: a bitmap relatively wider than the view is scaled by height and centered
     * horizontally; otherwise it is scaled by width and centered vertically. Example: a 400x200
     * bitmap in a 100x100 view takes the first branch, with scale 0.5, dx = (100 - 200) * 0.5 =
     * -50 and dy = 0.
     */
    private void updateMatrix() {
        float scale;
        float dx = 0, dy = 0;

        matrix = new Matrix();
        // Resets the matrix to identity before the scale is set.
        matrix.set(null);
        bounds = new Rect(0, 0, getRight() - getLeft(), getBottom() - getTop());

        if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
            scale = (float) bounds.height() / (float) bitmapHeight;
            dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) bounds.width() / (float) bitmapWidth;
            dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and applied after the scale.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        shader.setLocalMatrix(matrix);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; 1.5 dp is 3 px at
     * density 2 and 2 px at density 1.5.
     */
    private int dpToPx(float dp){
        Resources r = getContext().getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int)px;
    }

}
