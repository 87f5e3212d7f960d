/*
 * Wraps several ad SDKs behind one set of static calls, chosen by a network name string. loadAd
 * stores the activity, creates that network's ad object and listener, and starts loading.
 * isAdReady, showLoadedAd and release then switch on the same name and touch only that network's
 * object. Click callbacks for AdMob, Facebook, MoPub, StartApp and Leadbolt each add one to a
 * per-day counter in the "genesis" preferences, which todayClicks reads back. showAd either shows
 * the ad at once or first runs the bent waiting screen, whose RESULT_OK comes back through
 * onActivityResult to showLoadedAd.
 */
package com.fendedor.wallpaper.apple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

/**
 * Static ad helper that holds one network and one ad at a time, shared across the whole process.
 * Call setNetwork first, then loadAd to load, isAdReady to check readiness, showAd to show, and
 * release to release. A second loadAd call replaces the previous ad objects.
 */
public class AdHelper{

    /**
     * Set by each loadAd call. showAd uses it to start the waiting screen for a result, and the
     * MoPub failure toast uses it too.
     */
    private static Activity activity;
    /**
     * Lower-cased network name from setNetwork. Every switch below compares against it, and a null
     * value makes each switch throw.
     */
    private static String adNetwork;
    private static String adUnitId;
    /**
     * Counts loadAd calls since the last resetLoadCount. isAdReady only tests it against zero, so
     * no SDK is asked about readiness until loadAd has run at least once.
     */
    private static int loadCount;
    /**
     * Same object as activity. The listeners use it for toasts and for the click-count
     * preferences.
     */
    private static Context context;

    /**
     * loadAd assigns only the current network's field. Fields for other networks keep whatever an
     * earlier load put there.
     */
    private static InterstitialAd admobInterstitial;
    /**
     * Built fresh on each AdMob load and used only for that load.
     */
    private static AdRequest admobRequest;

    private static MoPubInterstitial mopubInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Shared by the "startapp" and "startapp_reward" cases, so whichever of them loaded last owns
     * it.
     */
    private static StartAppAd startAppAd;

    /**
     Supported networks:
     AdHelper.setNetwork("admob");
     AdHelper.setNetwork("mopub");
     AdHelper.setNetwork("facebook");
     AdHelper.setNetwork("startapp");
     AdHelper.setNetwork("ironsource");
     AdHelper.setNetwork("ironsource_offer");
     AdHelper.setNetwork("ironsource_reward");
     AdHelper.setNetwork("leadbolt_reward");
     AdHelper.setNetwork("startapp_reward");
     **/

    public static void setNetwork(String network) {
        // Lower-casing lets "AdMob" or "IRONSOURCE" match the lower-case case labels. A null
        // argument throws here because toLowerCase is called on it.
        adNetwork = network.toLowerCase();
    }
    /**
     * Resets the load counter, so isAdReady reports false until loadAd runs again.
     */
    public static void resetLoadCount() {
        loadCount = 0;
    }
    /** Returns today's ad click count. */
    public static long todayClicks(final Activity activity) {
        // The key is a fixed prefix plus today's date. java.sql.Date prints yyyy-mm-dd, and
        // removing the dashes leaves eight digits, so each calendar day gets a new key and the
        // count starts from zero. The click listeners build the same key, and both must stay
        // identical for this count to see their clicks.
        final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
        SharedPreferences s = activity.getSharedPreferences("genesis", Context.MODE_PRIVATE);
        // Returns 0 when no click has been recorded under today's key. Earlier days' keys stay in
        // the file and are not read.
        long count = s.getLong(param, 0);
        return count;
    }

