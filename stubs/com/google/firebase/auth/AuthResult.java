// Stand-in for Firebase Auth's sign-in result (com.google.firebase:firebase-auth); see FirebaseAuth.
package com.google.firebase.auth;

public interface AuthResult {
}
