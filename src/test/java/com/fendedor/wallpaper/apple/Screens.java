/*
 * Holds helpers that both test classes share. They build WallpaperActivity and drain the main
 * looper so the asynchronous remote read lands, empty or fill the remote settings node and read it
 * back, browse the gallery, and set today's click count. The node path is VC followed by the
 * chanchal string; values stored there before launch are what the launch reads. Both read and
 * launch depend on idle, because the in-process DatabaseReference delivers values by posting to
 * the main looper.
 */
package com.fendedor.wallpaper.apple;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: the launch, the remote settings node, browsing and today's clicks. */
final class Screens {
    private Screens() {
    }

    /**
     * Runs every queued main-looper task, including the onDataChange posts made by
     * DatabaseReference.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's start, with the remote settings read. */
    static ActivityController<WallpaperActivity> launch() {
        // setup runs the activity through create, start and resume; idle then delivers the posted
        // remote read, so callers see the settings already applied.
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        idle();
        return controller;
    }

    /** The remote settings node, emptied: the next launch is a first launch. */
    static DatabaseReference emptyNode() {
        Context context = RuntimeEnvironment.getApplication();
        // Each test gets a fresh Robolectric application, but the FirebaseDatabase instance lives
        // for the whole process, so the node has to be cleared here.
        DatabaseReference node = FirebaseDatabase.getInstance().getReference("VC" + context.getString(R.string.chanchal));
        // A null value removes the node, so the next single-value read delivers a snapshot whose
        // getValue returns null.
        node.setValue(null);
        return node;
    }

    /** Remote settings that load the network's ad at every launch and claim it with no wait. */
    static RemoteSettings remote(String network, long rewrite) {
        RemoteSettings settings = new RemoteSettings();
        settings.excitement = network;
        settings.souvenir = "unit-1";
        settings.yearly = 100;
        settings.delphi = rewrite;
        settings.scene = 10;
        settings.change = 1;
        settings.roundtable = 2;
        settings.cutie = "RATE";
        settings.modeling = "both";
        settings.ethanol = "Developer";
        // The second number, 3000, is the wait ResultScreensTest expects in the sarvanavel extra
        // of bent.
        settings.aslesh = "0,3000";
        return settings;
    }

    static RemoteSettings read(DatabaseReference node) {
        // A one-element array lets the anonymous listener hand its result out; it stays null when
        // the node is empty.
        final RemoteSettings[] value = new RemoteSettings[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(RemoteSettings.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener runs only from the posted Runnable, so the looper has to be drained before
        // value[0] is read.
        idle();
        return value[0];
    }

    /** Scrolls the gallery until the "hazardous"-th view since the last one. */
    static void browsePastHazardous(WallpaperActivity activity) {
        Gallery gallery = activity.findViewById(R.id.ramblings);
        for (int i = 0; i < 100; i++) {
            // Alternating between positions 0 and 2 makes each step a real selection change among
            // the gallery's three items.
            gallery.setSelection(gallery.getSelectedItemPosition() == 0 ? 2 : 0);
            idle();
            // viewCount back at 0 is taken as the point where the hazardous-th view since the last
            // reset was reached.
            if (activity.viewCount == 0) {
                return;
            }
        }
        // The 100-step bound makes a wrong count fail the test instead of looping forever.
        throw new AssertionError("the gallery never reached \"hazardous\" views");
    }

    static void clicksToday(long clicks) {
        // java.sql.Date.toString gives yyyy-mm-dd, and removing the dashes yields kanye followed
        // by eight digits, the key for today's clicks in the genesis preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("genesis", Context.MODE_PRIVATE).edit()
                .putLong("kanye" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", ""), clicks)
                .apply();
    }
}
