/*
 * Builds and shows the weight/height entry dialog for the result screen. The dialog is kept in the
 * static MeasureInputs.dialog, which the cancel button reads when clicked. The last weight, height
 * and unit values are copied from HealthPrefs into MeasureInputs before any view is bound. The
 * unit toggles, edit listeners and next button are then wired with app.dialog2 classes. A
 * BmiDialogDismissListener is attached before the dialog is shown, so every way of closing it
 * leads back to the BMI refresh and health sync.
 */
package app.result;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter;

import com.cytevex.widget.bmi.BMIView;

import app.dialog2.GenderBirthDialogClickListener;
import app.dialog2.HeightCmClickListener;
import app.dialog2.HeightFtClickListener;
import app.dialog2.MeasureInputs;
import app.dialog2.WeightKgClickListener;
import app.dialog2.WeightLbClickListener;

import health.HealthPrefs;

/**
 * Opens the weight/height dialog.
 */
public final class WeightHeightDialogClickListener implements View.OnClickListener {
   public final ResultAdapter adapter;
   public final BMIView bmiView;
   public final TextView bmiTv;

   public WeightHeightDialogClickListener(ResultAdapter adapter, BMIView bmiView, TextView bmiTv) {
      this.adapter = adapter;
      this.bmiView = bmiView;
      this.bmiTv = bmiTv;
   }

   @Override
   public final void onClick(View v) {
      adapter.isInitialized = false;
      MeasureInputs.InputHandler inputHandler = MeasureInputs.InputHandler;
      FragmentActivity activity = adapter.activity;
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_result_weight_heigt, null);
      builder.setView(view);
      // The created dialog goes into a static field, so a later dialog opened this way replaces
      // it, and the cancel button dismisses whatever is stored there at click time.
      MeasureInputs.dialog = builder.create();
      AlertDialog dialog = MeasureInputs.dialog;
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Replaces the default window background with a transparent one, so only what the
            // inflated layout draws is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
         }
      }
      // Snapshots the stored weight, height and both units into MeasureInputs before the refresh
      // calls below, which receive only the activity and views.
      MeasureInputs.lastWeight = HealthPrefs.getLastInputWeightValue2();
      MeasureInputs.lastHeight = HealthPrefs.getLastInputHeightValue2();
      MeasureInputs.lastWeightUnit = HealthPrefs.getWeightUnit();
      MeasureInputs.lastHeightUnit = HealthPrefs.getHeightUnit();
      EditText weightEt = (EditText) view.findViewById(R.id.et_weight);
      TextView kgTv = (TextView) view.findViewById(R.id.tv_kg);
      TextView lbTv = (TextView) view.findViewById(R.id.tv_lb);
      inputHandler.refreshWeightViews(activity, kgTv, lbTv, weightEt);
      EditText heightEt = (EditText) view.findViewById(R.id.et_height_default);
      EditText heightInEt = (EditText) view.findViewById(R.id.et_height_in);
      TextView feetDotTv = (TextView) view.findViewById(R.id.feet_dot);
      TextView inDotTv = (TextView) view.findViewById(R.id.inch_dot);
      TextView cmTv = (TextView) view.findViewById(R.id.tv_cm);
      TextView inTv = (TextView) view.findViewById(R.id.tv_in);
      inputHandler.refreshHeightViews(activity, cmTv, inTv, heightEt, heightInEt, feetDotTv, inDotTv);
      // These lookups use the same ids on the same inflated view, so they return the same widget
      // objects found above; this second set is what the listeners receive.
      EditText weightEt2 = (EditText) view.findViewById(R.id.et_weight);
      TextView kgTv2 = (TextView) view.findViewById(R.id.tv_kg);
      TextView lbTv2 = (TextView) view.findViewById(R.id.tv_lb);
      EditText heightEt2 = (EditText) view.findViewById(R.id.et_height_default);
      EditText heightInEt2 = (EditText) view.findViewById(R.id.et_height_in);
      TextView feetDotTv2 = (TextView) view.findViewById(R.id.feet_dot);
      TextView inDotTv2 = (TextView) view.findViewById(R.id.inch_dot);
      TextView cmTv2 = (TextView) view.findViewById(R.id.tv_cm);
      TextView inTv2 = (TextView) view.findViewById(R.id.tv_in);
      TextView kgToggleTv = kgTv2;
      TextView lbToggleTv = lbTv2;
      TextView cmToggleTv = cmTv2;
      TextView inToggleTv = inTv2;
      EditText weightInputEt = weightEt2;
      EditText heightInputEt = heightEt2;
      EditText heightInInputEt = heightInEt2;
      TextView feetColonTv = feetDotTv2;
      TextView inColonTv = inDotTv2;
      kgTv2.setOnClickListener(new WeightKgClickListener(activity, kgToggleTv, lbToggleTv, weightInputEt, cmToggleTv, inToggleTv, heightInputEt, heightInInputEt, feetColonTv, inColonTv));
      lbTv2.setOnClickListener(new WeightLbClickListener(activity, kgToggleTv, lbToggleTv, weightInputEt, cmToggleTv, inToggleTv, heightInputEt, heightInInputEt, feetColonTv, inColonTv));
      // The weight field is bound with flag true and nulls for the inch field and separators; the
      // height call below passes false, plus the inch field and both separator views.
      inputHandler.bindEditListeners(activity, weightEt2, null, kgTv2, lbTv2, true, null, null, null);
      cmTv2.setOnClickListener(new HeightCmClickListener(activity, cmTv2, inTv2, heightEt2, heightInEt2, feetDotTv2, inDotTv2, kgTv2, lbTv2, weightEt2));
      inTv2.setOnClickListener(new HeightFtClickListener(activity, cmTv2, inTv2, heightEt2, heightInEt2, feetDotTv2, inDotTv2, kgTv2, lbTv2, weightEt2));
      inputHandler.bindEditListeners(activity, heightEt2, heightInEt2, cmTv2, inTv2, false, heightInEt2, feetDotTv2, inDotTv2);
      TextView nextBtn = (TextView) view.findViewById(R.id.tv_next);
      TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
      // Next receives every weight and height view, but not the dialog itself, through
      // GenderBirthDialogClickListener.
      nextBtn.setOnClickListener(new GenderBirthDialogClickListener(weightEt2, activity, heightEt2, kgTv2, lbTv2, heightInEt2, cmTv2, inTv2, feetDotTv2, inDotTv2));
      cancelBtn.setOnClickListener(button -> {
         // Reads the static field at click time rather than the dialog built above, and does
         // nothing if that field is null.
         if (MeasureInputs.dialog != null) {
            MeasureInputs.dialog.dismiss();
         }
      });
      AlertDialog finalDialog = MeasureInputs.dialog;
      if (finalDialog != null) {
         // Attached before show() so that the BMI refresh, fitness check and item-3 update run
         // however the dialog closes, including through cancel.
         finalDialog.setOnDismissListener(new BmiDialogDismissListener(adapter, bmiView, bmiTv));
      }
      if (finalDialog != null) {
         finalDialog.show();
      }
   }
}
