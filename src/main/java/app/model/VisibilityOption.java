/*
 * Option with visible and enabled flags; the no-argument constructor sets both true, whereas plain
 * field defaults would be false.
 */
package app.model;

public class VisibilityOption extends Option {
    public boolean visible;
    public boolean enabled;

    public VisibilityOption() {
        this.visible = true;
        this.enabled = true;
    }

    public VisibilityOption(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }
}
