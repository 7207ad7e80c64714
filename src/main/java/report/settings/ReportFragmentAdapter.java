package report.settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFragmentAdapter
extends FragmentStatePagerAdapter {
    public List<Integer> dataList;

    /**
     * Stores the caller's list itself, so later changes to it change the page count.
     */
    public ReportFragmentAdapter(List<Integer> list, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.dataList = list;
    }

    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return -2;
    }

    /**
     * Read live from dataList on every call.
     */
    @Override
    public int getCount() {
        return this.dataList.size();
    }
}
