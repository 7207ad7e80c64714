package unnamed;

import app.model.WorkoutRecord;

/**
 * One row of the legacy history list (HistoryAdapter): type 0 the list's top header, 1 a week's
 * title (a HistoryHeaderItem), 2 a workout with its record.
 */
public class HistoryItem {
    public static final int TYPE_TOP = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_WORKOUT = 2;

    private int type;
    private WorkoutRecord record;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WorkoutRecord getRecord() {
        return record;
    }

    public void setRecord(WorkoutRecord record) {
        this.record = record;
    }
}
