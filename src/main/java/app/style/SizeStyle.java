/*
 * Width and height holder where -1 marks a dimension as unset.
 */
package app.style;

import androidx.fragment.app.StyleJsonBase;

public class SizeStyle extends StyleJsonBase {
    public int width = -1;
    public int height = -1;

}
