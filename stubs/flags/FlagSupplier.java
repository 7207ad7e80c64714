/*
 * Stand-in for the flag supplier interface of the Play services flag library that the shrinker
 * merged into the app's CrashLogger (not served here): supply() hands back a flag's value.
 */
package flags;

public interface FlagSupplier {
    Object supply();
}
