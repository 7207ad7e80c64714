package com.zaldadex.workout.framework.feature.me;

import functions.Provider;
import jvm.FunctionBase;

import language.LocaleConfig;

/**
 * Returns whatever LocaleConfig.languages holds at call time; the lazy in LanguageSetActivity
 * keeps the first result.
 */
public final class LanguageListProvider extends FunctionBase implements Provider {
    public static final LanguageListProvider instance = new LanguageListProvider();

    public LanguageListProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LocaleConfig.languages;
    }
}
