/*
 * Dialog fragment that lets the user pick a reason for disliking an exercise. newInstance packs
 * the ids into arguments, and readArguments copies them into fields. initViews wires each reason
 * view to a click listener; the close view's listener logs those fields and calls
 * sendDislikeFeedback, which dismisses the feedback UI inside the ExerciseActivity's current
 * fragment. viewCache holds looked-up views and is emptied when the view is destroyed.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import actionpreview.ActionPreviewController;
import app.base.BaseDialogFragment;
import app.challenge.BaseWorkoutFragment;
import app.report.ui.DrinkWaterClickListener;
import app.report.ui.DrinkWaterDialogClickListener;
import app.report.ui.ReportDialogClickListener;
import app.toast.ToastHelper;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DislikeReasonFragment extends BaseDialogFragment {
   public static final int NO_INDEX;
   public View closeTv;
   /**
    * exerciseId, workoutId and workoutIndex stay 0 unless readArguments finds arguments;
    * workoutIndex is zero-based.
    */
   public int exerciseId;
   public long workoutId;
   public int workoutIndex;
   public View hardTv;
   public View dontKnowTv;
   public View hurtedTv;
   /**
    * Views keyed by resource id; here only the container is stored.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   static {
      NO_INDEX = 0;
   }

   /**
    * planDayId is stored under the key "workoutDay"; every key written here must match the one
    * read in readArguments.
    */
   public static final DislikeReasonFragment newInstance(int id, long workoutId, int planDayId, int index) {
      Bundle bundle = new Bundle();
      bundle.putInt("id", id);
      bundle.putLong("workoutId", workoutId);
      bundle.putInt("workoutDay", planDayId);
      bundle.putInt("index", index);
      DislikeReasonFragment fragment = new DislikeReasonFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void readArguments() {
      Bundle arguments = getArguments();
      if(arguments != null) {
         this.exerciseId = arguments.getInt("id");
         this.workoutId = arguments.getLong("workoutId");
         arguments.getInt("workoutDay");
         this.workoutIndex = arguments.getInt("index");
      }

   }

   @Override
   public void initViews() {
      this.hardTv = this.getRootView().findViewById(R.id.tv_too_hard);
      this.dontKnowTv = this.getRootView().findViewById(R.id.tv_dont_know);
      this.hurtedTv = this.getRootView().findViewById(R.id.tv_hurted);
      this.closeTv = this.getRootView().findViewById(R.id.tv_close);

      Integer containerId = R.id.container;
      View container = this.viewCache.get(containerId);
      // On a cache miss the container is looked up under getView(); if the root or the id is
      // missing, nothing is cached and container stays null.
      if(container == null) {
         View root = this.getView();
         if(root != null) {
            container = root.findViewById(R.id.container);
            if(container != null) {
               this.viewCache.put(containerId, container);
            }
         }
      }

      ((ConstraintLayout)container).setOnClickListener(NoOpClickListener.INSTANCE);
      // Each reason view gets its own listener class with a type code; the close view's type 0 is
      // the analytics-plus-feedback branch of DialogClickListener.
      this.closeTv.setOnClickListener(new DialogClickListener(this, 0));
      this.hardTv.setOnClickListener(new ReportDialogClickListener(this, 1));
      this.dontKnowTv.setOnClickListener(new DrinkWaterDialogClickListener(this, 1));
      this.hurtedTv.setOnClickListener(new DrinkWaterClickListener(this, 1));
   }

   public final void sendDislikeFeedback() {
      // Does nothing unless the fragment is attached and hosted by ExerciseActivity, and only an
      // ExerciseFragment or ReadyFragment as the current fragment is handled.
      if(this.isAdded() && this.getActivity() != null && this.getHostActivity() instanceof ExerciseActivity) {
         BaseWorkoutFragment currFragment = ((ExerciseActivity)this.getHostActivity()).currentFragment;
         if(currFragment instanceof ExerciseFragment) {
            ((ExerciseFragment)currFragment).closeDislikeFragment();
         } else if(currFragment instanceof ReadyFragment) {
            ReadyFragment readyFragment = (ReadyFragment)currFragment;
            // For a ready screen: clear its pause state, resume the action preview, remove the
            // child tagged "DislikeFragment" and show a success toast.
            if(readyFragment.isAdded()) {
               readyFragment.setPauseState(false);
               ActionPreviewController previewAnimator = readyFragment.getActionPreviewController();
               if(previewAnimator != null) {
                  previewAnimator.resume();
               }

               Fragment dislikeFragment = readyFragment.getChildFragmentManager().findFragmentByTag("DislikeFragment");
               if(dislikeFragment != null) {
                  FragmentTransaction transaction = readyFragment.getChildFragmentManager().beginTransaction();
                  transaction.remove(dislikeFragment);
                  // commitAllowingStateLoss lets the removal go through even after the state has
                  // been saved, instead of throwing.
                  transaction.commitAllowingStateLoss();
               }

               ToastHelper.show(readyFragment.requireActivity(), (ConstraintLayout)readyFragment.findViewCached(R.id.ready_main_container), readyFragment.getString(R.string.feedback_success_reply), R.drawable.icon_toast_success);
            }
         }
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping cached views prevents handing out views from a destroyed hierarchy once the view
      // is recreated.
      this.viewCache.clear();
   }

   @Override
   public void clearFindViewByIdCache() {
      this.viewCache.clear();
   }

   @Override
   public int getLayoutId() {
      return R.layout.layout_dislike;
   }
}
