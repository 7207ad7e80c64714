/*
 * Draws a centred pager tab title twice: first whole in textColor, then a clipped copy in
 * clipColor whose visible width follows the scroll fraction, so the colour sweeps across as a page
 * enters or leaves. onEnter and onLeave set the clip fraction and direction, and switch typeface
 * once the fraction passes one half. onSelected applies the selected typeface only when the index
 * matches the one given by setIndex. The getContent methods report the text box, using textBounds
 * as filled in by the last onMeasure or onDraw.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import unnamed.PagerTitleView;
import unnamed.StatusBarHelper;

/**
 * A pager title view that draws its text over a second, clipped copy in the clip color.
 */
public class ArmClipPagerTitleView extends View implements PagerTitleView {
    public String text;
    public int clipColor;
    public int textColor;

    /**
     * Reused by onMeasure and onDraw; its width drives getContentLeft and getContentRight.
     */
    public final Rect textBounds = new Rect();
    public final Paint textPaint;

    /**
     * When true, the clip colour covers the area from the left edge; when false, it covers the
     * area ending at the right edge.
     */
    public boolean clipReversed;
    /**
     * Fraction from 0 to 1 of the width drawn in clipColor.
     */
    public float clipProgress;

    public int currentIndex;

    public Typeface selectedTypeface;
    public Typeface commonTypeface;

    public ArmClipPagerTitleView(Context context) {
        super(context);
        int px16 = StatusBarHelper.dpToPx(context, 16.0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the default text size is 16 dp converted to pixels.
        this.textPaint = new Paint(1);
        this.textPaint.setTextSize(px16);
    }

    @Override
    public final void onDeselected(int index, int totalCount) {

    }

    @Override
    public final void onLeave(boolean leftToRight, int index, float enterPercent, int leftToRightInt) {
        // Once more than half of the leave has passed, the common typeface is used. The remaining
        // fraction stays coloured, so enterPercent 0.3 leaves 0.7 of the width in clipColor.
        if (enterPercent > 0.5F) {
            this.textPaint.setTypeface(this.commonTypeface);
        }
        this.clipReversed = !leftToRight;
        this.clipProgress = 1.0F - enterPercent;
        this.invalidate();
    }

    @Override
    public final void onSelected(int index, int totalCount) {
        if (index == this.currentIndex) {
            this.textPaint.setTypeface(this.selectedTypeface);
        }
    }

    @Override
    public final void onEnter(boolean leftToRight, int index, float enterPercent, int leftToRightInt) {
        // Past one half, the typeface depends on whether this view's index is the one entering.
        if (enterPercent > 0.5F) {
            if (this.currentIndex == index) {
                this.textPaint.setTypeface(this.selectedTypeface);
            } else {
                this.textPaint.setTypeface(this.commonTypeface);
            }
        }
        this.clipReversed = leftToRight;
        this.clipProgress = enterPercent;
        this.invalidate();
    }

    public int getClipColor() {
        return this.clipColor;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Half the view height plus half the font height. For example, with height 100, top -30
        // and bottom 8, the result is 50 + 19 = 69.
        return (int) ((float) (this.getHeight() / 2) + (metrics.bottom - metrics.top) / 2.0f);
    }

    @Override
    public int getContentLeft() {
        int textWidth = this.textBounds.width();
        // Centre of the view in parent coordinates minus half the text width. For example, with
        // left 200, width 120 and text width 60, the result is 230.
        return this.getLeft() + this.getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        int textWidth = this.textBounds.width();
        return this.getLeft() + this.getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        return (int) ((float) (this.getHeight() / 2) - textHeight / 2.0f);
    }

    public String getText() {
        return this.text;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public float getTextSize() {
        return this.textPaint.getTextSize();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String textToDraw = this.text;
        int textLength = textToDraw == null ? 0 : textToDraw.length();
        this.textPaint.getTextBounds(textToDraw, 0, textLength, this.textBounds);
        int xPos = (this.getWidth() - this.textBounds.width()) / 2;
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Because metrics.top is negative, this centres the font box. For example, with height
        // 100, top -30 and bottom 8, the baseline is (100 - 8 + 30) / 2 = 61.
        int yPos = (int) (((float) this.getHeight() - metrics.bottom - metrics.top) / 2.0f);

        // Draw regular text
        this.textPaint.setColor(this.textColor);
        canvas.drawText(this.text, (float) xPos, (float) yPos, this.textPaint);

        // Draw clipped text with clip color
        canvas.save();
        // With width 200 and progress 0.25, the reversed clip shows x from 0 to 50; otherwise it
        // shows x from 150 to 200.
        if (this.clipReversed) {
            canvas.clipRect(0.0f, 0.0f, (float) this.getWidth() * this.clipProgress, (float) this.getHeight());
        } else {
            canvas.clipRect((1.0f - this.clipProgress) * (float) this.getWidth(), 0.0f, (float) this.getWidth(), (float) this.getHeight());
        }
        this.textPaint.setColor(this.clipColor);
        canvas.drawText(this.text, (float) xPos, (float) yPos, this.textPaint);
        // Restoring the canvas keeps the clip from affecting anything drawn afterwards.
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String measureText = this.text;
        int textLength = measureText == null ? 0 : measureText.length();
        this.textPaint.getTextBounds(measureText, 0, textLength, this.textBounds);

        // Calculate width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth;

        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = this.textBounds.width() + this.getPaddingLeft() + this.getPaddingRight();
                break;
            case MeasureSpec.AT_MOST:
                // Text width plus padding, capped at the offered size. For example, text 80 with
                // padding 10 + 10 and a limit of 90 gives 90.
                int contentWidth = this.textBounds.width() + this.getPaddingLeft();
                measuredWidth = Math.min(contentWidth + this.getPaddingRight(), widthSize);
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            default:
                measuredWidth = widthSize;
        }

        // Calculate height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight;

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = this.textBounds.height() + this.getPaddingTop() + this.getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                int contentHeight = this.textBounds.height() + this.getPaddingTop();
                measuredHeight = Math.min(contentHeight + this.getPaddingBottom(), heightSize);
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            default:
                measuredHeight = heightSize;
        }

        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setClipColor(int color) {
        this.clipColor = color;
        this.invalidate();
    }

    public void setCommonTypeface(Typeface typeface) {
        this.commonTypeface = typeface;
    }

    public void setIndex(int index) {
        this.currentIndex = index;
    }

    public void setSelectedTypeface(Typeface typeface) {
        this.selectedTypeface = typeface;
    }

    public void setText(String text) {
        this.text = text;
        // Triggers a new layout because the measured size depends on the text, whereas a colour
        // change only needs a redraw.
        this.requestLayout();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        this.invalidate();
    }

    public void setTextSize(float size) {
        this.textPaint.setTextSize(size);
        this.requestLayout();
    }

    public void setTypeFace(Typeface typeface) {
        // onEnter, onLeave or onSelected may later replace this typeface with the selected or
        // common one.
        this.textPaint.setTypeface(typeface);
        this.invalidate();
    }
}
