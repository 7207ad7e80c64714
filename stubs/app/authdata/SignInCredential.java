// Stand-in for the sign-in request body of Firebase Auth (not served here; the shrinker renamed
// it): what a provider credential becomes before it is sent.
package app.authdata;

public class SignInCredential {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String secret;
    public final String serverAuthCode;
    public final String requestIdToken;
    public final String nonce;
    public final String pendingToken;

    public SignInCredential(String idToken, String accessToken, String providerId, String secret,
                            String serverAuthCode, String requestIdToken, String nonce, String pendingToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.secret = secret;
        this.serverAuthCode = serverAuthCode;
        this.requestIdToken = requestIdToken;
        this.nonce = nonce;
        this.pendingToken = pendingToken;
    }
}
