/*
 * Forwards changes in the system's touch-exploration state to the bottom bar that owns the wrapped
 * delegate. equals and hashCode use only the delegate, so two listeners built around the same
 * delegate count as one listener. This lets a listener that was added to an AccessibilityManager
 * be removed later through a different instance.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$j_2$a;

public final class SnackbarTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TransientBarDelegate delegate;

    public SnackbarTouchExplorationListener(TransientBarDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnackbarTouchExplorationListener)) {
            return false;
        }
        SnackbarTouchExplorationListener other = (SnackbarTouchExplorationListener) obj;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean state) {
        // The delegate is cast to the bar's inner type, and its enclosing bar and the new state
        // are passed on. A delegate of any other type throws ClassCastException here.
        BaseTransientBottomBar.j_2.a(((BaseTransientBottomBar$j_2$a) this.delegate).this$0, state);
    }
}
