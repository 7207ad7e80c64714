/*
 * Stand-in for a flag value of the ads SDK's internals (shrunk name ob_2; not served here): it
 * reads as off.
 */
package za;

public final class ob_2 {
    public Object zza() {
        return Boolean.FALSE;
    }
}
