package listener;

import android.view.View;

import app.brivalix.DrinkFinishedFragment;

/**
 * Click listener whose type picks the action and the class target is cast to. Type 3: the
 * finished screen's toolbar back arrow, which goes back as the back key does.
 */
public final class DrinkFinishedBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DrinkFinishedBackClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
            default:
                DrinkFinishedFragment fragment = (DrinkFinishedFragment) target;
                if (fragment.isAdded()) {
                    fragment._mActivity.onBackPressed();
                }
                return;
        }
    }
}
