// Stand-in for Firebase Realtime Database's error (com.google.firebase:firebase-database); see FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseError {
    private final String details;

    public DatabaseError(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
