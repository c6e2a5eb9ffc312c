/* Stand-in for Cloud Firestore's FirebaseFirestoreException (stubs/): what a transaction function may throw. */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
