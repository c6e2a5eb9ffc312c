/*
 * Stand-in for Firebase Authentication (no sign-in service can be reached here): email accounts
 * kept in memory; creating one signs it in, as the real SDK does.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email);
        accounts.put(email, user);
        currentUser = user;
        return Tasks.forResult(new AuthResult() {});
    }

    /** Called by the FirebaseUI stand-in's signOut. */
    public void signOut() {
        currentUser = null;
    }
}
