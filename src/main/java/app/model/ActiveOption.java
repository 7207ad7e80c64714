/*
 * Mutable holder of one active flag, false unless the constructor sets it.
 */
package app.model;

public class ActiveOption {
    public boolean active = false;

    public ActiveOption() {
    }

    public ActiveOption(boolean active) {
        this.active = active;
    }
}
