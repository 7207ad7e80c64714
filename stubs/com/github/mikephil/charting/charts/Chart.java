/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a small
 * working replacement written from the app's callers. It holds the chart data and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Holds the data, the highlighted values and the marker; subclasses draw. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected String mNoDataText = "No chart data available.";
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    protected float mExtraLeftOffset;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
            return;
        }
        Entry e = mData.getDataSetByIndex(dataSetIndex).getEntryForXValue(x, Float.NaN);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), callListener);
    }

    /** A null highlight clears the selection; the listener hears of it when callListener is set. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Draws the no-data text; returns true when there is data to draw. */
    protected boolean drawNoData(Canvas canvas) {
        if (mData != null) {
            return true;
        }
        if (mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
        return false;
    }
}
