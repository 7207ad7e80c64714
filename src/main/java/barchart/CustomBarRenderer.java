package barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the week bars with round tops and, below each bar of the data set, its day label from the
 * set's value formatter. The label of the current day uses bottomHighlightTextColor and, with
 * showBottomIndicator, gets a dot under it; the others use bottomTextColor. A colour of 0 falls
 * back to grey (labels) and the highlight colour (current day).
 */
public class CustomBarRenderer extends BarChartRenderer {
    public final Context context;
    public int bottomTextColor;
    public int bottomHighlightTextColor;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomBarRenderer(Context context, BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.context = context;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    @Override
    protected int barColor(IBarDataSet dataSet, BarEntry e, int index) {
        if (dataSet instanceof ChartBarDataSet && !((ChartBarDataSet) dataSet).background) {
            ChartBarDataSet set = (ChartBarDataSet) dataSet;
            if (set.showCurrentHighlight && e.getX() == set.currentX) {
                return set.getHighLightColor();
            }
            if (e.getX() < set.startX || e.getX() > set.endX) {
                return set.emptyColor;
            }
        }
        return dataSet.getColor(index);
    }

    @Override
    protected void drawBar(Canvas c, RectF rect, Paint paint) {
        if (rect.height() <= 0f) {
            return;
        }
        float radius = Math.min(rect.width() / 2f, rect.height());
        c.drawRoundRect(rect, radius, radius, paint);
        // The bottom corners stay square.
        c.drawRect(rect.left, Math.max(rect.top, rect.bottom - radius), rect.right, rect.bottom, paint);
    }

    /** The day labels sit in the space below the content that the chart's bottom offset leaves. */
    @Override
    public void drawExtras(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (IBarDataSet dataSet : barData.getDataSets()) {
            if (!(dataSet instanceof ChartBarDataSet) || ((ChartBarDataSet) dataSet).background) {
                continue;
            }
            ChartBarDataSet set = (ChartBarDataSet) dataSet;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float labelY = mViewPortHandler.contentBottom() + Utils.convertDpToPixel(20f);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float xValue = set.getEntryForIndex(j).getX();
                float x = trans.xToPixel(xValue);
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                String label = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(xValue)
                        : String.valueOf((int) xValue);
                boolean current = xValue == set.currentX;
                int highlightText = bottomHighlightTextColor != 0 ? bottomHighlightTextColor : set.getHighLightColor();
                labelPaint.setColor(current ? highlightText : (bottomTextColor != 0 ? bottomTextColor : Color.GRAY));
                labelPaint.setFakeBoldText(current);
                c.drawText(label, x, labelY, labelPaint);
                if (current && set.showBottomIndicator) {
                    labelPaint.setColor(highlightText);
                    c.drawCircle(x, labelY + Utils.convertDpToPixel(8f), Utils.convertDpToPixel(2.5f), labelPaint);
                }
            }
        }
    }
}
