/*
 * Holds a mutable int value; the constructor drops its second argument.
 */
package app.model;

public class ValueHolder {
    public int value;

    public ValueHolder(int value, int extra) {
        this.value = value;
    }
}
