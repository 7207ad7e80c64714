// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): a Play Games sign-in.
package app.authcredentials;

public class PlayGamesCredential extends Credential {
    public String serverAuthCode;
}
