/*
 * Stand-in for a flag value snapshot of the Play services flag library (not served here).
 */
package suppliers;

public final class SupplierValue {
}
