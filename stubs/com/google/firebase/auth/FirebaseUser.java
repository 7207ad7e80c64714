// Stand-in for Firebase Auth (not served here): a signed-in user; only a test sets one.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser implements UserInfo {
    public abstract List<? extends UserInfo> getProviderData();
}
