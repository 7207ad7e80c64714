/*
 * Click listener for IndexFragment's two header tabs. Position 0 calls selectTab with workout type
 * 1 and position 1 calls it with type 2, with pFromInit false so the splash-ad check runs. owner
 * must be an IndexFragment, or the cast fails. Any other position makes a click throw a
 * NullPointerException.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final int position;
    public final Object owner;

    public TabClickListener(final int pPosition, final Object pOwner) {
        position = pPosition;
        owner = pOwner;
    }

    @Override
    public final void onClick(final View pView) {
        switch (position) {
            case 0: {
                IndexFragment indexFragment;
                indexFragment = (IndexFragment) owner;
                indexFragment.selectTab(1L, false);
                break;
            }
            case 1: {
                IndexFragment indexFragment;
                indexFragment = (IndexFragment) owner;
                indexFragment.selectTab(2L, false);
                break;
            }
            default: {
                throw null;
            }
        }
    }

}
