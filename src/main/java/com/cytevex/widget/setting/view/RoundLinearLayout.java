/*
 * A LinearLayout that clips all of its drawing, background included, to a rounded rectangle. The
 * path is rebuilt whenever the size changes or setRadius runs, and draw clips the canvas to it
 * around super.draw.
 */
package com.cytevex.widget.setting.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import roundlayout.RoundLayoutStyleables;

public class RoundLinearLayout extends LinearLayout {

    public final Path clipPath;
    public int radius;

    public RoundLinearLayout(Context context) {
        super(context);
        clipPath = new Path();
        // This constructor leaves radius at 20 raw pixels, while the attribute constructor
        // converts its value from dp.
        radius = 20;
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
        radius = 20;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RoundLayoutStyleables.attrs);
        // Reads the first attribute of RoundLayoutStyleables.attrs as an integer dp value,
        // defaulting to 20, so 20 at density 2 gives 40px.
        radius = dpToPixels(typedArray.getInt(0, 20));
        typedArray.recycle();
    }

    public final int dpToPixels(int dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // applyDimension returns a float that the cast truncates: 15dp at density 2.625 is 39.375,
        // giving 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Saving and then restoring to the count keeps the clip from leaking into later drawing on
        // the same canvas.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }

    public final void updateClipPath(int w, int h) {
        clipPath.reset();
        RectF rectF = new RectF();
        rectF.set(0f, 0f, w, h);
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        clipPath.close();
    }

    public final void setRadius(int radius) {
        this.radius = dpToPixels(radius);
        // Before layout the width and height are 0 and the path is empty; onSizeChanged rebuilds
        // it once the real size is known.
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }
}
