package unnamed;

/** A header row of the legacy history list: the top header, or a week's title with its first day. */
public class HistoryHeaderItem extends HistoryItem {
    private long weekStart;

    public long getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(long weekStart) {
        this.weekStart = weekStart;
    }
}
