/*
 * Deferred action that, for type 0, refreshes the replace screen's list and then animates its
 * panel in. Any other type only null-checks an ActionPreviewController target. The target is
 * stored untyped, so type and target class must match.
 */
package app.listener;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutReplaceActivity;

import actionpreview.ActionPreviewController;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerRefreshRunnable implements Runnable {

    public final int type;

    public final Object target;

    public RecyclerRefreshRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                MyWorkoutReplaceActivity activity = (MyWorkoutReplaceActivity) this.target;
                MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView.Adapter adapter = activity.adapter;
                // An unset adapter is reported as an uninitialized lateinit property named
                // mAdapter and throws.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // The data refresh happens before the slide-in. The content is then placed at
                // heightPixels, just below the visible screen, and animated to translationY 0 over
                // 300 ms alongside the mask fade.
                adapter.notifyDataSetChanged();
                // Fade in the mask and slide the content up from below the screen
                activity.getCachedView(R.id.maskView).animate().alpha(1.0F).setDuration(300L).start();
                ((ConstraintLayout) activity.getCachedView(R.id.contentLy)).setY((float) activity.getResources().getDisplayMetrics().heightPixels);
                ((ConstraintLayout) activity.getCachedView(R.id.contentLy)).setVisibility(0);
                ((ConstraintLayout) activity.getCachedView(R.id.contentLy)).animate().translationY(0.0F).setDuration(300L).start();
                return;
            default:
                Intrinsics.checkNotNullParameter((ActionPreviewController) this.target, "this$0");
                return;
        }
    }
}
