package chartaxis;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * X axis with two label rows: the usual labels below the content and, for each entry of labels,
 * a separator line across the content at its x with its text in a second row underneath.
 */
public class DoubleXLabelAxisRenderer extends XAxisRenderer {
    public final List<LabelEntry> labels = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleXLabelAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        super.renderAxisLabels(c);
        if (!mXAxis.isEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        float rowHeight = paint.getTextSize() + mXAxis.getYOffset();
        float secondRowY = mViewPortHandler.contentBottom() + rowHeight * 2;
        for (LabelEntry entry : labels) {
            float x = mTrans.xToPixel(entry.x);
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            linePaint.setColor(entry.lineColor);
            linePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
            int color = paint.getColor();
            paint.setColor(entry.textColor);
            drawLabel(c, entry.label, x, secondRowY, paint);
            paint.setColor(color);
        }
    }
}
