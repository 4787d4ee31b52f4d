/*
 * TextView that cuts its own text to the max line count with a trailing "...", at draw time, and
 * tells the listeners in its list when the cut state flips. Text changes and setMaxLines mark the
 * view as needing work. onDraw then counts lines with a StaticLayout built from the content width
 * and the spacing recorded by setLineSpacing, trims, and sets the shorter text. settingText is
 * raised during that set so onTextChanged keeps originalText. A spannable given through
 * setSpannableText is set in place of the trimmed text.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {
    public static abstract interface EllipsizeListener {
        public abstract void onEllipsizeStateChanged(boolean ellipsized);
    }

    private final List<EllipsizeListener> listeners;

    private boolean ellipsized;

    /**
     * True only while this view sets its own trimmed text, so onTextChanged does not take that
     * text as the new original.
     */
    private boolean settingText;

    private CharSequence originalText;

    /**
     * Set by text changes and setMaxLines, and cleared after each trim pass in onDraw.
     */
    private boolean needsEllipsize;

    /**
     * Read only when maxLinesSet is true; getMaxLines returns -1 when setMaxLines was never called,
     * and the text is then never trimmed.
     */
    private int maxLinesValue;

    private boolean maxLinesSet;

    /**
     * Kept so StaticLayout uses the same spacing as the view and counts lines the way the view
     * draws them.
     */
    private float spacingMultiplier = 1.0f;

    private float spacingAdd = 0.0f;

    private SpannableStringBuilder spannableText;

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listeners = new ArrayList<EllipsizeListener>();
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new ArrayList<EllipsizeListener>();
    }

    public EllipsizingTextView(Context context) {
        super(context);
        listeners = new ArrayList<EllipsizeListener>();
    }

    /**
     * Records the value because getMaxLines is overridden to return -1 until this has been called.
     */
    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLinesValue = maxLines;
        this.maxLinesSet = true;
        needsEllipsize = true;
    }

    @Override
    public int getMaxLines() {
        return maxLinesSet ? maxLinesValue : -1;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.spacingAdd = add;
        this.spacingMultiplier = mult;
        super.setLineSpacing(add, mult);

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!settingText) {
            originalText = text;
            needsEllipsize = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsEllipsize) {
            // Turns off the built-in ellipsizing so it does not cut the text a second time.
            super.setEllipsize(null);
            ellipsizeToMaxLines();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsizing is done by this view itself; other styles are ignored
    }

    private void ellipsizeToMaxLines() {
        int maxLines = getMaxLines();
        CharSequence strLayout = originalText;

        boolean nowEllipsized = false;

        if (maxLines != -1) {
            Layout layout = buildLayout(strLayout);
            if (layout.getLineCount() > maxLines) {
                String ellipsisStr = "...";

                // Starts from the text that fits: getLineEnd(maxLines - 1) is the offset just past
                // the last allowed line. For maxLines 2 with lines ending at 20 and 41, that is
                // the first 41 characters.
                CharSequence workingText = originalText.subSequence(0, layout.getLineEnd(maxLines - 1));
                // shorten by two characters per step until the text plus "..." fits
                while (buildLayout(workingText + ellipsisStr).getLineCount() > maxLines) {
                    workingText = workingText.subSequence(0, workingText.length() - 1);
                    workingText = workingText.subSequence(0, workingText.length() - 1);
                }
                nowEllipsized = true;

                // Building through StringBuilder and toString yields plain text, so any spans on
                // the original are dropped.
                strLayout = new StringBuilder(String.valueOf(workingText)).append(ellipsisStr).toString();
            }
        }
        // A spannable wins and is set without raising settingText, so onTextChanged records it as
        // originalText. The flag it raises is cleared again just below.
        if (spannableText != null) {
            setText(spannableText);
        } else if (!strLayout.equals(getText())) {
            try {
                settingText = true;
                setText(strLayout);
            } finally {
                settingText = false;
            }
        }
        needsEllipsize = false;
        // Listeners hear only changes of state, not every pass.
        if (nowEllipsized != ellipsized) {
            ellipsized = nowEllipsized;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsizeStateChanged(nowEllipsized);
            }
        }
    }

    private Layout buildLayout(CharSequence workingText) {
        // The view's paint and content width (width minus side padding) make the line count match
        // what the view will draw.
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, false);
    }

    /**
     * Takes effect on the next trim pass in onDraw. Setting it does not mark the view for a pass.
     */
    public void setSpannableText(SpannableStringBuilder spannableText) {
        this.spannableText = spannableText;
    }

}
