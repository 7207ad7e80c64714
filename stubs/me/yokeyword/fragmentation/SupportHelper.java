/*
 * Stand-in for the Fragmentation library's fragment lookup (me.yokeyword:fragmentation, not served
 * here): the fragments it adds are tagged with their class name.
 */
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class SupportHelper {

    private SupportHelper() {
    }

    /** The fragment of that class added to the manager, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }
}
