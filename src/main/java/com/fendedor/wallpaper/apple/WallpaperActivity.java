/*
 * Shows a gallery of bundled wallpapers and lets the user set, download or share the selected one.
 * onCreate resolves drawable lists from string arrays, wires the gallery and three buttons, and
 * seeds SharedPreferences with defaults read from string resources. A single Firebase read may
 * then overwrite those preferences with remote RemoteSettings values. Ad loading through AdHelper
 * is gated on the same preference values in onCreate, the Firebase callback and onResume, while
 * ImageAdapter.getView counts thumbnail views and calls incrementUsage to show an ad. Selecting a
 * gallery item starts a WallpaperLoader that decodes the full image off the main thread and swaps
 * it into the preview.
 */
package com.fendedor.wallpaper.apple;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Counts getView calls since the last incrementUsage trigger; the adapter compares it with the
     * "hazardous" preference and resets it to zero after each match.
     */
    int viewCount = 0;
    boolean corrective;

    /**
     * Remembers which button asked for storage permission (1 for download, 2 for share) so
     * onRequestPermissionsResult can resume that action.
     */
    int pendingAction;
    /**
     * Limits incrementUsage to one ad per resume; onResume clears it.
     */
    boolean counted;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    FirebaseDatabase database;
    /**
     * Random value from 1 to 100 drawn once per onCreate and compared with the "yearly" setting
     * both for the defaults and for the remote values.
     */
    long randomRoll;


    private Gallery gallery;

    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> resIds;

    String selectedName;
    String storedTitle;
    private WallpaperLoader loader;
    private ImageView wallpaperView;

    /**
     * Bitmap currently shown in the preview, kept so the next WallpaperLoader result can recycle
     * it before replacing it.
     */
    private Bitmap currentBitmap;

    RemoteSettings defaults;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView and the adapter, because ImageAdapter.getCount reads
        // thumbIds as soon as the gallery is laid out.
        loadResourceLists();

        setContentView(R.layout.theater);

        gallery = findViewById(R.id.ramblings);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only once the gallery stops, so a
        // full-size decode is not started for every item passed during a fling.
        gallery.setCallbackDuringFling(false);


        findViewById(R.id.scraps).setOnClickListener(this);
        findViewById(R.id.spectra).setOnClickListener(this);
        findViewById(R.id.pragun).setOnClickListener(this);
        wallpaperView = findViewById(R.id.chandrachur);
        viewCount = 0;


        prefs = getSharedPreferences(getString(R.string.chanchal), Context.MODE_PRIVATE);

        // Defaults come from string resources; numeric ones are parsed with Long.parseLong, so a
        // non-numeric resource throws NumberFormatException here.
        defaults = new RemoteSettings();
        defaults.excitement = getString(R.string.ranked);
        defaults.souvenir = getString(R.string.evening);
        defaults.yearly = Long.parseLong(getString(R.string.willing));
        defaults.delphi = Long.parseLong(getString(R.string.threads));
        defaults.scene = Long.parseLong(getString(R.string.pres));
        defaults.change = Long.parseLong(getString(R.string.avoided));
        defaults.roundtable = Long.parseLong(getString(R.string.telnet));
        defaults.cutie = getString(R.string.ramsey);
        defaults.modeling = getString(R.string.when);
        defaults.ethanol = getString(R.string.clyde);
        defaults.aslesh = getString(R.string.steep);

        editor = prefs.edit();

        // These writes reset per-session counters to zero and copy every default into the
        // preferences; the remote values later overwrite the same keys.
        editor.putLong("squad", (prefs.getLong("mitigate", 0) + 1));
        editor.putLong("pradyumna", 0);
        editor.putLong("foreach", 0);
        editor.putLong("beijing", 0);
        editor.putLong("opposite", 0);
        editor.putLong("mates", 0);
        editor.putString("parish", defaults.excitement);
        editor.putString("config", defaults.souvenir);
        editor.putLong("sect", defaults.yearly);
        editor.putLong("rewrite", defaults.delphi);
        editor.putLong("hazardous", defaults.scene);
        editor.putLong("closer", defaults.change);
        editor.putLong("moss", defaults.roundtable);
        editor.putString("haired", defaults.cutie);
        editor.putString("courtroom", defaults.modeling);
        editor.putString("kellogg", defaults.ethanol);
        editor.putString("mcdowell", defaults.aslesh);
        AdHelper.resetLoadCount();
        Random ran = new Random();
        // The roll acts as a percentage gate: with yearly = 30, rolls 1 to 30 keep "rewrite" and
        // rolls 31 to 100 zero it, so roughly 30% of launches keep ads enabled.
        randomRoll = ran.nextInt(100) + 1;

        if (randomRoll > defaults.yearly) {
            editor.putLong("rewrite", 0);
        }
        // apply updates the in-memory preferences at once, so the reads in the gate just below
        // already see the values written here.
        editor.apply();


        // Loads an ad only while today's click count is under 5, "config" is non-empty and
        // "rewrite" or "foreach" is non-zero; "foreach" was just set to 0, so here that reduces to
        // a non-zero "rewrite".
        if ((AdHelper.todayClicks(this) < 5)) {
            if (!prefs.getString("config", null).equals("")) {
                if (!((prefs.getLong("rewrite", 0) == 0) && (prefs.getLong("foreach", 0) == 0))) {
                    AdHelper.setNetwork(prefs.getString("parish", null));
                    AdHelper.loadAd(prefs.getString("config", null), WallpaperActivity.this);
                }
            }
        }


        try {
            if (isPlayServicesAvailable(this)) {

                database = FirebaseDatabase.getInstance();
                // The node path is "VC" followed by the same string resource used as the
                // preferences file name.
                DatabaseReference myRef = database.getReference("VC" + getString(R.string.chanchal));
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // A null result means the node holds no data, which sends control to the
                        // else branch that writes the local defaults to the node.
                        RemoteSettings firebaseout = snapshot.getValue(RemoteSettings.class);
                        if (firebaseout != null) {
                            editor = prefs.edit();
                            editor.putLong("mitigate", (prefs.getLong("openCount", 0) + 1));
                            editor.putLong("pradyumna", 0);
                            editor.putLong("foreach", 0);
                            editor.putString("parish", firebaseout.excitement);
                            editor.putString("config", firebaseout.souvenir);
                            editor.putLong("sect", firebaseout.yearly);
                            editor.putLong("rewrite", firebaseout.delphi);
                            editor.putLong("hazardous", firebaseout.scene);
                            editor.putLong("closer", firebaseout.change);
                            editor.putLong("moss", firebaseout.roundtable);
                            editor.putString("haired", firebaseout.cutie);
                            editor.putString("courtroom", firebaseout.modeling);
                            editor.putString("kellogg", firebaseout.ethanol);
                            editor.putString("mcdowell", firebaseout.aslesh);
                            // The remote threshold is checked against the same roll made in
                            // onCreate; a failing roll zeroes both "rewrite" and "closer", unlike
                            // the default path, which zeroes only "rewrite".
                            if (randomRoll > firebaseout.yearly)
                            {
                                editor.putLong("rewrite", 0);
                                editor.putLong("closer", 0);
                            }
                            editor.apply();
                            if ((AdHelper.todayClicks(WallpaperActivity.this) < 5)) {
                                if (!prefs.getString("config", null).equals("")) {
                                    // Only "rewrite" is checked here; "foreach" was reset to 0
                                    // just above, so the result matches the onCreate gate.
                                    if (!(prefs.getLong("rewrite", 0) == 0)) {
                                        AdHelper.setNetwork(prefs.getString("parish", null));
                                        AdHelper.loadAd(prefs.getString("config", null), WallpaperActivity.this);
                                    }
                                }
                            }
                        } else {
                            myRef.setValue(defaults);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Reached when the read is rejected, for example when database rules deny
                        // it; preferences keep the default values.
                        Toast.makeText(WallpaperActivity.this, "dream", Toast.LENGTH_LONG).show();
                    }
                });


            } else {
                Toast.makeText(WallpaperActivity.this, "tracker", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e)
        {
            Toast.makeText(WallpaperActivity.this, "dharmanand", Toast.LENGTH_LONG).show();
        }

    }

    private void requestStoragePermission() {
        // Request code 101 is not checked in onRequestPermissionsResult, which reads only the
        // first result, the WRITE_EXTERNAL_STORAGE entry.
        ActivityCompat.requestPermissions(WallpaperActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
    }


    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; the download and share buttons call this only on API
     * 23 and higher, where runtime grants apply.
     */
    public boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(WallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }

    private void applyWallpaper(int position) {
        // The position indexes resIds, while the gallery count comes from thumbIds, so both string
        // arrays must resolve to the same number of drawables in the same order.
        try (InputStream stream = getResources().openRawResource(resIds.get(position))) {
            setWallpaper(stream);
            // setResult and onWallpaperSet run only if setWallpaper did not throw; an IOException
            // is just logged and no counters change.
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("living System", "jaigath to set wallpaper: " + e);
        }
    }

    /**
     * Shows an ad when the session count "pradyumna" is below the "rewrite" cap or "foreach" is
     * non-zero. With rewrite = 2 the first two calls show ads (0 then 1 is below 2) and the third
     * does not, unless "foreach" is set.
     */
    private void incrementUsage() {
        if ((prefs.getLong("pradyumna", 0) < prefs.getLong("rewrite", 0)) || (prefs.getLong("foreach", 0) != 0)) {
            if (prefs.getLong("utanka", 0) < 1) {
                if (AdHelper.isAdReady()) {
                    if ((AdHelper.todayClicks(WallpaperActivity.this) < 5)) {
                        if (!counted) {
                            // The ad argument is the first comma-separated field of "mcdowell"
                            // parsed as a long; parseLong throws if that field is empty or not a
                            // whole number.
                            AdHelper.showAd(Long.parseLong(prefs.getString("mcdowell", "").split(",")[0]));
                            editor = prefs.edit();
                            // "pradyumna" counts ads this session and is reset in onCreate, while
                            // "flare" is never reset here and keeps a running total.
                            editor.putLong("pradyumna", (prefs.getLong("pradyumna", 0) + 1));
                            editor.putLong("flare", (prefs.getLong("flare", 0) + 1));
                            editor.apply();
                            counted = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves each name in the two string arrays to a drawable id in pkgName; names with no
     * matching drawable return 0 and are skipped, so a list can end up shorter than its array.
     */
    private void collectDrawables(Resources resources, String pkgName, int largeResId, int thumbsResId) {
        int bitmapId;

        String[] res = resources.getStringArray(largeResId);
        for (String s : res) {
            bitmapId = resources.getIdentifier(s, "drawable", pkgName);
            if (bitmapId != 0) {
                resIds.add(bitmapId);
            }
        }

        res = resources.getStringArray(thumbsResId);
        for (String s : res) {
            bitmapId = resources.getIdentifier(s, "drawable", pkgName);
            if (bitmapId != 0) {
                thumbIds.add(bitmapId);
            }
        }

    }


    private void loadResourceLists() {
        // Initial capacity 24 only presizes the lists; more entries still grow them.
        thumbIds = new ArrayList<>(24);
        resIds = new ArrayList<>(24);

        Resources resources = getResources();
        String pkgName = getApplication().getPackageName();
        collectDrawables(resources, pkgName, R.array.bufing, R.array.massive);


    }

    /**
     * Stores the confirmation text under "medical" and bumps the session counter "beijing" and the
     * running counter "scout" before opening talat.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("medical", "Your wallpaper is set successfully.");
        editor.putLong("beijing", (prefs.getLong("beijing", 0) + 1));
        editor.putLong("scout", (prefs.getLong("scout", 0) + 1));
        editor.apply();
        Intent intent = new Intent(WallpaperActivity.this, talat.class);
        startActivity(intent);
    }


    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        // selectedName must already be set by saveWallpaper, which runs first on every path that
        // reaches this method.
        editor.putString("medical", "Your wallpaper is downloaded as Download/" + getString(R.string.pays) + "_" + selectedName + ".jpg");
        editor.putLong("opposite", (prefs.getLong("opposite", 0) + 1));
        editor.putLong("agility", (prefs.getLong("agility", 0) + 1));
        editor.apply();
        Intent intent = new Intent(WallpaperActivity.this, talat.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scraps:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;

            case R.id.spectra:
                // Below API 23 storage permission is granted at install time, so the save runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveWallpaper(gallery.getSelectedItemPosition())) {
                            onWallpaperDownloaded();
                        }
                    } else {
                        // The save is deferred: onRequestPermissionsResult reads pendingAction and
                        // retries it if the grant succeeds.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaper(gallery.getSelectedItemPosition())) {
                        onWallpaperDownloaded();
                    }
                }


                break;

            case R.id.pragun:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }


                break;
        }
    }

    /**
     * Decodes the raw drawable and re-encodes it as PNG at cache/images/image.png, so every share
     * overwrites the previous file before a FileProvider URI is handed to the chooser.
     */
    private void shareWallpaper(int position) {
        InputStream stream = getResources().openRawResource(resIds.get(position));

        Bitmap bitmap;
        bitmap = BitmapFactory.decodeStream(stream);

        try {
            File file = new File(WallpaperActivity.this.getCacheDir(), "images");
            // mkdirs result is ignored; if the directory exists already it returns false and
            // writing proceeds.
            file.mkdirs();
            stream.close();
            FileOutputStream stream1 = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            stream1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File imagePath = new File(WallpaperActivity.this.getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // The authority passed here must match the FileProvider entry declared for the app, or
        // getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(WallpaperActivity.this, "com.fendedor.wallpaper.apple", newFile);


        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }

    }

    @Override
    protected void onDestroy() {
        // Releases ad resources before the base class tears down the activity.
        AdHelper.release();
        super.onDestroy();

        // Only a loader still pending or running is cancelled; a finished one has already cleared
        // itself or holds nothing to stop.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // The custom cancel also asks BitmapFactory to abort the decode in progress, so a quick
        // series of selections does not finish several full-size decodes.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing counted on each resume allows one more incrementUsage call.
        corrective = false;
        counted = false;
        // Same gate as in onCreate, so returning to the activity loads another ad if the stored
        // settings still allow it.
        if ((AdHelper.todayClicks(WallpaperActivity.this) < 5)) {
            if (!prefs.getString("config", null).equals("")) {
                if (!((prefs.getLong("rewrite", 0) == 0) && (prefs.getLong("foreach", 0) == 0))) {
                    AdHelper.setNetwork(prefs.getString("parish", null));
                    AdHelper.loadAd(prefs.getString("config", null), WallpaperActivity.this);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, or a denial leaves
        // pendingAction unchanged and does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaper(gallery.getSelectedItemPosition())) {
                    onWallpaperDownloaded();
                }
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Every activity result is passed on to AdHelper.onActivityResult unchanged.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    private boolean saveWallpaper(int position) {
        InputStream stream = getResources().openRawResource(resIds.get(position));
        // The name comes from the full-size array at the same position, so it lines up with resIds
        // only when every name in that array resolved to a drawable.
        selectedName = getResources().getStringArray(R.array.bufing)[position];
        Bitmap bm;
        bm = BitmapFactory.decodeStream(stream);

        // The target is Download/<pays>_<name>.jpg in public external storage; an existing file of
        // that name is overwritten.
        String newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getString(R.string.pays) + "_" + selectedName + ".jpg";
        File imageFile = new File(newPath);
        // The resource bytes are copied unchanged, so the saved file keeps the drawable's own
        // encoding whatever its extension.
        InputStream st = getResources().openRawResource(getResources().getIdentifier(selectedName, "drawable", getPackageName()));

        try {
            copyStream(st, imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false stops onClick and onRequestPermissionsResult from reporting a
            // download.
            return false;
        }
        return true;


    }


    /**
     * Creates missing parent directories, copies input to out in 1024-byte chunks until read
     * returns -1 at end of stream, closes both streams, then registers the file in MediaStore.
     */
    public void copyStream(InputStream input, File out)
            throws IOException {

        int read;
        out.getParentFile().mkdirs();
        byte[] buffer = new byte[1024];
        out.createNewFile();
        FileOutputStream output = new FileOutputStream(out);
        while ((read = input.read(buffer)) > 0)
            output.write(buffer, 0, read);

        input.close();
        output.close();
        scanMedia(out);
    }

    /**
     * Inserting the path into the external images table lets gallery apps list the new file
     * without waiting for a media scan.
     */
    private void scanMedia(File file) {
        ContentValues values = new ContentValues();
        // Content://media/external/images/media (base)
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Decodes one full-size wallpaper off the main thread and swaps it into the preview; one
     * loader at a time is stored in activity.loader.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        WallpaperActivity activity;
        BitmapFactory.Options options;

        WallpaperLoader(WallpaperActivity activity) {
            this.activity = activity;

            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour depth at four bytes per pixel, so a 1080 by 1920 image
            // takes about 8 MB, which is why OutOfMemoryError is caught below.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }


        /**
         * requestCancelDecode sets options.mCancel, which onPostExecute checks in addition to
         * isCancelled.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.resIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                // Out of memory yields null, which onPostExecute ignores, so the previous preview
                // stays.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            if (!isCancelled() && !options.mCancel) {
                // The old bitmap is recycled only after a new one is ready, so the preview is
                // never left pointing at a recycled bitmap.
                if (activity.currentBitmap != null) {
                    activity.currentBitmap.recycle();
                }

                ImageView view = activity.wallpaperView;

                view.setImageBitmap(b);
                activity.currentBitmap = b;

                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the field lets onItemSelected and onDestroy skip cancelling a loader
                // that is done.
                activity.loader = null;
            } else {
                b.recycle();
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        WallpaperActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(WallpaperActivity activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The gallery size follows the thumbnail list, not resIds.
            return activity.thumbIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inner class increments the activity's viewCount, the same field checked as
            // activity.viewCount just below.
            viewCount++;

            // With "hazardous" = 10 every tenth getView call triggers incrementUsage; a value of 0
            // or less never matches because the count is at least 1 after the increment.
            if (activity.viewCount == prefs.getLong("hazardous", 0)) {
                activity.incrementUsage();
                activity.viewCount = 0;
            }

            ImageView image;
            // A recycled convertView is reused as is; a new thumbnail view is inflated only when
            // the gallery has none to offer.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.newspapers, parent, false);

            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // getDrawable returns null when the resource could not be loaded, which is logged with
            // the id and position.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("living System", String.format(
                        "promises decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }
            return image;
        }
    }

    /**
     * Returns true when the directory exists already or mkdirs creates it, and false only when
     * creation fails.
     */
    public static boolean ensureDirectory(String path) {
        final File dir = new File(path);

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e("outer :: ", "population creating Image folder");
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        // Any status other than SUCCESS, including one the user could resolve by updating Play
        // Services, counts as unavailable, and the Firebase read is skipped.
        return result == ConnectionResult.SUCCESS;
    }


}
