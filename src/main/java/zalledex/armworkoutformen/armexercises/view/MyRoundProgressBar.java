package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import app.dialog.DelayedUiUpdater;
import app.dialog2.ProgressLayoutRunnable;
import progress.ProgressLayoutListener;

/**
 * Ring progress of the guide's plan-building screen. Once started (isRunning, timer running a
 * ProgressTask) it counts from 0 up to max, one step a tick, telling the listener of each step and
 * of the end.
 */
public class MyRoundProgressBar extends View {

    public static final class Constants {
        public static final int value = 0;
    }

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public int max = 100;
    public int progress;
    public boolean isRunning;
    public Timer timer;
    public ProgressLayoutListener progressLayoutListener;

    public MyRoundProgressBar(Context context) {
        this(context, null);
    }

    public MyRoundProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2F6FE4);
        textPaint.setColor(0xFF333333);
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final int getMax() {
        return max;
    }

    public final void setMax(int max) {
        this.max = max;
    }

    public final synchronized int getProgress() {
        return progress;
    }

    public final synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public final ProgressLayoutListener getProgressLayoutListener() {
        return progressLayoutListener;
    }

    public final void setProgressLayoutListener(ProgressLayoutListener listener) {
        this.progressLayoutListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcBounds, ringPaint);
        int current = getProgress();
        float sweep = max > 0 ? 360f * current / max : 0f;
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        int percent = max > 0 ? current * 100 / max : 0;
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth() / 2f, baseline, textPaint);
    }

    /**
     * One step a tick: the listener hears of each step on the UI thread; at max the timer stops
     * and the completion runs there too.
     */
    public final class ProgressTask extends TimerTask {
        @Override
        public void run() {
            MyRoundProgressBar bar = MyRoundProgressBar.this;
            if (!bar.isRunning) {
                cancel();
                return;
            }
            if (bar.getProgress() < bar.max) {
                bar.setProgress(bar.getProgress() + 1);
                bar.post(new DelayedUiUpdater(bar, 2));
                return;
            }
            bar.isRunning = false;
            cancel();
            if (bar.timer != null) {
                bar.timer.cancel();
            }
            bar.post(new ProgressLayoutRunnable(bar, 0));
        }
    }
}
