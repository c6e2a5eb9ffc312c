/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one node of the in-memory tree
 * (stubs/), taken when the event was raised.
 */
package com.google.firebase.database;

import com.google.firebase.BeanMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String childKey = key;
        for (String segment : DatabaseReference.split(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            childKey = segment;
        }
        return new DataSnapshot(childKey, node);
    }

    /** The plain value: a String, Long, Double, Boolean, or a Map of the children. */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.toObject(value, valueType);
    }
}
