/*
 * Keeps a single interstitial ad from the AppLovin MAX SDK in static fields and shows it at
 * navigation points. The two load methods store a unit id, initialize the SDK and, in the init
 * callback, fill the shared interstitialAd slot only if it is empty. Each show method then either
 * plays the ready ad or skips it, and afterwards starts an activity, finishes the activity, calls
 * an AdCallback, or does nothing. After a display or failure, most paths clear the slot and start
 * a new load when the stored flag reads "on". Because all state is static, every method works on
 * the same ad and the same last-given unit ids.
 */
package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.AppLovinAds;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.Util.SharePref;
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.interfaces.AdCallback;

public class InterstitialAdAppLovin {
    /**
     * Holds the last id given to loadInterstitial. Every refill, the splash ones included, reads
     * it when its callback runs, not when the show method was called.
     */
    private static String appID;
    private static String splashID;
    /**
     * One slot shared by both loaders and all show methods, where null means no ad is held. It is
     * set only in the SDK init callbacks and cleared on display or on most failures.
     */
    public static MaxInterstitialAd interstitialAd;

    /**
     * Most methods rebuild this on each call. showFinish2 and showFinish do not rebuild it on
     * their ready path, so their listeners read whatever an earlier call stored.
     */
    public static SharePref sharedPref;


