/*
 * Stand-in for the hybrid-encryption primitive type of the crypto library that the shrinker merged
 * into app.utils.MathUtils (not served here under this name). A marker: nothing encrypts through it.
 */
package crypto;

public interface EncryptPrimitive {
}
