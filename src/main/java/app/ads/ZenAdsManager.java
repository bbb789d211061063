/*
 * Runs the app's ads: full-screen, rewarded and rewarded-interstitial ads from Google Mobile Ads,
 * an app-open helper, and an AdFly interactive banner and rewarded video inside a libGDX app. init
 * stores the activity, config and view container, gathers consent through the User Messaging
 * Platform, and on API 25 and above starts AdFly. Once consent allows ads, initAdMob starts every
 * Google load. Each ad slot holds at most one loaded ad; it is cleared when shown, and a dismissal
 * or failure starts the next load. Each show method runs on the UI thread and keeps one pending
 * callback per ad kind, which gets exactly one answer (true when a reward is earned, otherwise
 * false) and is then cleared.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adfly.sdk.interactive.InteractiveAdView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import f.a.a.l3.i_2;
import f.a.a.s0.j_2;
import f.a.a.s0.k_2;

import app.media.MediaPlayer;

public class ZenAdsManager {

    /**
     * Queried through indexOfTrack for keys such as 'useAdfly', 'fullscreenTime', 'isShowAdfly'
     * and the AdFly percents, and given event names through loadSource after shows.
     */
    public MediaPlayer config;
    public Activity activity;
    /**
     * showInterstitial tries this slot before lowInterstitial and returns after showing it.
     */
    public InterstitialAd highInterstitial;
    /**
     * Set when a load finishes and cleared by onAdShowedFullScreenContent, so one loaded ad is
     * shown at most once.
     */
    public InterstitialAd lowInterstitial;

    /**
     * Preferred over lowRewarded by showRewardedVideo, and counted as ready by
     * isRewardedVideoReady.
     */
    public RewardedAd highRewarded;
    public RewardedAd lowRewarded;

    /**
     * Null until a load succeeds, and null again once the ad is shown or a load fails.
     */
    public RewardedInterstitialAd rewardedInterstitial;
    public ConsentInformation consentInfo;
    /**
     * Set when a load starts and cleared on success; a failed load reloads at once, which sets it
     * again, so showInterstitial does not start a second load.
     */
    public boolean lowInterstitialLoading = false;
    /**
     * Cleared only by a successful load, so while a failed load waits on its retry timer it stays
     * true and blocks extra loads from isRewardedVideoReady and showRewardedVideo.
     */
    public boolean lowRewardedLoading = false;
    /**
     * Milliseconds from System.currentTimeMillis, written both when an interstitial is shown and
     * when each interstitial load starts.
     */
    public long lastFullscreenShowTime;
    public FrameLayout container;
    /**
     * Created in init, loaded in initAdMob and shown through registerMediationListener.
     */
    public AppOpenManager mediationHelper;
    /**
     * Read as milliseconds by getFirstInstallTime and getAdflyPercent; this class only reads it.
     */
    public long nowTime;
    public boolean lowRewardedReady = false;
    public boolean lowInitDone = false;
    /**
     * Guards initAdMob so the Google loads start once even though consent code can reach it twice.
     */
    public boolean adMobStarted = false;

    /**
     * Drives the rewarded-video retry delay and is reset to 0 by a successful load.
     */
    public int lowRewardedRetries = 0;

    /**
     * isRewardedVideoReady starts a reload only when more than 60000 ms have passed since this
     * time.
     */
    public long lastRetryTime = 0;

    /**
     * The Google rewarded-video caller still waiting for an answer; null when none is pending.
     */
    public MediaPlayer.MuteListener pendingRewardCallback = null;
    /**
     * The rewarded-interstitial caller still waiting for an answer; null when none is pending.
     */
    public MediaPlayer.CompletionListener pendingInterRewardCallback = null;
    public boolean mediationEnabled = true;

    /**
     * Stays 0 until the AdFly listener reads it from config; 0 routes every rewarded video through
     * the Google path in showVideoReward.
     */
    public int useAdfly = 0;

    public InteractiveAdView adflyBanner;
    /**
     * Applied by showAdflyBanner once the banner exists.
     */
    public boolean bannerVisible = false;
    public boolean adflyReady = false;
    /**
     * Replaced on every loadAdflyVideo call and set to null after a load failure or after listener
     * method d runs.
     */
    public i_2 adflyVideoAd;
    /**
     * The caller of the AdFly video that is on screen, answered true by e or false by b or f.
     */
    public MediaPlayer.MuteListener adflyVideoCallback = null;

    /**
     * Counts consecutive AdFly video load failures; the eighth one ends the retries.
     */
    public int adflyRetryCount = 0;

    public int bannerRetries = 0;

    /**
     * 90 or 150 once the banner is built; setBannerPosition uses it to center the banner on a
     * point.
     */
    public float bannerSize = 0;

    public int bannerPosition=0;

    /**
     * Expects to be called once with a live activity, because later ad calls post work to that
     * activity's UI thread.
     */
    public void init(Activity activity, MediaPlayer config, FrameLayout container) {
        this.activity = activity;
        this.config = config;
        this.container=container;
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // mediationHelper has to exist before initConsent, because initConsent can reach
        // initAdMob, whose completion callback calls mediationHelper.loadAd.
        mediationHelper = new AppOpenManager(activity);
        initConsent();
        // Below API 25 AdFly is never started, so useAdfly stays 0, adflyBanner stays null, the
        // banner methods do nothing and all rewarded videos use Google.
        if (Build.VERSION.SDK_INT >= 25) {
            initAdFly();
        }
    }

    /**
     * Builds the AdFly settings from three chained calls and registers them with the Application;
     * only the k_2 listener's a() sets useAdfly and starts the banner and video.
     */
    public void initAdFly(){
        Log.i("ZenAds","InitAdFly");
        try{
            j_2 adflyConfig = new j_2.a()
                    .a("YOUR_ADFLY_APP_ID")
                    .b("YOUR_ADFLY_APP_KEY")
                    .c();

            f.a.a.s0.g_2.r(activity.getApplication(), adflyConfig, new k_2() {
                @Override
                public void a() {
                    Log.i("ZenAds","InitAdFly Success");
                    // When the 'useAdfly' value is 1, AdFly takes part in showVideoReward; any
                    // other value leaves the banner unbuilt and the video unloaded.
                    useAdfly=config.indexOfTrack("useAdfly",1);
                    if(useAdfly==1) {
                        showAdflyBanner();
                        loadAdflyVideo();
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps the banner in a full-width RelativeLayout placed in the container handed to init.
     */
    public void showAdflyBanner(){
        adflyBanner = new InteractiveAdView(activity);
        RelativeLayout r = new RelativeLayout(activity);
        // height is variable, but as wide as screen
        container.addView(r);
        // -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT constants.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2); // wrap content
        r.addView(adflyBanner, params);

        try {

            adflyReady = true;
            Log.i("ZenAds", "adsflyReady: "+adflyReady);
            // larger is always 1280 and smaller 720. A 1080x1920 screen exceeds both, so it gets
            // 150; a 720x1280 screen exceeds neither bound and gets 90.
            float larger = Math.max(720, 1280);
            float smaller = Math.min(720, 1280);
            bannerSize = (Gdx.graphics.getWidth() > smaller || Gdx.graphics.getHeight() > larger) ? 150 : 90;
            // The same size goes to both leading arguments, and setBannerPosition centers the view
            // with bannerSize, so the two must stay in step.
            adflyBanner.g((int)bannerSize, (int)bannerSize, false, "YOUR_ADFLY_INTERACTIVE_UNIT_ID");
            // Applies the visibility recorded in bannerVisible.
            setBannerVisible(bannerVisible);
        }catch (java.lang.Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a fresh video object and drops the old reference. The listener is attached
     * before b() is called.
     */
    public void loadAdflyVideo(){
        Log.i("ZenAds","InitAdFlyVideo");
        adflyVideoAd = i_2.d("YOUR_ADFLY_REWARDED_UNIT_ID");

        // Set listener
        adflyVideoAd.a(new f.a.a.l3.j_2() {
            @Override
            public void a(f.a.a.s0.i_2 adflyRewardedAd, f.a.a.s0.f_2 adflyError) {
                // Handle failure
                Gdx.app.log("", "onRewardedAdLoadFailure: "+adflyError);
                adflyVideoAd=null;
                // Once the count passes 7 no retry is scheduled, so at most seven delayed reloads
                // follow a run of failures.
                adflyRetryCount++;
                if(adflyRetryCount>7)
                    return;

                //delay
                Timer.schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        // Moves the reload from the timer task onto the Android UI thread.
                        activity.runOnUiThread(new Runnable(){
                            @Override
                            public void run(){
                                loadAdflyVideo();
                            }
                        });
                    }
                }, (float)Math.pow(3,adflyRetryCount));
            }

            @Override
            public void b(f.a.a.s0.i_2 adflyRewardedAd, f.a.a.s0.f_2 adflyError) {
                // Answers any waiting caller with false and clears it; this method does not start
                // a reload.
                Log.i("ZenAds","InitAdFlyVideo onRewardedAdShowError: "+adflyError);
                if(adflyVideoCallback!= null){
                    adflyVideoCallback.onMuteChanged(false);
                    adflyVideoCallback=null;
                }
            }

            @Override
            public void d(f.a.a.s0.i_2 adflyRewardedAd) {
                // Ad displayed
                Log.i("ZenAds","InitAdFlyVideo onRewardedAdShowed");
                // After d, showVideoReward and showAdflyVideo see null until f starts a new load.
                adflyVideoAd=null;
            }

            @Override
            public void c(f.a.a.s0.i_2 adflyRewardedAd) {
                // Ad clicked
                Log.i("ZenAds","onRewardedAdClick");
            }

            @Override
            public void e(f.a.a.s0.i_2 adflyRewardedAd) {
                // User completed watching
                Log.i("ZenAds","InitAdFlyVideo onRewardedAdCompleted");

                // A completed view answers the callback with true. Clearing it keeps a later
                // event from paying out again or from answering false on close.
                if(adflyVideoCallback!= null){
                    adflyVideoCallback.onMuteChanged(true);
                    adflyVideoCallback=null;
                }
            }

            @Override
            public void f(f.a.a.s0.i_2 adflyRewardedAd) {
                // Ad closed
                Log.i("ZenAds","onRewardedAdClosed");
                // A callback still pending at close means the video was not completed.
                if(adflyVideoCallback!= null){
                    adflyVideoCallback.onMuteChanged(false);
                    adflyVideoCallback=null;
                }
                // This reload refills adflyVideoAd after a show; it leaves adflyRetryCount as it
                // is.
                loadAdflyVideo();
            }

            @Override
            public void g(f.a.a.s0.i_2 adflyRewardedAd) {
                // Ad loaded successfully
                Log.i("ZenAds","InitAdFlyVideo onRewardedAdLoadSuccess");
                // Resetting here makes the next run of failures start again from a 3 s delay.
                adflyRetryCount = 0;
            }
        });

// Load ad
        adflyVideoAd.b();
    }


    public void initAdMob() {
        // Both the stored-consent check and the consent form can call this; only the first starts
        // the loads.
        if (adMobStarted) return;
        adMobStarted = true;
        // The four loads start only after initialization completes; each then keeps its own slot
        // refilled.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadInterstitial();
                loadRewardedVideo();
                loadRewardedInterstitial();
                mediationHelper.loadAd();
            }
        });
    }

    /**
     * Has no loading flag, so showInterstitialReward can start a new load each time it finds no
     * ad.
     */
    public void loadRewardedInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedInterstitialAd.load(activity, "", adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitial = ad;
                        Log.d("ZenAds", "onAdLoaded");

                        rewardedInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                Log.d("ZenAds", "onAdClicked");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                // A reward earned earlier has already cleared this callback, so
                                // only a viewer who did not earn it gets false here.
                                if (pendingInterRewardCallback!= null) {
                                    pendingInterRewardCallback.onCompletion(false);
                                    pendingInterRewardCallback = null;
                                }
                                // Reloading on dismissal refills the slot that
                                // onAdShowedFullScreenContent emptied.
                                loadRewardedInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                                // The slot is only emptied in onAdShowedFullScreenContent, so
                                // after a failed show the loaded ad stays in rewardedInterstitial.
                                if (pendingInterRewardCallback!= null) {
                                    pendingInterRewardCallback.onCompletion(false);
                                    pendingInterRewardCallback = null;
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("ZenAds", "onAdImpression");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                // Cleared on show so a second call cannot show the same ad; the
                                // reload waits for dismissal.
                                rewardedInterstitial=null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("ZenAds", "onAdFailedToLoad");
                        rewardedInterstitial = null;
                        // The next load starts right away, without a delay or retry count.
                        loadRewardedInterstitial();
                    }
                });
    }


    public void loadInterstitial() {

        Log.d("ZenAds", "fullscreen low init");

        lowInterstitialLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        // Because this is set at every load start, showInterstitial's interval also counts from
        // the last load; with the default 100000 ms no interstitial shows within 100 s of a load
        // starting, including the load that follows each dismissal.
        lastFullscreenShowTime = System.currentTimeMillis();
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("ZenAds", "fullscreen low loaded");
                        lowInterstitial = interstitialAd;
                        lowInterstitialLoading = false;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("ZenAds", "onAdDismissedFullScreenContent");
                                // Dismissal is the point where the shown slot gets refilled.
                                loadInterstitial();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The slot is only emptied in onAdShowedFullScreenContent, so
                                // after a failed show lowInterstitial keeps the loaded ad for the
                                // next call.
                                Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ZenAds", "onAdShowedFullScreenContent");
                                lowInterstitial = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.i("ZenAds", loadAdError.getMessage());
                        // A failed load restarts at once, which sets lowInterstitialLoading back
                        // to true.
                        lowInterstitial = null;
                        loadInterstitial();
                    }
                });
    }

    public void loadRewardedVideo() {
        Log.d("ZenAds", "video low init");
        lowRewardedLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
             @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.d("ZenAds", "video low load");
                // A success resets the retry count so the next failure waits 10 s again.
                lowRewardedRetries = 0;
                lowRewardedReady = true;
                lowRewarded = rewardedAd;
                lowRewardedLoading = false;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("ZenAds", "onAdDismissedFullScreenContent");
                        // onUserEarnedReward clears this callback, so one still set at dismissal
                        // belongs to a viewer who earned nothing and gets false.
                        if (pendingRewardCallback != null) {
                            pendingRewardCallback.onMuteChanged(false);
                            pendingRewardCallback = null;
                        }
                        loadRewardedVideo();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                        // Answers false without reloading; lowRewarded keeps the loaded ad because
                        // only onAdShowedFullScreenContent clears it.
                        if (pendingRewardCallback != null) {
                            pendingRewardCallback.onMuteChanged(false);
                            pendingRewardCallback = null;
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("ZenAds", "onAdShowedFullScreenContent");
                        lowRewarded = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ZenAds", loadAdError.getMessage());
                lowRewarded = null;
               lowRewardedReady = false;

                // Delays in seconds are retries × 10: 10, 20 and 30 for the first three failures.
                // The fourth failure jumps the count to 10 for a 100 s wait, and each later
                // failure reaches 11 and is cut back to 10, so 100 s is the longest wait.
                lowRewardedRetries++;
                if (lowRewardedRetries > 3) {
                    lowRewardedRetries = 10;
                }
                //delay
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                loadRewardedVideo();
                                Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after " + (lowRewardedRetries * 5));
                            }
                        });
                    }
                }, lowRewardedRetries * 10);
            }
        });
    }

    /**
     * Returns true whenever highRewarded is set; otherwise it reports whether lowRewarded is
     * loaded. As a side effect it may post a reload, which does not change the value returned by
     * this call.
     */
    public boolean isRewardedVideoReady() {
       if(highRewarded!=null){
            return true;
        }
        // A reload starts only when none is in flight and more than 60000 ms have passed since
        // lastRetryTime.
        if(lowRewardedLoading==false && System.currentTimeMillis() - lastRetryTime > 60000){
            activity.runOnUiThread(new Runnable(){
                public void run(){
                    loadRewardedVideo();
                }
            });
        }
        return lowRewarded != null;
    }



    /**
     * Rechecks readiness on the UI thread, because the ad can change between the caller's check
     * and this run.
     */
    public final void showAdflyVideo(MediaPlayer.MuteListener callback){
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                if(adflyVideoAd!=null && adflyVideoAd.isReady()){
                    Log.i("ZenAds","ShowAdflyVideo show");
                    adflyVideoCallback=callback;
                    adflyVideoAd.show();
                }else{
                    Log.i("ZenAds","ShowAdflyVideo not ready, mediation instead");
                    // Drops any earlier AdFly caller, so only the Google path can answer this one.
                    adflyVideoCallback=null;
                    // showVideoReward checks isReady before each call to this method, so this
                    // fallback reaches the Google video or a false answer unless readiness changes
                    // in between.
                    showVideoReward(muted -> {
                        callback.onMuteChanged(muted);
                    });
                }
            }
        });
    }

    /**
     * Tries highRewarded, then lowRewarded. If neither is loaded, it answers false at once and
     * starts a load when none is running.
     */
    public final void showRewardedVideo(MediaPlayer.MuteListener callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (highRewarded != null) {
                    Log.d("ZenAds", "video high show");
                    // Stored before show so both the reward listener and the full-screen callbacks
                    // can answer it, whichever fires first.
                    pendingRewardCallback = callback;
                    highRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // The check and clear make the reward answer happen once; the later
                            // dismissal then finds null and sends no false.
                            if (pendingRewardCallback != null) {
                                pendingRewardCallback.onMuteChanged(true);
                                config.loadSource("videoReward_show");
                                pendingRewardCallback = null;
                            }
                        }
                    });
                } else if (lowRewarded != null) {
                    Log.d("ZenAds", "video low show");
                    pendingRewardCallback = callback;
                    lowRewarded.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (pendingRewardCallback != null) {
                                pendingRewardCallback.onMuteChanged(true);
                                config.loadSource("videoReward_show");
                                pendingRewardCallback = null;
                            }
                        }
                    });
                } else {
                    Log.d("ZenAds", "video not ready");
                    if (!lowRewardedLoading) {
                        loadRewardedVideo();
                    }
                    // A null callback is allowed here; nothing is answered then.
                    if (callback!= null) callback.onMuteChanged(false);
                    pendingRewardCallback = null;
                }
            }
        });
    }

    public void registerMediationListener(MediaPlayer.ReadyListener callback) {

        // Only forwards the callback, so init must have created mediationHelper before this is
        // called.
        mediationHelper.showAdIfAvailable(callback);
    }

    public void showInterstitial() {
        // Read on the calling thread before posting; the second argument, 100000, is the fallback
        // passed for 'fullscreenTime'.
        final long interval = config.indexOfTrack("fullscreenTime", 100000);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Within the interval the call does nothing, not even a load. For example, 60 s
                // after the last show or load start, with an interval of 100000 ms, it returns
                // without effect.
                if (System.currentTimeMillis() - lastFullscreenShowTime > interval) {
                    // Check the fullscreen is ready to be shown.
                    if (highInterstitial != null) {
                        highInterstitial.show(activity);
                        lastFullscreenShowTime = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow high");
                        config.loadSource("fullscreenshow_high");
                        return;
                    }
                    if (lowInterstitial != null) {
                        lowInterstitial.show(activity);
                        lastFullscreenShowTime = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow low");
                        config.loadSource("fullscreenshow");
                    } else {
                        // Starts a load only when none is in flight, so repeated calls while
                        // loading do not stack loads.
                        if(lowInterstitialLoading==false){
                            loadInterstitial();
                        }
                        Log.d("ZenAds", "The interstitial ad wasn't ready yet.");
                    }
                }
            }
        });
    }

    /**
     * Does nothing until showAdflyBanner has built the banner. An 'isShowAdfly' value of 0 hides
     * it whatever visible says, and any exception is swallowed.
     */
    public void setBannerVisible(final boolean visible){
       try{
           if(adflyBanner!=null){
               if(config.indexOfTrack("isShowAdfly", 1)==0){
                   activity.runOnUiThread(() -> adflyBanner.setVisibility(View.GONE));
               }else {
                   activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {

                           if (visible) {
                               adflyBanner.setVisibility(View.VISIBLE);
                           } else {
                               adflyBanner.setVisibility(View.GONE);
                           }
                       }
                   });
               }
           }
       }catch(java.lang.Exception e){

        }
    }


    /**
     * Centers the banner on (x, y): with bannerSize 150, the point (500, 300) puts its top-left
     * corner at (425, 225). Hiding it also moves it back to (0, 0).
     */
    public void setBannerPosition(boolean visible, final float x, final float y){
        try{
            if(adflyBanner!=null){
                if(config.indexOfTrack("isShowAdfly", 1)==0){
                    activity.runOnUiThread(() -> adflyBanner.setVisibility(View.GONE));
                }else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (visible) {
                                adflyBanner.setVisibility(View.VISIBLE);
                                adflyBanner.setX(x-bannerSize/2);
                                adflyBanner.setY(y-bannerSize/2);
                            } else {
                                adflyBanner.setVisibility(View.GONE);
                                adflyBanner.setX(0);
                                adflyBanner.setY(0);
                            }
                        }
                    });
                }
            }
        }catch(java.lang.Exception e){

        }
    }


    /**
     * Answers the CompletionListener true once a reward is earned and false on dismissal, a failed
     * show or no loaded ad.
     */
    public void showInterstitialReward(final MediaPlayer.CompletionListener callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (rewardedInterstitial!= null) {
                    Log.d("ZenAds", "interReward show");
                    pendingInterRewardCallback = callback;
                    rewardedInterstitial.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (pendingInterRewardCallback != null) {
                                pendingInterRewardCallback.onCompletion(true);
                                pendingInterRewardCallback = null;
                                config.loadSource("interReward_show");
                            }
                        }
                    });
                } else  {
                    Log.d("ZenAds", "interReward not ready");
                    // Starts a load every time no ad is found, since this kind has no loading
                    // flag.
                    loadRewardedInterstitial();
                    if(callback!=null) callback.onCompletion(false);
                    pendingInterRewardCallback = null;
                }
            }
        });
    }




    /**
     * Chooses between AdFly and Google for one rewarded video. The Google path alone is used when
     * g_2.s() returns false or useAdfly is 0.
     */
    public void showVideoReward(final MediaPlayer.MuteListener callback) {
        if (!f.a.a.s0.g_2.s() || useAdfly==0) {
            Log.i("ZenAds", "ShowVideoReward Mediation");
            showRewardedVideo(callback);
        } else {

            // The percent depends on install age through getAdflyPercent, and both config values
            // fall back to 0.
            int percent = getAdflyPercent();
            Log.i("ZenAds", "ShowVideoReward percentAdFly "+percent);
            // MathUtils.random(1, 100) includes both ends. A percent of 0 never tries AdFly first,
            // and 100 always does. Each branch falls back to the other network, and answers false
            // when neither has a video ready.
            if (MathUtils.random(1, 100) <= percent) {
                Log.i("ZenAds", "ShowVideoReward Adfly ");
                if (adflyVideoAd!=null && adflyVideoAd.isReady()) {
                    showAdflyVideo(callback);
                } else if (isRewardedVideoReady()) {
                    showRewardedVideo(callback);
                } else if (callback != null) {
                    callback.onMuteChanged(false);
                }
            } else {
                Log.i("ZenAds", "ShowVideoReward Mediation");
                if (isRewardedVideoReady()) {
                    showRewardedVideo(callback);
                } else if (adflyVideoAd!=null && adflyVideoAd.isReady()) {
                    showAdflyVideo(callback);
                } else if (callback != null) {
                    callback.onMuteChanged(false);
                }
            }
        }
    }

    /**
     * Stores the first value in the private 'ZenAds' preferences, with -1 meaning none stored. The
     * first call saves nowTime, and every later call returns that saved value.
     */
    public long getFirstInstallTime(){
        SharedPreferences prefs = activity.getSharedPreferences("ZenAds",Context.MODE_PRIVATE);
        long firstInstall = prefs.getLong("firstInstallTime", -1);
        if(firstInstall == -1){
            firstInstall=nowTime;
            setFirstInstallTime(firstInstall);
            Log.i("ZenAds","firstInstall");
        }
        return firstInstall;
    }

    public int getAdflyPercent(){
        // nowTime is in milliseconds, so diff is in seconds and 86_400 is one day. An install 20
        // hours old gives 72000 and uses 'adfly_percent_new'; one 30 hours old gives 108000 and
        // uses 'adfly_percent_old'.
        long diff = (nowTime - getFirstInstallTime())/1000;
        if (diff < 86_400) {
            Log.i("ZenAds","getPercentAdfly new "+diff);
            return config.indexOfTrack("adfly_percent_new", 0);
        } else {
            Log.i("ZenAds","getPercentAdfly old "+diff);
            return config.indexOfTrack("adfly_percent_old", 0);
        }

    }
    /**
     * Two routes can start the Google loads: the check right after the request, which uses consent
     * stored from earlier sessions, and the form's dismissal callback. adMobStarted keeps the
     * second route from starting them again.
     */
    public void initConsent(){
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        consentInfo.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                activity,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError consentLoadError) {
                                        // Consent form error.
                                        if (consentLoadError != null) {
                                            // A form error is only logged; canRequestAds is still
                                            // checked afterwards, so consent stored earlier can
                                            // still start the loads.
                                            Log.w("ZenAds", String.format("%s: %s",
                                                    consentLoadError.getErrorCode(),
                                                    consentLoadError.getMessage()));
                                        }
                                        if (consentInfo.canRequestAds()) {
                                            // Consent gathering succeeded.
                                            initAdMob();
                                        }
                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError consentError) {
                        // On a failed update nothing retries; ads start only if the check below
                        // finds consent that allows them.
                        Log.w("ZenAds", String.format("%s: %s",
                                consentError.getErrorCode(),
                                consentError.getMessage()));
                    }
                });

        // Check if we can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInfo.canRequestAds()) {
            initAdMob();
        }
    }

    public void setFirstInstallTime(long firstInstallTime){
        SharedPreferences prefs = activity.getSharedPreferences("ZenAds",Context.MODE_PRIVATE);
        // commit writes synchronously, so the stored value is on disk before getFirstInstallTime
        // returns.
        prefs.edit().putLong("firstInstallTime", firstInstallTime).commit();
    }
}
