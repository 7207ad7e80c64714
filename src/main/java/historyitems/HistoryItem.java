package historyitems;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the workout history list; its item type picks the row layout of HistoryMultiAdapter
 * (0 workout, 1 month title, 2 week summary, 3 last workout of a week).
 */
public abstract class HistoryItem implements MultiItemEntity {
}
