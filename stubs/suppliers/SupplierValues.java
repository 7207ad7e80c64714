/*
 * Stand-in for the holder of the current flag snapshot of the Play services flag library (not
 * served here). Nothing fetches flags, so there is none.
 */
package suppliers;

public final class SupplierValues {
    public static SupplierValue current;
}
