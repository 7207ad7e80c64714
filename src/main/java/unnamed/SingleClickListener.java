package unnamed;

import android.view.View;

/**
 * A click listener that lets one click through and drops the clicks that follow it within half a
 * second, so a double tap starts a screen once (SafeClickListener's rule, under the name that the
 * day screen calls).
 */
public abstract class SingleClickListener extends SafeClickListener {

    public abstract void onSingleClick(View v);

    @Override
    public final void onSafeClick(View v) {
        onSingleClick(v);
    }
}
