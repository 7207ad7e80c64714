package barchart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar set of the week charts. Bars whose x lies outside startX..endX are drawn in emptyColor, and
 * the bar at currentX in the highlight colour while showCurrentHighlight is set. A background set
 * only draws its bars, behind the data set.
 */
public class ChartBarDataSet extends BarDataSet {
    public boolean showBottomIndicator;
    public boolean showCurrentHighlight = true;
    public float startX;
    public float endX;
    public float currentX = -1f;
    public int emptyColor;
    public final boolean background;

    public ChartBarDataSet(List<BarEntry> entries, String label) {
        this(entries, label, false);
    }

    public ChartBarDataSet(List<BarEntry> entries, String label, boolean background) {
        super(entries, label);
        this.background = background;
    }
}
