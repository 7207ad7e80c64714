// Stand-in for Firebase Auth (not served here): nobody is signed in, and a credential sign-in fails;
// only a test's own call signs a user in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    private FirebaseUser currentUser;

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** For tests: the user that is signed in. */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new IllegalStateException("Firebase sign-in is not available"));
    }

    public void signOut() {
        currentUser = null;
    }
}
