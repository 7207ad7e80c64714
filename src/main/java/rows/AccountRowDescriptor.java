package rows;

import app.text.style.TextStyle;

/**
 * Account row, shown by AccountRowView: a title and a subtitle line.
 */
public class AccountRowDescriptor extends TextStyle {

    public AccountRowDescriptor(int type) {
        super(type);
    }
}
