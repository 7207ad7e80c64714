// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): an
// email sign-in, by password or by an emailed link.
package app.authcredentials;

public class EmailCredential extends Credential {
    public String email;
    public String password;
    public String link;
    public String linkEmail;
    public boolean returnToken;
}
