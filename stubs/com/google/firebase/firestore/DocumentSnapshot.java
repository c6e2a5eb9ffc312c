/* Stand-in for Cloud Firestore's DocumentSnapshot (stubs/): a copy of one document's fields, or none. */
package com.google.firebase.firestore;

import com.google.firebase.BeanMapper;

import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = (Map<String, Object>) BeanMapper.toPlain(data);
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads a dotted name as one flat key, while Firestore follows it into nested maps.
     */
    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }

    public Boolean getBoolean(String field) {
        return data == null ? null : (Boolean) data.get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return BeanMapper.toObject(data, valueType);
    }
}
