package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.view.View;

/** View helpers of the legacy 30-day screens. */
public class ViewUtils {

    /** Whether the view has been laid out with a size. */
    public static boolean isMeasured(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    public static int dpToPx(Context context, int dp) {
        return unnamed.WorkoutUtils.dpToPx(context, dp);
    }
}
