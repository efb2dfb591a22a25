// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), a server that cannot be had:
// one in-memory tree per process. Listeners get the current data, and again after each change at, above or
// below their path, on the main looper as Firebase delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private final Map<String, Object> root = new TreeMap<>();
    private final Map<ValueEventListener, List<String>> listeners = new LinkedHashMap<>();
    private long pushCount;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** A key that sorts after every earlier one: the time, then a counter (Firebase's push-id alphabet). */
    synchronized String pushKey() {
        StringBuilder key = new StringBuilder();
        append(key, System.currentTimeMillis(), 8);
        append(key, pushCount++, 12);
        return key.toString();
    }

    private static void append(StringBuilder key, long value, int digits) {
        char[] chars = new char[digits];
        for (int i = digits - 1; i >= 0; i--, value >>>= 6) {
            chars[i] = PUSH_CHARS.charAt((int) (value & 63));
        }
        key.append(chars);
    }

    @SuppressWarnings("unchecked")
    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            // A value other than a map leaves the root empty here; Firebase can hold a single leaf
            // value at the root.
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(node.get(key) instanceof Map)) node.put(key, new TreeMap<String, Object>());
                node = (Map<String, Object>) node.get(key);
            }
            String last = path.get(path.size() - 1);
            if (value == null) node.remove(last); else node.put(last, value);
            ClassMapper.prune(root);
        }
        for (Map.Entry<ValueEventListener, List<String>> entry : listeners.entrySet()) {
            List<String> at = entry.getValue();
            int n = Math.min(at.size(), path.size());
            // Listeners here are called after every write on their line of the path, even one that
            // changes nothing; Firebase raises a value event only when the data changes.
            if (at.subList(0, n).equals(path.subList(0, n))) deliver(at, entry.getKey());
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        if (keep) listeners.put(listener, path);
        deliver(path, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1),
                ClassMapper.copy(get(path)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
