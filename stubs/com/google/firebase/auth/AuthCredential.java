// Stand-in for Firebase Auth's credential (com.google.firebase:firebase-auth); see FirebaseAuth.
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {
    }
}
