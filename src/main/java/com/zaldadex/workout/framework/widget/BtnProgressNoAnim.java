/*
 * Draws a rounded bar filled with a horizontal gradient from startColor to endColor across the
 * view's width. The constructor reads the colours, maximum and corner radius from the
 * ProgressLayout attributes. onMeasure stores the size, and onDraw uses it to build the outline
 * with createRoundRectPath and fill it.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import zalledex.armworkoutformen.armexercises.R;

public class BtnProgressNoAnim extends View {

  public float cornerRadius;
  public int maxProgress;
  public int startColor;
  public int endColor;
  public int width;
  public int height;

  public BtnProgressNoAnim(Context context) {
    this(context, null);
  }

  public BtnProgressNoAnim(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    cornerRadius = 0;
    setWillNotDraw(false);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressLayout);
    // Attributes are read by index within the ProgressLayout styleable, falling back to the
    // literal defaults shown when unset.
    maxProgress = a.getInt(5, 100);
    startColor = a.getColor(4, 0x11ffffff);
    endColor = a.getColor(3, 0x11ffffff);
    int backgroundColor = a.getColor(1, 0x00000000);

    cornerRadius =
        a.getDimension(6, 30);
    a.recycle();
    backgroundPaint = new Paint();
    backgroundPaint.setColor(backgroundColor);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setAntiAlias(true);

    gradientPaint = new Paint();
    gradientPaint.setStyle(Paint.Style.FILL);
    gradientPaint.setAntiAlias(true);
  }

  public final Path createRoundRectPath(float left, float top, float right, float bottom,
      float rx, float ry) {
    Path path = new Path();
    // Radii are clamped to 0 and to half the width or height, so corners never overlap: a 200 by
    // 40 bar with radius 30 uses rx 30 and ry 20, leaving a 140-long straight top edge and no
    // straight sides.
    if (rx < 0) rx = 0;
    if (ry < 0) ry = 0;
    float width = right - left;
    float height = bottom - top;
    if (rx > width / 2) rx = width / 2;
    if (ry > height / 2) ry = height / 2;
    float widthMinusCorners = (width - (2 * rx));
    float heightMinusCorners = (height - (2 * ry));

    // Starting just below the top-right corner, the path runs counter-clockwise on screen, and
    // each corner is a quadratic curve whose control point is the corner of the box.
    path.moveTo(right, top + ry);
    path.rQuadTo(0, -ry, -rx, -ry);
    path.rLineTo(-widthMinusCorners, 0);
    path.rQuadTo(-rx, 0, -rx, ry);
    path.rLineTo(0, heightMinusCorners);

    //左下角
    path.rQuadTo(0, ry, rx, ry);
    path.rLineTo(widthMinusCorners, 0);
    //右下角
    path.rQuadTo(rx, 0, rx, -ry);
    path.rLineTo(0, -heightMinusCorners);
    path.close();
    return path;
  }

  public Paint backgroundPaint;
  public Paint gradientPaint;


  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    setLayerType(View.LAYER_TYPE_HARDWARE, null);

    canvas.drawARGB(0, 0, 0, 0);

    Path backgroundPath;

    backgroundPath = createRoundRectPath(0, 0, width, height, cornerRadius, cornerRadius);



    Shader gradient = new LinearGradient(0, 0, width, 0, startColor, endColor,
        Shader.TileMode.MIRROR);
    gradientPaint.setShader(gradient);


    canvas.drawPath(backgroundPath, gradientPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Takes the sizes straight from the measure specs; onDraw then uses them for both the path and
    // the gradient's end x.
    width = MeasureSpec.getSize(widthMeasureSpec);
    height = MeasureSpec.getSize(heightMeasureSpec);
  }

  public void setCurrentProgress(int currentProgress) {
    postInvalidate();
  }

  public void setMaxProgress(int maxProgress) {
    this.maxProgress = maxProgress;
    postInvalidate();
  }


}
