/* Stand-in for Cloud Firestore's DocumentReference, over the in-memory FirebaseFirestore (stubs/). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.BeanMapper;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, this.collectionPath + "/" + id + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return Tasks.forResult(new DocumentSnapshot(id, firestore.documents(collectionPath).get(id)));
        }
    }

    /** Replaces the whole document; a bean is written through its getters. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        synchronized (firestore) {
            firestore.documents(collectionPath).put(id, (Map<String, Object>) BeanMapper.toPlain(data));
        }
        return Tasks.forResult(null);
    }

    /** Changes the given fields of an existing document; fails when there is no document. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents(collectionPath).get(id);
            if (document == null) {
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + collectionPath + "/" + id));
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                document.put(e.getKey(), BeanMapper.toPlain(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }
}
