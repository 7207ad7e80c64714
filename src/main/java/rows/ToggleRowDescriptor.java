package rows;

import app.text.style.TextStyle;

/**
 * Row with a title and a switch, shown by ToggleRowView.
 */
public class ToggleRowDescriptor extends TextStyle {

    public ToggleRowDescriptor(int type) {
        super(type);
    }
}
