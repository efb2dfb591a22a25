// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), a sign-in service that cannot be had here:
// nobody is signed in, and signing in with a credential fails. Only a test's own call signs a user in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** For tests only: signs the given user in (null signs out). */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new Exception("The Firebase sign-in service cannot be reached"));
    }
}
