/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar as a plain rectangle from zero to its value. */
public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mShadowPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    /** The pixel rectangle of one bar, from zero to the entry's value. */
    public RectF getBarRect(BarEntry e, float barWidth, Transformer trans) {
        float half = barWidth / 2f;
        float y = e.getY() * mAnimator.getPhaseY();
        return new RectF(trans.xToPixel(e.getX() - half), trans.yToPixel(Math.max(y, 0f)),
                trans.xToPixel(e.getX() + half), trans.yToPixel(Math.min(y, 0f)));
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidth = mChart.getBarData().getBarWidth();
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            RectF rect = getBarRect(e, barWidth, trans);
            if (!mViewPortHandler.isInBoundsRight(rect.left) || !mViewPortHandler.isInBoundsLeft(rect.right)) {
                continue;
            }
            if (mChart.isDrawBarShadowEnabled()) {
                mShadowPaint.setColor(dataSet.getBarShadowColor());
                drawBar(c, new RectF(rect.left, mViewPortHandler.contentTop(), rect.right, mViewPortHandler.contentBottom()), mShadowPaint);
            }
            mRenderPaint.setColor(barColor(dataSet, e, j));
            drawBar(c, rect, mRenderPaint);
        }
    }

    /** The colour of the bar of entry e at index in its set. */
    protected int barColor(IBarDataSet dataSet, BarEntry e, int index) {
        return dataSet.getColor(index);
    }

    /** Draws one bar (or its shadow or highlight) in rect. */
    protected void drawBar(Canvas c, RectF rect, Paint paint) {
        c.drawRect(rect, paint);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        float offset = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mValuePaint.setTextSize(set.getValueTextSize());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = trans.xToPixel(e.getX());
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                float y = trans.yToPixel(e.getY());
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e)
                        : String.valueOf(e.getY());
                float textY = mChart.isDrawValueAboveBarEnabled() ? y - offset : y + offset + mValuePaint.getTextSize();
                drawValue(c, text, x, textY, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) {
                continue;
            }
            RectF rect = getBarRect(e, barData.getBarWidth(), mChart.getTransformer(set.getAxisDependency()));
            mHighlightPaint.setColor(set.getHighLightColor());
            drawBar(c, rect, mHighlightPaint);
            high.setDraw(rect.centerX(), rect.top);
        }
    }
}
