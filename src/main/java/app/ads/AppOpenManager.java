/*
 * Loads and shows an AdMob app open ad on Android and logs its paid revenue to Firebase Analytics.
 * The constructor registers the instance for activity lifecycle callbacks, which keep
 * currentActivity pointing at the last started or resumed activity so that show has a target.
 * loadAd keeps at most one request in flight and one ad cached, using isLoading and appOpenAd as
 * guards. showAdIfAvailable either shows the cached ad or starts a load and answers the caller at
 * once. After a shown ad is dismissed or fails to show, the cached ad is dropped, the stored
 * callback is told true once, and a new load begins.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.media.MediaPlayer;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public int orientation = 2;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public Activity activity=null;
    public Activity currentActivity = null;
    public boolean adLoaded = false;
    /**
     * Callback for the ad being shown. It is set just before show and nulled after its first
     * onReady(true), so a second dismiss or failure event finds it null and reports nothing.
     */
    public MediaPlayer.ReadyListener fullScreenCallback;
    public FirebaseAnalytics mFirebaseAnalytics;



    public AppOpenManager(Activity activity) {
        this.fullScreenCallback = null;
        this.activity = activity;
        // Registration makes the lifecycle methods below track currentActivity across the whole
        // application, not just the activity passed in.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }



    public void loadAd() {
        // Returns early while a request is pending or an ad is cached, so repeated calls from
        // showAdIfAvailable and the dismiss handlers never stack loads.
        if (isLoading || appOpenAd != null) {
            return;
        }
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();

        // The load uses the activity given to the constructor, while showing uses currentActivity.
        AppOpenAd.load(
                activity,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                request,
                orientation,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d("AppOpenManager", "InitAppOpen Loaded");

                        appOpenAd = ad;
                        // Clearing isLoading here, and in onAdFailedToLoad, is what lets a later
                        // loadAd call proceed.
                        isLoading = false;
                        adLoaded = true;

                        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {

                                // Reads the ad this listener was set on, so the data stays right
                                // even after the field has been cleared or replaced.
                                AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
                                Bundle params = new Bundle();
                                params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "AdMob");
                                params.putString(FirebaseAnalytics.Param.AD_SOURCE, loadedAdapterResponseInfo.getAdSourceName());
                                params.putString(FirebaseAnalytics.Param.AD_FORMAT, "App open");
                                params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, ad.getAdUnitId());
                                // Converts micros to currency units: 1,500,000 micros is logged as
                                // 1.5.
                                params.putDouble(FirebaseAnalytics.Param.VALUE, adValue.getValueMicros() / 1000000.0);
                                params.putString(FirebaseAnalytics.Param.CURRENCY, adValue.getCurrencyCode());
                                mFirebaseAnalytics.logEvent("custom_ad_revenue", params);

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry is scheduled here; within this class the next attempt starts
                        // when showAdIfAvailable finds no ad.
                        isLoading = false;
                        adLoaded = false;
                        Log.d("AppOpenManager", "InitAppOpen Failed " + loadAdError.getMessage());
                    }
                }
        );
    }



    public void showAdIfAvailable(final MediaPlayer.ReadyListener callback) {
       // The checks and the show call run later on the activity's UI thread, so this method
       // returns before they happen and the callback may be invoked afterwards.
       activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While an ad is on screen, the new callback is dropped without ever being called.
                if (isShowingAd) {
                    Log.d("AppOpenManager", "The app open ad is already showing.");
                    return;
                }
                // With no cached ad, a load is started and the caller hears false right away; the
                // caller is not told again when that load finishes.
                if (appOpenAd == null) {
                    Log.d("AppOpenManager", "The app open ad is not ready yet.");
                    loadAd();
                    if (callback != null)
                        callback.onReady(false);
                    fullScreenCallback=null;

                    return;
                }
                // Stored in the field rather than captured, because the content callback below
                // reads and clears it.
                fullScreenCallback=callback;
                appOpenAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                                Log.d("AppOpenManager", "onAdOpenShowedFullScreenContent");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("AppOpenManager", "onAdOpenFailedToShowFullScreenContent");

                                // Dropping the ad lets loadAd fetch a fresh one, since its guard
                                // returns early while appOpenAd is set.
                                appOpenAd = null;
                                isShowingAd = false;
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onReady(true);
                                    fullScreenCallback=null;

                                }
                                loadAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("AppOpenManager", "onAdOpenDismissedFullScreenContent");

                                // Same cleanup as a failed show: the caller gets true in both
                                // cases, so true means the ad flow ended, not that the ad was
                                // seen.
                                appOpenAd = null;
                                isShowingAd = false;
                                if (fullScreenCallback != null) {
                                    fullScreenCallback.onReady(true);
                                    fullScreenCallback=null;

                                }
                                loadAd();
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("AppOpenManager", "onAdOpenImpression");

                            }

                            @Override
                            public void onAdClicked() {
                                Log.d("AppOpenManager", "onAdOpenClicked");

                            }
                        });
                // Shown on the last started or resumed activity; this is null after that activity
                // is destroyed if no other activity has started since.
                appOpenAd.show(currentActivity);
                // Reported as soon as show is requested, without waiting for the showed callback.
                AppGame.ads.reportEvent("showAppOpen");

            }
        });

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the target only when the destroyed activity is the tracked one, so destroying
        // some other activity keeps the current target.
        if (currentActivity == activity)
            currentActivity = null;
    }
}
