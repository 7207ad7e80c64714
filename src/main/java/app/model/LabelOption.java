/*
 * Option subtype adding no fields, so only its type distinguishes it.
 */
package app.model;

public class LabelOption extends Option {
}
