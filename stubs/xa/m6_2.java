/*
 * Stand-in for a shrunk Tink HPKE class (a dependency of the ads SDK that the shrinker merged into
 * app.tts.AppUtils; not used by the app): the AES-GCM AEAD with its key length.
 */
package xa;

public class m6_2 implements p6_2 {
    public final int keyLength;

    public m6_2(int keyLength) {
        this.keyLength = keyLength;
    }
}
