package chartaxis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left y axis whose labels sit left-aligned at the chart's left edge, with the axis x offset as
 * the margin, instead of right-aligned against the content.
 */
public class LeftYAxisRenderer extends YAxisRenderer {

    public LeftYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        paint.setTextAlign(Paint.Align.LEFT);
        for (float value : mEntries) {
            float y = mTrans.yToPixel(value) + paint.getTextSize() / 2.5f + mYAxis.getYOffset();
            c.drawText(mYAxis.getFormattedLabel(value), mYAxis.getXOffset(), y, paint);
        }
    }
}
