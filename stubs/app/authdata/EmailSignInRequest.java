// Stand-in for the email sign-in request body of Firebase Auth (not served here; the shrinker
// renamed it).
package app.authdata;

public class EmailSignInRequest {
    public String email;
    public String password;
    public String link;
    public String linkEmail;
    public boolean returnToken;
}
