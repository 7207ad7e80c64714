package moduleutil;

import android.content.Context;

/**
 * The tag label of an explore list item.
 */
public class TagText {

    public String text;

    public TagText(String text) {
        this.text = text;
    }

    public String getText(Context context) {
        return text == null ? "" : text;
    }
}
