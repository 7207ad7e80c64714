/*
 * Formats picker values by passing each value string and a single-quote character to
 * ExploreUtils.appendChar. Also offers a static guard that throws a NullPointerException naming a
 * parameter.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.HeightPickerView;

import com.cytevex.widget.picker.NumberPickerView;
import com.cylalor.explore.module.ExploreUtils;


public final class SingleQuoteFormatter implements NumberPickerView.Formatter {


    public static final SingleQuoteFormatter INSTANCE = new SingleQuoteFormatter();


    public SingleQuoteFormatter() {
    }

    @Override
    public String format(String str) {

        int defaultValue = HeightPickerView.DEFAULT_VALUE;


        return ExploreUtils.appendChar(str, '\'');
    }


    // Throws a null-parameter exception for the given name when the flag is zero.
    public static void checkNotNull(int flag, String name) {

        // Only a flag of exactly zero triggers the throw; any other flag, negatives included,
        // returns quietly.
        if (flag == 0) {

            // String concatenation renders a null name as the text null, so the message is still
            // built.
            NullPointerException npe = new NullPointerException("Parameter specified as non-null is null: " + name);

            throw npe;
        }
    }
}
