/*
 * Stand-in for Firebase Authentication's FirebaseUser (stubs/): an email account; it has no display
 * name or phone number and its email is not verified.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return null;
    }

    public String getPhoneNumber() {
        return null;
    }

    public boolean isEmailVerified() {
        return false;
    }
}
