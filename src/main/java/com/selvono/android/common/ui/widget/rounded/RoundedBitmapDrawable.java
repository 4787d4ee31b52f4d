/*
 * Paints a bitmap inside a circle: a clamped BitmapShader fills a circle centered on the bounds
 * size. Every bounds change recomputes both the shader scale and the radius, so they stay in step
 * with the drawn size.
 */
package com.selvono.android.common.ui.widget.rounded;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable extends Drawable {

    protected final int margin;
    protected final BitmapShader shader;
    protected final Paint paint;
    protected float radius;
    protected Bitmap bitmap;

    public RoundedBitmapDrawable(Bitmap bitmap, int margin) {
        this.margin = margin;
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaderMatrix();
        updateRadius();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        canvas.drawCircle(rect.width()/2.0f, rect.height()/2.0f, this.radius, paint);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the circle is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
    
    /**
     * Scales by the larger ratio so the bitmap covers the bounds in both directions. There is no
     * translation, so any excess runs past the right or bottom edge. Example: 100x100 bounds and a
     * 50x200 bitmap give scaleW 2 and scaleH 0.5, so the scale is 2 and the image becomes 100x400,
     * of which the top 100 rows are shown.
     */
    public void updateShaderMatrix() {
        Rect bounds = getBounds();
        if (bounds != null) {
            Matrix scaleMatrix = new Matrix();
			float scaleW = ((float) bounds.width()) / bitmap.getWidth();
			float scaleH = ((float) bounds.height()) / bitmap.getHeight();
			float finalScale = scaleW > scaleH ? scaleW : scaleH;
			scaleMatrix.postScale(finalScale, finalScale);
			shader.setLocalMatrix(scaleMatrix);
        }
	}

	/**
	 * The radius is half the shorter side minus margin; 100x80 bounds with a margin of 5 give 40 -
	 * 5 = 35.
	 */
	public void updateRadius() {
		Rect bounds = getBounds();
		radius = bounds.width() < bounds.height() ? bounds.width() / 2.0f
				- margin : bounds.height() / 2.0f - margin;
	}
}
