/*
 * Empty base type extended by CheckOption, IntOption and other options here.
 */
package app.model;

public class Option {
}
