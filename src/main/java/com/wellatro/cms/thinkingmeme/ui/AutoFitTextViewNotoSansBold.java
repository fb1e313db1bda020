package com.wellatro.cms.thinkingmeme.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shrinks the text size at layout time until the text, laid out at the padded width, fits the
 * padded height. It steps down by 2 and never goes below minTextSize.
 */
public class AutoFitTextViewNotoSansBold extends AppCompatTextView {

    // Attributes
    public boolean needsLayout = false;
    public float maxTextSize = 0;
    public float minTextSize = 13;
    public float lineSpacingMult = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public boolean addEllipsis = false;

    /** The reference to the related listener object. Null if none is set. */
    public OnResizeListener resizeListener;


    /**
     * Starting size for every fit. Both setTextSize overloads refresh it, and onTextChanged
     * restores the view to it.
     */
    public float originalTextSize;

    /** The scale factor for the height. Default is 1. */
    public int heightScale = 1;

    public float curTextSize;
    /**
     * Instantiates a new text view.
     *
     * @param context
     *          a given context object
     * @param attrs
     *          a given attribute set object
     */
    public AutoFitTextViewNotoSansBold(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Stores the original text size
        originalTextSize = getTextSize();

        isInEditMode();
    }



    /**
     * Measures the height of the text laid out at the given width and text size.
     */
    public final int measureTextHeight(final CharSequence text, final TextPaint originalPaint, final int width, final float textSize) {
        // This changes the paint passed in. With getPaint() the view's own paint is left at the
        // last measured size until the caller sets the final size.
        originalPaint.setTextSize(textSize);

        // Get the height using staticLayout
        final StaticLayout staticTextLayout = new StaticLayout(text, originalPaint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMult,
                lineSpacingExtra, true);
        return staticTextLayout.getHeight();
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (changed || needsLayout) {
            // Padding is subtracted so the fit uses the area the text actually draws in.
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            // Integer division. A 200 px content height with heightScale 2 makes the text fit into
            // 100 px.
            heightLimit /= heightScale;

            // Get the text view's paint object
            final TextPaint paint = getPaint();
            paint.getTextSize();

            // Get the text view's text.
            final CharSequence text = getText();

            // With empty text, a zero-sized box or a zero original size, nothing is fitted.
            // needsLayout then stays true, so the next layout pass tries again.
            if (text != null && text.length() != 0 && heightLimit > 0 && widthLimit > 0 && this.originalTextSize != 0) {
                float targetTextSize = this.originalTextSize;

                // Zero or a negative value means no cap. Otherwise fitting starts at the smaller
                // of the original and max sizes.
                if(maxTextSize > 0) {
                    targetTextSize = Math.min(this.originalTextSize, maxTextSize);
                }

                int targetTextHeight = measureTextHeight(text, paint, widthLimit, targetTextSize);

                // First shrink the font size until it fits vertically
                while (targetTextHeight > heightLimit && targetTextSize > minTextSize) {
                    // Clamping to minTextSize guarantees the loop ends. For example, 17 goes to
                    // 15, then 13, and stops at a minimum of 13.
                    targetTextSize = Math.max(targetTextSize - 2, minTextSize);
                    targetTextHeight = measureTextHeight(text, paint, widthLimit, targetTextSize);
                }

                    // If we had reached our minimum text size and still don't fit
                    // then we'll need to check how big the text is going to be for
                    // a multi-line setup. If it's even bigger then the text view's
                    // height we'll need to clip the text but at the same time maintain
                    // the best step size focus for the user to read (i.e. if the multi-line
                    // text is 1.5x the size of the text view we will want the text to be
                    // cut off at the bottom, not the top. And it should be cutoff a
                    // line's height space instead of a pixel height space, e.g. cut off
                    // half of line 3 versus cutting off 5 pixels from line 4).
                    if (addEllipsis && targetTextSize == minTextSize && targetTextHeight > heightLimit) {
                        // Init the static layout
                        StaticLayout staticTextLayout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL,
                                lineSpacingMult, lineSpacingExtra, false);

                        // Check that the text actually breaks into lines
                        if (staticTextLayout.getLineCount() > 0) {
                            // Get the end of the line at the inverse position compared to what is going to fit
                            final int lastLine = staticTextLayout.getLineForVertical(heightLimit) - 1;

                            // If the text would not even fit on a single line, clear it. Otherwise, trim to the
                            // previous line and add ellipsis.
                            if (lastLine < 0) {
                                setText("");
                            } else {
                                // Only the line just above the cut is trimmed. Characters come off
                                // its end until the ellipsis fits within widthLimit.
                                int start = staticTextLayout.getLineStart(lastLine);
                                int end = staticTextLayout.getLineEnd(lastLine);
                                float lineWidth = staticTextLayout.getLineWidth(lastLine);
                                final float ellipseWidth = paint.measureText("...");

                                // Trim characters off until we have enough room to draw the ellipsis
                                while (widthLimit < lineWidth + ellipseWidth) {
                                    end--;
                                    // Measures from the line start through the new end, so the
                                    // check includes the character at end.
                                    lineWidth = paint.measureText(text.subSequence(start, end + 1).toString());
                                }
                                // Keeps everything before the trim point and appends the ellipsis,
                                // so earlier lines are unchanged.
                                setText(text.subSequence(0, end) + "...");
                            }
                        }
                    } else {
                        // setText re-enters onTextChanged and sets needsLayout again. The flag is
                        // cleared further down in this method.
                        setText(text);
                    }

                // Apply the computed text size and re-apply the line spacing
                paint.setTextSize(targetTextSize);
                setLineSpacing(lineSpacingExtra, lineSpacingMult);

                // Notify the listener if registered
                if (resizeListener != null) {
                    resizeListener.onResize();
                }

                // Reset force resize flag
                needsLayout = false;
                // Records the size chosen by the last completed fit, read through getCurTextSize.
                curTextSize = targetTextSize;
            }
        }
        // Runs on every pass, after any text or size change made above, so the final layout uses
        // them.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // New text is always refitted from the original size, not from the size left by the
        // previous shrink.
        needsLayout = true;

