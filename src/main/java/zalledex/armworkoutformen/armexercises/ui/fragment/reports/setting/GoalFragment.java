/*
 * Shows the goals screen: a step tracker row and two weight rows, refreshed by updateViews on each
 * resume and after a new step goal is chosen. updateViews reads the report status map to decide
 * whether the step tracker section is visible. It then fills the step goal text from
 * GoalPreferences, and the weight texts from BodyInfo when weight is unlocked. initView wires the
 * step row to a StepGoalDialog whose result is written to StepPrefs and GoalPreferences. It wires
 * the two weight rows to showWeightGoalDialog through GoalClickListener. Views are found through a
 * per-fragment cache that onDestroyView clears.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import c.c.a.a.ToastUtils;
import c.c.a.a.g.GoalPreferences;
import c.c.a.b.b.a.AnalyticsManager;
import c.c.a.h.BodyInfo;
import c.c.h.NumberFormatter;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.workout.base.BaseFragment;
import com.cytevex.widget.picker.WeightGoalDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import k.a.a.e.ReportDataProvider;
import k.a.a.k.m.e.u.WeightGoalListener;
import k.a.a.l.StepPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class GoalFragment extends BaseFragment {
   public static final int DEFAULT_INDEX;

   /**
    * Opens the weight goal dialog seeded with the current weight. A stored weight of exactly 0.0
    * is treated as unset and replaced by a default passed through ToastUtils.defaultWeight: 55.0
    * when BodyInfo.getGender() is 2, otherwise 75.0. The chosen value is handled by
    * WeightGoalListener(f).
    */
   public  static final void showWeightGoalDialog(GoalFragment f) {
      WeightGoalDialog dialog = null;
      double weight = BodyInfo.getCurrentWeight();
      if (weight == 0.0D) {
         weight = BodyInfo.getGender() == 2 ? ToastUtils.defaultWeight(55.0D, 1) : ToastUtils.defaultWeight(75.0D, 1);
      }
      dialog = new WeightGoalDialog(f.requireHostActivity(), weight, BodyInfo.getUnit(), null, 8);
      dialog.goalListener = new WeightGoalListener(f);
      dialog.show();
   }

   static {
      DEFAULT_INDEX = 0;
   }

   @Override
   public int getLayout() {
      return R.layout.fragment_goal;
   }

   /**
    * Reads the status map afresh on every call, so a visibility change saved elsewhere shows up on
    * the next resume.
    */
   public final void updateViews() {
      Map map = (new ReportDataProvider(null, null, 3)).getStatusMap();
      // Key 1 controls the step tracker section. Its title, row and place holder are always hidden
      // or shown together.
      Boolean stepTrackerShown = (Boolean) map.get(1);
      // A missing entry counts as shown.
      if (stepTrackerShown != null ? !stepTrackerShown.booleanValue() : false) {
         TextView stepTrackerTitle = (TextView)this._$_findCachedViewById(R.id.tv_step_tracker);
         Intrinsics.checkNotNullExpressionValue(stepTrackerTitle, "tv_step_tracker");
         stepTrackerTitle.setVisibility(View.GONE);
         ConstraintLayout stepTrackerLayout = (ConstraintLayout)this._$_findCachedViewById(R.id.ly_step_tracker);
         Intrinsics.checkNotNullExpressionValue(stepTrackerLayout, "ly_step_tracker");
         stepTrackerLayout.setVisibility(View.GONE);
         View placeHolder = this._$_findCachedViewById(R.id.view_place_holder);
         Intrinsics.checkNotNullExpressionValue(placeHolder, "view_place_holder");
         placeHolder.setVisibility(View.GONE);
      } else {
         TextView stepTrackerTitle = (TextView)this._$_findCachedViewById(R.id.tv_step_tracker);
         Intrinsics.checkNotNullExpressionValue(stepTrackerTitle, "tv_step_tracker");
         stepTrackerTitle.setVisibility(View.VISIBLE);
         ConstraintLayout stepTrackerLayout = (ConstraintLayout)this._$_findCachedViewById(R.id.ly_step_tracker);
         Intrinsics.checkNotNullExpressionValue(stepTrackerLayout, "ly_step_tracker");
         stepTrackerLayout.setVisibility(View.VISIBLE);
         View placeHolder = this._$_findCachedViewById(R.id.view_place_holder);
         Intrinsics.checkNotNullExpressionValue(placeHolder, "view_place_holder");
         placeHolder.setVisibility(View.VISIBLE);
      }

      // Stays empty unless a step goal has been set. For a stored goal of 6000 the text is 6000, a
      // space, then the R.string.steps string.
      String stepGoalText = "";
      this.requireHostActivity();
      Objects.requireNonNull(GoalPreferences.INSTANCE);
      if ((Boolean) GoalPreferences.stepGoalSet.getValue(GoalPreferences.INSTANCE, GoalPreferences.properties[27])) {
         this.requireHostActivity();
         Objects.requireNonNull(GoalPreferences.INSTANCE);
         StringBuilder builder = new StringBuilder();
         int stepGoal = ((Number)GoalPreferences.stepGoalValue.getValue(GoalPreferences.INSTANCE, GoalPreferences.properties[28])).intValue();
         stepGoalText = builder.append(stepGoal).append(' ').append(this.requireHostActivity().getString(R.string.steps)).toString();
      }

      TextView stepGoalView = (TextView)this._$_findCachedViewById(R.id.tv_step_goals);
      Intrinsics.checkNotNullExpressionValue(stepGoalView, "tv_step_goals");
      stepGoalView.setText(stepGoalText);
      // The weights are filled in only once weight is unlocked. Otherwise both fields are
      // cleared rather than left with old text.
      if(DailySp.INSTANCE.getHasUnlockWeight2()) {
         int unit = BodyInfo.getUnit();
         float currentWeight = BodyInfo.getCurrentWeight();
         float targetWeight = BodyInfo.getTargetWeight();
         // Both texts convert the stored weight for the current unit, format it with
         // NumberFormatter.formatDecimal at precision 1, and append the unit label after a space.
         String startWeightText = NumberFormatter.formatDecimal(ToastUtils.convertWeight(currentWeight, unit), 1) + ' ' + ToastUtils.getUnitLabel(unit);
         String goalWeightText = NumberFormatter.formatDecimal(ToastUtils.convertWeight(targetWeight, unit), 1) + ' ' + ToastUtils.getUnitLabel(unit);
         TextView weightView = (TextView)this._$_findCachedViewById(R.id.tv_start_weights);
         Intrinsics.checkNotNullExpressionValue(weightView, "tv_start_weights");
         weightView.setText(startWeightText);
         weightView = (TextView)this._$_findCachedViewById(R.id.tv_set_a_goals);
         Intrinsics.checkNotNullExpressionValue(weightView, "tv_set_a_goals");
         weightView.setText(goalWeightText);
      } else {
         TextView weightView = (TextView)this._$_findCachedViewById(R.id.tv_start_weights);
         Intrinsics.checkNotNullExpressionValue(weightView, "tv_start_weights");
         weightView.setText("");
         weightView = (TextView)this._$_findCachedViewById(R.id.tv_set_a_goals);
         Intrinsics.checkNotNullExpressionValue(weightView, "tv_set_a_goals");
         weightView.setText("");
      }

   }

   /**
    * The step row opens a StepGoalDialog. The weight and goal rows use GoalClickListener positions
    * 0 and 1, which both open the weight goal dialog.
    */
   @Override
   public void initView() {
      ((ConstraintLayout)this._$_findCachedViewById(R.id.ly_step_tracker)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            StepGoalDialog dialog = null;
            dialog = new StepGoalDialog(GoalFragment.this.requireHostActivity());
            dialog.goalListener = new StepGoalDialog.OnGoalSetListener() {
               @Override
               public void onGoalSet(int goal) {
                  // On a chosen goal, the tracker is enabled and unpaused before the goal is
                  // stored and the screen refreshed. Any exception is printed and swallowed, so a
                  // failure midway leaves the earlier writes in place and skips updateViews.
                  try {
                     StepPrefs.setStepTrackerEnabled(GoalFragment.this.getContext(), true);
                     GoalPreferences.INSTANCE.setHasStepPaused(false);
                     StepPrefs.setStepGoal(GoalFragment.this.getContext(), goal);
                     AnalyticsManager.getInstance().logEvent("daily_open_step");
                     GoalFragment.this.updateViews();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

               }
            };
            dialog.show();
         }
      });
      ((ConstraintLayout)this._$_findCachedViewById(R.id.ly_weight)).setOnClickListener(new GoalClickListener(0, this));
      ((ConstraintLayout)this._$_findCachedViewById(R.id.ly_set_a_goal)).setOnClickListener(new GoalClickListener(1, this));
   }

   /**
    * Refreshing here picks up goal, weight and visibility changes made while the fragment was in
    * the background.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.updateViews();
   }

   /**
    * Cache from view id to View, created lazily by the lookup below and emptied in onDestroyView.
    */
   public HashMap viewCache;


   @Override
   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Returns null while getView() is null. Otherwise it finds the view once and serves later calls
    * from the cache.
    */
   @Override
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = (View)root.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Emptying the cache keeps lookups from returning views of the destroyed layout when the view
    * is recreated.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }
}
