/*
 * Click listener that does nothing, shared through INSTANCE; the empty weight card uses it to
 * replace an earlier listener.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
