package com.pelronix.tips.utils;

import android.content.Context;

/**
 * The language the tips pages are asked in: that of the context's configuration.
 */
public class LocaleUtils {

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
