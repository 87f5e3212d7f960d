// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node, by path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the value as JSON; null removes the node, as with the real client. */
    public void setValue(Object value) {
        synchronized (database.nodes) {
            if (value == null) {
                database.nodes.remove(path);
            } else {
                database.nodes.put(path, new Gson().toJson(value));
            }
        }
    }

    /** Delivers what the node holds now, once, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final String json;
        synchronized (database.nodes) {
            json = database.nodes.get(path);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(json));
            }
        });
    }
}
