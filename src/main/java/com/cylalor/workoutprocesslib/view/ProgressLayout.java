/*
 * Draws a rounded bar over a background shape, filled with a horizontal gradient up to the current
 * progress. Progress is held internally as NUMBER steps per public unit, and the setters multiply
 * by it. In auto mode, start() runs a Timer that adds one step every 50 ms off the main thread.
 * Each step calls postInvalidate and posts a listener callback to the main looper. When the count
 * reaches the maximum, the listener gets onProgressCompleted and stop() cancels the timer.
 * onMeasure stores the size that onDraw uses for both shapes.
 */
package com.cylalor.workoutprocesslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import progress.ProgressLayoutListener;

import java.util.Timer;
import java.util.TimerTask;

import zalledex.armworkoutformen.armexercises.R;

public class ProgressLayout extends View implements Animatable {
    public boolean running;
    // internal progress steps per unit of the public progress value
    private static final int NUMBER = 20;
    public ProgressLayoutListener progressListener;
    public Timer progressTimer;
    public int maxProgress;
    public int currentProgress;
    public int gradientStartColor;
    public int gradientEndColor;
    public int viewWidth;
    public int viewHeight;
    public float cornerRadius;
    public Paint progressPaint;
    public boolean autoProgress;
    public Paint backgroundPaint;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        running = false;
        currentProgress = 0;
        cornerRadius = 0;
        setWillNotDraw(false);
        // Attributes are read by styleable index: 0 is auto progress (default true), 5 is max
        // (default 100), 4 and 3 are the gradient colours, 1 is the background colour and 6 is the
        // corner radius (default 30).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressLayout);
        autoProgress = a.getBoolean(0,
                true);
        maxProgress = a.getInt(5, 100);
        // Max is kept in internal steps, so the default of 100 becomes 2000. At one step per 50
        // ms, a full automatic run takes 100 seconds.
        maxProgress = maxProgress * NUMBER;
        gradientStartColor = a.getColor(4, 0x11FFFFFF);
        gradientEndColor = a.getColor(3, 0x11FFFFFF);
        int backgroundColor = a.getColor(1, 0);
        cornerRadius = a.getDimension(6, 30);
        a.recycle();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    /**
     * Builds a closed rounded rectangle whose corners are quadratic curves. Radii are clamped to
     * between 0 and half the side. For example, radius 30 on a 40-high bar becomes 20, which gives
     * fully rounded ends.
     */
    public final Path createRoundRectPath(float left, float top, float right, float bottom, float radiusX, float radiusY) {
        Path path = new Path();
        if (radiusX < 0) {
            radiusX = 0;
        }
        if (radiusY < 0) {
            radiusY = 0;
        }
        float width = right - left;
        float height = bottom - top;
        if (radiusX > width / 2) {
            radiusX = width / 2;
        }
        if (radiusY > height / 2) {
            radiusY = height / 2;
        }
        float widthMinusCorners = (width - (2 * radiusX));
        float heightMinusCorners = (height - (2 * radiusY));
        // The path starts on the right edge just below the top-right corner. It then walks with
        // relative moves along the top edge, down the left side, along the bottom edge and back up
        // the right side.
        path.moveTo(right, top + radiusY);
        path.rQuadTo(0, -radiusY, -radiusX, -radiusY);
        path.rLineTo(-widthMinusCorners, 0);
        path.rQuadTo(-radiusX, 0, -radiusX, radiusY);
        path.rLineTo(0, heightMinusCorners);
        path.rQuadTo(0, radiusY, radiusX, radiusY);
        path.rLineTo(widthMinusCorners, 0);
        path.rQuadTo(radiusX, 0, radiusX, -radiusY);
        path.rLineTo(0, -heightMinusCorners);
        path.close();
        return path;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        canvas.drawARGB(0, 0, 0, 0);
        Path backPath = createRoundRectPath(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius);
        canvas.drawPath(backPath, backgroundPaint);
        // The offscreen layer confines the DST_OUT erase below to the progress shape, so the
        // background drawn above stays intact.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        Path path = createRoundRectPath(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius);
        // The gradient runs from x=0 to the progress edge, so the full colour range always fits
        // the filled part. With width 400, progress 500 of 2000 ends the gradient at x=100.
        LinearGradient gradient = new LinearGradient(0, 0, currentProgress * viewWidth / maxProgress, 0, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
        progressPaint.setShader(gradient);
        canvas.drawPath(path, progressPaint);
        // cut away the part of the shape beyond the current progress
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Integer division floors the edge. Using the same numbers, 500*400/2000 = 100, so pixels
        // from 100 to the full width are cleared.
        canvas.drawRect((currentProgress * viewWidth) / maxProgress, 0, viewWidth, viewHeight, progressPaint);
        progressPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes rather than the measured size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setAutoProgress(boolean autoProgress) {
        this.autoProgress = autoProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        // Public units become internal steps, so setCurrentProgress(5) stores 100. postInvalidate
        // allows the call from any thread.
        this.currentProgress = currentProgress * NUMBER;
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress * NUMBER;
        postInvalidate();
    }

    public void setProgressLayoutListener(ProgressLayoutListener l) {
        this.progressListener = l;
    }

    @Override
    public void start() {
        if (autoProgress) {
            running = true;
            // Any earlier Timer is cancelled and replaced, because a cancelled java.util.Timer
            // cannot schedule again. Progress is not reset, so counting resumes from the current
            // value.
            if (progressTimer == null) {
                progressTimer = new Timer();
            } else {
                progressTimer.cancel();
                progressTimer = new Timer();
            }
            // The first run is immediate, then one runs every 50 ms.
            progressTimer.schedule(new ProgressTask(), 0, 50);
        }
    }

    @Override
    public void stop() {
        // Clearing running makes any task run that is still queued return early.
        running = false;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        postInvalidate();
    }

    /**
     * Runs on the Timer's background thread. It reaches the UI only through postInvalidate and
     * posts to the main looper.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (currentProgress == maxProgress) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            progressListener.onProgressCompleted();
                        }
                    }
                });
                // stop() cancels the timer from within its own task, which ends further runs.
                stop();
            } else {
                postInvalidate();
                currentProgress++;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            // currentProgress is read when the runnable executes on the main
                            // thread, so it may already be ahead of the step that posted it. The
                            // second argument is in public units, for example 45 / 20 = 2.
                            int progress = currentProgress;
                            progressListener.onProgressChanged(progress, progress / NUMBER);
                        }
                    }
                });
            }
        }
    }
}
