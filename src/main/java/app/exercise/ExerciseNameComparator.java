/*
 * Orders Kotlin Pairs whose second element is an ExerciseVo by exercise name. It uses a Collator
 * for LocaleConfig's current locale, so names sort by that language's rules.
 */
package app.exercise;

import java.text.Collator;
import java.util.Comparator;

import locale.LocaleConfig;

import kotlin.Pair;

public final class ExerciseNameComparator<T> implements Comparator {
    public static final ExerciseNameComparator INSTANCE = new ExerciseNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Pair firstPair = (Pair) o1;
        Pair secondPair = (Pair) o2;
        return Collator.getInstance(LocaleConfig.currentLocale).compare(((ExerciseVo) firstPair.getSecond()).name, ((ExerciseVo) secondPair.getSecond()).name);
    }
}
