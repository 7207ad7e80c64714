/*
 * Groups three small callbacks on one type, shared as three interchangeable instances: a predicate
 * that ignores its input and passes items only while the CountdownTimer singleton is running, a
 * picker formatter that passes each value to ExploreUtils.appendChar with a double quote, and d.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.cytevex.widget.picker.NumberPickerView;

import com.cylalor.explore.module.ExploreUtils;

import workout.voice.CountdownTimer;

public final class PickerHelper implements io.reactivex.functions.Predicate<Object>, NumberPickerView.Formatter {
    public static final PickerHelper FLAG_CHECKER = new PickerHelper();

    public static final PickerHelper SDK_FORMATTER = new PickerHelper();

    public static final PickerHelper QUOTE_ESCAPER = new PickerHelper();

    @Override
    public boolean test(Object obj) {
        return CountdownTimer.getInstance().running;
    }

    /**
     * Returns the target SDK version as decimal text, or an empty result when there is no
     * ApplicationInfo; the argument must be a Context.
     */
    public String d(Object context) {
        String str = "";
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        if (applicationInfo != null) {
            str = String.valueOf(applicationInfo.targetSdkVersion);
        }
        return str;
    }

    @Override
    public String format(String str) {
        return ExploreUtils.appendChar(str, '"');
    }
}