    /**
     * The ad is created only inside the SDK init callback, so the slot can still be null when this
     * returns. A null unitId makes isEmpty throw, the outer catch swallows it, and nothing loads.
     * An empty id also does nothing.
     */
    public static void loadInterstitial(final Activity activity, String unitId) {
        appID = unitId;
        sharedPref = new SharePref(activity.getApplicationContext());
        try {
            if (!appID.isEmpty()) {
                AppLovinSdk.getInstance(activity).setMediationProvider("max");
                AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        // Only an empty slot is filled. While any ad is held, even a splash ad
                        // that is not ready, a call here starts no new load.
                        if (interstitialAd == null) {
                            // appID is read again when the callback runs, so a later
                            // loadInterstitial call made before init finishes decides which id is
                            // used.
                            if (!appID.isEmpty()) {
                                interstitialAd = new MaxInterstitialAd(appID, activity);
                                try {
                                    // If loadAd throws, the instance stays in the field. Later
                                    // shows then find it not ready and go on without an ad;
                                    // showCallback drops it and refills.
                                    interstitialAd.loadAd();
                                } catch (Throwable ignored) {

                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same as loadInterstitial, but for the splash unit id. There is no outer catch, so a
     * null id throws to the caller.
     */
    public static void loadInterstitialSplash(final Activity activity, String splashUnitId) {
        splashID = splashUnitId;
        sharedPref = new SharePref(activity.getApplicationContext());
        if (!splashID.isEmpty()) {
            AppLovinSdk.getInstance(activity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    if (interstitialAd == null) {
                        if (!splashID.isEmpty()) {
                            interstitialAd = new MaxInterstitialAd(splashID, activity);
                            try {
                                interstitialAd.loadAd();
                            } catch (Throwable ignored) {

                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Chooses one of three cases. With a ready ad it shows the ad and navigates when the ad
     * closes. With an ad that is not ready it navigates at once. With no ad it starts a refill and
     * navigates at once.
     */
    public static void show(final Activity activity, final Intent intent) {
        sharedPref = new SharePref(activity.getApplicationContext());
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                // The listener is attached right after showAd and replaces any listener an earlier
                // show method set on this same instance.
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        // Clearing the slot while the ad is still on screen lets the refill below
                        // pass the null check in loadInterstitial. The next ad can therefore load
                        // during the current one.
                        interstitialAd = null;
                        // Only the exact, case-sensitive string "on" triggers a refill. Any other
                        // value skips it.
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitial(activity, appID);
                        }
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Navigation waits for the ad to be closed, not merely displayed. For
                        // example, display, then refill, then the user closes the ad, then the
                        // intent starts.
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // The slot is cleared here, but no refill is started.
                        interstitialAd = null;
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        interstitialAd = null;
                        activity.startActivity(intent);
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitial(activity, appID);
                        }

                    }
                });

            } else {
                // The held ad is kept and no reload is started, so a load still in progress can
                // make it ready for a later call.
                activity.startActivity(intent);
            }
        } else {
            // The refill starts before navigation, but this visit still shows no ad. The loaded ad
            // only serves a later show call.
            sharedPref = new SharePref(activity.getApplicationContext());
            if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                loadInterstitial(activity, appID);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Works like show, but refills through loadInterstitialSplash with appID. Because
     * loadInterstitialSplash has no outer catch, a null appID throws there.
     */
    public static void showSplash(final Activity activity, final Intent intent) {
        sharedPref = new SharePref(activity.getApplicationContext());
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        interstitialAd = null;
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            // The refill passes appID, so the next ad uses the unit id last given
                            // to loadInterstitial, not splashID.
                            loadInterstitialSplash(activity, appID);
                        }
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        interstitialAd = null;
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        interstitialAd = null;
                        activity.startActivity(intent);
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitialSplash(activity, appID);
                        }

                    }
                });
            } else {

                activity.startActivity(intent);
            }
        } else {
            sharedPref = new SharePref(activity.getApplicationContext());
            if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                // loadInterstitial must already have set appID. Otherwise this call throws before
                // the startActivity below runs.
                loadInterstitialSplash(activity, appID);
            }
            activity.startActivity(intent);
        }
    }


    /**
     * Reports the outcome through callback instead of navigating. On the ready path sharedPref is
     * not rebuilt, so the refill check uses the instance stored by the last caller.
     */
    public static void showFinish2(final Activity activity, final AdCallback callback) {
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        interstitialAd = null;
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitial(activity, appID);
                        }

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        callback.onAdClosed();

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // Unlike onAdDisplayFailed below, this leaves the slot as it is.
                        callback.onAdFailed();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        interstitialAd = null;
                        callback.onAdFailed();

                    }
                });
            } else {
                // The ad that is not ready is kept and no refill is started. Only the failure is
                // reported.
                callback.onAdFailed();
            }

        } else {
            // The failure is reported before the refill starts, so the caller's code runs first.
            callback.onAdFailed();
            sharedPref = new SharePref(activity.getApplicationContext());
            if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                loadInterstitial(activity, appID);
            }
        }
    }


    /**
     * Finishes the activity on every outcome: after the ad closes, after a load or display
     * failure, when the ad is not ready, or when no ad is held.
     */
    public static void showFinish(final Activity activity) {
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        interstitialAd = null;
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitial(activity, appID);
                        }
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Finishing waits until the ad is closed, so the activity stays alive
                        // behind the ad.
                        activity.finish();

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        activity.finish();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        interstitialAd = null;
                        activity.finish();

                    }
                });
            } else {
                // Nothing here starts a refill. A load already in progress may still complete into
                // the kept slot.
                activity.finish();
            }
        } else {
            sharedPref = new SharePref(activity.getApplicationContext());
            if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                loadInterstitial(activity, appID);
            }
            activity.finish();
        }
    }


    /**
     * Shows an ad with no follow-up action. The caller goes on right away whether or not an ad
     * appeared.
     */
    public static void showStyle(final Activity activity) {
        sharedPref = new SharePref(activity.getApplicationContext());
        // When an ad is held but not ready there is no else branch, so nothing happens: no refill
        // and no state change.
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        interstitialAd = null;
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitial(activity, appID);
                        }
                    }

                    // Closing the ad has no effect here.
                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // The slot is cleared without a refill. The next call that finds it null
                        // starts one.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        interstitialAd = null;
                        if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                            loadInterstitial(activity, appID);
                        }
                    }
                });
            }
        } else {
            sharedPref = new SharePref(activity.getApplicationContext());
            if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                loadInterstitial(activity, appID);
            }
        }
    }

    /**
     * Reports through callback like showFinish2, but after a display it starts no refill. Only the
     * paths with no ad or an ad that is not ready reload.
     */
    public static void showCallback(final Activity activity, final AdCallback callback) {
        if (interstitialAd != null) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // A load event on this listener is also reported as closed, so callers may
                        // get onAdClosed for it as well as on hide.
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        // The slot is cleared but nothing reloads. A later show call that finds it
                        // null has to start the load.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        interstitialAd = null;
                        callback.onAdFailed();
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        interstitialAd = null;
                        callback.onAdFailed();
                    }
                });
            } else {
                // This SharePref is built from the activity, not the application context as in the
                // other methods. The held ad that is not ready is dropped, so the refill can load one.
                sharedPref = new SharePref(activity);
                interstitialAd = null;
                if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                    loadInterstitial(activity, appID);
                }
                // The failure is reported after the refill has started, which is the opposite
                // order to showFinish2.
                callback.onAdFailed();
            }
        } else {
            // This is the same activity-context SharePref as in the branch above. The refill
            // starts before onAdFailed is reported.
            sharedPref = new SharePref(activity);
            if (sharedPref.getadmobe_all_inter_app_ad().equals("on")) {
                loadInterstitial(activity, appID);
            }
            callback.onAdFailed();
        }
    }


}
