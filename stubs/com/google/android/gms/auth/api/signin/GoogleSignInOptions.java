// Stand-in for Google Sign-In (play-services-auth, not served here): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestScopes(new Scope("profile")).build();

    private final Set<Scope> scopes;
    private final String serverClientId;

    GoogleSignInOptions(Set<Scope> scopes, String serverClientId) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new HashSet<>();
        private String serverClientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            serverClientId = options.serverClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            scopes.add(new Scope("email"));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        public GoogleSignInOptions build() {
            scopes.add(new Scope("openid"));
            return new GoogleSignInOptions(new HashSet<>(scopes), serverClientId);
        }
    }
}
