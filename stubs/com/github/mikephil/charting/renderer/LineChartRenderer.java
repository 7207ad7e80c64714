/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each set as straight segments between its points, with optional fill and circles. */
public class LineChartRenderer extends DataRenderer {
    protected final LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        Path line = new Path();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            float x = trans.xToPixel(e.getX());
            float y = trans.yToPixel(e.getY() * mAnimator.getPhaseY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (dataSet.isDrawFilledEnabled() && dataSet.getEntryCount() > 1) {
            Path fill = new Path(line);
            Entry last = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
            Entry first = dataSet.getEntryForIndex(0);
            fill.lineTo(trans.xToPixel(last.getX()), mViewPortHandler.contentBottom());
            fill.lineTo(trans.xToPixel(first.getX()), mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = dataSet.getFillDrawable();
            int save = c.save();
            c.clipPath(fill);
            if (drawable != null) {
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
            } else {
                c.drawColor((dataSet.getColor() & 0x00FFFFFF) | 0x55000000);
            }
            c.restoreToCount(save);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (dataSet.isDrawCirclesEnabled()) {
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                mRenderPaint.setColor(dataSet.getCircleColor(i));
                c.drawCircle(trans.xToPixel(e.getX()), trans.yToPixel(e.getY()), dataSet.getCircleRadius(), mRenderPaint);
                // The hole: a white dot of half the circle's radius.
                if (dataSet.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(trans.xToPixel(e.getX()), trans.yToPixel(e.getY()), dataSet.getCircleRadius() / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(5f);
        for (ILineDataSet set : lineData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.xToPixel(e.getX());
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e)
                        : String.valueOf(e.getY());
                drawValue(c, text, x, trans.yToPixel(e.getY()) - offset, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float x = trans.xToPixel(e.getX());
            float y = trans.yToPixel(e.getY());
            high.setDraw(x, y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            float width = set instanceof LineDataSet ? ((LineDataSet) set).getHighlightLineWidth() : 1f;
            mHighlightPaint.setStrokeWidth(width);
            if (!(set instanceof LineDataSet) || ((LineDataSet) set).isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (!(set instanceof LineDataSet) || ((LineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
            }
            mHighlightPaint.setStyle(Paint.Style.FILL);
            c.drawCircle(x, y, set.getCircleRadius() * 1.5f, mHighlightPaint);
        }
    }
}
