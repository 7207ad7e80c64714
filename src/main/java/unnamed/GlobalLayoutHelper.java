package unnamed;

import android.app.Activity;

/** Holds the screen's keyboard watcher and the callback it tells. */
public final class GlobalLayoutHelper {
    public ViewTreeCallback callback;
    public final Object layoutListener;

    public GlobalLayoutHelper(Activity activity) {
        layoutListener = new GlobalLayoutListener(activity, this);
    }
}
