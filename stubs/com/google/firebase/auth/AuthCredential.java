// Stand-in for Firebase Auth (not served here): a provider's credential.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    public AuthCredential(String provider) {
        this.provider = provider;
    }
}
