/*
 * Drives the result screen talat and the more-apps screen symmetry under Robolectric. Each result
 * screen is built from the intent WallpaperActivity starts after one or more clicks on scraps.
 * Every test starts from an emptied remote settings node, so a launch uses local defaults unless
 * the test stores its own RemoteSettings first. Preferences written through the main activity's
 * prefs are read by screens built afterwards. The tests rely on this to switch between rated and
 * unrated states, and to count prompt showings and ad claims across several screens built from one
 * intent.
 */
package com.fendedor.wallpaper.apple;

import static com.fendedor.wallpaper.apple.Screens.emptyNode;
import static com.fendedor.wallpaper.apple.Screens.launch;
import static com.fendedor.wallpaper.apple.Screens.remote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * Play Store web listing prefix; tests append a package name or string resource and compare
     * the result with the data of a started VIEW intent.
     */
    private static final String LISTING = "https://play.google.com/store/apps/details?id=";

    @Before
    public void setUp() {
        // FirebaseDatabase.getInstance keeps its nodes in one static map for the whole process, so
        // clearing the node stops one test's settings from reaching the next.
        emptyNode();
    }

    /** Sets a wallpaper the given number of times, and opens the result screen of the last. */
    private static Intent setWallpaper(WallpaperActivity main, int times) {
        // Each click may queue started intents on the shadow of main; the loop below drains the
        // queue and keeps only the last one.
        for (int i = 0; i < times; i++) {
            main.findViewById(R.id.scraps).performClick();
        }
        Intent result = null;
        // Draining every queued intent means later getNextStartedActivity calls on main see only
        // what happens after this call; the result stays null when nothing was started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            result = next;
        }
        return result;
    }

    /**
     * Returns the resource id the 5-star image was inflated from, so a test can tell which
     * drawable the screen chose: morning before a rating, ajitesh after one.
     */
    private static int star(talat screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resultScreenShowsTheMessageAndRateOpensThisAppsListing() {
        talat screen = Robolectric.buildActivity(talat.class, setWallpaper(launch().get(), 1)).setup().get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) screen.findViewById(R.id.focused)).getText().toString());
        assertEquals(R.drawable.morning, star(screen));
        // After a single set the amsterdam view stays hidden; the third test finds it shown only
        // after a third set.
        assertEquals(View.GONE, screen.findViewById(R.id.amsterdam).getVisibility());

        screen.findViewById(R.id.abnormal).performClick();

        // Before any rating, abnormal opens this app's own listing, stores utanka as 1 and
        // finishes the screen.
        assertEquals(LISTING + "com.fendedor.wallpaper.apple", shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(1, screen.prefs.getLong("utanka", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onceRatedRateOpensTheDeveloperPageOrMoreAppsAsCourtroomSays() {
        WallpaperActivity main = launch().get();
        Intent result = setWallpaper(main, 1);
        // Marks the app as rated and picks publisher; the screens below read these values through
        // prefs, so the edit must come before they are built.
        main.prefs.edit().putLong("utanka", 1).putString("courtroom", "publisher").apply();

        talat screen = Robolectric.buildActivity(talat.class, result).setup().get();
        assertEquals(R.drawable.ajitesh, star(screen));
        screen.findViewById(R.id.abnormal).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=" + main.getString(R.string.clyde),
                shadowOf(screen).getNextStartedActivity().getDataString());

        // With courtroom set to both, the same click opens symmetry inside the app instead of a
        // store page.
        main.prefs.edit().putString("courtroom", "both").apply();
        screen = Robolectric.buildActivity(talat.class, result).setup().get();
        screen.findViewById(R.id.abnormal).performClick();
        assertEquals(symmetry.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeShowsWhileTheRatePromptsConditionsHoldAtMostThreeTimes() {
        // The settings are stored before launch so that the launch reads them instead of using the
        // defaults.
        emptyNode().setValue(remote("admob", 0));
        WallpaperActivity main = launch().get();
        // After two sets the result screen still hides amsterdam.
        Intent result = setWallpaper(main, 2);
        talat screen = Robolectric.buildActivity(talat.class, result).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.amsterdam).getVisibility());

        // A third set; result now holds the intent started by this set.
        result = setWallpaper(main, 1);
        // Three screens built from the same intent each show amsterdam with fravash hidden, so the
        // count of showings is kept across screens rather than per screen.
        for (int shown = 0; shown < 3; shown++) {
            screen = Robolectric.buildActivity(talat.class, result).setup().get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.amsterdam).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.fravash).getVisibility());
        }
        screen.findViewById(R.id.amsterdam).performClick();
        assertTrue(screen.isFinishing());

        // A fourth screen from the same intent hides amsterdam again, because its three showings
        // are used up.
        screen = Robolectric.buildActivity(talat.class, result).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.amsterdam).getVisibility());
    }

    @Test
    public void nextClaimsAnAdWithTheSecondWaitThenClosesOnReturn() {
        emptyNode().setValue(remote("admob", 1));
        Intent result = setWallpaper(launch().get(), 1);
        ActivityController<talat> controller = Robolectric.buildActivity(talat.class, result).setup();
        talat screen = controller.get();

        // The fravash click starts bent for a result with sarvanavel 3000, the second number of
        // the aslesh value 0,3000, and counts one claim under foreach.
        screen.findViewById(R.id.fravash).performClick();

        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(bent.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(3000, wait.intent.getLongExtra("sarvanavel", 0));
        assertEquals(1, screen.prefs.getLong("foreach", 0));
        // A single pause and resume leaves the screen open; only the second one finishes it.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        controller.pause().resume();
        assertTrue(screen.isFinishing());

        // A new screen's fravash click adds no claim, since foreach stays at 1, and it finishes
        // the screen at once instead of waiting.
        screen = Robolectric.buildActivity(talat.class, result).setup().get();
        screen.findViewById(R.id.fravash).performClick();
        assertEquals(1, screen.prefs.getLong("foreach", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreAppsOpensEachListingSharesThisAppAndExits() {
        // symmetry is built without an intent; its regis text is the glossy string.
        symmetry screen = Robolectric.buildActivity(symmetry.class).setup().get();
        assertEquals(screen.getString(R.string.glossy), ((TextView) screen.findViewById(R.id.regis)).getText().toString());

        // infousa opens the web listing of the package named by the action string.
        screen.findViewById(R.id.infousa).performClick();
        assertEquals(LISTING + screen.getString(R.string.action), shadowOf(screen).getNextStartedActivity().getDataString());

        // Registers a Play Store activity that handles market VIEW intents, so the bother click
        // resolves to that component with a market URI.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(store, market);
        screen.findViewById(R.id.bother).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(store, opened.getComponent());
        assertEquals("market://details?id=" + screen.getString(R.string.holds), opened.getDataString());

        // The share menu item sends a plain http listing link for this app as EXTRA_TEXT.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.fendedor.wallpaper.apple",
                share.getStringExtra(Intent.EXTRA_TEXT));

        ((ViewGroup) screen.findViewById(R.id.mainLL)).getChildAt(1).performClick();
        // The click on the second child of mainLL finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
