/*
 * Stand-in for a shrunk Tink HPKE class (a dependency of the ads SDK that the shrinker merged into
 * app.tts.AppUtils; not used by the app): HPKE parameters, the KEM, KDF and AEAD identifiers.
 */
package xa;

public class za_2 {
    public final int kem;
    public final int kdf;
    public final int aead;

    public za_2(int kem, int kdf, int aead) {
        this.kem = kem;
        this.kdf = kdf;
        this.aead = aead;
    }

    public int getAeadId() {
        return aead;
    }

    public int getKdfId() {
        return kdf;
    }

    public int getKemId() {
        return kem;
    }
}
