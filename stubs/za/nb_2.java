/*
 * Stand-in for a flag group of the ads SDK's internals (shrunk name nb_2; not served here):
 * w.t.zza() hands out the flag, which reads as off.
 */
package za;

public final class nb_2 {
    public static final nb_2 w = new nb_2();

    public final nb_2 t = this;

    private nb_2() {
    }

    public Object zza() {
        return new ob_2();
    }
}
