/*
 * Fragment base that keeps a lazily built id-to-view cache over the fragment's root view and
 * clears it in onDestroyView, so views from a destroyed hierarchy are not handed out again. It
 * reaches its host through FragmentOperateListener: onAttach picks the listener up when the host
 * context implements the interface, and onDetach drops it. Both checkedNavItem and the toolbar
 * navigation button forward to that listener.
 */
package com.zaldadex.workout.base;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;

import java.util.HashMap;

import me.yokeyword.fragmentation.ISupportFragment;

public abstract class BaseMainFragment extends WorkoutSupportFragment implements ISupportFragment {
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache9;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }

        // The int id is boxed as the map key. A null lookup, whether the id was never cached or
        // was cached as null, triggers a fresh search of the root view.
        View view = (View)this.viewCache9.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache9.put(id, view);
        }

        return view;
    }

    public FragmentOperateListener fragmentOperateListener;
    public HashMap viewCache9;

    public final void checkedNavItem(int pos) {
        if (fragmentOperateListener != null) {
            fragmentOperateListener.onNavItemChecked(pos);
        }
    }

    /**
     * Unlike BaseActivity.setNavigationIcon, the icon is set untinted, and taps go to the host's
     * onNavBackClick instead of a back press; with no listener, a tap does nothing.
     */
    public final void initToolbarNav() {
        Toolbar it = this.getToolbar();
        if (it != null) {
            it.setNavigationIcon(R.drawable.ic_toolbar_nav);
        }

        it = this.getToolbar();
        if (it != null) {
            it.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FragmentOperateListener listener = getMFragmentOperateListener();
                    if (listener != null) {
                        listener.onNavBackClick();
                    }

                }
            });
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves in place any listener set earlier
        // through setMFragmentOperateListener.
        if (context instanceof FragmentOperateListener) {
            fragmentOperateListener = (FragmentOperateListener)context;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentOperateListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }


    /**
     * @Description Activity通信接口
     */
    public interface FragmentOperateListener {
        void onNavItemChecked(int pos);

        void onNavBackClick();
    }


    public final FragmentOperateListener getMFragmentOperateListener() {
        return this.fragmentOperateListener;
    }

    public final void setMFragmentOperateListener(FragmentOperateListener listener) {
        this.fragmentOperateListener = listener;
    }
}
