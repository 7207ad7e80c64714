/*
 * Stand-in for the data-encapsulation helper of the crypto library merged into app.utils.MathUtils
 * (not served here under this name); it is only passed along.
 */
package crypto;

public class EncryptionHelper {
}
