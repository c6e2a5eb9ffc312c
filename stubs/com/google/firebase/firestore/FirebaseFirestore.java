/*
 * Stand-in for Cloud Firestore (no server can be reached here): in-memory collections of
 * documents, each document a map of fields, kept in document-id order.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Collection path -> document id -> fields. */
    final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /** A collection path has an odd number of segments, e.g. "users" or "Voting/participant/third". */
    public CollectionReference collection(String collectionPath) {
        String[] segments = collectionPath.split("/");
        if (segments.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collectionPath + " has " + segments.length);
        }
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the function once under the store's lock; its writes are made only when it returns. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        synchronized (this) {
            Transaction transaction = new Transaction();
            try {
                TResult result = updateFunction.apply(transaction);
                transaction.commit();
                return Tasks.forResult(result);
            } catch (FirebaseFirestoreException | RuntimeException e) {
                return Tasks.forException(e);
            }
        }
    }

    synchronized TreeMap<String, Map<String, Object>> documents(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, path -> new TreeMap<>());
    }
}
