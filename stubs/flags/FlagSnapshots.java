/*
 * Stand-in for the holder of the latest flag snapshot of the Play services flag library (not
 * served here). Nothing fetches flags, so there is no snapshot.
 */
package flags;

public final class FlagSnapshots {
    public static FlagSnapshot latest;
}
