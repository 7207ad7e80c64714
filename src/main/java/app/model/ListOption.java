/*
 * Marker subtype of Option; it declares no fields or methods.
 */
package app.model;

public class ListOption extends Option {
}
