/*
 * Stand-in for Firebase Storage (no bucket can be reached here): objects are files under the app's
 * own files folder, "firebase-storage/<path>".
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
