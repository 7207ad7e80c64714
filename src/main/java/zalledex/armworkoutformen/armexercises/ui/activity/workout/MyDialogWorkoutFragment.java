/*
 * Shows a bottom panel for one item whose id arrives in the "itemID" argument, sliding it up over
 * a fading mask and sliding it down again to close. initData reads the id and either removes the
 * fragment at once when the id is missing or starts a background load. initView fills the title,
 * workout count and list, then runs the entrance animation on a later main-thread message. Views
 * are found through an id-keyed cache that is emptied when the view is destroyed. Removal goes
 * through the static host FragmentManager and the "MyDialogWorkoutFragment" tag, so isShown and
 * removeDialog only find the fragment if it was added under that tag.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.workout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.module.ui.activity.workout.DismissAnimatorListener;
import app.main.module.ui.activity.workout.ItemLoadCallback;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.workout.MyDialogWorkoutFragmentAdapter;

import app.core.utils.ScreenUtils;

import com.google.android.gms.internal.ads.WorkoutScreenHelper;

import com.zaldadex.workout.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.AsyncKt;

import unnamed.MaskClickListener;

public final class MyDialogWorkoutFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Static and shared by all instances. removeDialog reads only this manager, so it returns
     * false until the host assigns one.
     */
    public static FragmentManager hostFragmentManager;
    /**
     * Maps a view id to the View found under getView(). It is created on the first lookup and
     * cleared with the view, so no lookup returns a view from a destroyed hierarchy.
     */
    public HashMap viewCache;

    public final long invalidItemId = -1;
    /**
     * Holds -1 until initData copies the "itemID" argument. initView passes it to the title and
     * workout-count lookups.
     */
    public long itemId = -1;
    /**
     * Stays null unless assigned from outside this class, and setupRecyclerView does nothing while
     * it is null.
     */
    public MyDialogWorkoutFragmentAdapter adapter;

    // Fades out the mask and slides the panel below the screen.
    public static final void animateDismiss(MyDialogWorkoutFragment myDialogWorkoutFragment) {
        // The cache yields null before the view exists or after it is gone, so in those cases the
        // animation is skipped instead of dereferencing null.
        if (myDialogWorkoutFragment._$_findCachedViewById(R.id.view_mask) == null || ((ConstraintLayout) myDialogWorkoutFragment._$_findCachedViewById(R.id.ly_root)) == null) {
            return;
        }
        // Both animations run for 300 ms. The panel moves down by a full screen height, which puts
        // it below the visible area, and only the panel's animation carries the end listener.
        myDialogWorkoutFragment._$_findCachedViewById(R.id.view_mask).animate().alpha(0.0f).setDuration(300L).start();
        ((ConstraintLayout) myDialogWorkoutFragment._$_findCachedViewById(R.id.ly_root)).animate().translationY(ScreenUtils.getScreenHeight(myDialogWorkoutFragment.requireHostActivity())).setListener(new DismissAnimatorListener()).setDuration(300L).start();
    }

    /**
     * Closes the dialog with its slide-out.
     */
    public final void onActionClicked() {
        animateDismiss(this);
    }

    // Whether the dialog is attached to fragmentManager.
    public static final boolean isShown(FragmentManager fragmentManager) {
        return fragmentManager.findFragmentByTag("MyDialogWorkoutFragment") != null;
    }

    // Removes the dialog from the host manager; returns whether it was attached.
    public static final boolean removeDialog() {
        Fragment findFragmentByTag;
        FragmentManager fragmentManager = hostFragmentManager;
        FragmentTransaction fragmentTransaction = null;
        // With no host manager, or with no fragment carrying the tag, nothing is removed and false
        // is returned.
        if (fragmentManager != null) {
            findFragmentByTag = fragmentManager.findFragmentByTag("MyDialogWorkoutFragment");
        } else {
            findFragmentByTag = null;
        }
        if (findFragmentByTag == null) {
            return false;
        }
        FragmentManager fragmentManager2 = hostFragmentManager;
        if (fragmentManager2 != null) {
            fragmentTransaction = fragmentManager2.beginTransaction();
        }
        if (fragmentTransaction != null) {
            fragmentTransaction.remove(findFragmentByTag);
        }
        if (fragmentTransaction != null) {
            // commitAllowingStateLoss commits the removal even after the host has saved its state,
            // instead of throwing. The removal can then be lost if that saved state is restored.
            fragmentTransaction.commitAllowingStateLoss();
            return true;
        }
        return true;
    }

    @Override // com.zaldadex.workout.base.BaseFragment
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.zaldadex.workout.base.BaseFragment
    public View _$_findCachedViewById(int i) {
        View findViewById;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A miss, including a cached null, falls through to findViewById on the current root, and
        // the result is stored.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // With no root view yet, or none any more, null is returned and nothing is cached, so
            // a later call can still find the view.
            if (view2 == null) {
                return null;
            }
            findViewById = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
        } else {
            findViewById = view;
        }
        return findViewById;
    }

    @Override // com.zaldadex.workout.base.BaseFragment
    public int getLayout() {
        return R.layout.fragment_my_dialog_workout_fragment;
    }

    @Override // com.zaldadex.workout.base.BaseFragment
    public void initData() {
        long j;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle and a missing key both give -1, the invalid id.
            j = arguments.getLong("itemID", this.invalidItemId);
        } else {
            j = this.invalidItemId;
        }
        this.itemId = j;
        // With no valid id the fragment removes itself through removeDialog. The load below only
        // starts for a real id.
        if (j == this.invalidItemId) {
            removeDialog();
        } else {
            // ItemLoadCallback receives this fragment and runs off the main thread through
            // doAsync.
            AsyncKt.doAsync(this, null, new ItemLoadCallback(this));
        }
    }

    @Override // com.zaldadex.workout.base.BaseFragment
    public void initView() {
        ((ImageView) _$_findCachedViewById(R.id.iv_close)).setOnClickListener(new MaskClickListener(0, this));
        _$_findCachedViewById(R.id.view_mask).setOnClickListener(new MaskClickListener(1, this));
        TextView textView = (TextView) _$_findCachedViewById(R.id.item_name);
        WorkoutScreenHelper itemDataHelper = WorkoutScreenHelper.INSTANCE;
        textView.setText(itemDataHelper.getCategoryTitle(this.itemId));
        TextView workoutsView = (TextView) _$_findCachedViewById(R.id.item_workouts);
        // The workout count is turned into a string and inserted into the number_workouts format
        // resource.
        workoutsView.setText(requireHostActivity().getString(R.string.number_workouts, String.valueOf(itemDataHelper.getCategoryWorkoutCount(requireHostActivity(), this.itemId))));
        setupRecyclerView();
        // Posting to the main looper defers the entrance animation to a later message, which runs
        // after initView has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (MyDialogWorkoutFragment.this._$_findCachedViewById(R.id.view_mask) == null || ((ConstraintLayout) MyDialogWorkoutFragment.this._$_findCachedViewById(R.id.ly_root)) == null) {
                    return;
                }
                MyDialogWorkoutFragment.this._$_findCachedViewById(R.id.view_mask).animate().alpha(1.0f).setDuration(300L).start();
                ConstraintLayout constraintLayout = (ConstraintLayout) MyDialogWorkoutFragment.this._$_findCachedViewById(R.id.ly_root);
                // The panel is first placed a screen height down and only then made visible. This
                // way it never flashes at its final position before it slides up to translationY
                // 0.
                constraintLayout.setY(ScreenUtils.getScreenHeight(MyDialogWorkoutFragment.this.requireHostActivity()));
                ConstraintLayout constraintLayout2 = (ConstraintLayout) MyDialogWorkoutFragment.this._$_findCachedViewById(R.id.ly_root);
                constraintLayout2.setVisibility(0);
                ((ConstraintLayout) MyDialogWorkoutFragment.this._$_findCachedViewById(R.id.ly_root)).animate().translationY(0.0f).setDuration(300L).start();
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Dropping the cached views here means the next view created for this fragment is looked
        // up fresh.
        super.onDestroyView();
        HashMap hashMap2 = this.viewCache;
        if (hashMap2 != null) {
            hashMap2.clear();
        }
    }

    public final void setupRecyclerView() {
        // Without an adapter the list is not even given a layout manager.
        if (this.adapter == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_dis_sub_list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireHostActivity()));
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rv_dis_sub_list);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.adapter);
        }
    }
}
