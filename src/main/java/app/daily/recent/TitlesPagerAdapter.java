/*
 * Pager adapter that takes its page count and titles from the titles array, while getItem chooses
 * each page's fragment from a fixed position mapping.
 */
package app.daily.recent;

import kotlin.jvm.internal.Intrinsics;

public final class TitlesPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final String[] titles;

    public TitlesPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(titles, "titles");
        this.titles = titles;
    }

    // Number of pages.
    @Override
    public int getCount() {
        return titles.length;
    }

    // Title of the page at the given position.
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException; the pager only asks
        // for positions below getCount.
        return titles[position];
    }

    // Fragment shown at the given position.
    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        // Position 0 gives a new WorkoutSummaryFragment, 1 a new WorkoutHistoryFragment, and every
        // other position a new WorkoutRecentFragment. With three titles, position 2 is therefore
        // the recent page.
        return position != 0 ? position != 1 ? new WorkoutRecentFragment() : new WorkoutHistoryFragment() : new WorkoutSummaryFragment();
    }
}
