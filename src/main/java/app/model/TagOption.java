/*
 * Option subtype that declares no state or behavior at all.
 */
package app.model;

public class TagOption extends Option {
}
