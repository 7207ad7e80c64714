/*
 * Option with a mutable count that starts at zero by default.
 */
package app.model;

public class IntOption extends Option {
    public int count = 0;

    public IntOption() {
    }

    public IntOption(int count) {
        this.count = count;
    }
}
