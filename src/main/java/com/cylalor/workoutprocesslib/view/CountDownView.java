package com.cylalor.workoutprocesslib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

/**
 * Round countdown of the ready and rest screens: a ring that fills over setSpeed seconds and the
 * seconds left in its middle. c(elapsed) runs it from the elapsed second through a
 * CountDownTicker, b() stops it, and the listener hears a() when the time is up.
 */
public class CountDownView extends View {

    public interface c_2 {
        void a();
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private c_2 listener;
    private int totalSeconds = 1;
    private float elapsedAtStart;
    private float elapsed;
    private CountDownTicker ticker;
    private int direction;
    private boolean showDot = true;
    private int gradientStart;
    private int gradientEnd;
    private int fixedWidth;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.parseColor("#E0E0E0"));
        bgPaint.setStrokeWidth(4 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF6F00"));
        progressPaint.setStrokeWidth(4 * density);
        dotPaint.setColor(Color.parseColor("#FF6F00"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40 * density);
    }

    private float elapsed() {
        return elapsed;
    }

    /** Runs the countdown from the given elapsed second. */
    public void c(int elapsedSeconds) {
        stopTicker();
        elapsedAtStart = Math.max(0, elapsedSeconds);
        elapsed = elapsedAtStart;
        final CountDownTicker countDown = new CountDownTicker(Math.round((totalSeconds - elapsedAtStart) * 1000), 50);
        countDown.tickListener = new CountDownTicker.TickListener() {
            @Override
            public void onTick(long millisLeft) {
                elapsed = elapsedAtStart + (countDown.millisInFuture - millisLeft) / 1000f;
                invalidate();
            }

            @Override
            public void finished() {
                elapsed = elapsedAtStart + countDown.millisInFuture / 1000f;
                invalidate();
                if (listener != null) listener.a();
            }
        };
        countDown.stopTimeMillis = SystemClock.elapsedRealtime() + countDown.millisInFuture;
        ticker = countDown;
        countDown.timerHandler.sendMessage(countDown.timerHandler.obtainMessage(CountDownTicker.MSG));
    }

    private void stopTicker() {
        if (ticker != null) {
            ticker.cancelled = true;
            ticker.timerHandler.removeMessages(CountDownTicker.MSG);
            ticker = null;
        }
    }

    /** Same as c(elapsedSeconds): the rest screen's name for it. */
    public void updateProgress(int elapsedSeconds) {
        c(elapsedSeconds);
    }

    /** Stops the countdown where it is. */
    public void b() {
        stopTicker();
        invalidate();
    }

    public void setOnCountdownEndListener(c_2 listener) {
        this.listener = listener;
    }

    /** Length of the countdown in seconds. */
    public void setSpeed(int seconds) {
        totalSeconds = Math.max(1, seconds);
        invalidate();
    }

    /** 0 fills the ring clockwise, 1 empties it. */
    public void setProgressDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setProgressLineWidth(float width) {
        bgPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowProgressDot(boolean show) {
        showDot = show;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setFontId(int fontId) {
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), fontId);
            textPaint.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientStart = startColor;
        gradientEnd = endColor;
        progressPaint.setColor(startColor);
        progressPaint.setShader(null);
        invalidate();
    }

    /** Sets the width and height the ring is drawn in. */
    public void setWidth(int width) {
        fixedWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0) {
            setMeasuredDimension(fixedWidth, fixedWidth);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTicker();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        ring.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        if (gradientStart != gradientEnd && progressPaint.getShader() == null) {
            progressPaint.setShader(new LinearGradient(ring.left, ring.top, ring.right, ring.bottom,
                    gradientStart, gradientEnd, Shader.TileMode.CLAMP));
        }
        canvas.drawOval(ring, bgPaint);
        float done = Math.min(1f, elapsed() / totalSeconds);
        float sweep = 360f * (direction == 1 ? 1f - done : done);
        canvas.drawArc(ring, -90, sweep, false, progressPaint);
        if (showDot) {
            double angle = Math.toRadians(sweep - 90);
            float cx = ring.centerX() + (float) (Math.cos(angle) * ring.width() / 2);
            float cy = ring.centerY() + (float) (Math.sin(angle) * ring.height() / 2);
            canvas.drawCircle(cx, cy, stroke, dotPaint);
        }
        int left2 = (int) Math.ceil(totalSeconds - elapsed());
        float baseline = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(Math.max(0, left2)), ring.centerX(), baseline, textPaint);
    }
}
