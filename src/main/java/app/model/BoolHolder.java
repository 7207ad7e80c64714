/*
 * Keeps no state; the constructor ignores its boolean argument entirely.
 */
package app.model;

public class BoolHolder {
    public BoolHolder(boolean flag) {
    }
}
