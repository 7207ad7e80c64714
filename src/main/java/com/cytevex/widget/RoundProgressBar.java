/*
 * A circular progress view that reads its look from styled attributes once, in the constructor,
 * and then draws everything in onDraw from its mutable fields. Style 0 draws a progress arc over a
 * background ring, and style 1 draws a filled pie; any other style shows only the background ring.
 * When textIsDisplayable is true, the centre shows either the percentage text or, if a drawable is
 * set, the drawable in place of the text. Only setProgress calls postInvalidate, so the other
 * setters show up only on the next redraw.
 */
package com.cytevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义圆形进度条控件，继承自View
 */
public final class RoundProgressBar extends View {

    public final Paint paint;
    public final Paint fillPaint;

    /**
     * 背景圆环的颜色
     */
    public int circleColor;
    /**
     * 进度圆环的颜色
     */
    public int circleProgressColor;
    /**
     * 中间进度百分比的字符串的颜色
     */
    public int textColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    public int textFontId = -1;
    /**
     * 中间进度百分比的字符串的字体大小
     */
    public float textSize;
    /**
     * 圆环的宽度
     */
    public float roundWidth;
    /**
     * 圆环的最大进度
     */
    public int max;
    /**
     * 当前进度
     */
    public int progress;
    /**
     * 是否显示中间的进度
     */
    public final boolean textIsDisplayable;
    /**
     * 设置圆心的图标，默认不设置不显示
     */
    public Drawable drawable;
    /**
     * 圆心图标的内边距
     */
    public int drawablePadding;
    /**
     * 圆环的样式（空心，实心）
     */
    public final int style;
    /**
     * 圆环进度的端点样式（1为平头，其他为圆头）
     */
    public final int progressStyle;

