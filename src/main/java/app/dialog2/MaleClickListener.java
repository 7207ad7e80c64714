/*
 * Handles a tap on the male button: it saves gender 1 in HealthPrefs, then restyles both gender
 * buttons. The restyling reads the saved gender back, so the save has to come first or the buttons
 * show the old choice.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import health.HealthPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class MaleClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView maleView;
    public final TextView femaleView;

    @Override
    public final void onClick(View view) {
        // Each captured field is checked for null before use, and a null one throws.
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(maleView, "$male");
        Intrinsics.checkNotNullParameter(femaleView, "$female");
        HealthPrefs.setGender(1);
        StepGoalState.SelectionHelper.updateGenderButtons(context, maleView, femaleView);
    }

    public MaleClickListener(Context context, TextView maleView, TextView femaleView) {
        this.context = context;
        this.maleView = maleView;
        this.femaleView = femaleView;
    }
}
