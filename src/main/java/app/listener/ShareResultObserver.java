/*
 * LiveData observer on the result screen that shows a success toast, anchored in the root frame,
 * when the observed share value is true.
 */
package app.listener;

import android.widget.FrameLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;

import kotlin.jvm.internal.Intrinsics;
import app.toast.ToastHelper;

public final class ShareResultObserver implements androidx.lifecycle.Observer {

    public final ExerciseResultActivity activity;

    @Override
    public final void onChanged(Object value) {
        ExerciseResultActivity activity = this.activity;
        Boolean shared = (Boolean) value;
        int defaultCode = ExerciseResultActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // areEqual tolerates null, so null or false emissions show nothing.
        if (Intrinsics.areEqual(shared, Boolean.TRUE)) {
            ToastHelper.show(activity, (FrameLayout) activity.findViewCached(R.id.ly_root), activity.getString(R.string.thanks_for_sharing), R.drawable.icon_toast_success);
        }
    }

    public ShareResultObserver(ExerciseResultActivity activity) {
        this.activity = activity;
    }
}
