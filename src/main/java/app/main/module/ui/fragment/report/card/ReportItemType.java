package app.main.module.ui.fragment.report.card;

import app.dailyreport.ContentsJsonAdapter;

/**
 * The report's cards in their stored-order numbering (value = ordinal). DAILY, CALENDAR and DATA
 * are top-level pages; the five cards after DAILY belong to the daily page.
 */
public enum ReportItemType {
    DAILY,
    STEP,
    WATER,
    WEIGHT,
    WORKOUT,
    CALORIES,
    CALENDAR,
    DATA;

    public int getTitle() {
        return ContentsJsonAdapter.titleResOf(ordinal() + 1);
    }

    public boolean isTopLevel() {
        return ContentsJsonAdapter.isVisibleType(ordinal() + 1);
    }
}
