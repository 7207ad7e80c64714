package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p_2;

import app.level.IndexTypePagesFragment;

public final class TypePagerAdapter extends p_2 {
    /**
     * Position 0 gives typePos 1; every other position gives 2.
     */
    public final int pageCount = 2;

    @Override
    public int c() {
        return this.pageCount;
    }

    @Override
    public Fragment m(int position) {
        long state = position == 0 ? 1 : 2;
        Bundle bundle = new Bundle();
        bundle.putLong("typePos", state);
        Fragment fragment = new IndexTypePagesFragment();
        fragment.Q0(bundle);
        return fragment;
    }

    public TypePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
