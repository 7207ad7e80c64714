/*
 * Supplies the language list for lazy initialization: invoking the shared instance returns
 * LocaleConfig.languages.
 */
package com.zaldadex.workout.framework.feature.me;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import locale.LocaleConfig;

public final class LanguageListProvider extends Lambda implements Function0 {
    public static final LanguageListProvider instance = new LanguageListProvider();

    public LanguageListProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LocaleConfig.languages;
    }
}