    /**
     * Loads an ad for the network chosen by setNetwork, using networkUnitId as that network's unit
     * or app ID. Every exception is caught and only printed, so callers learn the outcome only
     * through isAdReady.
     */
    public static void loadAd(String networkUnitId, final Activity activity) {

        // Everything below runs inside one try, so a failing SDK call stops the rest of its case.
        // Fields assigned before the failure keep their new values.
        try {
            // Kept for showAd, showLoadedAd and the listener callbacks. Being static, the activity
            // stays referenced until the next call.
            AdHelper.activity = activity;
            context = activity;
            adUnitId = adUnitId;
            // Counted before the network switch, so an unknown name or a failing SDK call still
            // leaves the count above zero. isAdReady then relies on its network check to return
            // false.
            loadCount++;

            // A null adNetwork, meaning setNetwork was never called, makes this switch throw. The
            // catch below absorbs it.
            switch (adNetwork) {
                case "admob":

                    // A new AdMob object is built on every call, replacing the previous one
                    // together with its listener.
                    admobInterstitial = new InterstitialAd(activity);
                    admobInterstitial.setAdUnitId(networkUnitId);
                    admobRequest = new AdRequest.Builder().build();

                    admobInterstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                        }
                        @Override
                        public void onAdFailedToLoad(int error) {
                            // A failure only shows a long toast with the numeric error code.
                            // Nothing retries, so isAdReady stays false until loadAd is called
                            // again.
                            Toast.makeText(context,"promises: "+error,Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdOpened() {
                        }
                        @Override
                        public void onAdClosed() {
                        }
                        // AdMob reports leaving the app after an ad tap here. This is the click
                        // event, and it bumps the same daily key that todayClicks reads.
                        @Override
                        public void onAdLeftApplication() {

                            // Same key scheme as todayClicks: the prefix plus the date with its
                            // dashes removed.
                            final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences s = context.getSharedPreferences("genesis", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = s.edit();
                            // Read-modify-write of the daily count. A missing key reads as 0, so
                            // the first click of the day stores 1.
                            editor.putLong(param, s.getLong(param, 0)+1);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so a todayClicks call right afterwards already
                            // sees the new value.
                            editor.apply();

                        }
                    });
                    admobInterstitial.loadAd(admobRequest);
                    break;

                case "facebook":

                    // Facebook takes the placement ID in the constructor rather than through a
                    // setter.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, networkUnitId);
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Load errors show the SDK's error message in a toast, and no reload
                            // is attempted.
                            Toast.makeText(context,"promises: "+adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {
                        }
                        @Override
                        public void onAdClicked(Ad ad) {

                            // Facebook reports the click directly, and the handler increments the
                            // same daily key as the AdMob one.
                            final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences s = context.getSharedPreferences("genesis", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = s.edit();
                            editor.putLong(param, s.getLong(param, 0)+1);
                            editor.apply();

                        }
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    facebookInterstitial.loadAd();
                    break;

                case "mopub":

                    // The same networkUnitId is given both to the SDK configuration and to the
                    // interstitial below.
                    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(networkUnitId).build();

                    // The initialization callback is empty. The interstitial is created and loaded
                    // right after this call returns, without waiting for that callback.
                    MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {
                        }
                    });

                    mopubInterstitial = new MoPubInterstitial(activity, networkUnitId);
                    mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }
                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                            // Uses AdHelper.activity where the other handlers use context. Both
                            // refer to the same activity.
                            Toast.makeText(AdHelper.activity,"suspend "+errorCode.toString(),Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                        }
                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                            // MoPub click handling, with the same daily counter update as the
                            // other networks.
                            final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences s = context.getSharedPreferences("genesis", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = s.edit();
                            editor.putLong(param, s.getLong(param, 0)+1);
                            editor.apply();

                        }
                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        }
                    });
                    mopubInterstitial.load();
                    break;

                case "startapp":

                    // networkUnitId serves as the StartApp app ID. Init and the consent call run
                    // again on every load.
                    StartAppSDK.init(activity, networkUnitId, false);
                    StartAppSDK.setUserConsent(activity,
                            "pas",
                            System.currentTimeMillis(),
                            false);
                    // Turns off StartApp's own splash and automatic interstitials, so ads appear
                    // only when showLoadedAd calls showAd.
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(activity);
                    // Loads in OFFERWALL mode. isAdReady and showLoadedAd then use this same
                    // startAppAd object.
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    break;

                case "startapp_reward":

                    StartAppSDK.init(activity, networkUnitId, false);
                    StartAppSDK.setUserConsent(activity,
                            "pas",
                            System.currentTimeMillis(),
                            false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(activity);
                    // Same setup as "startapp", except the ad is loaded in REWARDED_VIDEO mode
                    // into the shared startAppAd field.
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    break;

                case "ironsource":

                    // IronSource is initialized on every load with networkUnitId. The interstitial
                    // listener is registered before the first load request below.
                    IronSource.init(activity, networkUnitId);
                    IronSource.setInterstitialListener(new InterstitialListener() {

                        @Override
                        public void onInterstitialAdReady() {
                        }
                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError error) {

                            // Shows the error code and message in a toast. Unlike
                            // onInterstitialAdClosed, a failure does not request another load.
                            Toast.makeText(context,"Error: "+ error.getErrorCode()+" "+error.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onInterstitialAdOpened() {
                        }
                        @Override
                        public void onInterstitialAdClosed() {

                            // Reloads after each close, so isAdReady can report ready again
                            // before the next showAd.
                            IronSource.loadInterstitial();
                        }
                        @Override
                        public void onInterstitialAdShowSucceeded() {
                        }
                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError error) {
                        }
                        @Override
                        public void onInterstitialAdClicked() {
                        }
                    });
                    IronSource.loadInterstitial();
                    break;

                case "ironsource_offer":

                    IronSource.init(activity, networkUnitId);
                    // No explicit load call follows. isAdReady asks IronSource for offerwall
                    // availability directly.
                    IronSource.setOfferwallListener(new OfferwallListener() {

                        @Override
                        public void onOfferwallOpened() {
                        }
                        @Override
                        public void onOfferwallShowFailed(IronSourceError ironSourceError) {
                        }
                        @Override
                        public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                            // Returns true for every credit without reading the amounts passed in.
                            return true;
                        }
                        @Override
                        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
                        }
                        @Override
                        public void onOfferwallClosed() {
                        }
                        @Override
                        public void onOfferwallAvailable(boolean b) {
                        }
                    });
                    break;

                case "ironsource_reward":

                    IronSource.init(activity, networkUnitId);
                    // No explicit load call follows. isAdReady asks IronSource for rewarded video
                    // availability directly.
                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {

                        @Override
                        public void onRewardedVideoAdOpened() {
                        }
                        @Override
                        public void onRewardedVideoAdClosed() {
                        }
                        @Override
                        public void onRewardedVideoAvailabilityChanged(boolean b) {
                        }
                        @Override
                        public void onRewardedVideoAdStarted() {
                        }
                        @Override
                        public void onRewardedVideoAdEnded() {
                        }
                        @Override
                        public void onRewardedVideoAdRewarded(Placement placement) {
                        }
                        @Override
                        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                        }
                        @Override
                        public void onRewardedVideoAdClicked(Placement placement) {
                        }
                    });
                    break;

                case "leadbolt_reward":

                    // Only onModuleClicked acts here, adding to the same daily click counter as
                    // the other networks.
                    AppTracker.setModuleListener(new AppModuleListener() {
                        public void onModuleLoaded(String type) {
                        }
                        public void onModuleFailed(String type, String message, boolean willRetry) {
                        }
                        public void onModuleClosed(String type, boolean isLast) {
                        }
                        public void onModuleClicked(String type) {

                            final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
                            SharedPreferences s = context.getSharedPreferences("genesis", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = s.edit();
                            editor.putLong(param, s.getLong(param, 0)+1);
                            editor.apply();

                        }
                        public void onModuleCached(String type) {
                        }
                    });
                    // Starts the Leadbolt session with networkUnitId before the module is cached.
                    AppTracker.startSession(context, networkUnitId, true);
                    // The module is cached under "reward". isAdReady and showLoadedAd use the same
                    // name, so all three must match.
                    AppTracker.loadModuleToCache(context, "reward");
                    break;

                default:
                    // An unknown name creates nothing. loadCount is already above zero, but
                    // isAdReady reaches its own default and returns false.
                    System.out.println("dorado");

            }

        } catch (Exception ex) {
            // Any exception is swallowed after printing a fixed marker, including the one from a
            // null network name. Partial setup from the failing case stays in the fields.
            System.out.println("sisters");
        }
    }

    /**
     * True only when loadAd has run since the last resetLoadCount and the current network reports a
     * ready ad. A null network or an ad object that was never created throws inside the try, and
     * the result is false.
     */
    public static boolean isAdReady() {
        try {
            // Checked before the switch, so no SDK is queried until loadAd has run since the last
            // resetLoadCount.
            if(loadCount==0)
                return false;
            // This switch must list the same names as loadAd. A name missing here falls to the
            // default and reads as not ready.
            switch(adNetwork) {
                case "admob":
                    // If setNetwork changed the name after another network was loaded, the
                    // matching field may still be null. The NullPointerException is caught below
                    // and gives false.
                    return admobInterstitial.isLoaded();
                case "facebook":
                    return facebookInterstitial.isAdLoaded();
                case "mopub":
                    return mopubInterstitial.isReady();
                // Both StartApp names read the shared startAppAd, so whichever mode loaded last
                // decides the answer.
                case "startapp":
                    return startAppAd.isReady();
                case "ironsource":
                    // The three IronSource names query the SDK directly rather than a stored
                    // object.
                    return IronSource.isInterstitialReady();
                case "ironsource_reward":
                    return IronSource.isRewardedVideoAvailable();
                case "ironsource_offer":
                    return IronSource.isOfferwallAvailable();
                case "leadbolt_reward":
                    // Uses the same "reward" module name that loadAd cached.
                    return AppTracker.isAdReady("reward");
                case "startapp_reward":
                    return startAppAd.isReady();
                default:
                    System.out.println("dorado");
            }
        } catch (Exception ex) {
            System.out.println("sisters");
        }
        // Reached from the default case and after any caught exception.
        return false;
    }

    /** Shows the ad, after a waiting screen of the given duration if it is not zero. */
    public static void showAd(long duration) {
        // A nonzero duration, negative values included, goes through bent, and the ad is shown
        // later from onActivityResult. The host activity must therefore forward onActivityResult to
        // onActivityResult. A zero duration shows the ad immediately.
        try {
            if(duration!=0) {
                // The activity stored by the last loadAd launches this. With none stored, the call
                // throws and is caught below.
                Intent intent = new Intent(context, bent.class);
                // bent reads the wait from this same extra key as milliseconds for its
                // CountDownTimer, so 3000 waits three seconds before the ad.
                intent.putExtra("sarvanavel", duration);
                // Request code 789 must match the check in onActivityResult.
                activity.startActivityForResult(intent, 789);
            } else {
                showLoadedAd();
            }
        } catch(Exception ex) {
            System.out.println("sisters occurred");
        }
    }

    /**
     * Releases the current network's ad objects and does nothing before setNetwork. The AdMob,
     * IronSource and Leadbolt cases hold nothing to release here.
     */
    public static void release() {

        // Returns early on a null name because the switch would throw, and there is no try here.
        if(adNetwork==null)
            return;
        // The fields keep their references after release. Only a later loadAd replaces them.
        switch(adNetwork) {
            case "admob":
                break;
            case "facebook":
                if(facebookInterstitial!=null)
                    facebookInterstitial.destroy();
                break;
            case "startapp":
                if(startAppAd!=null)
                    startAppAd.close();
                break;
            case "mopub":
                if(mopubInterstitial!=null)
                    mopubInterstitial.destroy();
                break;
            case "ironsource":
                break;
            case "ironsource_reward":
                break;
            case "ironsource_offer":
                break;
            case "leadbolt_reward":
                break;
            // Shares startAppAd with the "startapp" case, so either name closes whichever StartApp
            // ad was loaded last.
            case "startapp_reward":
                if(startAppAd!=null)
                    startAppAd.close();
                break;
            default:
                System.out.println("madana");
        }
    }

    /**
     * Package-private and static. The host activity's own onActivityResult has to pass its
     * arguments here, or the delayed path of showAd never shows the ad.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 789 is the request code showAd uses. Results for any other request are ignored.
        if (requestCode == 789) {
            // bent returns RESULT_OK when its timer finishes. Any other result code shows nothing.
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Shows the loaded ad without checking readiness, so call isAdReady first. There is no try
     * here: exceptions reach the caller when this is reached through onActivityResult, and are
     * caught only on the showAd path.
     */
    static void showLoadedAd() {

        // A null network name throws NullPointerException from this switch.
        switch(adNetwork) {

            case "admob":
                // AdMob and Facebook skip null objects. The MoPub and StartApp cases below call
                // their objects without a null check.
                if(admobInterstitial!=null)
                    admobInterstitial.show();
                break;
            case "facebook":
                if(facebookInterstitial!=null)
                    facebookInterstitial.show();
                break;
            case "mopub":
                // Throws if no MoPub load has run, since mopubInterstitial is then still null.
                mopubInterstitial.show();
                break;
            case "startapp":
                // StartApp click counting is attached here at show time, not in loadAd, so each
                // show registers a new listener.
                startAppAd.showAd(new AdDisplayListener() {
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        // Same daily key and increment as the listeners in loadAd.
                        final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences s = context.getSharedPreferences("genesis", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = s.edit();
                        editor.putLong(param, s.getLong(param, 0)+1);
                        editor.apply();

                    }
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                });
                break;
            case "ironsource":
                // IronSource placement names are passed as fixed strings, one for each of the
                // three IronSource names.
                IronSource.showInterstitial("DefaultInterstitial");
                break;
            case "ironsource_reward":
                IronSource.showRewardedVideo("DefaultRewardedVideo");
                break;
            case "ironsource_offer":
                IronSource.showOfferwall("DefaultOfferWall");
                break;
            case "leadbolt_reward":
                // Shows the module cached by loadAd under the same "reward" name.
                AppTracker.loadModule(context, "reward");
                break;
            case "startapp_reward":
                // Same display listener as the "startapp" case, on the shared startAppAd object.
                startAppAd.showAd(new AdDisplayListener() {
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        final String param = "kanye"+new Date(System.currentTimeMillis()).toString().replace("-","");
                        SharedPreferences s = context.getSharedPreferences("genesis", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = s.edit();
                        editor.putLong(param, s.getLong(param, 0)+1);
                        editor.apply();

                    }
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                });
                break;
            default:
                // An unknown name prints a marker and shows nothing.
                System.out.println("dorado");
        }
    }

}
