/*
 * Stand-in for the Fragmentation library's fragment contract (me.yokeyword:fragmentation, not
 * served here): visibility to the user, back presses and fragment results.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    /** The fragment became visible to the user: resumed, not hidden, inside a visible parent. */
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** True when the fragment handled the back press itself. */
    boolean onBackPressedSupport();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
