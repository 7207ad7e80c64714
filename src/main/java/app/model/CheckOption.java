/*
 * Option with a public checked flag, false unless passed in.
 */
package app.model;

public class CheckOption extends Option {
    public boolean checked;

    public CheckOption() {
    }

    public CheckOption(boolean checked) {
        this.checked = checked;
    }
}
