package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible frame: when the part hidden at the bottom (the soft keyboard)
 * shows, hides or changes height, it tells the helper's callback.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final GlobalLayoutHelper helper;
    private int lastHeight = -1;

    public GlobalLayoutListener(Activity activity, GlobalLayoutHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int hidden = Math.max(0, decorView.getRootView().getHeight() - frame.bottom);
        if (hidden != lastHeight && helper.callback != null) {
            lastHeight = hidden;
            helper.callback.invoke(hidden > 0, hidden);
        }
    }
}
