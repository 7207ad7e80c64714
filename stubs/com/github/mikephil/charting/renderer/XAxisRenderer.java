/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** Labels below (or above) the content at even steps of the visible x range. */
public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void computeAxis(float min, float max) {
        float range = max - min;
        if (range <= 0f) {
            mEntries = new float[0];
            return;
        }
        float interval = range / mXAxis.getLabelCount();
        if (mXAxis.isGranularityEnabled()) {
            float g = mXAxis.getGranularity();
            interval = Math.max(g, (float) Math.ceil(interval / g) * g);
        }
        List<Float> values = new ArrayList<>();
        for (float v = (float) Math.ceil(min / interval) * interval; v <= max && values.size() < 100; v += interval) {
            values.add(v);
        }
        mEntries = new float[values.size()];
        for (int i = 0; i < mEntries.length; i++) {
            mEntries[i] = values.get(i);
        }
    }

    protected boolean drawsBottom() {
        XAxis.XAxisPosition p = mXAxis.getPosition();
        return p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED;
    }

    protected boolean drawsTop() {
        XAxis.XAxisPosition p = mXAxis.getPosition();
        return p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        for (float value : mEntries) {
            float x = mTrans.xToPixel(value);
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(value);
            if (drawsBottom()) {
                drawLabel(c, label, x, mViewPortHandler.contentBottom() + mXAxis.getYOffset() + paint.getTextSize(), paint);
            }
            if (drawsTop()) {
                drawLabel(c, label, x, mViewPortHandler.contentTop() - mXAxis.getYOffset(), paint);
            }
        }
    }

    protected void drawLabel(Canvas c, String label, float x, float y, Paint paint) {
        c.drawText(label, x, y, paint);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        prepareGridPaint();
        for (float value : mEntries) {
            float x = mTrans.xToPixel(value);
            if (mViewPortHandler.isInBoundsX(x)) {
                Path path = new Path();
                path.moveTo(x, mViewPortHandler.contentTop());
                path.lineTo(x, mViewPortHandler.contentBottom());
                c.drawPath(path, mGridPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) {
            return;
        }
        prepareAxisLinePaint();
        if (drawsBottom()) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (drawsTop()) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {
        for (LimitLine line : mXAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            float x = mTrans.xToPixel(line.getLimit());
            mLimitLinePaint.setColor(line.getLineColor());
            mLimitLinePaint.setStrokeWidth(line.getLineWidth());
            mLimitLinePaint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(x, mViewPortHandler.contentTop());
            path.lineTo(x, mViewPortHandler.contentBottom());
            c.drawPath(path, mLimitLinePaint);
        }
    }
}
