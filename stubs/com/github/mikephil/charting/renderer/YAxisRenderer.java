/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** labelCount labels spread evenly from the axis minimum to its maximum. */
public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    @Override
    public void computeAxis(float min, float max) {
        int count = mYAxis.getLabelCount();
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = min + i * (max - min) / (count - 1);
        }
    }

    /** The widest label, for the space the chart leaves beside the content. */
    public float getRequiredWidthSpace() {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()
                || mYAxis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        Paint paint = getPaintAxisLabels();
        float width = 0f;
        for (float value : mEntries) {
            width = Math.max(width, paint.measureText(mYAxis.getFormattedLabel(value)));
        }
        return width + mYAxis.getXOffset() * 2f;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            paint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() : mViewPortHandler.contentLeft() + mYAxis.getXOffset();
        } else {
            paint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? mViewPortHandler.contentRight() + mYAxis.getXOffset() : mViewPortHandler.contentRight() - mYAxis.getXOffset();
        }
        for (float value : mEntries) {
            float y = mTrans.yToPixel(value) + paint.getTextSize() / 2.5f + mYAxis.getYOffset();
            c.drawText(mYAxis.getFormattedLabel(value), x, y, paint);
        }
    }

    /** The grid lines at the labels, and the zero line in the axis line's paint when asked for. */
    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        if (mYAxis.isDrawGridLinesEnabled()) {
            prepareGridPaint();
            for (float value : mEntries) {
                float y = mTrans.yToPixel(value);
                Path path = new Path();
                path.moveTo(mViewPortHandler.contentLeft(), y);
                path.lineTo(mViewPortHandler.contentRight(), y);
                c.drawPath(path, mGridPaint);
            }
        }
        float zeroY = mTrans.yToPixel(0f);
        if (mYAxis.isDrawZeroLineEnabled() && zeroY >= mViewPortHandler.contentTop()
                && zeroY <= mViewPortHandler.contentBottom()) {
            prepareAxisLinePaint();
            c.drawLine(mViewPortHandler.contentLeft(), zeroY, mViewPortHandler.contentRight(), zeroY, mAxisLinePaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        prepareAxisLinePaint();
        float x = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT
                ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine line : mYAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float y = mTrans.yToPixel(line.getLimit());
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            mLimitLinePaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            c.drawPath(path, mLimitLinePaint);
            String label = line.getLabel();
            if (label != null && !label.isEmpty()) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(line.getTextColor());
                paint.setTextSize(line.getTextSize());
                paint.setTypeface(line.getTypeface());
                paint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(label, mViewPortHandler.contentRight() - line.getXOffset(), y - line.getYOffset(), paint);
            }
        }
    }
}
