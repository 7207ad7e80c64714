/*
 * Shows the selected bar's value in a single TextView and places itself above the taller of that
 * bar and its target background bar. The chart calls refreshContent with the selected entry, which
 * records it and sets text style and content, and then draw, which uses the recorded entry. It
 * expects data set 0 to hold the target bars and data set 1 the values, as WorkoutChartView builds
 * them.
 */
package com.cytevex.widget.workoutchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import app.utils.MathUtils;

import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import barchart.ChartBarDataSet;

public class WorkoutMarkerView extends MarkerView {
    /**
     * Set by refreshContent and read by draw, so refreshContent must run before draw.
     */
    public Entry currentEntry = null;
    /**
     * A negative colour int (alpha 0x80 or more) is used directly; 0 or positive falls back to
     * R.color.daily_chart_main_color.
     */
    public int markerColor = 0;
    /**
     * True formats values with one decimal place, false with none.
     */
    public boolean supportDecimal = false;
    public final TextView contentText;

    public WorkoutMarkerView(Context context) {
        super(context, R.layout.workout_marker_view);
        this.contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        Transformer transformer = ((BarChart) getChartView()).getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        // anchor the marker to whichever bar is taller: the target bar or the selected value
        Entry anchor = ((ChartBarDataSet) getChartView().getData().getDataSetByIndex(0)).getEntryForXValue(this.currentEntry.getX(), 0.0f);
        // Keeps the target bar only when it is strictly taller; an equal or shorter target gives
        // way to the selected entry.
        if (!(anchor.getY() > this.currentEntry.getY())) {
            anchor = this.currentEntry;
        }
        MPPointD point = anchor != null ? transformer.getPixelForValues(anchor.getX(), anchor.getY()) : MPPointD.getInstance(0.0d, 0.0d);
        // x comes from the highlight position and y from the anchor's pixel, both shifted by the
        // offset from getOffset.
        canvas.translate(posX + offset.x, ((float) point.y) + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and lifts it by its full height plus Utils.convertDpToPixel(5) above
        // the anchor point.
        return new MPPointF(-(((float) getWidth()) / 2.0f), (-((float) getHeight())) - Utils.convertDpToPixel(5.0f));
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        this.currentEntry = entry;
        // Text is bold either way: size 14 when data set 1 has showCurrentHighlight off, 16 when
        // on, with the same colour rule in both.
        if (!((ChartBarDataSet) getChartView().getData().getDataSetByIndex(1)).showCurrentHighlight) {
            this.contentText.setTextSize(14.0f);
            this.contentText.setTypeface(Typeface.defaultFromStyle(1));
            int color = this.markerColor;
            if (color < 0) {
                this.contentText.setTextColor(color);
            } else {
                this.contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.daily_chart_main_color));
            }
        } else {
            this.contentText.setTextSize(16.0f);
            this.contentText.setTypeface(Typeface.defaultFromStyle(1));
            int color = this.markerColor;
            if (color < 0) {
                this.contentText.setTextColor(color);
            } else {
                this.contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.daily_chart_main_color));
            }
        }
        float value = entry.getY();
        String valueText;
        // 0 shows "0", any other value below 1, e.g. 0.4 or -2, shows "<1", and 1 or more is
        // formatted by MathUtils.formatFloatToPlaces to 0 or 1 places.
        if (value == 0.0f) {
            valueText = "0";
        } else if (value < 1.0f) {
            valueText = "<1";
        } else {
            valueText = MathUtils.formatFloatToPlaces(value, this.supportDecimal ? 1 : 0);
        }
        // Both branches set the same text.
        if (entry instanceof BarEntry) {
            BarEntry typedEntry = (BarEntry) entry;
            this.contentText.setText("" + valueText);
        } else {
            this.contentText.setText("" + valueText);
        }
        if (TextUtils.isEmpty(this.contentText.getText())) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.contentText.setVisibility(8);
        } else {
            this.contentText.setVisibility(0);
        }
        // Called last so the library measures and lays out the view with the new text.
        super.refreshContent(entry, highlight);
    }

    public void setMarkerColor(int markerColor) {
        this.markerColor = markerColor;
    }
}
