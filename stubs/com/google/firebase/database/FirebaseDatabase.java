/*
 * Stand-in for Firebase Realtime Database (no server can be reached here): one in-memory JSON
 * tree per process. Children are kept in key order, writes notify every value listener at, above
 * or below the written path, and listeners are called on the main thread like the real SDK's.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /**
     * Keys sort as plain strings here, so "10" comes before "9", whereas the SDK puts integer keys
     * first in numeric order.
     */
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<List<String>, ValueEventListener>> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    /** Keys that sort in the order they were made, like the real push ids. */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushCount = now == lastPushTime ? pushCount + 1 : 0;
        lastPushTime = now;
        // These keys are a dash, a 13-digit millisecond time and a 4-digit count, unlike the SDK's
        // 20-character push ids.
        return String.format(Locale.US, "-%013d%04d", now, pushCount);
    }

    synchronized void write(List<String> path, Object plain) {
        List<TreeMap<String, Object>> parents = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (String segment : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object next = node.get(segment);
            if (!(next instanceof TreeMap)) {
                next = new TreeMap<String, Object>();
                node.put(segment, next);
            }
            node = cast(next);
        }
        Object value = copy(plain);
        String last = path.get(path.size() - 1);
        if (value == null) node.remove(last); else node.put(last, value);
        // an emptied node no longer exists
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            node = parents.get(i);
            node.remove(path.get(i));
        }
        // A listener on, above or below the path is called even when its data is unchanged, unlike
        // the SDK.
        for (Map.Entry<List<String>, ValueEventListener> registration : listeners) {
            List<String> at = registration.getKey();
            int shared = Math.min(at.size(), path.size());
            if (at.subList(0, shared).equals(path.subList(0, shared))) {
                fire(at, registration.getValue());
            }
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleImmutableEntry<>(path, listener));
        fire(path, listener);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(registration -> registration.getKey().equals(path) && registration.getValue() == listener);
    }

    synchronized void fire(List<String> path, ValueEventListener listener) {
        Object value = root.isEmpty() ? null : root;
        for (Iterator<String> it = path.iterator(); it.hasNext() && value != null; ) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(it.next()) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(value));
        main.post(() -> listener.onDataChange(snapshot));
    }

    private static TreeMap<String, Object> sorted(Map<?, ?> map) {
        TreeMap<String, Object> tree = new TreeMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object v = e.getValue() instanceof Map ? sorted((Map<?, ?>) e.getValue()) : e.getValue();
            if (v != null) tree.put(String.valueOf(e.getKey()), v);
        }
        return tree.isEmpty() ? null : tree;
    }

    private static Object copy(Object value) {
        return value instanceof Map ? sorted((Map<?, ?>) value) : value;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> cast(Object node) {
        return (TreeMap<String, Object>) node;
    }
}
