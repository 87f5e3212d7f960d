// Stand-in for the Leadbolt AppTracker SDK, an ad service that is not rebuilt here: no network;
// caching a module succeeds at once once a session started, and showing it logs one line and uses
// it up.
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static String apiKey;
    private static AppModuleListener listener;
    private static final Set<String> cached = new HashSet<>();

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String key, boolean registerActivity) {
        apiKey = key;
    }

    public static void loadModuleToCache(Context context, String placement) {
        if (apiKey != null && cached.add(placement) && listener != null) {
            listener.onModuleCached(placement);
        }
    }

    public static boolean isAdReady(String placement) {
        return cached.contains(placement);
    }

    public static void loadModule(Context context, String placement) {
        if (cached.remove(placement)) {
            Log.i("Leadbolt", "module shown: " + placement + " of " + apiKey);
        }
    }
}
