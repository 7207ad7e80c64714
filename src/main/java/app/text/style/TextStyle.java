package app.text.style;

import android.graphics.Typeface;

/**
 * Base descriptor of one settings row. type is the row's id (the row view gets it as view id).
 * The text fields are filled in by GroupView from its GroupConfig where they are still unset:
 * sizes 0, colour resources and item padding/height -1, typefaces null.
 */
public class TextStyle {

    public int type;
    /** A divider follows the row when its group shows dividers. */
    public boolean bold = true;

    /** Side padding of the row, in dp. */
    public int textSize = -1;
    /** Minimum height of the row, in dp. */
    public int maxTextSize = -1;

    /** Title size in sp, title colour resource and title typeface. */
    public int shadowColor = 0;
    public int shadowRadius = -1;
    public Typeface regularTypeface;

    /** Subtitle size in sp, subtitle colour resource and subtitle typeface. */
    public int shadowX = 0;
    public int shadowY = -1;
    public Typeface boldTypeface;

    /** Right text size in sp, right text colour resource and right text typeface. */
    public int italicColor = 0;
    public int italicRadius = -1;
    public Typeface italicTypeface;

    /** Told when the row is clicked, with this descriptor. */
    public StyleListener listener;

    public TextStyle(int type) {
        this.type = type;
    }
}
