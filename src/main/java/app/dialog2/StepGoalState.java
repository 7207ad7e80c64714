/*
 * Holds static state shared by the step-goal and profile dialogs: the picked date, a pending
 * gender and birthday, and helpers that restyle the gender buttons and commit pending values to
 * HealthPrefs. Listeners write these fields and the helpers read them, so every caller works on
 * the one shared copy.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.DateTimeUtils;

import kotlin.ranges.IntRange;

import health.HealthPrefs;

public final class StepGoalState {
    // 静态实例对象
    public static final SelectionHelper Companion = new SelectionHelper();
    public static AlertDialog dialog;
    /**
     * Null means no pending value, and applyPendingSettings skips it.
     */
    public static Integer pendingIntValue;
    public static Long pendingLongValue;
    public static long selectedDateMillis;
    /**
     * Year range from 1900 to the current year, fixed when the class loads.
     */
    public static final IntRange dateRange = new IntRange(1900, DateTimeUtils.getYear(System.currentTimeMillis()));

    public static final class SelectionHelper {

        // 根据已保存的性别切换两个按钮的背景
        public static final void updateGenderButtons(Context context, TextView male, TextView female) {
            // Gender 2 highlights the female button, and any other value, including 1, highlights
            // the male one.
            if (HealthPrefs.getGender() == 2) {
                male.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent_btn, null));
                female.setBackground(context.getResources().getDrawable(R.drawable.bg_select_stroke_blue_25_ripple, null));
            } else {
                male.setBackground(context.getResources().getDrawable(R.drawable.bg_select_stroke_blue_25_ripple, null));
                female.setBackground(context.getResources().getDrawable(R.drawable.bg_transparent_btn, null));
            }
        }

        // 将暂存的值写入设置
        public static final void applyPendingSettings() {
            // Gender and birthday are committed separately, so either one can be pending on its
            // own.
            Integer pendingInt = StepGoalState.pendingIntValue;
            if (pendingInt != null) {
                HealthPrefs.setGender(pendingInt.intValue());
            }
            Long pendingLong = StepGoalState.pendingLongValue;
            if (pendingLong != null) {
                HealthPrefs.setBirthday(pendingLong.longValue());
            }
        }
    }

    public interface BooleanCallback {
        void onResult(boolean value);
    }
}
