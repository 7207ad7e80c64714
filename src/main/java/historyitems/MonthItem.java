package historyitems;

/**
 * The month title row of the workout history, for example "December 2026".
 */
public class MonthItem extends HistoryItem {
    public final String title;

    public MonthItem(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
