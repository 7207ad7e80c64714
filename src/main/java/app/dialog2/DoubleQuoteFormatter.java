/*
 * Formats number-picker values by passing each value string and a double-quote character to
 * ExploreUtils.appendChar and returning the result.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.HeightPickerView;

import com.cytevex.widget.picker.NumberPickerView;
import com.cylalor.explore.module.ExploreUtils;

public final class DoubleQuoteFormatter implements NumberPickerView.Formatter {


    /**
     * The formatter holds no fields, so this one shared instance behaves like any other.
     */
    public static final DoubleQuoteFormatter INSTANCE = new DoubleQuoteFormatter();


    public DoubleQuoteFormatter() {
    }

    @Override
    public final String format(String str) {
        int defaultValue = HeightPickerView.DEFAULT_VALUE;


        return ExploreUtils.appendChar(str, '\"');
    }
}
