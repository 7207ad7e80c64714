/*
 * Stand-in for a shrunk Tink HPKE class (a dependency of the ads SDK that the shrinker merged into
 * app.tts.AppUtils; not used by the app): the NIST-curve key encapsulations.
 */
package xa;

public class x6_2 implements s6_2 {
    public final int curve;

    private x6_2(int curve) {
        this.curve = curve;
    }

    public static s6_2 fromCurve(int curve) {
        return new x6_2(curve);
    }
}
