/*
 * Checks WallpaperActivity under Robolectric with native graphics: gallery browsing, setting,
 * downloading and sharing the selected picture, the storage permission flow, the launch's sync
 * with the remote node, and when ads load and get claimed. Pictures are compared through the pixel
 * at (1,1) against decoded drawables, and AdHelper.isAdReady reports the ad state. Each test
 * starts from an empty remote node, and tests that need remote values store them before launch,
 * because launch drains the looper that delivers the read. Preferences such as parish, medical and
 * pradyumna are read back to see what the activity recorded.
 */
package com.fendedor.wallpaper.apple;

import static com.fendedor.wallpaper.apple.Screens.browsePastHazardous;
import static com.fendedor.wallpaper.apple.Screens.clicksToday;
import static com.fendedor.wallpaper.apple.Screens.emptyNode;
import static com.fendedor.wallpaper.apple.Screens.idle;
import static com.fendedor.wallpaper.apple.Screens.launch;
import static com.fendedor.wallpaper.apple.Screens.read;
import static com.fendedor.wallpaper.apple.Screens.remote;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /**
     * The only permission download and share ask for; it is passed to onRequestPermissionsResult
     * to act out the user's answer.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private DatabaseReference node;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Makes any AsyncTask work run on the calling thread, so a click has finished its
        // background work before the assertions that follow it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        node = emptyNode();
        // FileProvider keeps the roots it found in a static cache, and each test has another cache
        // folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Samples the pixel at (1,1) of a bitmap drawable instead of comparing whole bitmaps.
     */
    private static int pixel(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1);
    }

    /**
     * The expected pixel at (1,1), from the resource decoded through the app's resources.
     */
    private static int pixelOf(int drawableId) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(1, 1);
    }

    /**
     * Selection changes are handled through the looper, so idle has to run before the full-size
     * image shows the choice.
     */
    private static void select(WallpaperActivity activity, int position) {
        ((Gallery) activity.findViewById(R.id.ramblings)).setSelection(position);
        idle();
    }

    /**
     * Where a picture's download is expected; for example ocean becomes
     * Download/wallpaper_ocean.jpg in the public downloads folder.
     */
    private static File download(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaper_" + name + ".jpg");
    }

    /**
     * Consumes one queued started intent and checks that it targets talat.
     */
    private static void assertResultScreenOpened(WallpaperActivity activity) {
        assertEquals(talat.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browsingShowsTheThumbnailsAndTheSelectedFullSizePicture() {
        WallpaperActivity activity = launch().get();
        Gallery gallery = activity.findViewById(R.id.ramblings);
        // Three pictures: selection 0, the default, is sunset, which is the default download
        // below; 1 is forest and 2 is ocean.
        assertEquals(3, gallery.getCount());

        select(activity, 2);

        assertEquals(pixelOf(R.drawable.ocean_small), pixel(((ImageView) gallery.getSelectedView()).getDrawable()));
        assertEquals(pixelOf(R.drawable.ocean), pixel(((ImageView) activity.findViewById(R.id.chandrachur)).getDrawable()));
    }

    @Test
    public void setSetsTheSelectedWallpaperAndOpensTheResultScreen() {
        WallpaperActivity activity = launch().get();
        select(activity, 1);

        activity.findViewById(R.id.scraps).performClick();

        // Reads back the bitmap WallpaperManager received for the system screen.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(pixelOf(R.drawable.forest), wallpaper.getPixel(1, 1));
        // The result screen's message is stored under medical, and beijing and scout each reach 1
        // after one set.
        assertEquals("Your wallpaper is set successfully.", activity.prefs.getString("medical", null));
        assertEquals(1, activity.prefs.getLong("beijing", 0));
        assertEquals(1, activity.prefs.getLong("scout", 0));
        assertResultScreenOpened(activity);
    }

    @Test
    public void downloadCopiesTheWallpaperBytesAndRecordsTheFileInMediaStore() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WallpaperActivity activity = launch().get();
        select(activity, 2);

        // A second click writes the file again and takes both counters to 2; only the first insert
        // statement is inspected below.
        activity.findViewById(R.id.spectra).performClick();
        activity.findViewById(R.id.spectra).performClick();

        File file = download("ocean");
        assertArrayEquals(activity.getResources().openRawResource(R.drawable.ocean).readAllBytes(), Files.readAllBytes(file.toPath()));
        // The first MediaStore insert records the file's absolute path in its DATA column.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your wallpaper is downloaded as Download/wallpaper_ocean.jpg", activity.prefs.getString("medical", null));
        assertEquals(2, activity.prefs.getLong("opposite", 0));
        assertEquals(2, activity.prefs.getLong("agility", 0));
        assertResultScreenOpened(activity);
    }

    @Test
    public void aDownloadThatCannotBeWrittenIsNotReportedAsDone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WallpaperActivity activity = launch().get();
        // A directory at the target path makes writing the file fail, so no message is stored and
        // no result screen starts.
        assertTrue(download("sunset").mkdirs());

        activity.findViewById(R.id.spectra).performClick();

        assertNull(activity.prefs.getString("medical", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheWallpaperThroughTheFileProvider() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WallpaperActivity activity = launch().get();
        select(activity, 1);

        // pragun shares the selected forest picture through a chooser that wraps ACTION_SEND.
        activity.findViewById(R.id.pragun).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI's authority is the package name; resolving it through FileProvider
        // yields bytes that decode to the forest picture.
        assertEquals("com.fendedor.wallpaper.apple", uri.getAuthority());
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(pixelOf(R.drawable.forest), shared.getPixel(1, 1));
    }

    @Test
    public void downloadAndShareAskForStorageFirstAndGoOnOnlyWhenGranted() {
        WallpaperActivity activity = launch().get();

        // Without the permission, spectra requests storage with code 101 instead of downloading.
        activity.findViewById(R.id.spectra).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Clears what the launch and click queued, so the null check below sees only the effect of
        // the denial.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(download("sunset").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting code 101 then carries out the pending download of the default sunset picture.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(download("sunset").exists());
        assertResultScreenOpened(activity);

        // Share uses the same code 101, yet granting it opens the chooser, so the activity keeps
        // track of which action asked.
        activity.findViewById(R.id.pragun).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void firstLaunchWritesTheLocalDefaultsToTheRemoteNode() {
        WallpaperActivity activity = launch().get();

        // The node was empty, so what read returns is what the launch stored there.
        RemoteSettings stored = read(node);
        // The defaults come from the ranked, steep and pres strings, with pres parsed as a long.
        assertEquals(activity.getString(R.string.ranked), stored.excitement);
        assertEquals(activity.getString(R.string.steep), stored.aslesh);
        assertEquals(Long.parseLong(activity.getString(R.string.pres)), stored.scene);
        // The network name is also copied into parish.
        assertEquals(stored.excitement, activity.prefs.getString("parish", null));
    }

    @Test
    public void remoteValuesReplaceTheStoredSettingsAndTheAdsFollowThem() {
        // Stored before launch, so the launch reads these remote values instead of writing the
        // defaults.
        node.setValue(remote("facebook", 2));

        WallpaperActivity activity = launch().get();

        assertEquals("facebook", activity.prefs.getString("parish", null));
        assertEquals("unit-1", activity.prefs.getString("config", null));
        assertEquals(2, activity.prefs.getLong("rewrite", 0));
        assertTrue(AdHelper.isAdReady());
        // The node keeps the remote values; the local defaults do not overwrite them.
        assertEquals("facebook", read(node).excitement);
    }

    @Test
    public void atFiveClicksTodayNoAdIsLoaded() {
        // Five clicks recorded for today keep the launch from loading an ad even though admob is
        // configured.
        clicksToday(5);
        node.setValue(remote("admob", 1));

        launch();

        assertFalse(AdHelper.isAdReady());
    }

    @Test
    public void browsingClaimsAnAdAtEveryHazardousView() {
        node.setValue(remote("admob", 1));
        WallpaperActivity activity = launch().get();
        assertTrue(AdHelper.isAdReady());

        browsePastHazardous(activity);

        // Reaching the hazardous-th view records one claim in pradyumna and uses up the loaded ad.
        assertEquals(1, activity.prefs.getLong("pradyumna", 0));
        assertFalse(AdHelper.isAdReady());

        // Browsing still updates the full-size image after the claim.
        select(activity, 1);
        assertEquals(pixelOf(R.drawable.forest), pixel(((ImageView) activity.findViewById(R.id.chandrachur)).getDrawable()));
    }

    @Test
    public void browsingClaimsNothingAfterARatingAtFiveClicksOrPastTheClaimsOfALaunch() {
        node.setValue(remote("admob", 2));
        ActivityController<WallpaperActivity> controller = launch();
        WallpaperActivity activity = controller.get();

        // A stored rating blocks the claim even though an ad is ready.
        activity.prefs.edit().putLong("utanka", 1).apply();
        browsePastHazardous(activity);
        assertEquals(0, activity.prefs.getLong("pradyumna", 0));

        activity.prefs.edit().putLong("utanka", 0).apply();
        // Five clicks today block it too, and the ad stays loaded.
        clicksToday(5);
        browsePastHazardous(activity);
        assertEquals(0, activity.prefs.getLong("pradyumna", 0));
        assertTrue(AdHelper.isAdReady());

        // With today's clicks back at 0, two passes add only one claim.
        clicksToday(0);
        browsePastHazardous(activity);
        browsePastHazardous(activity);
        assertEquals(1, activity.prefs.getLong("pradyumna", 0));

        // A pause and resume allows one more claim.
        controller.pause().resume();
        browsePastHazardous(activity);
        assertEquals(2, activity.prefs.getLong("pradyumna", 0));

        // After another resume an ad is ready again, yet browsing claims nothing more and the ad
        // stays loaded.
        controller.pause().resume();
        assertTrue(AdHelper.isAdReady());
        browsePastHazardous(activity);
        assertEquals(2, activity.prefs.getLong("pradyumna", 0));
        assertTrue(AdHelper.isAdReady());
    }
}