        if (originalTextSize > 0) {
            // Calls super so the override does not recompute originalTextSize. maxTextSize is
            // reset to the original as well.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = originalTextSize;
        }
    }

    /**
     * Set the lines spacing extra and multiplier as the text size has changed
     */
    @Override
    public final void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);

        // Stored so that later measurements use the same spacing the view draws with.
        lineSpacingMult = mult;
        lineSpacingExtra = add;
    }

    /**
     * Sets the listener for resize events. It will notify the listener after the text has been resized.
     *
     * @param onResizeListener
     *          the onResizeListener to set
     */
    public void setOnResizeListener(final OnResizeListener onResizeListener) {
        resizeListener = onResizeListener;
    }

    /**
     * Set the max text size property.
     *
     * @param size
     *          the new max text size value.
     */
    public void setMaxTextSize(final float size) {
        maxTextSize = size;

        // Only queues a layout pass. The new bound is used whenever onLayout next refits.
        requestLayout();
        invalidate();
    }

    /**
     * Set the min text size property.
     *
     * @param minTextSize
     *          the minTextSize to set
     */
    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;

        requestLayout();
        invalidate();
    }

    /**
     * Set and store the add ellipsize property.
     *
     * @param addEllipsis
     *          the addEllipsis to set
     */
    public void setAddEllipsis(final boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }

    /**
     * Override the set text size to update our internal reference values
     */
    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
        originalTextSize = getTextSize();
    }

    /**
     * Override the set text size to update our internal reference values
     */
    @Override
    public final void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
    }




    /**
     * Check if is add ellipsize property set to true.
     *
     * @return true, if check if is add ellipsize property is set to true.
     */
    public boolean getAddEllipsis() {
        return addEllipsis;
    }

    /**
     * Gets the min text size property.
     *
     * @return the minTextSize
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Gets the max text size property.
     *
     * @return the maxTextSize
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Sets a height scale for the text view.
     *
     * @param heightScale
     *            the height scale to set
     */
    public void setHeightScale(final int heightScale) {
        this.heightScale = heightScale;
    }

    /**
     * Retrieves the set height scale of the text view.
     *
     * @return the height scale
     */
    public int getHeightScale() {
        return heightScale;
    }

    /**
     * Marks the text for resizing when the size of the view changed.
     */
    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        // Flags a refit so the next onLayout recalculates even if its changed argument is false.
        if (width != oldWidth || height != oldHeight) {
            needsLayout = true;
        }
    }

    /**
     * Interface definition for a callback to be invoked every time the text view is re sized.
     */
    public interface OnResizeListener {
        /**
         * Called after the text size has been adjusted.
         */
        public void onResize();
    }

    public float getCurTextSize() {
        return curTextSize;
    }
}
