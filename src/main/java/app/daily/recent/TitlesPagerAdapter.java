package app.daily.recent;

import xa.v7_2;

/**
 * Pager for the daily tabs; the page count and every title come from titles.
 */
public final class TitlesPagerAdapter extends androidx.fragment.app.p_2 {
    public final String[] titles;

    public TitlesPagerAdapter(androidx.fragment.app.i_2 fragmentManager, String[] titles) {
        super(fragmentManager);
        v7_2.f(titles, "titles");
        this.titles = titles;
    }

    // Number of pages.
    @Override
    public int c() {
        return titles.length;
    }

    // Title of the page at the given position.
    @Override
    public CharSequence e(int position) {
        return titles[position];
    }

    // Fragment shown at the given position.
    @Override
    public androidx.fragment.app.e_2 m(int position) {
        // Position 0 gets the summary page, 1 the history page, and every other position a new
        // recent page.
        return position != 0 ? position != 1 ? new WorkoutRecentFragment() : new WorkoutHistoryFragment() : new WorkoutSummaryFragment();
    }
}
