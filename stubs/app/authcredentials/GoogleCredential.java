// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): a Google sign-in.
package app.authcredentials;

public class GoogleCredential extends Credential {
    public String idToken;
    public String accessToken;
}
