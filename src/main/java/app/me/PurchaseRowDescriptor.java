/*
 * Descriptor for the purchase row, carrying only the id passed to TextStyle.
 */
package app.me;

import app.text.style.TextStyle;

public final class PurchaseRowDescriptor extends TextStyle {


    public PurchaseRowDescriptor(int id) {
        super(id);
    }
}
