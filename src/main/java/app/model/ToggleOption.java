/*
 * Bare Option subclass; unlike VisibilityOption, it keeps no flags.
 */
package app.model;

public class ToggleOption extends Option {
}
