/*
 * Slides the rest screen's bottom card into place and picks the axis from the current orientation.
 * In portrait the card is moved to the offset from ug_2.m and animated back to its layout position
 * over 600 ms. The progress bar slides the same way unless preferences hide it. In landscape the
 * card is moved horizontally to the offset from ug_2.n and animated back the same way. Any other
 * orientation value leaves everything untouched.
 */
package app.dialog;

import android.view.View;

import com.google.android.gms.internal.ads.ug_2;

import app.settings.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class BottomCardAnimator implements Runnable {
    /**
     * The fragment whose bottomCard and progressBar are animated; bottomCard must be assigned
     * before run is called.
     */
    public final RestFragment owner;

    public BottomCardAnimator(RestFragment restFragment) {
        owner = restFragment;
    }

    public final void run() {
        RestFragment this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The slide is skipped unless isAdded() holds and getActivity() returns an activity.
        if (this$0.isAdded()) {
            androidx.fragment.app.FragmentActivity showActivity = this$0.getActivity();
            if (showActivity != null) {
                int orientation = this$0.getResources().getConfiguration().orientation;

                // Value 1 is Configuration.ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE, so
                // an undefined orientation matches neither case.
                switch (orientation) {
                    case 1:
                        int bottomCardOffset = ug_2.m(showActivity);
                        View divOpenMenu = this$0.bottomCard;
                        if (divOpenMenu == null) {
                            // bottomCard must be set before this runs. Otherwise Intrinsics.throwUninitializedPropertyAccessException is called
                            // and the throw raises an exception.
                            Intrinsics.throwUninitializedPropertyAccessException("bottomCard");
                            throw null;
                        }
                        // setY sets translationY to the offset minus the view's top. Animating
                        // translationY to 0 below then brings the card from there to its laid-out
                        // spot. For example, with a top of 0 and an offset of 800, the translation
                        // goes from 800 to 0.
                        divOpenMenu.setY((float) bottomCardOffset);
                        View bottomCard = this$0.bottomCard;
                        if (bottomCard == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomCard");
                            throw null;
                        }
                        // The card is made visible only after it has been moved, so it is not
                        // shown at its final spot before sliding.
                        bottomCard.setVisibility(View.VISIBLE);
                        View menuCardView = this$0.bottomCard;
                        if (menuCardView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomCard");
                            throw null;
                        }
                        menuCardView.animate().translationY(0.0f).setDuration(600L).start();

                        // The bar slides in with the card, with the same offset and 600 ms
                        // duration. When the preference hides it, the bar is removed from layout
                        // instead.
                        if (!AppPreferences.instance.isProgressBarHidden()) {
                            this$0.progressBar.setY((float) bottomCardOffset);
                            this$0.progressBar.setVisibility(View.VISIBLE);
                            this$0.progressBar.animate().translationY(0.0f).setDuration(600L).start();
                        } else {
                            this$0.progressBar.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        int rightMargin = ug_2.n(showActivity);
                        View trackActivity = this$0.bottomCard;
                        if (trackActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomCard");
                            throw null;
                        }
                        // Mirrors the portrait path on the X axis; this orientation does not touch
                        // the progress bar.
                        trackActivity.setX((float) rightMargin);
                        View layHistory = this$0.bottomCard;
                        if (layHistory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomCard");
                            throw null;
                        }
                        layHistory.setVisibility(View.VISIBLE);
                        View nestedHost = this$0.bottomCard;
                        if (nestedHost == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomCard");
                            throw null;
                        }
                        nestedHost.animate().translationX(0.0f).setDuration(600L).start();
                }
            }
        }
    }
}
