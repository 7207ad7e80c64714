// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): a GitHub sign-in.
package app.authcredentials;

public class GithubCredential extends Credential {
    public String accessToken;
}
