package com.zaldadex.workout.instruction.ui;

import com.google.android.material.appbar.AppBarLayout;

import workout.WorkoutData;

/**
 * Shows the workout name in the toolbar once the app bar is more than half collapsed.
 */
public final class TitleScrollListener implements AppBarLayout.OnOffsetChangedListener {
   public final BaseInstructionActivity activity;
   public final WorkoutData workout;

   @Override
   public final void onOffsetChanged(AppBarLayout layout, int offset) {
      // offset runs from 0 down to minus the scroll range; e.g. -120 of 200 gives 0.6 and shows
      // the name. A zero range gives NaN or infinity rather than an exception.
      if(Math.abs((float)offset / layout.getTotalScrollRange()) > 0.5) {
         this.activity.getToolbar().setTitle(this.workout.name);
      } else {
         this.activity.getToolbar().setTitle("");
      }

   }

   public TitleScrollListener(BaseInstructionActivity activity, WorkoutData workout) {
      this.activity = activity;
      this.workout = workout;
   }
}
