package com.zaldadex.workout.lanredor.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The glass of the water plan: water filled up to the progress (0 to 100), its surface a moving
 * wave. animatorSet runs the wave; callers pause or drop it.
 */
public class WaveLoadingView extends View {

    public AnimatorSet animatorSet;
    private int progress;
    private float waveShift;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#E3F2FD"));
        wavePaint.setColor(Color.parseColor("#1E88E5"));
        ObjectAnimator shift = ObjectAnimator.ofFloat(this, "waveShift", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1500L);
        shift.setInterpolator(new LinearInterpolator());
        animatorSet = new AnimatorSet();
        animatorSet.play(shift);
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the water level, 0 to 100; animate null or false sets it at once. */
    public void setProgress(int progress, Boolean animate) {
        int level = Math.max(0, Math.min(100, progress));
        if (Boolean.TRUE.equals(animate)) {
            ValueAnimator rise = ValueAnimator.ofInt(this.progress, level);
            rise.addUpdateListener(animation -> {
                this.progress = (int) animation.getAnimatedValue();
                invalidate();
            });
            rise.start();
            return;
        }
        this.progress = level;
        invalidate();
    }

    public float getWaveShift() {
        return waveShift;
    }

    public void setWaveShift(float waveShift) {
        this.waveShift = waveShift;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animatorSet != null && !animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(width / 2f, height / 2f, radius, backgroundPaint);
        float level = height * (1f - progress / 100f);
        float amplitude = progress <= 0 || progress >= 100 ? 0f : height / 30f;
        wavePath.reset();
        wavePath.moveTo(0, level);
        int steps = 40;
        for (int i = 0; i <= steps; i++) {
            float x = width * i / steps;
            double angle = 2 * Math.PI * (i / (double) steps + waveShift);
            wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();
        canvas.save();
        Path clip = new Path();
        clip.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
