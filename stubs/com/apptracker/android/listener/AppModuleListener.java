// Stand-in for the Leadbolt AppTracker listener (see AppTracker).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean isCache);

    void onModuleClosed(String placement, boolean isLast);

    void onModuleClicked(String placement);

    void onModuleCached(String placement);
}
