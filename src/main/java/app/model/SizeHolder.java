/*
 * Holds a mutable size; the constructor discards its boolean argument.
 */
package app.model;

public class SizeHolder {
    public int size = 0;

    public SizeHolder(int size, boolean flag) {
        this.size = size;
    }
}
