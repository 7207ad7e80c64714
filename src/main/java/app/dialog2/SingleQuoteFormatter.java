package app.dialog2;

import zalledex.armworkoutformen.armexercises.view.HeightPickerView;

import com.cytevex.widget.picker.NumberPickerView;
import com.cylalor.explore.module.ExploreUtils;

import xa.v7_2;

/**
 * Stateless picker formatter that passes each value to ExploreUtils.appendChar with a single
 * quote, shared through INSTANCE.
 */
public final class SingleQuoteFormatter implements NumberPickerView.Formatter {


    public static final SingleQuoteFormatter INSTANCE = new SingleQuoteFormatter();


    public SingleQuoteFormatter() {
    }

    @Override
    public String formatValue(String str) {

        int defaultValue = HeightPickerView.DEFAULT_VALUE;


        return ExploreUtils.appendChar(str, '\'');
    }


    // Throws a null-parameter exception for the given name when the flag is zero.
    public static void checkNotNull(int flag, String name) {

        // Any nonzero flag returns normally. Only zero throws.
        if (flag == 0) {

            NullPointerException npe = new NullPointerException(v7_2.i(name));

            v7_2.j(npe, v7_2.class.getName());

            // Thrown as a NullPointerException, so callers catching that type also catch this.
            throw npe;
        }
    }
}
