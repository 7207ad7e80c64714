// Stand-in for Google Sign-In (play-services-auth, not served here): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final Set<Scope> grantedScopes;

    public GoogleSignInAccount(String id, String idToken, Set<Scope> grantedScopes) {
        this.id = id;
        this.idToken = idToken;
        this.grantedScopes = new HashSet<>(grantedScopes);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