    public RoundProgressBar(Context context, AttributeSet attributeSet, int i, int i2) {
        // The same default mask as the other constructors: bit 2 drops the attributes and bit 4
        // forces style 0.
        super(checkContext(context), (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
        this.paint = new Paint();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the fill paint is antialiased from the start; the
        // shared paint turns antialiasing on in onDraw instead.
        this.fillPaint = new Paint(1);
        AttributeSet attributeSet2 = (i2 & 2) != 0 ? null : attributeSet;
        // The numeric indices below are positions in the RoundProgressBar styleable array and must
        // match its attribute order.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet2, R.styleable.RoundProgressBar);
        this.circleColor = obtainStyledAttributes.getColor(4, -65536);
        this.circleProgressColor = obtainStyledAttributes.getColor(5, -16711936);
        this.textColor = obtainStyledAttributes.getColor(8, -16711936);
        this.textSize = obtainStyledAttributes.getDimension(11, 15.0f);
        // -1 means no custom font, because onDraw only loads a font when the id is above 0.
        this.textFontId = obtainStyledAttributes.getResourceId(9, -1);
        this.roundWidth = obtainStyledAttributes.getDimension(6, 5.0f);
        this.max = obtainStyledAttributes.getInteger(2, 100);
        this.textIsDisplayable = obtainStyledAttributes.getBoolean(10, true);
        this.drawable = obtainStyledAttributes.getDrawable(0);
        this.drawablePadding = (int) obtainStyledAttributes.getDimension(1, 10.0f);
        this.style = obtainStyledAttributes.getInt(7, 0);
        this.progressStyle = obtainStyledAttributes.getInt(3, 0);
        // Recycle must come after the last read from the array.
        obtainStyledAttributes.recycle();
    }

    private static Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    /**
     * 获取背景圆环的颜色
     */
    public final int getCirceColor() {
        return this.circleColor;
    }

    /**
     * 获取进度条的进度颜色
     */
    public final int getCircleProgressColor() {
        return this.circleProgressColor;
    }

    /**
     * 获取进度条的最大值Max
     */
    public final int getMax() {
        synchronized (this) {
            return this.max;
        }
    }

    /**
    获取进度条当前进度
     */
    public final synchronized int getProgress() {
        return this.progress;
    }

    /**
     * 获取进度条的进度样式
     */
    public final int getProgressStyle() {
        return this.progressStyle;
    }

    /**
     * 获取进度条的宽度
     */
    public final float getRoundWidth() {
        return this.roundWidth;
    }

    /**
     * 获取进度条的风格，实心/空心
     */
    public final int getStyle() {
        return this.style;
    }

    /**
     * 获取进度条的字体ID
     */
    public final int getTextFontId() {
        return this.textFontId;
    }

    /**
     * 是否显示中间的进度
     */
    public final boolean getTextIsDisplayable() {
        return this.textIsDisplayable;
    }

    /**
     * 获取进度文字的大小
     */
    public final float getTextSize() {
        return this.textSize;
    }

    /**
     * 绘制自定义圆形进度条
     */
    @Override
    public void onDraw(Canvas canvas) {
        float f;
        float f2;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Only the width is read, so both centre coordinates and the radius come from it and the
        // height is never consulted.
        int width = getWidth() / 2;
        float f3 = width;
        float f4 = this.roundWidth;
        // The radius is pulled in by half a stroke so the ring stays inside the view: a width of
        // 200 and roundWidth of 10 give a centre of 100 and a radius of 95, so the outer edge of
        // the stroke lands on 100.
        int defaultSize = (int) (f3 - (f4 / 2));
        this.paint.setColor(this.circleColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setAntiAlias(true);
        float f5 = defaultSize;
        canvas.drawCircle(f3, f3, f5, this.paint);
        this.paint.setColor(this.circleProgressColor);
        // A progressStyle of 1 gives flat arc ends; every other value gives rounded ends.
        if (this.progressStyle == 1) {
            this.paint.setStrokeCap(Paint.Cap.BUTT);
        } else {
            this.paint.setStrokeCap(Paint.Cap.ROUND);
        }
        int i3 = this.style;
        if (i3 == 0) {
            // This is the gap from the view edge to the ring's centre line: 100 - 95 = 5, so the
            // arc box spans 5 to 195.
            float f6 = width - defaultSize;
            RectF rectF = new RectF(f6, f6, defaultSize + width, defaultSize + width);
            this.paint.setStrokeWidth(this.roundWidth);
            this.paint.setStyle(Paint.Style.STROKE);
            if (this.drawable != null) {
                this.fillPaint.setColor(this.circleProgressColor);
                this.fillPaint.setStyle(Paint.Style.FILL);
                // Draws a dot of stroke width at the top of the ring, where the arc starts, but
                // only when a centre drawable is set.
                canvas.drawCircle(f3, f6, this.roundWidth / 2, this.fillPaint);
            }
            // The sweep is whole degrees from integer division, drawn clockwise from 12 o'clock:
            // progress 25 of max 100 gives 9000 / 100 = 90. A max of 0 gives no sweep.
            canvas.drawArc(rectF, -90.0f, this.max == 0 ? 0 : (this.progress * 360) / this.max, false, this.paint);
        } else if (i3 == 1) {
            // f is 0 and f2 is the full width, so the pie fills the whole square box rather than
            // the ring's inset box.
            f = width - width;
            f2 = width + width;
            RectF rectF2 = new RectF(f, f, f2, f2);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(this.roundWidth);
            int currentProgress = this.progress;
            // Progress 0, or a max of 0, draws no pie.
            if (currentProgress != 0 && this.max != 0) {
                canvas.drawArc(rectF2, -90.0f, (currentProgress * 360) / this.max, true, this.paint);
            }
        }
        if (this.textIsDisplayable) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setStrokeWidth(0.0f);
            this.paint.setColor(this.textColor);
            this.paint.setTextSize(this.textSize);
            // Style 0 is Typeface.NORMAL; the sans-serif face stays unless a font id above 0
            // replaces it.
            Typeface typeface = Typeface.create(Typeface.SANS_SERIF, 0);
            this.paint.setTypeface(typeface);
            if (this.textFontId > 0) {
                this.paint.setTypeface(ResourcesCompat.getFont(getContext(), this.textFontId));
            }
            // Dividing as floats keeps the ratio from dropping to 0 before scaling: progress 37 of
            // max 50 gives 0.74, then 74. The int cast truncates, so 1 of 3 shows 33.
            int i4 = (int) (((float) this.progress / this.max) * 100);
            float measureText = this.paint.measureText(i4 + "%");
            Drawable drawable = this.drawable;
            if (drawable == null) {
                // The text is centred horizontally by half its measured width, and the baseline is
                // lowered by two fifths of the text size: 6 px for size 15.
                canvas.drawText(i4 + "%", f3 - (measureText / 2), (f3 + ((this.textSize * 2) / 5)), this.paint);
                return;
            }
            // Dividing by about the square root of 2 gives half the side of the square that fits
            // inside the ring: radius 95 gives 67, so padding 10 sets bounds from 43 to 157.
            int i5 = (int) (f5 / 1.414f);
            int i6 = this.drawablePadding;
            int i7 = (width - i5) + i6;
            int i8 = (width + i5) - i6;
            drawable.setBounds(i7, i7, i8, i8);
            drawable.draw(canvas);
        }
    }

    /**
     * 设置背景圆环的颜色
     */
    public final void setCirceColor(int i) {
        this.circleColor = i;
    }

    /**
     * 设置进度条的进度颜色
     */
    public final void setCircleProgressColor(int i) {
        this.circleProgressColor = i;
    }

    /**
     * 设置进度条的最大进度值
     */
    public final synchronized void setMax(int i) {
        // A max of 0 is allowed, and onDraw then draws no arc or pie.
        if (i < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = i;
    }

    /**
     * 设置进度条的进度值
     */
    public final synchronized void setProgress(int i) {
        if (i < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max, so the check that follows always passes.
        int i2 = this.max;
        if (i > i2) {
            i = i2;
        }
        if (i <= i2) {
            this.progress = i;
            // postInvalidate may be called from any thread, so progress can be set from a
            // background thread.
            postInvalidate();
        }
    }

    /**
     * 设置进度条的宽度
     */
    public final void setRoundWidth(float f) {
        this.roundWidth = f;
    }

    /**
     * 设置进度条字体
     */
    public final void setTextFontId(int i) {
        this.textFontId = i;
    }

    /**
     * 设置进度条的字体大小
     */
    public final void setTextSize(float f) {
        this.textSize = f;
    }

    /**
     * Passes mask 6 so both the attributes and the style take their defaults.
     */
    public RoundProgressBar(Context context) {
        this(context, null, 0, 6);
    }

    /**
     * Passes mask 4 so the attributes are kept and the style defaults to 0.
     */
    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }
}
