package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.google.android.gms.internal.ads.DateTimeUtils;

import unnamed.PrefUtils;

/** Days of the 30-day plan. */
public class DayUtils {

    /** Zero-based day of the plan today: calendar days since the plan's start date. */
    public static int getCurrentDayIndex(Context context) {
        return DateTimeUtils.daysBetween(PrefUtils.getStartDate(context, false), System.currentTimeMillis());
    }
}
