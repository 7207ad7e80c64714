/*
 * Flips the saved show-BMI preference based on the BMIView's current visibility, then asks the
 * adapter to redraw the BMI section.
 */
package app.result;

import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import com.cytevex.widget.bmi.BMIView;

import app.settings.AppPreferences;

/**
 * BMI visibility toggle click listener.
 */
public final class BmiVisibilityToggleListener implements View.OnClickListener {
   public final ResultAdapter adapter;
   public final BMIView bmiView;
   public final TextView bmiTv;

   public BmiVisibilityToggleListener(ResultAdapter adapter, BMIView bmiView, TextView bmiTv) {
      this.adapter = adapter;
      this.bmiView = bmiView;
      this.bmiTv = bmiTv;
   }

   @Override
   public final void onClick(View v) {
      adapter.isInitialized = false;
      // Visibility 0 is View.VISIBLE, so the stored flag is the opposite of what is on screen: a
      // visible BMIView stores false, and a hidden or gone one stores true.
      AppPreferences.INSTANCE.setShowResultBMI(!(bmiView.getVisibility() == 0));
      adapter.updateBmiView(bmiView, bmiTv);
   }
}
