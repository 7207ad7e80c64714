/*
 * Static helpers for explore modules: set two calendar fields and read the resulting epoch millis,
 * inflate a layout with a view group's context, and append one char to a string.
 */
package com.cylalor.explore.module;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public final class ExploreUtils {
    public static long calendarTimeMillis(Calendar calendar, int field1, int value1, int field2, int value2) {
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar.getTimeInMillis();
    }

    public static View inflateView(ViewGroup viewGroup, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String appendChar(String source, char target) {
        return source + target;
    }
}
