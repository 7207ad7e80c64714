/*
 * Stand-in for a shrunk Tink HPKE class (a dependency of the ads SDK that the shrinker merged into
 * app.tts.AppUtils; not used by the app): the ChaCha20-Poly1305 AEAD.
 */
package xa;

public class n6_2 implements p6_2 {
}
