/*
 * Supplies two pages, each a new IndexTypePagesFragment that learns its type from the "typePos"
 * argument.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.level.IndexTypePagesFragment;

public final class TypePagerAdapter extends FragmentPagerAdapter {
    public final int pageCount = 2;

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to 1 and every other position to 2, so the second page gets 2.
        long state = position == 0 ? 1 : 2;
        Bundle bundle = new Bundle();
        bundle.putLong("typePos", state);
        Fragment fragment = new IndexTypePagesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public TypePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
