package chartaxis;

/**
 * A second-row x-axis label, such as a month name under its first day: the x it belongs to, its
 * text, the colour of the separator line drawn at that x, and the text colour.
 */
public class LabelEntry {
    public final int x;
    public String label = "";
    public int lineColor;
    public int textColor;

    public LabelEntry(int x) {
        this.x = x;
    }
}
