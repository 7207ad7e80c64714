// Stand-in for Firebase Auth's credential base type (not served here; the shrinker renamed it).
package app.authcredentials;

public abstract class Credential {
}
