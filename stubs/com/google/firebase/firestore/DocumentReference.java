/* Stand-in for Cloud Firestore's DocumentReference, over the in-memory FirebaseFirestore (stubs/). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.BeanMapper;

import java.util.LinkedHashMap;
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

    /** With SetOptions.merge(), the only option: changes the given fields, making the document when there is none. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data, SetOptions options) {
        synchronized (firestore) {
            firestore.documents(collectionPath).computeIfAbsent(id, key -> new LinkedHashMap<>())
                    .putAll((Map<String, Object>) BeanMapper.toPlain(data));
        }
        return Tasks.forResult(null);
    }
}
