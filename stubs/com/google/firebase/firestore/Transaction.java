/*
 * Stand-in for Cloud Firestore's Transaction (stubs/): reads see the in-memory store, and the
 * writes are kept and made together once the function returns. FirebaseFirestore.runTransaction
 * holds the store's lock throughout, so no other write comes between the reads and the writes.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(@NonNull Transaction transaction) throws FirebaseFirestoreException;
    }

    private final List<Runnable> writes = new ArrayList<>();

    Transaction() {}

    public DocumentSnapshot get(DocumentReference document) {
        return document.get().getResult();
    }

    public Transaction set(DocumentReference document, Object data) {
        writes.add(() -> document.set(data));
        return this;
    }

    public Transaction set(DocumentReference document, Object data, SetOptions options) {
        writes.add(() -> document.set(data, options));
        return this;
    }

    void commit() {
        for (Runnable write : writes) write.run();
    }
}
