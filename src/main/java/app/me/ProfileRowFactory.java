/*
 * Serves two roles through one untyped target. As a row factory it expects a ProfileActivity and
 * builds a FitPermissionTipView for FitPermissionDescriptor rows, returning null for every other
 * row. As a Task continuation it expects a TaskCompletionSource and copies the finished task's
 * result or exception into it. Using an instance in the role its target does not match throws
 * ClassCastException.
 */
package app.me;

import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import app.text.style.TextStyle;

import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRowFactory implements GroupConfig.RowFactory, Continuation {

    public final Object target;

    public ProfileRowFactory(Object obj) {
        this.target = obj;
    }

    @Override
    public BaseRowView createView(TextStyle textStyle) {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        int initialValue = ProfileActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        return textStyle instanceof FitPermissionDescriptor ? new FitPermissionTipView(profileActivity, null, 0, 6) : null;
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        Executor executor = TaskExecutors.MAIN_THREAD;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that carries no exception makes requireNonNull throw
            // NullPointerException here, and the source is never completed.
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }
}
