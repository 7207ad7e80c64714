/*
 * LinearLayout that clips all of its drawing to a rounded rectangle. The clip path is rebuilt
 * whenever the size changes or setRadius is called. draw clips the canvas to that path before the
 * background and children are drawn.
 */
package com.zj.lib.setting.view;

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

import zalledex.armworkoutformen.armexercises.R;

public class RoundLinearLayout extends LinearLayout {

  public Path clipPath = new Path();
  /**
   * Radius in px once converted. The constructor with attributes converts its dp value, while the
   * context-only constructor leaves 20 as it is.
   */
  public int cornerRadius = 20;

  public RoundLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
    cornerRadius = dpToPx(a.getInt(0, 20));
    a.recycle();
  }

  public final int dpToPx(int dp) {
    Context context = getContext();
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
  }

  public final void updateClipPath(int width, int height) {
    clipPath.reset();
    RectF rectF = new RectF();
    rectF.set(0f, 0f, width, height);
    clipPath.addRoundRect(
            rectF, cornerRadius, cornerRadius,
            Path.Direction.CW);
    clipPath.close();
  }

  @Override
  public void draw(Canvas canvas) {
    // The canvas state is saved and restored so the clip does not carry over into drawing done
    // after this view.
    int saveCount = canvas.save();
    canvas.clipPath(clipPath);
    super.draw(canvas);
    canvas.restoreToCount(saveCount);
  }

  @Override
  public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    updateClipPath(width, height);
  }

  /**
   * Takes dp. Before the first layout, width and height are 0, so the path stays empty until
   * onSizeChanged rebuilds it with the real size.
   */
  public final void setRadius(int radius) {
    cornerRadius = dpToPx(radius);
    updateClipPath(super.getWidth(), super.getHeight());
    invalidate();
  }

  public RoundLinearLayout(Context context) {
    super(context);
  }
}
