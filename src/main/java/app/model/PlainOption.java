/*
 * Option subtype declaring nothing, distinguished from its siblings only by type.
 */
package app.model;

public class PlainOption extends Option {
}
