/*
 * Formats picker values by passing the text and a double-quote character to
 * ExploreUtils.appendChar; both instances are stateless and format identically.
 */
package app.data.access;

import com.cytevex.widget.picker.HeightSetDialog;
import com.cytevex.widget.picker.NumberPickerView;
import com.cylalor.explore.module.ExploreUtils;

public final class NumberPickerFormatter  implements NumberPickerView.Formatter {

	public static final NumberPickerFormatter INSTANCE = new NumberPickerFormatter();

	public static final NumberPickerFormatter ALTERNATE_INSTANCE = new NumberPickerFormatter();

	@Override
	public String format(String text) {
		int i = HeightSetDialog.initFlag;
		char suffix = '"';
		return ExploreUtils.appendChar(text, suffix);
	}
}
