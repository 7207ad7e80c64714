// Stand-in for a Firebase Auth credential type (not served here; the shrinker renamed it): a
// generic OAuth sign-in, which may carry a request made earlier.
package app.authcredentials;

import app.authdata.SignInCredential;

public class OAuthProviderCredential extends Credential {
    public String providerId;
    public String idToken;
    public String accessToken;
    public String secret;
    public String nonce;
    public String pendingToken;
    public SignInCredential cachedCredential;
}
