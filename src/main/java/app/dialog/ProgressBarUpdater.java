/*
 * Shows the rest screen's progress bar with both values scaled by 100. Max becomes the action
 * count times 100 and progress the current position times 100, so 12 actions at position 3 give
 * 300 of 1200.
 */
package app.dialog;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarUpdater implements Runnable {
   public final RestFragment owner;
   public final ProgressBar progressBar;

   public ProgressBarUpdater(RestFragment fragment, ProgressBar mainLayout) {
      this.owner = fragment;
      this.progressBar = mainLayout;
   }

   public final void run() {
      RestFragment maxProgress = this.owner;
      ProgressBar listFooter = this.progressBar;
      Intrinsics.checkNotNullParameter(maxProgress, "this$0");

      try {
         // Skipped while the fragment has no activity or context, and any exception inside is
         // swallowed.
         if (maxProgress.getActivity() != null && maxProgress.getContext() != null) {
            listFooter.setMax(maxProgress.workoutData.actions.size() * 100);
            listFooter.setProgress(maxProgress.workoutData.progress * 100);
            listFooter.setVisibility(View.VISIBLE);
         }
      } catch (Exception e) {
         // failures while updating the bar are ignored
      }
   }
}
