/*
 * Tests AdHelper's static cycle of load, readiness check, show and release on a WallpaperActivity
 * launched under Robolectric, plus the waiting-screen path through bent and onActivityResult.
 * AdHelper keeps one network and its ad in static fields, so each test sets a network and loads
 * before asserting anything. The wait tests expect the host activity to pass results back, so that
 * only RESULT_OK shows the ad.
 */
package com.fendedor.wallpaper.apple;

import static com.fendedor.wallpaper.apple.Screens.emptyNode;
import static com.fendedor.wallpaper.apple.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private WallpaperActivity activity;

    @Before
    public void setUp() {
        emptyNode();
        activity = launch().get();
    }

    @Test
    public void everyNetworkLoadsShowsAndReleasesItsAd() {
        String[] networks = {"admob", "mopub", "facebook", "startapp", "ironsource", "ironsource_offer",
                "ironsource_reward", "leadbolt_reward", "startapp_reward"};
        for (String network : networks) {
            AdHelper.setNetwork(network);
            AdHelper.loadAd("unit-" + network, activity);
            // Passes only if loadCount is above zero, which the first loadAd already ensures, and
            // the chosen network reports a ready ad.
            assertTrue(network, AdHelper.isAdReady());

            AdHelper.showAd(0);
            // Expects that showing the ad consumes it for every network.
            assertFalse(network, AdHelper.isAdReady());
            AdHelper.release();
        }
    }

    @Test
    public void tillIsFalseBeforeALoadAndForAnUnknownNetwork() {
        AdHelper.setNetwork("admob");
        AdHelper.loadAd("unit", activity);
        // With loadCount at zero, isAdReady returns false before it checks the AdMob ad at all.
        AdHelper.resetLoadCount();
        assertFalse(AdHelper.isAdReady());

        AdHelper.setNetwork("nowhere");
        // The unknown name hits loadAd's default case and still raises loadCount, but isAdReady's
        // default case falls through to false.
        AdHelper.loadAd("unit", activity);
        assertFalse(AdHelper.isAdReady());
    }

    private ShadowActivity.IntentForResult claimWithWait() {
        AdHelper.setNetwork("admob");
        AdHelper.loadAd("unit", activity);
        // A nonzero duration starts bent with request code 789 instead of showing the ad.
        AdHelper.showAd(3000);
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(789, wait.requestCode);
        return wait;
    }

    @Test
    public void aClaimWithAWaitShowsTheAdWhenTheWaitingScreenReturnsOk() {
        ShadowActivity.IntentForResult wait = claimWithWait();
        bent screen = Robolectric.buildActivity(bent.class, wait.intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", text.getText().toString());

        // Checking at 2000 ms and again at 3100 ms brackets the 3000 ms wait passed as the extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Until the result reaches the host, the ad is still unshown.
        assertTrue(AdHelper.isAdReady());

        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertFalse(AdHelper.isAdReady());
    }

    @Test
    public void backOnTheWaitingScreenGivesCanceledAndNoAd() {
        ShadowActivity.IntentForResult wait = claimWithWait();
        bent screen = Robolectric.buildActivity(bent.class, wait.intent).setup().get();

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // RESULT_CANCELED fails onActivityResult's check, so the ad stays loaded.
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AdHelper.isAdReady());
    }
}
