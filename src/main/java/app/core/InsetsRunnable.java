/*
 * Runs one of two actions chosen by kind, casting the two stored objects to whatever that action
 * needs. Kind 0 reads the root view's window insets and, when both a display cutout and topView
 * exist, passes the safe top inset to AppUtils.applyTopInset. Any other kind delivers the second
 * object as an EventPayload to the EventSubscriber held as the key of the first object's map
 * entry.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.tts.AppUtils;
import events.EventPayload;
import events.EventSubscriber;

import java.util.Map;

public final class InsetsRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public InsetsRunnable(Object viewRoot, Object topView, int kind) {
        this.kind = kind;
        this.first = viewRoot;
        this.second = topView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                View viewRoot = (View) this.first;
                View topView = (View) this.second;
                // Null until the view is attached to a window, and then nothing is applied.
                WindowInsets rootWindowInsets = viewRoot.getRootWindowInsets();
                DisplayCutout displayCutout = rootWindowInsets != null ? rootWindowInsets.getDisplayCutout() : null;
                if (displayCutout != null && topView != null) {
                    int safeInsetTop = displayCutout.getSafeInsetTop();
                    AppUtils.applyTopInset(topView, safeInsetTop);
                    return;
                }
                return;
            }
            default: {
                Map.Entry entry = (Map.Entry) this.first;
                EventPayload event = (EventPayload) this.second;
                ((EventSubscriber) entry.getKey()).onEvent(event);
                return;
            }
        }
    }
}
