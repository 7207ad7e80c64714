// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): a Twitter sign-in.
package app.authcredentials;

public class TwitterCredential extends Credential {
    public String token;
    public String secret;
}
