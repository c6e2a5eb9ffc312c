/* Stand-in for Cloud Firestore's QuerySnapshot (stubs/): the documents of a collection, in id order. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    /**
     * Returns one shared read-only list, while Firestore builds a new, modifiable list on each
     * call.
     */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (DocumentSnapshot document : documents) found.add((QueryDocumentSnapshot) document);
        return found.iterator();
    }
}
