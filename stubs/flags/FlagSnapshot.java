/*
 * Stand-in for a snapshot of flag values of the Play services flag library (not served here).
 */
package flags;

public final class FlagSnapshot {
}
