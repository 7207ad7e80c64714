// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): a Facebook sign-in.
package app.authcredentials;

public class FacebookCredential extends Credential {
    public String accessToken;
}
