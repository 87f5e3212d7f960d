/*
 * Shows a rating and promotion screen whose layout and button behavior depend on counters and
 * settings kept in a private SharedPreferences file. onCreate copies the stored values into a
 * RemoteSettings object and long fields, picks the star image, may replace the second button with
 * a close button, and may ask AdHelper to load an ad. Three inner listeners read the same fields
 * and preferences: one opens the store listing, the developer page or the symmetry activity, one
 * shows an ad only when every gate passes, and one just closes. Counters written here and by the
 * listeners change what later launches show, and onResume closes the screen once the user comes
 * back to it.
 */
package com.fendedor.wallpaper.apple;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class talat extends Activity {

    /**
     * Filled once in onCreate from preferences and read by the listeners without being reloaded.
     */
    RemoteSettings settings;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String unusedText;

    /**
     * resumeCount counts onResume calls since onCreate. claimedValue stays 0 until
     * AdOrFinishListener parses it from "mcdowell", and a nonzero value lets onResume allow one
     * more resume.
     */
    long resumeCount, claimedValue;
    /**
     * Each field mirrors the long preference with the same key, loaded once in onCreate; code that
     * writes mates, foreach, beating or utanka to preferences also updates the matching field so
     * later checks in the same session agree.
     */
    long pradyumnaCount, foreachCount, flareCount, beatingCount, beijingCount, oppositeCount, scoutCount, agilityCount, mitigateCount, utankaCount, matesCount;

    Button abnormalButton, fravashButton;

    private InterstitialAd interstitialAd;

    public Activity host;
    String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        resumeCount = 0;

        settings = new RemoteSettings();

        // Missing keys read as null for strings and 0 for longs.
        prefs = this.getSharedPreferences(getString(R.string.chanchal), Context.MODE_PRIVATE);
        settings.excitement = prefs.getString("parish", null);
        settings.souvenir = prefs.getString("config", null);
        settings.yearly = prefs.getLong("sect", 0);
        settings.delphi = prefs.getLong("rewrite", 0);
        settings.scene = prefs.getLong("hazardous", 0);
        settings.change = prefs.getLong("closer", 0);
        settings.roundtable = prefs.getLong("moss", 0);
        settings.cutie = prefs.getString("haired", null);
        settings.modeling = prefs.getString("courtroom", null);
        settings.ethanol = prefs.getString("kellogg", null);

        pradyumnaCount = prefs.getLong("pradyumna", 0);
        foreachCount = prefs.getLong("foreach", 0);
        flareCount = prefs.getLong("flare", 0);
        beatingCount = prefs.getLong("beating", 0);
        beijingCount = prefs.getLong("beijing", 0);
        oppositeCount = prefs.getLong("opposite", 0);
        scoutCount = prefs.getLong("scout", 0);
        agilityCount = prefs.getLong("agility", 0);
        mitigateCount = prefs.getLong("mitigate", 0);
        utankaCount = prefs.getLong("utanka", 0);
        matesCount = prefs.getLong("mates", 0);

        setContentView(R.layout.alamaalam);

        abnormalButton = findViewById(R.id.abnormal);
        fravashButton = findViewById(R.id.fravash);

        abnormalButton.setOnClickListener(new MainClickListener(this));
        fravashButton.setOnClickListener(new AdOrFinishListener(this));

        ImageView starImage = findViewById(R.id.rate_5star_img);

        Button closeButton = findViewById(R.id.amsterdam);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // An ad already shown through AdOrFinishListener (foreach) makes this sum nonzero, so the
        // screen stops offering the store listing and uses the other image.
        if(pradyumnaCount + foreachCount == 0){

            // Both this test and MainClickListener's use the same limits: before the store listing
            // has been opened (utanka 0) and while fewer than three close-button screens have been
            // shown.
            if(utankaCount<1 && matesCount<3) {

                starImage.setImageResource(R.drawable.morning);

                // Any of the first three tests failing falls through to the second alternative.
                // For example, scout 6 + agility 5 = 11 > 10 and beijing 1 + opposite 1 = 2 > 1
                // shows the close button.
                if (((settings.delphi == 0l || settings.souvenir.equals("")) && beijingCount > settings.roundtable && settings.cutie.equals("RATE"))
                    || (scoutCount + agilityCount > 10l && beijingCount + oppositeCount > 1l)) {

                    // Hide the second button and center the first one, showing the close button instead
                    fravashButton.setVisibility(View.GONE);

                    // The cast needs the button's parent to be a RelativeLayout; a subject of 0
                    // clears ALIGN_PARENT_RIGHT before the button is centered.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) abnormalButton.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    abnormalButton.setLayoutParams(params);

                    closeButton.setVisibility(View.VISIBLE);

                    // The stored count is read again and increased, and the field is updated too,
                    // because the ad check at the end of onCreate reads matesCount. Showing the
                    // close button therefore also satisfies that check. On the third such launch
                    // mates reaches 3 and the test above fails.
                    editor = prefs.edit();
                    editor.putLong("mates", prefs.getLong("mates", 0l) + 1l);
                    editor.apply();
                    matesCount = matesCount + 1l;
                }
            }else{
                starImage.setImageResource(R.drawable.ajitesh);
            }
        }
        else{
            starImage.setImageResource(R.drawable.ajitesh);
        }

        ((TextView)findViewById(R.id.focused)).setText(prefs.getString("medical", null));

        // No ad is requested when souvenir is empty or change is 0. Because && binds tighter than
        // ||, the next test is the AD rule, or delphi above 0, or at least one close-button
        // screen.
        if(!settings.souvenir.equals("") && settings.change != 0l)
        {
            if(settings.delphi == 0l && beijingCount > settings.roundtable && settings.cutie.equals("AD") || settings.delphi > 0l || matesCount > 0l)
            {
                // The network, taken from "parish", is set before loadAd so the load uses it.
                AdHelper.setNetwork(settings.excitement);
                AdHelper.loadAd(settings.souvenir, this);
            }
        }
    }

    @Override
    protected void onDestroy(){
        // AdHelper is released before the activity is torn down.
        AdHelper.release();
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        resumeCount++;

        // Close when returning to this screen; allow one extra resume once a claim was made
        if(claimedValue == 0l){
        // The first onResume after onCreate brings the count to 1 and keeps the screen. Coming
        // back from the store, a web page or another activity brings it to 2 and closes it.
        if(resumeCount > 1l){

            finish();
        }
        }else{
            // With a claimed value the screen closes only on the third resume.
            if(resumeCount > 2l){
            finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdHelper and nothing else handles it here.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    // Opens the Play Store app page for the package, falling back to the web page
    public static void openStoreListing(Context context, String appPackageName){
        Intent mMarketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

        PackageManager pm = context.getPackageManager();
        // Only the resolver whose package is com.android.vending is used; any other app that
        // handles market links is skipped.
        List<ResolveInfo> appList = pm.queryIntentActivities(mMarketIntent, 0);
        boolean marketFound = false;

        for (ResolveInfo resolveInfo : appList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherApp = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(otherApp.applicationInfo.packageName, otherApp.name);

                // The explicit component makes the intent open in the Play Store app itself, in a
                // new task.
                mMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mMarketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mMarketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mMarketIntent.setComponent(componentName);

                context.startActivity(mMarketIntent);
                marketFound = true;
                break;

            }
        }

        // With no matching resolver the browser page is opened. An ActivityNotFoundException from
        // either startActivity call reaches the caller, which MainClickListener catches.
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Shows an interstitial ad when every gate below passes and closes the screen in every other
     * case.
     */
    class AdOrFinishListener implements View.OnClickListener {
        final talat activity;

        AdOrFinishListener(talat activity) {
            this.activity = activity;
        }

        public void onClick(View v) {

            // Three gates must all hold: stored closer above stored foreach, which caps total
            // shows (closer 2, foreach 1 passes; after one show foreach is 2 and it fails); the AD
            // rule, rewrite above 0 or any close-button screen; and fewer than 5 clicks today with
            // the store listing never opened.
            if(activity.prefs.getLong("closer", 0l) > activity.prefs.getLong("foreach", 0l) && (activity.settings.delphi == 0l && activity.beijingCount > activity.settings.roundtable && activity.settings.cutie.equals("AD") || activity.prefs.getLong("rewrite", 0l) > 0l || (activity.matesCount > 0l)) && (AdHelper.todayClicks(activity) < 5l && activity.prefs.getLong("utanka", 0l) < 1l))
            {
                if(AdHelper.isAdReady()) {
                    // todayClicks is checked again after isAdReady(), so the counters are bumped only
                    // if it is still below 5.
                    if (AdHelper.todayClicks(activity) < 5l) {
                        // foreach and beating are written to preferences and to the fields, so
                        // MainClickListener sees the nonzero foreach during this same session.
                        activity.editor = activity.prefs.edit();
                        activity.editor.putLong("foreach", 1l + activity.prefs.getLong("foreach", 0l));
                        activity.editor.putLong("beating", 1l + activity.prefs.getLong("beating", 0l));
                        activity.editor.apply();
                        activity.foreachCount += 1l;
                        activity.beatingCount += 1l;
                        // The second comma-separated part of "mcdowell" becomes the value passed
                        // to showAd; for "x,30" claimedValue is 30. It is stored on the enclosing
                        // activity, which is the same object as activity.
                        String client[] = activity.prefs.getString("mcdowell", "").split(",");
                        claimedValue = Long.parseLong(client[1]);
                        AdHelper.showAd(claimedValue);
                    } else {
                        activity.finish();
                    }
                }else{
                    activity.finish();
                }
            }
            else{
                activity.finish();
            }
        }
    }


    /**
     * Closes the screen and changes no counters.
     */
    class CloseClickListener implements View.OnClickListener {
        final talat activity;

        CloseClickListener(talat activity) {
            this.activity = activity;
        }

        public void onClick(View v) {

            activity.finish();
        }
    }

    /**
     * Routes the main button to the store listing, the developer page or symmetry, then always
     * closes the screen.
     */
    class MainClickListener implements View.OnClickListener {
        final talat activity;

        MainClickListener(talat activity) {
            this.activity = activity;
        }

        public void onClick(View v) {

            if (activity.pradyumnaCount + activity.foreachCount == 0) {

                if(activity.utankaCount<1 && activity.matesCount<3) {

                    try {
                        // The package name of this app is used, so the listing shown is this app's
                        // own page.
                        openStoreListing(activity, activity.getPackageName());

                        activity.editor = activity.prefs.edit();
                        // "utanka" is stored only when openStoreListing did not throw. Once it is 1,
                        // later clicks take the else branch and the star image switches.
                        activity.editor.putLong("utanka", 1l + activity.prefs.getLong("utanka", 0l));
                        activity.editor.apply();
                        activity.utankaCount = activity.utankaCount + 1l;

                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                }else{
                    // Grouping is ((beijing + opposite) even && "both") || "publisher". With
                    // "both", even totals open the developer page and odd totals open symmetry.
                    if ((activity.beijingCount + activity.oppositeCount) % 2l == 0l && activity.settings.modeling.toLowerCase().equals("both") || activity.settings.modeling.toLowerCase().equals("publisher")) {

                        // The developer id is read from "kellogg" in preferences at click time. If
                        // no activity can handle the link, the screen simply closes.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + activity.prefs.getString("kellogg", null)));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |

                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |

                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            activity.finish();
                        }
                    }else {
                        // symmetry is started inside this app. The finish call at the end still
                        // closes this screen.
                        activity.startActivity(new Intent(activity, symmetry.class));
                    }
                }
            } else {
                // Same choice as above. For example, beijing 2 plus opposite 1 gives 3, which is
                // odd, so with "both" symmetry opens. "publisher" always opens the developer page,
                // and toLowerCase lets "BOTH" match too.
                if ((activity.beijingCount + activity.oppositeCount) % 2l == 0l && activity.settings.modeling.toLowerCase().equals("both") || activity.settings.modeling.toLowerCase().equals("publisher")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + activity.prefs.getString("kellogg", null)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |

                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |

                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.finish();
                    }
                }else {
                    activity.startActivity(new Intent(activity, symmetry.class));
                }
            }

            // Runs after every branch. It also runs when finish was already called in a catch
            // block.
            activity.finish();
        }
    }

}
