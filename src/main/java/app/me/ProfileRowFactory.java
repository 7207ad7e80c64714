package app.me;

import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;

import concurrent.TaskExecutors;
import app.text.style.TextStyle;
import tasks.CompletionSource;
import tasks.LoadMoreCallback;
import tasks.LoadMoreParams;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import internal.Intrinsics;

/**
 * Serves two roles through one target. It is a ProfileActivity when creating rows and a
 * CompletionSource when a task completes; the wrong kind throws ClassCastException.
 */
public final class ProfileRowFactory implements GroupConfig.RowFactory, LoadMoreCallback {

    public final Object target;

    public ProfileRowFactory(Object obj) {
        this.target = obj;
    }

    @Override
    public BaseRowView createRow(TextStyle textStyle) {
        ProfileActivity profileActivity = (ProfileActivity) this.target;
        int initialValue = ProfileActivity.INITIAL_VALUE;
        Intrinsics.f(profileActivity, "this$0");
        // Only FitPermissionDescriptor rows get a view here; every other style returns null.
        return textStyle instanceof FitPermissionDescriptor ? new FitPermissionRowView(profileActivity, null, 0, 6) : null;
    }

    @Override
    public Object onTaskComplete(LoadMoreParams task) {
        CompletionSource source = (CompletionSource) this.target;
        ExecutorService executorService = TaskExecutors.DEFAULT;
        // Copies the task outcome into the source. A failed task without an exception throws
        // NullPointerException.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }
}
