/*
 * Stand-in for a shrunk Tink HPKE class (a dependency of the ads SDK that the shrinker merged into
 * app.tts.AppUtils; not used by the app): a key encapsulation.
 */
package xa;

public interface s6_2 {
}
