/*
 * Keeps the workout instruction screen's collapsing header in step with its app bar scroll. On
 * each offset change it first picks one of two header layouts, depending on whether the workout id
 * is a home workout, and fills that layout's texts or image. It then compares how far the bar has
 * collapsed with a threshold. Past the threshold the header views turn invisible and the toolbar
 * shows an upper-cased title; below it they return and the toolbar title is cleared. Every view
 * lookup goes through the activity's findCachedView, and everything is recomputed on each
 * callback, so the listener keeps no state between calls.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.material.appbar.AppBarLayout;

import permission.guide.UnitConverter;
import kotlin.jvm.internal.Intrinsics;
import app.locale.LocaleConfig;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Supplies the workout id, day and views; the listener only reads from it and sets view
     * properties.
     */
    public final MyWorkoutInstructionActivity activity;

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, int i10) {
        MyWorkoutInstructionActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Home workouts show the plan-name layout and hide the other one, and the else branch does
        // the reverse, so after each call at most one of the two layouts is visible.
        if (UnitConverter.isHomeWorkout(this$0.getWorkoutId())) {
            ConstraintLayout constraintLayout = (ConstraintLayout)this$0.findCachedView(R.id.ly_home_instruction);
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            ConstraintLayout constraintLayout2 = (ConstraintLayout)this$0.findCachedView(R.id.ly_dis_instruction);
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(View.GONE);
            }
            TextView textView = (TextView)this$0.findCachedView(R.id.tv_plan_name);
            if (textView != null) {
                textView.setText(WorkoutScreenHelper.INSTANCE.getPlanName(this$0, this$0.getWorkoutId()));
            }
            TextView textView2 = (TextView)this$0.findCachedView(R.id.tv_plan_name_2);
            if (textView2 != null) {
                // Days are shown one-based: workout day 0 is formatted as "1" in the day_index
                // string.
                textView2.setText(this$0.getString(R.string.day_index, String.valueOf(this$0.getWorkoutDay() + 1)));
            }
            // The collapse fraction is |offset / totalScrollRange| in float math. An offset of
            // -150 over a range of 200 gives 0.75, which is above 0.7, so the header hides. An
            // offset of -140 gives exactly 0.7, which is not above it, so the header stays. A
            // range of 0 with an offset of 0 yields NaN, which compares false and keeps the header
            // shown.
            if (Math.abs((float) i10 / ((AppBarLayout)this$0.findCachedView(R.id.app_bar_layout)).getTotalScrollRange()) > 0.7) {
                TextView textView3 = (TextView)this$0.findCachedView(R.id.tv_plan_name);
                if (textView3 != null) {
                    textView3.setVisibility(View.INVISIBLE);
                }
                TextView textView4 = (TextView)this$0.findCachedView(R.id.tv_plan_name_2);
                if (textView4 != null) {
                    textView4.setVisibility(View.INVISIBLE);
                }
                Toolbar toolbar = (Toolbar)this$0.findCachedView(R.id.toolbar);
                if (toolbar != null) {
                    String string = this$0.getString(R.string.day_index, String.valueOf(this$0.getWorkoutDay() + 1));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.day_i\u2026rkoutDay + 1).toString())");
                    // Upper-casing uses LocaleConfig.locale for its case mapping.
                    String upperCase = ((String)string).toUpperCase(LocaleConfig.locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                    toolbar.setTitle((CharSequence)upperCase);
                }
            }
            else {
                TextView textView5 = (TextView)this$0.findCachedView(R.id.tv_plan_name);
                if (textView5 != null) {
                    textView5.setVisibility(View.VISIBLE);
                }
                TextView textView6 = (TextView)this$0.findCachedView(R.id.tv_plan_name_2);
                if (textView6 != null) {
                    textView6.setVisibility(View.VISIBLE);
                }
                Toolbar toolbar2 = (Toolbar)this$0.findCachedView(R.id.toolbar);
                if (toolbar2 != null) {
                    // Clearing the title while expanded keeps the day text only in the header
                    // views, instead of also showing it in the toolbar.
                    toolbar2.setTitle((CharSequence)"");
                }
            }
        }
        else {
            ConstraintLayout constraintLayout3 = (ConstraintLayout)this$0.findCachedView(R.id.ly_home_instruction);
            if (constraintLayout3 != null) {
                constraintLayout3.setVisibility(View.GONE);
            }
            ConstraintLayout constraintLayout4 = (ConstraintLayout)this$0.findCachedView(R.id.ly_dis_instruction);
            if (constraintLayout4 != null) {
                constraintLayout4.setVisibility(View.VISIBLE);
            }
            ImageView imageView = (ImageView)this$0.findCachedView(R.id.iv_workout);
            if (imageView != null) {
                // Non-home workouts show a category image and the workout name instead of the plan
                // name and day.
                imageView.setImageResource(WorkoutScreenHelper.INSTANCE.getCategoryImage(this$0.getWorkoutId()));
            }
            TextView textView7 = (TextView)this$0.findCachedView(R.id.dis_title_name);
            if (textView7 != null) {
                textView7.setText(WorkoutScreenHelper.INSTANCE.getWorkoutName(this$0, this$0.getWorkoutId()));
            }
            // This is the same collapse fraction as in the home branch, but with a lower threshold
            // of 0.6: an offset of -130 over a range of 200 gives 0.65 and already hides the image
            // and title.
            if (Math.abs((float) i10 / ((AppBarLayout)this$0.findCachedView(R.id.app_bar_layout)).getTotalScrollRange()) > 0.6) {
                ImageView imageView2 = (ImageView)this$0.findCachedView(R.id.iv_workout);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.INVISIBLE);
                }
                TextView textView8 = (TextView)this$0.findCachedView(R.id.dis_title_name);
                if (textView8 != null) {
                    textView8.setVisibility(View.INVISIBLE);
                }
                Toolbar toolbar3 = (Toolbar)this$0.findCachedView(R.id.toolbar);
                if (toolbar3 != null) {
                    // The collapsed title here is the workout name, not the day label used in the
                    // home branch.
                    String upperCase2 = ((String)WorkoutScreenHelper.INSTANCE.getWorkoutName(this$0, this$0.getWorkoutId())).toUpperCase(LocaleConfig.locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                    toolbar3.setTitle((CharSequence)upperCase2);
                }
            }
            else {
                ImageView imageView3 = (ImageView)this$0.findCachedView(R.id.iv_workout);
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                }
                TextView textView9 = (TextView)this$0.findCachedView(R.id.dis_title_name);
                if (textView9 != null) {
                    textView9.setVisibility(View.VISIBLE);
                }
                Toolbar toolbar4 = (Toolbar)this$0.findCachedView(R.id.toolbar);
                if (toolbar4 != null) {
                    toolbar4.setTitle((CharSequence)"");
                }
            }
        }
    }

    public AppBarOffsetListener(final MyWorkoutInstructionActivity activity) {
        this.activity = activity;
    }
}
