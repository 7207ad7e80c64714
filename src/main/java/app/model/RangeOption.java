/*
 * Empty Option subclass with no fields, constructors or methods declared.
 */
package app.model;

public class RangeOption extends Option {
}
