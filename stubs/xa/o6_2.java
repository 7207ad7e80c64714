/*
 * Stand-in for a shrunk Tink HPKE class (a dependency of the ads SDK that the shrinker merged into
 * app.tts.AppUtils; not used by the app): the HKDF with its MAC algorithm.
 */
package xa;

public class o6_2 {
    public final String macAlgorithm;
    public final int kind;

    public o6_2(String macAlgorithm, int kind) {
        this.macAlgorithm = macAlgorithm;
        this.kind = kind;
    }
}
