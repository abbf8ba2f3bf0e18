/*
 * Chooses, loads and shows interstitial, app-open and native ads across AdMob, Audience Network
 * and house ads, driven by a settings JSON kept in SharedPreferences under the key "response". The
 * constructor and fetchAndApplySettings parse that JSON through saveAdSettings into static fields
 * and preference keys. fetchAndApplySettings then reports a redirect, an update or success to an
 * AdEventListener and calls initAdSdk, which initializes the SDKs and fills the preloaded NativeAd
 * slots. Each show request builds a queue of platform names from the sequence or alternate
 * settings; the handler for the head platform either shows its ad or drops the head and tries the
 * next one, and the interstitial and app-open paths report completion by firing the pending
 * AdCallback held in a static field. Most state is static and shared by every caller, so
 * currentActivity and prefs must be set through getInstance or the constructor before any static
 * preload or fetch runs.
 */
package com.personal.adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.draderex.gbversion.gbapk.R;

import app.permission.PermissionHelper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * The one pending completion callback, stored by showAppOpenIfEligible and
     * showInterstitialWithRotation. Every path in this class nulls it right after calling it, so a
     * second completion through these paths does nothing until a new callback is stored.
     */
    static AdCallback adCallback;
    /**
     * Native ad unit ids for the current native request. Both stay null until
     * showNativeWithSequence first assigns them from its arguments, and showNativeAd may replace
     * them with a rotation id. The no-argument preloads and the slot methods read admobNativeId.
     */
    public static String admobNativeId, facebookNativeId;

    /**
     * URL lists that are created and filled asynchronously by initAdSdk through fetchHeaderGifs
     * and fetchSmallBanners. Both are null until initAdSdk has run.
     */
    public static ArrayList<String> headerGifUrls, smallBannerUrls;

    /**
     * The ad backend's base URL; the system property "adsdk.baseUrl" points it elsewhere, e.g. at a
     * local server.
     */
    public static String baseUrl = System.getProperty("adsdk.baseUrl", "https://adsdk.example");

    /**
     * Platform names that are compared with the comma-separated entries of the server's platform
     * sequences and with the arguments of pickRotatingAdId and nextAdId. A queue entry is only
     * handled when it matches one of these spellings exactly, case included; any other entry falls
     * to the next platform.
     */
    public static String admobPlatform = "Admob";
    public static String facebookPlatform = "Facebookaudiencenetwork";
    public static String customPlatform = "MyCustomAds";


    /**
     * saveAdSettings fills the AdMob arrays from index 1 upward, so index 0 stays "".
     * pickRotatingAdId drops empty entries before it picks, and joinIds also starts at index 1, so
     * unset slots never become ad ids.
     */
    public static String[] admobBannerIds = {"", "", "", "", "", ""};
    public static String[] admobInterstitialIds = {"", "", "", "", "", ""};
    public static String[] admobNativeIds = {"", "", "", "", "", ""};
    public static String[] admobAppOpenIds = {"", "", "", "", ""};
    public static String[] admobRewardedIds = {"", "", "", "", ""};
    /**
     * saveAdSettings fills the Audience Network arrays only at index 0. nextAdId returns that
     * index for "First", while joinIds skips index 0, so the stored Audience Network fallback list
     * holds only the still-empty higher indices.
     */
    public static String[] facebookInterstitialIds = {"", "", "", "", "", ""};
    public static String[] facebookBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeBannerIds = {"", "", "", "", "", ""};
    public static String[] facebookNativeIds = {"", "", "", "", "", ""};
    /**
     * Each slot is filled by its preload listener and consumed by the matching show*Slot method.
     * That method sets the slot to null after rendering and preloads again, so one loaded ad is
     * rendered at most once through the slot.
     */
    public static NativeAd mediumNativeAd = null, smallNativeAd = null, exitNativeAd = null, altSmallNativeAd = null;

    /**
     * House card settings read from APP_SETTINGS. A button value of "1" turns a card on:
     * showQurekaCard checks qurekaButton and qurekaLink, and showInterstitialWithRotation uses
     * qurekaHeaderLink for its redirect path. Any key missing from the settings becomes "".
     */
    public static String qurekaButton = "0", qurekaLink = "", qurekaImage = "",
            preadChampButton = "0", preadChampLink = "", preadChampImage = "",
            mglButton = "0", mglLink = "", mglImage = "",
            qurekaHeader = "0", qurekaHeaderLink = "", headerImage = "";


    /**
     * Lazily created by getInstance. The constructor, and so loadSavedSettings, runs once for the
     * life of the process.
     */
    private static AdManager instance;

    /**
     * Context used to inflate layouts, build ad loaders, open links and read preferences.
     * getInstance replaces it on every call, so it always points at the most recent caller.
     */
    public static Activity currentActivity;
    /**
     * These defaults hold only until saveAdSettings runs. After that, every key missing from
     * APP_SETTINGS turns the field into "" rather than leaving "1" or "0".
     */
    public static String extraScreen1 = "1", extraScreen2 = "1", extraScreen3 = "1", extraScreen4 = "1", extraScreen5 = "1", giftBox = "0", headerLogo = "0";

    public static int spareFlagW = 0;
    /**
     * When thirdPartyAdDialog is "1", house card clicks and the header-link redirect first show a
     * confirmation dialog. Any other value opens the link directly.
     */
    public static String splashScreen = "1", exitScreen = "1", thirdPartyAdDialog = "1";
    public static int spareFlagA0 = 0;
    public static String oddButton = "1", oddPackage = "", oddLogo = "";
    public static String evenButton = "1", evenPackage = "", evenLogo = "";
    public static String headerPackage = "", headerLogoUrl = "";
    public static String blogButton = "0", blogLink = "", blogLogo = "";
    public static String eliteButton = "0", eliteLink = "", eliteTitle = "", eliteLogoUrl = "";
    public static String hdVideo = "0";
    public static String vpnScreen = "0";
    /**
     * Hex digits without the leading '#'. Callers prepend "#" and pass the result to
     * Color.parseColor, which throws IllegalArgumentException unless it gets a form it accepts,
     * such as "#FF5722".
     */
    public static String adsButtonColor = "";


    /**
     * A value of 1 enables a platform inside showInterstitial and showNativeAd. admobShowStatus 1
     * also makes initAdSdk call MobileAds.initialize, and facebookShowStatus 1 makes it initialize
     * Audience Network.
     */
    public static int admobShowStatus = 0, facebookShowStatus = 0, customShowStatus = 0;
    /**
     * Load type 0 makes each interstitial load take an id from pickRotatingAdId. Load type 2 walks
     * the fallback list from nextAdId after failures and restarts at "First" after a dismissal.
     * interstitialDelaySeconds sets the pre-ad countdown, so 2 gives 2000 ms.
     */
    public static int admobLoadIdsType = 0, facebookLoadIdsType = 0, interstitialDelaySeconds = 2;

    /**
     * The loading dialog shown during the pre-ad countdown. showInterstitial replaces it on every
     * call and dismisses it in the timer's onFinish.
     */
    private Dialog dialog;

    /**
     * House ads parsed from the "ad_pref" preferences. getCustomAd reloads the list only while it
     * is empty.
     */
    public static List<AdItem> advertiseList = new ArrayList<>();

    /**
     * getCustomAd takes each rotation counter modulo the size of its filtered list. In this class
     * only nativeRotation is ever incremented, in showNativeCard. nativeCardIndex steps through
     * smallBannerUrls in showQurekaCard.
     */
    public static int bannerRotation = 0, nativeBannerRotation = 0, nativeRotation = 0, interstitialRotation = 0, appOpenRotation = 0, nativeCardIndex = 0;

    /**
     * A value of 0 turns ads off. showAppOpenIfEligible and showInterstitialWithRotation then fire
     * the callback at once, showNativeWithSequence hides the container, and reloadIfChanged
     * returns. The field stays 1 until settings are parsed, and a missing key reads as 0.
     */
    public static int adShowStatus = 1;
    public static int updateDialogStatus;
    /**
     * A value of "1" allows the house interstitial, the house native cards and the custom AppOpen
     * path. It also keeps the native container visible in the show*NativeAd methods even when
     * admobNativeId is empty.
     */
    public static String customAdsInterstitial = "1";

    public static int  mainClickCount = 0, innerClickCount = 0;
    /**
     * When redirectOtherAppStatus is 1, fetchAndApplySettings calls onRedirect and stops. When
     * dialogBeforeAdStatus is 1, a loaded interstitial is shown only after the countdown dialog.
     */
    public static int redirectOtherAppStatus, dialogBeforeAdStatus;
    public static String accountLink = "", privacyPolicyLink = "";

    /**
     * The counters start at -1 so that the first increment gives 0, and 0 % n == 0 sends the first
     * request down the regular path. appOpenCounter counts every showInterstitialWithRotation
     * call, interstitialCounter counts only calls that reach the platform path, and nativeCounter
     * counts every showNativeWithSequence call.
     */
    public static int interstitialCounter = -1;
    public static int appOpenCounter = -1;
    public static int nativeCounter = -1;

    /**
     * Set by AppOpenLoadCallback when a load returns an object, and set to null when the load
     * reports a LoadAdError or in AppOpenShowCallback.onAdShowedFullScreenContent().
     * showInterstitial uses it only when it is non-null.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;

    /**
     * The most recently created Audience Network interstitial. showInterstitial shows it only when
     * isAdLoaded() is true; otherwise it starts a new load.
     */
    private InterstitialAd facebookInterstitial;

    /**
     * The id last passed to an AdMob interstitial load. reloadIfChanged skips a load when the
     * requested id equals it, and the load and show callbacks reload with it.
     */
    String admobInterstitialCurrentId = "";

    /**
     * App-private preferences named after the package. They hold the saved response, the parsed
     * settings, the pickRotatingAdId counters and the nextAdId fallback lists.
     */
    public static SharedPreferences prefs;
    public static String admobAppId = "";
    private String facebookInterstitialCurrentId = "";


    /**
     * Queues of platform names. Index 0 is the platform currently being tried, and
     * advanceInterstitialQueue and showNextNative remove it before moving on.
     */
    ArrayList<String> bannerQueue, nativeQueue, interstitialQueue;

    /**
     * Runs once, through getInstance. prefs must be assigned from the activity before
     * loadSavedSettings, because loadSavedSettings reads and writes it.
     */
    public AdManager(Activity context) {

        bannerQueue = new ArrayList<>();
        nativeQueue = new ArrayList<>();
        interstitialQueue = new ArrayList<>();

        currentActivity = context;
        prefs = currentActivity.getSharedPreferences(currentActivity.getPackageName(), Context.MODE_PRIVATE);

        loadSavedSettings();
    }

    /**
     * Fetches the banner lists, initializes only the enabled SDKs, and preloads the slots with
     * fixed AdMob ids: Native1 for medium, Native2 for small and alternate small, Native3 for
     * exit. The preloads are requested right away and do not wait for MobileAds initialization to
     * complete.
     */
    private static void initAdSdk() {
        headerGifUrls = new ArrayList<>();
        fetchHeaderGifs();

        smallBannerUrls = new ArrayList<>();
        fetchSmallBanners();

        if (admobShowStatus == 1) {
            MobileAds.initialize(currentActivity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }
        if (facebookShowStatus == 1) {
            AudienceNetworkAds.initialize(currentActivity);
            AdSettings.addTestDevice("HASHED ID");
        }
        preloadMediumNative(admobNativeIds[1]);
        preloadSmallNative(admobNativeIds[2]);
        preloadAltSmallNative(admobNativeIds[2]);
        preloadExitNative(admobNativeIds[3]);
    }


    /**
     * Under load type 0 the given id is ignored and replaced by the next rotation id. The chosen
     * id is recorded before the load starts so that reloadIfChanged and the callbacks compare
     * against it. The result arrives in AppOpenLoadCallback, which stores a loaded ad in
     * admobInterstitial.
     */
    final void loadAdmobInterstitial(Activity context, String id) {

        if (admobLoadIdsType == 0) {
            id = pickRotatingAdId(admobPlatform, "I");
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        admobInterstitialCurrentId = id;

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, id, adRequest , new AppOpenLoadCallback(this, context));
    }


    /**
     * Loads into exitNativeAd using the current admobNativeId. The request is made when the id is
     * non-empty or admobShowStatus is non-zero. Unlike the String overload, it leaves any earlier
     * exitNativeAd in place until a new one arrives.
     */
    public static void preloadExitNative() {

        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {

            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            exitNativeAd = unifiedNativeAd;
                        }
                    });

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            adLoader.withNativeAdOptions(adOptions);


            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("dsity_admob_native_e", "onAdFailedToLoad: " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_e", "onAdLoaded: ");

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Clears exitNativeAd first, so until this load returns, showExitNativeSlot finds no preloaded
     * ad and loads one on demand.
     */
    public static void preloadExitNative(String ADMOB_NATIVE) {

        exitNativeAd = null;

        if (!ADMOB_NATIVE.isEmpty() || admobShowStatus != 0) {

            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, ADMOB_NATIVE).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            exitNativeAd = unifiedNativeAd;
                            Log.e("akkkk", "e" + ADMOB_NATIVE);
                        }
                    });

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            adLoader.withNativeAdOptions(adOptions);


            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    Log.e("dsity_admob_native_e", "onAdFailedToLoad: " + error.getMessage());

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_e", "onAdLoaded: ");

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The failure listener is empty, so a failed load leaves mediumNativeAd unchanged, and nothing
     * retries until the next preload call.
     */
    public static void preloadMediumNative() {

        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {

            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            mediumNativeAd = unifiedNativeAd;
                        }
                    });

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            adLoader.withNativeAdOptions(adOptions);


            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Unlike the small, alternate small and exit overloads, this one does not clear mediumNativeAd
     * first, so an earlier preloaded ad stays usable until the new load replaces it.
     */
    public static void preloadMediumNative(String ADMOB_NATIVE) {

        if (!ADMOB_NATIVE.isEmpty() || admobShowStatus != 0) {

            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, ADMOB_NATIVE).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            mediumNativeAd = unifiedNativeAd;
                            Log.e("akkkk", "n" + ADMOB_NATIVE);
                        }
                    });

            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            adLoader.withNativeAdOptions(adOptions);


            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * No NativeAdOptions or video options are set here. The small layouts bind no MediaView,
     * unlike the medium and exit layouts.
     */
    public static void preloadSmallNative() {

        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {


            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            smallNativeAd = unifiedNativeAd;

                        }
                    });

            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Clears smallNativeAd before loading, so showSmallNativeSlot loads on demand until this
     * request delivers.
     */
    public static void preloadSmallNative(String ADMOB_NATIVE) {

        smallNativeAd = null;

        if (!ADMOB_NATIVE.isEmpty() || admobShowStatus != 0) {


            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, ADMOB_NATIVE).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            smallNativeAd = unifiedNativeAd;
                            Log.e("akkkk", "s" + ADMOB_NATIVE);

                        }
                    });

            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same as preloadSmallNative, but fills altSmallNativeAd, which is rendered with the alternate
     * small layout.
     */
    public static void preloadAltSmallNative() {

        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {


            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            altSmallNativeAd = unifiedNativeAd;

                        }
                    });

            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Clears altSmallNativeAd before loading with the given id. initAdSdk calls this with the same
     * Native2 id it gives preloadSmallNative.
     */
    public static void preloadAltSmallNative(String ADMOB_NATIVE) {

        altSmallNativeAd = null;

        if (!ADMOB_NATIVE.isEmpty() || admobShowStatus != 0) {


            AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, ADMOB_NATIVE).forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            altSmallNativeAd = unifiedNativeAd;
                            Log.e("akkkk", "sb" + ADMOB_NATIVE);

                        }
                    });

            adLoader.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");

                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Under load type 0 the id comes from pickRotatingAdId instead of the argument. Each call
     * replaces facebookInterstitial with a new object, so showInterstitial always checks the
     * latest one.
     */
    private void loadFacebookInterstitial(Activity context, String id) {
        if (facebookLoadIdsType == 0) {
            id = pickRotatingAdId(facebookPlatform, "I");
        }

        facebookInterstitialCurrentId = id;
        facebookInterstitial = new InterstitialAd(context, id);

        InterstitialAdListener interstitialAdListener = new AbstractAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Retries only under load type 2. Each nextAdId "Next" call shortens the stored
                // list, and an empty result ends the retry chain.
                if (facebookLoadIdsType == 2) {
                    facebookInterstitialCurrentId = nextAdId(facebookPlatform, "I", "Next");
                    if (!facebookInterstitialCurrentId.isEmpty()) {
                        loadFacebookInterstitial(context, facebookInterstitialCurrentId);
                    }
                }

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);

                // After a dismissal under type 2, the fallback list restarts from its first id.
                // Under other types the last id is reused, although type 0 swaps it for a rotation
                // id inside this method.
                if (facebookLoadIdsType == 2) {
                    facebookInterstitialCurrentId = nextAdId(facebookPlatform, "I", "First");
                }
                loadFacebookInterstitial(context, facebookInterstitialCurrentId);
                // The next ad is requested before the pending callback fires, so the caller
                // continues while the replacement loads.
                invokeAdCallback();
            }

        };


        InterstitialAd.InterstitialLoadAdConfig config = facebookInterstitial
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        facebookInterstitial.loadAd(config);
    }

    /**
     * Moves on after the head platform could not show. For example, with [Admob, MyCustomAds] and
     * no loaded AdMob ad, the queue becomes [MyCustomAds] and showInterstitial tries the house ad.
     * When nothing is left, the callback fires so the caller is never left waiting.
     */
    private void advanceInterstitialQueue(int img, Context context) {
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitial(img, interstitialQueue.get(0), context);
            } else {
                invokeAdCallback();
            }
        } else {
            invokeAdCallback();
        }
    }

    /**
     * Unlike the interstitial version, this fires no callback. When the queue runs out, the
     * container is hidden.
     */
    private void showNextNative(ViewGroup shimmer_nativeAd, String nativeWidget, String adsBtnColor) {

        // The head was just tried, so it is removed first. For example, [Admob, MyCustomAds]
        // becomes [MyCustomAds], and showNativeAd is called with MyCustomAds.
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
        }
        if (nativeQueue.size() != 0) {
            showNativeAd(nativeQueue.get(0), shimmer_nativeAd, nativeWidget, adsBtnColor);
        } else {
            shimmer_nativeAd.setVisibility(View.GONE);
        }
    }


    /**
     * Any failure returns 0, for example a missing key or a value the JSON library cannot read as
     * an int. Absent flags therefore act as "off".
     */
    private int getIntSafe(JSONObject obj, String key) {
        try {
            return obj.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A missing or unreadable key gives "". The "Enter Value" and emptiness checks elsewhere treat
     * "" as unset.
     */
    private String getStringSafe(JSONObject obj, String key) {
        try {
            return obj.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads APP_SETTINGS first, then PLACEMENT.Admob, PLACEMENT.Facebookaudiencenetwork and
     * PLACEMENT.MyCustomAds, all inside one try. If a section is missing, getJSONObject throws and
     * every later section keeps its previous values, while the app settings already written to
     * preferences stay.
     */
    private void saveAdSettings(JSONObject jsonObject) {
        try {
            JSONObject appSetting = jsonObject.getJSONObject("APP_SETTINGS");

            accountLink = getStringSafe(appSetting, "app_accountLink");
            privacyPolicyLink = getStringSafe(appSetting, "app_privacyPolicyLink");

            updateDialogStatus = getIntSafe(appSetting, "app_updateAppDialogStatus");
            redirectOtherAppStatus = getIntSafe(appSetting, "app_redirectOtherAppStatus");
            dialogBeforeAdStatus = getIntSafe(appSetting, "app_dialogBeforeAdShow");
            adShowStatus = getIntSafe(appSetting, "app_adShowStatus");

            mainClickCount = getIntSafe(appSetting, "app_mainClickCntSwAd");
            // A non-zero count is stored one higher, so a server value of 3 becomes 4 and 0 stays
            // 0. innerClickCount below follows the same rule.
            mainClickCount = mainClickCount == 0 ? 0 : mainClickCount + 1;

            innerClickCount = getIntSafe(appSetting, "app_innerClickCntSwAd");
            innerClickCount = innerClickCount == 0 ? 0 : innerClickCount + 1;

            customAdsInterstitial = getStringSafe(appSetting, "CustomAdsInterstitial");

            qurekaButton = getStringSafe(appSetting, "Qurekalinkbutton");
            qurekaLink = getStringSafe(appSetting, "Qurekalink");
            qurekaImage = getStringSafe(appSetting, "Qurekaimage");

            preadChampButton = getStringSafe(appSetting, "PreadChampLinkButton");
            preadChampLink = getStringSafe(appSetting, "PreadChampLink");
            preadChampImage = getStringSafe(appSetting, "PreadChampImage");

            mglButton = getStringSafe(appSetting, "MGLLinkButtton");
            mglLink = getStringSafe(appSetting, "MGLLink");
            mglImage = getStringSafe(appSetting, "MGLImage");

            qurekaHeader = getStringSafe(appSetting, "QurekaHeader");
            qurekaHeaderLink = getStringSafe(appSetting, "QurekaHeaderLink");
            headerImage = getStringSafe(appSetting, "HeaderImage");


            splashScreen = getStringSafe(appSetting, "SplshScreen");
            exitScreen = getStringSafe(appSetting, "ExitScreen");
            extraScreen1 = getStringSafe(appSetting, "ExtraSceen1");
            extraScreen2 = getStringSafe(appSetting, "ExtraSceen2");
            extraScreen3 = getStringSafe(appSetting, "extrascreen3");
            extraScreen4 = getStringSafe(appSetting, "extrascreen4");
            extraScreen5 = getStringSafe(appSetting, "extrascreen5");
            giftBox = getStringSafe(appSetting, "giftbox");
            headerLogo = getStringSafe(appSetting, "headerlogo");
            thirdPartyAdDialog = getStringSafe(appSetting, "ThirdPartyADDialog");
            oddButton = getStringSafe(appSetting, "oddbutton");
            oddPackage = getStringSafe(appSetting, "oddpackage");
            oddLogo = getStringSafe(appSetting, "oddlogo");
            evenButton = getStringSafe(appSetting, "evenbutton");
            evenPackage = getStringSafe(appSetting, "evenpackage");
            evenLogo = getStringSafe(appSetting, "evenlogo");
            headerPackage = getStringSafe(appSetting, "headerpackage");
            headerLogoUrl = getStringSafe(appSetting, "headerlogourl");
            blogButton = getStringSafe(appSetting, "blogb0");
            blogLink = getStringSafe(appSetting, "blogb0link");
            blogLogo = getStringSafe(appSetting, "blogb0logo");
            eliteButton = getStringSafe(appSetting, "elitebutton");
            eliteLink = getStringSafe(appSetting, "elitelink");
            eliteTitle = getStringSafe(appSetting, "elitetitle");
            eliteLogoUrl = getStringSafe(appSetting, "elitlogourl");
            hdVideo = getStringSafe(appSetting, "hdvideo");
            vpnScreen = getStringSafe(appSetting, "vpnscreen");
            adsButtonColor = getStringSafe(appSetting, "adsbuttoncolor");
            // The flag is stored as a boolean only when the server value is exactly 1.
            // showAppOpenIfEligible reads it back under "app_AppOpenAdStatus".
            boolean isAppOpenStatus = getIntSafe(appSetting, "app_AppOpenAdStatus") == 1;

            // These keys are the ones that showInterstitialWithRotation, showNativeWithSequence,
            // isVersionListed and fetchAndApplySettings read back, so key names here must match
            // those reads.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_name", getStringSafe(appSetting, "app_name"));
            editor.putString("app_logo", getStringSafe(appSetting, "app_logo"));
            editor.putString("app_privacyPolicyLink", privacyPolicyLink);
            editor.putInt("app_updateAppDialogStatus", updateDialogStatus);
            editor.putString("app_versionCode", getStringSafe(appSetting, "app_versionCode"));
            editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            editor.putString("app_newPackageName", getStringSafe(appSetting, "app_newPackageName"));
            editor.putInt("app_adShowStatus", adShowStatus);
            editor.putInt("app_howShowAdInterstitial", getIntSafe(appSetting, "app_howShowAdInterstitial"));
            editor.putString("app_adPlatformSequenceInterstitial", getStringSafe(appSetting, "app_adPlatformSequenceInterstitial"));
            editor.putString("app_alernateAdShowInterstitial", getStringSafe(appSetting, "app_alernateAdShowInterstitial"));
            editor.putInt("app_howShowAdNative", getIntSafe(appSetting, "app_howShowAdNative"));
            editor.putString("app_adPlatformSequenceNative", getStringSafe(appSetting, "app_adPlatformSequenceNative"));
            editor.putString("app_alernateAdShowNative", getStringSafe(appSetting, "app_alernateAdShowNative"));
            editor.putInt("app_howShowAdBanner", getIntSafe(appSetting, "app_howShowAdBanner"));
            editor.putString("app_adPlatformSequenceBanner", getStringSafe(appSetting, "app_adPlatformSequenceBanner"));
            editor.putString("app_alernateAdShowBanner", getStringSafe(appSetting, "app_alernateAdShowBanner"));
            editor.putInt("app_mainClickCntSwAd", mainClickCount);
            editor.putInt("app_innerClickCntSwAd", innerClickCount);
            editor.putBoolean("app_AppOpenAdStatus", isAppOpenStatus);
            // commit writes synchronously, so the values are on disk before the placement sections
            // are parsed.
            editor.commit();

            // Save Admob ids
            JSONObject psAd = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Admob");

            // AdMob ids fill the arrays from index 1, matching joinIds and nextAdId, which treat
            // index 1 as the first id.
            admobShowStatus = getIntSafe(psAd, "ad_showAdStatus");
            admobLoadIdsType = getIntSafe(psAd, "ad_loadAdIdsType");

            admobAppId = getStringSafe(psAd, "AppID");

            admobBannerIds[1] = getStringSafe(psAd, "Banner1");
            admobInterstitialIds[1] = getStringSafe(psAd, "Interstitial1");
            admobInterstitialIds[2] = getStringSafe(psAd, "Interstitial2");
            admobInterstitialIds[3] = getStringSafe(psAd, "Interstitial3");
            admobInterstitialIds[4] = getStringSafe(psAd, "Interstitial4");
            admobInterstitialIds[5] = getStringSafe(psAd, "Interstitial5");

            admobNativeIds[1] = getStringSafe(psAd, "Native1");
            admobNativeIds[2] = getStringSafe(psAd, "Native2");
            admobNativeIds[3] = getStringSafe(psAd, "Native3");

            // AppOpen3 and AppOpen1 are compared with "na" in showAppOpenIfEligible, and AppOpen3
            // must be non-empty and not "null" for the app-open branch of
            // showInterstitialWithRotation.
            admobAppOpenIds[1] = getStringSafe(psAd, "AppOpen1");
            admobAppOpenIds[2] = getStringSafe(psAd, "AppOpen2");
            admobAppOpenIds[3] = getStringSafe(psAd, "AppOpen3");
            admobAppOpenIds[4] = getStringSafe(psAd, "AppOpen4");

            admobRewardedIds[1] = getStringSafe(psAd, "RewardedVideo1");


            // Only the first two app-open ids are persisted, under the keys AppOpenID1 and
            // AppOpenID2.
            SharedPreferences.Editor appOpenEdit = prefs.edit();
            appOpenEdit.putString("AppOpenID1", admobAppOpenIds[1]);
            appOpenEdit.putString("AppOpenID2", admobAppOpenIds[2]);
            appOpenEdit.commit();

            // Save Facebook ads
            psAd = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");

            // Audience Network values are read from their own placement object, and its ids are
            // written at index 0.
            facebookShowStatus = getIntSafe(psAd, "ad_showAdStatus");
            facebookLoadIdsType = getIntSafe(psAd, "ad_loadAdIdsType");
            facebookBannerIds[0] = getStringSafe(psAd, "Banner1");
            facebookNativeBannerIds[0] = getStringSafe(psAd, "NativeBanner1");
            facebookInterstitialIds[0] = getStringSafe(psAd, "Interstitial1");
            facebookNativeIds[0] = getStringSafe(psAd, "Native1");

            // custom ads
            psAd = jsonObject.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds");
            // A value of 1 enables the MyCustomAds entries in both the interstitial and native
            // queues.
            customShowStatus = getIntSafe(psAd, "ad_showAdStatus");
            Log.e("pol_ap_custom", "setSPData: " + customShowStatus);

        } catch (Exception e) {
            // Any exception ends parsing here and keeps the values already assigned; nothing is
            // rethrown.
            Log.e("pol_ap_custom", "setSPData: " + e.getMessage());
        }
    }

    /**
     * Handles three cases. AdMob off or no id passes the request to the next platform. A preloaded
     * exitNativeAd is rendered, cleared and preloaded again. Otherwise an ad is loaded on demand,
     * rendered when it arrives, and a failed load passes the request to the next platform.
     */
    private void showExitNativeSlot(ViewGroup shimmerView, String nativeWidget, String adsBtnColor) {

        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(shimmerView, nativeWidget, adsBtnColor);
        } else if (exitNativeAd != null) {
            // The slot is cleared right after rendering so the same NativeAd is not reused, and a
            // fresh preload starts for the next request.
            showExitNativeAd(exitNativeAd, shimmerView, adsBtnColor);
            exitNativeAd = null;
            preloadExitNative();
        } else {
            if (!admobNativeId.isEmpty() || admobShowStatus != 0) {

                AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                exitNativeAd = unifiedNativeAd;
                                showExitNativeAd(unifiedNativeAd, shimmerView, adsBtnColor);
                                exitNativeAd = null;
                                preloadExitNative();
                            }
                        });

                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                adLoader.withNativeAdOptions(adOptions);

                adLoader.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("dsity_admob_native_e", "onAdFailedToLoad: " + adError.getMessage());
                        // A failed on-demand load passes the request to the next platform in
                        // nativeQueue, which hides the container if nothing is left.
                        showNextNative(shimmerView, nativeWidget, adsBtnColor);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("dsity_admob_native_e", "onAdLoaded: ");
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Same three cases as showExitNativeSlot, using mediumNativeAd and the medium layout.
     */
    private void showMediumNativeSlot(final ViewGroup shimmerView, final String nativeWidget, final String adsBtnColor) {

        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(shimmerView, nativeWidget, adsBtnColor);
        } else if (mediumNativeAd != null) {
            showMediumNativeAd(mediumNativeAd, shimmerView, adsBtnColor);
            mediumNativeAd = null;
            preloadMediumNative();
        } else {
            if (!admobNativeId.isEmpty() || admobShowStatus != 0) {

                AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                mediumNativeAd = unifiedNativeAd;
                                showMediumNativeAd(unifiedNativeAd, shimmerView, adsBtnColor);
                                mediumNativeAd = null;
                                preloadMediumNative();
                            }
                        });

                VideoOptions videoOptions = new VideoOptions.Builder().build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                adLoader.withNativeAdOptions(adOptions);

                adLoader.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("dsity_admob_native_m", "onAdFailedToLoad: " + adError.getMessage());
                        showNextNative(shimmerView, nativeWidget, adsBtnColor);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("dsity_admob_native_m", "onAdLoaded: ");
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Same three cases, using smallNativeAd and the small layout. The on-demand load sets no video
     * options.
     */
    private void showSmallNativeSlot(final ViewGroup shimmerView, final String nativeWidget, final String adsBtnColor) {

        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(shimmerView, nativeWidget, adsBtnColor);
        } else if (smallNativeAd != null) {
            showSmallNativeAd(smallNativeAd, shimmerView, adsBtnColor);
            smallNativeAd = null;
            preloadSmallNative();
        } else {
            if (!admobNativeId.isEmpty() || admobShowStatus != 0) {

                AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                smallNativeAd = unifiedNativeAd;
                                showSmallNativeAd(unifiedNativeAd, shimmerView, adsBtnColor);
                                smallNativeAd = null;
                                preloadSmallNative();
                            }
                        });

                adLoader.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + adError.getMessage());
                        showNextNative(shimmerView, nativeWidget, adsBtnColor);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("dsity_admob_native_s", "onAdLoaded: ");
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Same three cases, using altSmallNativeAd and the alternate small layout.
     */
    private void showAltSmallNativeSlot(final ViewGroup shimmerView, final String nativeWidget, final String adsBtnColor) {

        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(shimmerView, nativeWidget, adsBtnColor);
        } else if (altSmallNativeAd != null) {
            showAltSmallNativeAd(altSmallNativeAd, shimmerView, adsBtnColor);
            altSmallNativeAd = null;
            preloadAltSmallNative();
        } else {
            if (!admobNativeId.isEmpty() || admobShowStatus != 0) {

                AdLoader.Builder adLoader = new AdLoader.Builder(currentActivity, admobNativeId).forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                altSmallNativeAd = unifiedNativeAd;
                                showAltSmallNativeAd(unifiedNativeAd, shimmerView, adsBtnColor);
                                altSmallNativeAd = null;
                                preloadAltSmallNative();
                            }
                        });

                adLoader.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + adError.getMessage());
                        showNextNative(shimmerView, nativeWidget, adsBtnColor);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("dsity_admob_native_s", "onAdLoaded: ");
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            }

        }
    }

    /**
     * Renders the next house ad whose format list contains "Native". Widget "3" switches to the
     * exit layout. If the banner image fails to load, the card is removed and the next platform is
     * tried. Without a matching house ad, the request goes to the next platform at once.
     */
    private void showNativeCard(ViewGroup shimmerView, String nativeWidget, String adsBtnColor) {

        AdItem app = getCustomAd("Native");
        if (app != null) {

            View ad_layout = LayoutInflater.from(currentActivity).inflate(R.layout.custom_native_medium, shimmerView, false);
            // Integer math gives 40% of the screen height, for example 2400 px * 40 / 100 = 960
            // px. The container is resized only for widget "1".
            if (nativeWidget.equals("1")) {
                int height = currentActivity.getResources().getDisplayMetrics().heightPixels * 40 / 100;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                shimmerView.setLayoutParams(params);

                ad_layout = LayoutInflater.from(currentActivity).inflate(R.layout.custom_native_medium, shimmerView, false);
            }
            if (nativeWidget.equals("3")) {
                ad_layout = LayoutInflater.from(currentActivity).inflate(R.layout.custom_native_exit, shimmerView, false);
            }
            Button ad_btn = ad_layout.findViewById(R.id.btn_install);
            // The background comes from the static adsButtonColor, not from the adsBtnColor
            // parameter, so that setting must hold a parseable hex color.
            ad_btn.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

            ImageView imageView1 = ad_layout.findViewById(R.id.iv_app_banner);
            ImageView iv_app_logo_1 = ad_layout.findViewById(R.id.iv_app_logo);
            TextView tv_install_app_name_1 = ad_layout.findViewById(R.id.tv_app_name);
            LinearLayout loAppDetailsL1_1 = ad_layout.findViewById(R.id.lo_app_details);

            RatingBar rb_1 = ad_layout.findViewById(R.id.ad_stars);
            TextView tv_ratting_no = ad_layout.findViewById(R.id.tv_rating_no);
            TextView tv_download_install = ad_layout.findViewById(R.id.tv_download);
            TextView tv_app_small_description = ad_layout.findViewById(R.id.tv_description);
            Button btn_install = ad_layout.findViewById(R.id.btn_install);
            CardView llBlinker1 = ad_layout.findViewById(R.id.card_blinker);

            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            llBlinker1.startAnimation(anim);


            // onLoadFailed runs asynchronously after the card has already been added, so it
            // removes the card before trying the next platform. Returning false lets Glide carry
            // on with its own error handling.
            Glide.with(currentActivity).load(app.getAppBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    shimmerView.removeAllViews();
                    showNextNative(shimmerView, nativeWidget, adsBtnColor);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView1);
            Glide.with(currentActivity).load(app.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_app_logo_1);

            // A package name containing "http" is treated as a web link and gets fixed text. Any
            // other value is treated as a package and opened through Globals.getStoreUrl.
            if (app.getAppPackageName().contains("http")) {
                tv_install_app_name_1.setText("Play & Win Coins Daily.");
                btn_install.setText("Play Now");
            } else {
                // Only the text before the first "/" is shown, so "Puzzle Pro / Fun" displays as
                // "Puzzle Pro".
                tv_install_app_name_1.setText(app.getAppName().split("/")[0].trim());
                btn_install.setText("Install");
            }
            // Float.parseFloat throws on a non-numeric rating, so app_rating must be numeric text
            // such as "4.5".
            rb_1.setRating(Float.parseFloat(app.getAppRating()));
            tv_ratting_no.setText("(" + app.getAppRating() + ")");
            tv_download_install.setText(app.getAppDownload() + " +");
            tv_app_small_description.setText(app.getAppShortDescription().trim());

            btn_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = app.getAppPackageName();
                    if (url.contains("http")) {
                        Globals.openLink(currentActivity, url);
                    } else {
                        currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getStoreUrl(url))));
                    }
                }
            });

            shimmerView.removeAllViews();
            shimmerView.addView(ad_layout);
            // Advancing nativeRotation makes the next getCustomAd("Native") call pick the
            // following matching house ad.
            nativeRotation++;

        } else {
            showNextNative(shimmerView, nativeWidget, adsBtnColor);
        }
    }

    /**
     * Shows the elite card only when eliteButton is "1" and link, title and logo URL are all set
     * and are not the "Enter Value" placeholder. Otherwise the request goes to the next platform.
     */
    private void showEliteCard(ViewGroup shimmerL, String nativeWidget, String adsBtnColor) {

        if (eliteButton.equals("1") && (eliteLink != null && !eliteLink.isEmpty() && !eliteLink.equalsIgnoreCase("Enter Value")) && (eliteTitle != null && !eliteTitle.isEmpty() && !eliteTitle.equalsIgnoreCase("Enter Value")) && (eliteLogoUrl != null && !eliteLogoUrl.isEmpty() && !eliteLogoUrl.equalsIgnoreCase("Enter Value"))) {
            View ad_layout = LayoutInflater.from(currentActivity).inflate(R.layout.custom_native_elite, shimmerL, false);
            LinearLayout btn_step1 = ad_layout.findViewById(R.id.btn_step1);
            ImageView step1logo = ad_layout.findViewById(R.id.iv_step1_logo);
            TextView step1head = ad_layout.findViewById(R.id.tv_step1_head);
            TextView step1des = ad_layout.findViewById(R.id.tv_step1_description);
            Button btn_adlink2 = ad_layout.findViewById(R.id.ad_call_to_action);
            Button btn_open = ad_layout.findViewById(R.id.ad_call_to_action);
            btn_open.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

            // The title must contain "/": the text before it becomes the heading and the rest
            // becomes the description, so "Top Game/Play now" splits into "Top Game" and "Play
            // now". Without a "/", indexOf returns -1 and substring throws.
            step1head.setText(eliteTitle.substring(0, eliteTitle.indexOf("/")));
            step1des.setText(eliteTitle.substring(eliteTitle.indexOf("/") + 1));

            Glide.with(currentActivity).asBitmap()
                    .load(eliteLogoUrl)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ad_placeholder))
                    .into(step1logo);

            // The row and the call-to-action button open the same store link. With
            // thirdPartyAdDialog "1", the link opens only from the confirmation listener's
            // onConfirm. A missing handler for the intent shows a toast instead of crashing.
            btn_step1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (thirdPartyAdDialog.equals("1")) {

                        Globals.showRedirectDialog(currentActivity, new Globals.RedirectListener() {
                            @Override
                            public void onConfirm() {
                                try {

                                    currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getStoreUrl(eliteLink))));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(currentActivity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        try {
                            currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getStoreUrl(eliteLink))));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(currentActivity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            btn_adlink2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (thirdPartyAdDialog.equals("1")) {

                        Globals.showRedirectDialog(currentActivity, new Globals.RedirectListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getStoreUrl(eliteLink))));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(currentActivity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        try {
                            currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getStoreUrl(eliteLink))));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(currentActivity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });

            shimmerL.removeAllViews();
            shimmerL.addView(ad_layout);

        } else {
            showNextNative(shimmerL, nativeWidget, adsBtnColor);
        }
    }

    private void showQurekaCard(ViewGroup shimmerL, String nativeWidget, String adsBtnColor) {

        // Requires qurekaButton "1" and a real qurekaLink. Only the call-to-action button gets a
        // click listener.
        if (qurekaButton.equals("1") && qurekaLink != null && !qurekaLink.isEmpty() && !qurekaLink.equalsIgnoreCase("Enter Value")) {
            View ad_layout = LayoutInflater.from(currentActivity).inflate(R.layout.custom_native_qureka, shimmerL, false);
            LinearLayout btn_step1 = ad_layout.findViewById(R.id.btn_qureka);

            Button btn_adlink2 = ad_layout.findViewById(R.id.ad_call_to_action);
            Button btn_open = ad_layout.findViewById(R.id.ad_call_to_action);
            btn_open.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

            ImageView step1logo = ad_layout.findViewById(R.id.iv_qureka_banner);
            // The index wraps around the fetched banners, e.g. with 3 URLs it runs 0, 1, 2, 0.
            // The list is filled asynchronously by fetchSmallBanners; while it is empty the card
            // shows without a banner.
            if (!smallBannerUrls.isEmpty()) {
                if (nativeCardIndex == smallBannerUrls.size()) {
                    nativeCardIndex = 0;
                }
                Glide.with(currentActivity).load(smallBannerUrls.get(nativeCardIndex)).into(step1logo);
                nativeCardIndex++;
            }

            CardView llBlinker1 = ad_layout.findViewById(R.id.card_blinker);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            llBlinker1.startAnimation(anim);

            // With thirdPartyAdDialog "1", the link opens only after confirmation; otherwise it
            // opens at once.
            btn_adlink2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (thirdPartyAdDialog.equals("1")) {
                        Globals.showRedirectDialog(currentActivity, new Globals.RedirectListener() {
                            @Override
                            public void onConfirm() {

                                Globals.openLink(currentActivity, qurekaLink);
                            }
                        });
                    } else {
                        Globals.openLink(currentActivity, qurekaLink);
                    }

                }
            });

            shimmerL.removeAllViews();
            shimmerL.addView(ad_layout);

        } else {
            showNextNative(shimmerL, nativeWidget, adsBtnColor);
        }
    }


    /**
     * currentActivity is updated on every call even when the instance already exists, so static
     * helpers use the latest activity while the instance's queues and ids persist.
     */
    public static AdManager getInstance(Activity context) {
        currentActivity = context;
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }


    /**
     * True only when the update dialog is enabled and the comma-separated app_versionCode list
     * holds the exact version. For example, "12,15" matches 15, but "12, 15" does not, because the
     * split leaves " 15".
     */
    private static boolean isVersionListed(int appVersionCode) {

        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String allVersions = prefs.getString("app_versionCode", "");
            String[] list = allVersions.split(",");

            try {
                if (Arrays.asList(list).contains("" + appVersionCode)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Makes one attempt for one platform. A shown ad returns at once, and its own callbacks later
     * fire the pending AdCallback. An ad that is not ready triggers a load for the next request
     * and then advanceInterstitialQueue. A disabled or unknown platform also advances the queue.
     */
    private void showInterstitial(int img, final String adPlatform, final Context context) {
        // A new dialog is built on every call, but it is shown only on the countdown path.
        dialog = new Dialog(context);
        final CountDownTimer countDownTimer;
        final View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_ad_loading, null);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(-1, -2);
        ImageView imageView4 = dialogLayout.findViewById(R.id.iv_app_logo);
        imageView4.setImageResource(img);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Applies only when the queue entry names AdMob and AdMob is enabled.
        if (adPlatform.equals(admobPlatform) && admobShowStatus == 1) {
            if (admobInterstitial != null) {
                if (dialogBeforeAdStatus == 1) {
                    dialog.show();
                    // The total wait is 1000 * interstitialDelaySeconds ms, so 2 gives 2000 ms
                    // with a 10 ms tick. onFinish dismisses the dialog before showing the ad.
                    countDownTimer = new CountDownTimer(1000 * interstitialDelaySeconds, 10) {
                        public void onTick(long millisUntilFinished) {
                            long count = (millisUntilFinished / 10) / interstitialDelaySeconds;

                        }

                        public void onFinish() {
                            dialog.dismiss();

                            // context must be an Activity, because both the cast and the AdMob
                            // show call require one.
                            admobInterstitial.show((Activity) context);
                        }
                    };
                    countDownTimer.start();
                } else {
                    admobInterstitial.show((Activity) context);
                }
                // The callback is not fired here. AppOpenShowCallback fires it when the ad is
                // dismissed or fails to show.
                return;

            } else {
                // Under type 2 the fallback list restarts from its first id before a new load is
                // requested.
                if (admobLoadIdsType == 2) {
                    admobInterstitialCurrentId = nextAdId(admobPlatform, "I", "First");
                }
                if (!admobInterstitialCurrentId.isEmpty()) {
                    loadAdmobInterstitial((Activity) context, admobInterstitialCurrentId);
                }
            }

            // The current request does not wait for the load it just started. It moves straight on
            // to the next platform.
            advanceInterstitialQueue(img, context);
        } else if (adPlatform.equals(facebookPlatform) && facebookShowStatus == 1) {
            if (facebookInterstitial != null) {

                // The Audience Network object can exist without a loaded ad. In that case a new
                // load is started and the queue advances.
                if (facebookInterstitial.isAdLoaded()) {

                    if (dialogBeforeAdStatus == 1) {
                        dialog.show();
                        countDownTimer = new CountDownTimer(1000 * interstitialDelaySeconds, 100) {
                            public void onTick(long millisUntilFinished) {
                                long count = (millisUntilFinished / 10) / interstitialDelaySeconds;


                            }

                            public void onFinish() {
                                dialog.dismiss();

                                facebookInterstitial.show();
                            }
                        };
                        countDownTimer.start();
                    } else {
                        facebookInterstitial.show();
                    }
                    return;

                } else {
                    if (facebookLoadIdsType == 2) {
                        facebookInterstitialCurrentId = nextAdId(facebookPlatform, "I", "First");
                    }
                    loadFacebookInterstitial((Activity) context, facebookInterstitialCurrentId);
                }
                advanceInterstitialQueue(img, context);

            } else {
                // No Audience Network interstitial has been created yet, so nothing can be shown
                // and the next platform is tried.
                advanceInterstitialQueue(img, context);
            }
        } else if (adPlatform.equals(customPlatform) && customShowStatus == 1) {

            // The house interstitial also needs Interstitial1 to be something other than "na".
            // When customAdsInterstitial is not "1" or the id is "na", the callback fires
            // immediately and the remaining queue entries are not tried.
            if (customAdsInterstitial.equals("1") && !admobInterstitialIds[1].equalsIgnoreCase("na")) {
                AdItem app = getInstance(currentActivity).getCustomAd("Interstitial");
                if (app != null) {
                    try {
                        // The pending callback is handed to CustomIntAds_Activity.show, and the
                        // method returns without advancing the queue or firing the callback here.
                        // If show throws, the queue advances instead.
                        CustomIntAds_Activity.show(currentActivity, adCallback, app);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                advanceInterstitialQueue(img, context);
            } else
                invokeAdCallback();


        } else {
            // Covers queue entries for a disabled platform or a name that matches no platform.
            advanceInterstitialQueue(img, context);
        }
    }

    /**
     * Routes one native request by platform name. AdMob picks a slot method by widget ("1" medium,
     * "2" small, "3" exit, "4" alternate small). Audience Network only updates its rotation id and
     * passes the request on. MyCustomAds picks a house card by widget.
     */
    private void showNativeAd(String p, ViewGroup shimmerView, String nativeWidget, String adsBtnColor) {

        if (p.equals(admobPlatform) && admobShowStatus == 1) {

            // check admob native id and get random Ad Id to show
            if (admobLoadIdsType == 0 || admobLoadIdsType == 2 || admobNativeId.equals("random")) {
                // Only a non-empty id is replaced, so an empty id from the caller stays empty and
                // the slot methods skip AdMob. pickRotatingAdId returns "" when no native ids are
                // configured, which has the same effect.
                if (!admobNativeId.isEmpty()) {
                    admobNativeId = pickRotatingAdId(admobPlatform, "N");
                }
            }

            // Widgets outside "1" to "4" match no branch, so the container is left as it is and no
            // fallback runs.
            if (nativeWidget.equals("1")) {
                showMediumNativeSlot(shimmerView, nativeWidget, adsBtnColor);
            }
            if (nativeWidget.equals("2")) {
                showSmallNativeSlot(shimmerView, nativeWidget, adsBtnColor);
            }
            if (nativeWidget.equals("3")) {
                showExitNativeSlot(shimmerView, nativeWidget, adsBtnColor);
            }
            if (nativeWidget.equals("4")) {
                showAltSmallNativeSlot(shimmerView, nativeWidget, adsBtnColor);
            }
        } else if (p.equals(facebookPlatform) && facebookShowStatus == 1) {

            // check facebook native id and get random Ad Id to show
            if (facebookLoadIdsType == 0 || facebookLoadIdsType == 2 || facebookNativeId.equals("random")) {
                // The rotation id is computed, but this branch renders nothing itself and hands
                // the request to the next platform.
                if (!facebookNativeId.isEmpty()) {
                    facebookNativeId = pickRotatingAdId(facebookPlatform, "N");
                }
            }


            showNextNative(shimmerView, nativeWidget, adsBtnColor);

        } else if (p.equals(customPlatform) && customShowStatus == 1) {


            // Shows house cards only when customAdsInterstitial is "1" and admobNativeId is not
            // "na". If either check fails, nothing is rendered or hidden here, so the container
            // keeps its placeholder.
            if (customAdsInterstitial.equals("1") && !admobNativeId.equalsIgnoreCase("na")) {

                if (nativeWidget.equals("1") || nativeWidget.equals("3")) {
                    showNativeCard(shimmerView, nativeWidget, adsBtnColor);
                }
                if (nativeWidget.equals("2")) {
                    showQurekaCard(shimmerView, nativeWidget, adsBtnColor);
                }
                if (nativeWidget.equals("4")) {
                    showEliteCard(shimmerView, nativeWidget, adsBtnColor);
                }

            }

        } else {
            showNextNative(shimmerView, nativeWidget, adsBtnColor);
        }
    }


    /**
     * GETs baseUrl + "/app/headergif/" and expects {"data":[...]}. Each array element is appended
     * as a string, so numbers arrive as their text.
     */
    public static void fetchHeaderGifs() {
        // The list is emptied immediately, but the new items arrive asynchronously, so readers can
        // see an empty list in between. Network errors and malformed JSON leave it empty.
        headerGifUrls.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, baseUrl + "/app/headergif/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String o = String.valueOf(jsonArray.get(i));
                        headerGifUrls.add(o);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // A new Volley request queue is created for every call.
        Volley.newRequestQueue(currentActivity).add(stringRequest);
    }

    /**
     * This works the same way as fetchHeaderGifs. showQurekaCard shows its banner from this list.
     */
    public static void fetchSmallBanners() {
        smallBannerUrls.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, baseUrl + "/app/smallbanner/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String o = String.valueOf(jsonArray.get(i));
                        smallBannerUrls.add(o);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        Volley.newRequestQueue(currentActivity).add(stringRequest);
    }


    // Returns the first or the next interstitial id of a platform and keeps the rotation list in the preferences
    @SuppressLint("CommitPrefEdits")
    final String nextAdId(String adPlatform, String adsType, String adsOrder) {
        String adId = "";
        SharedPreferences.Editor editor;

        // "First" returns Interstitial1 for AdMob, or index 0 for Audience Network, and stores the
        // ids from index 1 onward as the fallback list.
        if (adsOrder.equals("First")) {

            editor = prefs.edit();
            if (adPlatform.equals(admobPlatform)) {
                if (adsType.equals("I")) {
                    adId = admobInterstitialIds[1];
                    editor.putString("ADMOB_I", joinIds(admobInterstitialIds));
                }
            } else if (adPlatform.equals(facebookPlatform) && adsType.equals("I")) {
                adId = facebookInterstitialIds[0];
                editor.putString("FACEBOOK_I", joinIds(facebookInterstitialIds));
            }
        } else if (adsOrder.equals("Next")) {

            // "Next" returns the head of the stored list and stores the list without it. For
            // example, with AdMob ids a, b, c, "First" returns a and stores "a,b,c". Later "Next"
            // calls return a, b, c, then "", storing "b,c", "c", "" and "" along the way.
            editor = prefs.edit();
            if (adPlatform.equals(admobPlatform)) {
                if (adsType.equals("I")) {
                    String idsStr = prefs.getString("ADMOB_I", "");
                    if (!idsStr.isEmpty()) {
                        String[] ids = idsStr.split(",");
                        adId = ids[0];
                        editor.putString("ADMOB_I", joinIds(ids));
                    }
                }
            } else if (adPlatform.equals(facebookPlatform) && adsType.equals("I")) {
                String idsStr = prefs.getString("FACEBOOK_I", "");
                if (!idsStr.isEmpty()) {
                    String[] ids = idsStr.split(",");
                    adId = ids[0];
                    editor.putString("FACEBOOK_I", joinIds(ids));
                }
            }
        } else {
            // An order other than "First" or "Next" returns "" and writes nothing.
            return adId;
        }

        // An ad type other than "I" still reaches this point with adId "" and an empty edit.
        editor.commit();
        return adId;

    }

    /**
     * Advances a counter stored per platform and format, drops empty ids, and returns ids[count %
     * n]. For example, with AdMob interstitials 1 to 3 set, the filtered list is [i1, i2, i3], and
     * counts 1, 2, 3 pick i2, i3, i1. A platform or format with no match returns "".
     */
    private String pickRotatingAdId(String adPlatform, String format) {

        SharedPreferences.Editor edit = prefs.edit();

        String k = "";
        int currentCount = 0;
        String[] ids = {"", "", "", "", ""};

        // set ids string array
        if (adPlatform.equals(admobPlatform)) {
            if (format.equals("B")) {
                k = "admob_B";
                ids = admobBannerIds;
                // Each call adds one to the stored counter, which loadSavedSettings and
                // fetchAndApplySettings reset to 0. The first pick after a reset is therefore
                // index 1 when there are at least two ids.
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            } else if (format.equals("I")) {
                k = "admob_I";
                ids = admobInterstitialIds;
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            } else if (format.equals("N")) {
                k = "admob_N";
                ids = admobNativeIds;
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            }
        } else if (adPlatform.equals(facebookPlatform)) {
            if (format.equals("B")) {
                k = "facebook_B";
                ids = facebookBannerIds;
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            } else if (format.equals("I")) {
                k = "facebook_I";
                ids = facebookInterstitialIds;
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            } else if (format.equals("N")) {
                k = "facebook_N";
                ids = facebookNativeIds;
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            } else if (format.equals("NB")) {
                k = "facebook_NB";
                ids = facebookNativeBannerIds;
                currentCount = prefs.getInt("count_" + k, 0) + 1;
                edit.putInt("count_" + k, currentCount);
            }
        }

        // The counter is committed before the id is chosen, so every call advances it even when no
        // ids exist.
        edit.commit();

        // Empty slots are removed, so the modulo runs over configured ids only. For example, [ "",
        // "x", "", "y" ] becomes [x, y].
        ArrayList<String> filteredList = new ArrayList<>();
        for (int j = 0; j < ids.length; j++) {
            if (!ids[j].isEmpty()) {
                filteredList.add(ids[j]);
            }
        }
        ids = new String[filteredList.size()];
        for (int j = 0; j < ids.length; j++) {
            ids[j] = filteredList.get(j);
        }

        String adId = "";
        if (ids.length != 0) {
            // The branches cover remainders 0 to 4, which is enough for the at most five ids any
            // of these arrays can hold. For example, with 3 ids and count 4, 4 % 3 = 1 picks
            // ids[1].
            if (currentCount % ids.length == 0) {
                adId = ids[0];

            } else if ((currentCount % ids.length) == 1) {
                adId = ids[1];

            } else if ((currentCount % ids.length) == 2) {
                adId = ids[2];

            } else if ((currentCount % ids.length) == 3) {
                adId = ids[3];

            } else if ((currentCount % ids.length) == 4) {
                adId = ids[4];

            }
        }

        return adId;
    }

    /**
     * Joins the non-empty entries from index 1 with commas, skipping index 0. For example, ["x",
     * "a", "", "b"] gives "a,b".
     */
    private String joinIds(String[] ids) {
        String idsStr = "";
        for (int j = 1; j < ids.length; j++) {

            if (!ids[j].isEmpty()) {
                if (idsStr.isEmpty()) {
                    idsStr = ids[j];
                } else {
                    idsStr += "," + ids[j];
                }
            }
        }
        return idsStr;
    }


    /**
     * Inflates the medium layout into the container, keeps the ad view invisible while its assets
     * are bound, registers the ad with setNativeAd, and then reveals it. Price, store, star rating
     * and advertiser are filled in but kept hidden.
     */
    public void showMediumNativeAd(NativeAd nativeAd, ViewGroup shimmerView, String adsBtnColor) {

        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_MED: " + admobNativeId);
        View adView = currentActivity.getLayoutInflater().inflate(R.layout.admob_native_medium, null);

        Button ad_btn = adView.findViewById(R.id.ad_call_to_action);
        // The button color comes from the static adsButtonColor, while the background comes from
        // the adsBtnColor argument. Both must parse as hex colors once "#" is added.
        ad_btn.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

        // Get the background linear layout
        LinearLayout linearLayout = adView.findViewById(R.id.ll_background);
        linearLayout.setBackgroundColor(Color.parseColor("#" + adsBtnColor));
        NativeAdView unifiedNativeAdView = adView.findViewById(R.id.native_ad_view);

        shimmerView.removeAllViews();
        shimmerView.addView(adView);

        // The view stays invisible until every asset is bound, so a half-filled ad is never drawn.
        unifiedNativeAdView.setVisibility(View.INVISIBLE);

        // The container stays visible when the AdMob id is usable, or when customAdsInterstitial
        // is "1", even if the id is empty.
        if ((admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null")) || customAdsInterstitial.equals("1")) {
            shimmerView.setVisibility(View.VISIBLE);
        } else {
            shimmerView.setVisibility(View.GONE);
        }

        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


        // Only the medium and exit layouts bind a MediaView, so only they set media content.
        unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store stay hidden whether or not the ad supplies them.
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() != null) {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);


        // setNativeAd must come after every asset view is assigned, because it registers those
        // views with the ad for clicks and impressions.
        unifiedNativeAdView.setNativeAd(nativeAd);


        unifiedNativeAdView.setVisibility(View.VISIBLE);


    }


    /**
     * Same binding as showMediumNativeAd, but with the small layout and no MediaView.
     */
    public void showSmallNativeAd(NativeAd nativeAd, ViewGroup shimmerView, String adsBtnColor) {

        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_SMALL: " + admobNativeId);
        View adView = currentActivity.getLayoutInflater().inflate(R.layout.admob_native_small, null);

        Button ad_btn = adView.findViewById(R.id.ad_call_to_action);
        ad_btn.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

        // Get the background linear layout
        LinearLayout linearLayout = adView.findViewById(R.id.ll_background);
        linearLayout.setBackgroundColor(Color.parseColor("#" + adsBtnColor));
        NativeAdView UnifiedNativeAdView = adView.findViewById(R.id.native_ad_view);


        shimmerView.removeAllViews();
        shimmerView.addView(adView);

        UnifiedNativeAdView.setVisibility(View.INVISIBLE);

        if ((admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null")) || customAdsInterstitial.equals("1")) {
            shimmerView.setVisibility(View.VISIBLE);
        } else {
            shimmerView.setVisibility(View.GONE);
        }


        // setting the view
        UnifiedNativeAdView.setHeadlineView(UnifiedNativeAdView.findViewById(R.id.ad_headline));
        UnifiedNativeAdView.setBodyView(UnifiedNativeAdView.findViewById(R.id.ad_body));
        UnifiedNativeAdView.setCallToActionView(UnifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        UnifiedNativeAdView.setIconView(UnifiedNativeAdView.findViewById(R.id.ad_app_icon));
        UnifiedNativeAdView.setPriceView(UnifiedNativeAdView.findViewById(R.id.ad_price));
        UnifiedNativeAdView.setStarRatingView(UnifiedNativeAdView.findViewById(R.id.ad_stars));
        UnifiedNativeAdView.setStoreView(UnifiedNativeAdView.findViewById(R.id.ad_store));
        UnifiedNativeAdView.setAdvertiserView(UnifiedNativeAdView.findViewById(R.id.ad_advertiser));


        ((TextView) UnifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) UnifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) UnifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            UnifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) UnifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            UnifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            UnifiedNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            UnifiedNativeAdView.getPriceView().setVisibility(View.GONE);
            ((TextView) UnifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            UnifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            UnifiedNativeAdView.getStoreView().setVisibility(View.GONE);
            ((TextView) UnifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() != null) {
            ((RatingBar) UnifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        UnifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) UnifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        UnifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);


        UnifiedNativeAdView.setNativeAd(nativeAd);


        UnifiedNativeAdView.setVisibility(View.VISIBLE);


    }

    /**
     * Same binding as showSmallNativeAd, but with the alternate small layout.
     */
    public void showAltSmallNativeAd(NativeAd nativeAd, ViewGroup shimmerView, String adsBtnColor) {

        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_SMALL: " + admobNativeId);
        View adView = currentActivity.getLayoutInflater().inflate(R.layout.admob_native_small_alt, null);

        Button ad_btn = adView.findViewById(R.id.ad_call_to_action);
        ad_btn.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

        // Get the background linear layout
        LinearLayout linearLayout = adView.findViewById(R.id.ll_background);
        linearLayout.setBackgroundColor(Color.parseColor("#" + adsBtnColor));
        NativeAdView UnifiedNativeAdView = adView.findViewById(R.id.native_ad_view);


        shimmerView.removeAllViews();
        shimmerView.addView(adView);

        UnifiedNativeAdView.setVisibility(View.INVISIBLE);

        if ((admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null")) || customAdsInterstitial.equals("1")) {
            shimmerView.setVisibility(View.VISIBLE);
        } else {
            shimmerView.setVisibility(View.GONE);
        }


        // setting the view
        UnifiedNativeAdView.setHeadlineView(UnifiedNativeAdView.findViewById(R.id.ad_headline));
        UnifiedNativeAdView.setBodyView(UnifiedNativeAdView.findViewById(R.id.ad_body));
        UnifiedNativeAdView.setCallToActionView(UnifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        UnifiedNativeAdView.setIconView(UnifiedNativeAdView.findViewById(R.id.ad_app_icon));
        UnifiedNativeAdView.setPriceView(UnifiedNativeAdView.findViewById(R.id.ad_price));
        UnifiedNativeAdView.setStarRatingView(UnifiedNativeAdView.findViewById(R.id.ad_stars));
        UnifiedNativeAdView.setStoreView(UnifiedNativeAdView.findViewById(R.id.ad_store));
        UnifiedNativeAdView.setAdvertiserView(UnifiedNativeAdView.findViewById(R.id.ad_advertiser));


        ((TextView) UnifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) UnifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) UnifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            UnifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) UnifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            UnifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            UnifiedNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            UnifiedNativeAdView.getPriceView().setVisibility(View.GONE);
            ((TextView) UnifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            UnifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            UnifiedNativeAdView.getStoreView().setVisibility(View.GONE);
            ((TextView) UnifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() != null) {
            ((RatingBar) UnifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }

        UnifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) UnifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        UnifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);


        UnifiedNativeAdView.setNativeAd(nativeAd);


        UnifiedNativeAdView.setVisibility(View.VISIBLE);


    }

    /**
     * The callback is nulled after it runs, so later completion paths in this class find nothing
     * to call.
     */
    public void invokeAdCallback() {
        if (adCallback != null) {
            adCallback.callbackCall();
            adCallback = null;
        }
    }

    /**
     * Under type 2, each requested id is replaced by the first id of its fallback list, which also
     * resets the stored list. reloadIfChanged then loads only ids that differ from the current
     * ones.
     */
    public void reloadAds(Activity activity, String currentInterstitialAd, String currentInterstitialAd2) {
        String newId1 = currentInterstitialAd;
        String newId2 = currentInterstitialAd2;
        if (admobLoadIdsType == 2) {
            newId1 = nextAdId(admobPlatform, "I", "First");
        }
        if (facebookLoadIdsType == 2) {
            newId2 = nextAdId(facebookPlatform, "I", "First");
        }
        reloadIfChanged(activity, newId1, newId2);
    }

    /**
     * Delegates directly to showAppOpenIfEligible.
     */
    public void showAppOpen(Context context, AdCallback HandleAd) {
        showAppOpenIfEligible(context, HandleAd);
    }

    /**
     * Delegates to showInterstitialWithRotation; note that the last two arguments are passed in
     * swapped order.
     */
    public void showInterstitialAd(int img, Context context, AdCallback handleAd, String howInterstitial, int alterInterstitial) {
        showInterstitialWithRotation(img, context, handleAd, alterInterstitial, howInterstitial);
    }

    /**
     * Places a layout matching the widget into the container as an invisible placeholder and then
     * starts the native sequence. wantToHide is used as the background hex color. Widget "4"
     * combined with admobNative "-" takes the delayed branch instead.
     */
    public void showNativeBanner(ViewGroup shimmerView, String wantToHide, String nativeWidget,
                                 String admobNative, String facebookNative) {

        // The else branch runs only when the widget is "4" and admobNative is "-" together.
        if (!nativeWidget.equals("4") || !admobNative.equals("-")) {
            View view = ((currentActivity).getLayoutInflater().inflate(R.layout.admob_native_medium, null));
            if (nativeWidget.equals("1")) {
                // For widget "1", the container is resized to 40% of the screen height, for
                // example 960 px on a 2400 px screen.
                int height = (currentActivity).getResources().getDisplayMetrics().heightPixels * 40 / 100;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, height);
                shimmerView.setLayoutParams(params);

                view = (currentActivity).getLayoutInflater().inflate(R.layout.admob_native_medium, null);
            }
            if (nativeWidget.equals("2")) {
                view = (currentActivity).getLayoutInflater().inflate(R.layout.admob_native_small, null);
            }
            if (nativeWidget.equals("3")) {
                view = (currentActivity).getLayoutInflater().inflate(R.layout.admob_native_exit, null);
            }
            if (nativeWidget.equals("4")) {
                view = (currentActivity).getLayoutInflater().inflate(R.layout.admob_native_small_alt, null);
            }

            // Get the background linear layout
            LinearLayout linearLayout = view.findViewById(R.id.ll_background);
            // wantToHide must be hex digits that Color.parseColor accepts once "#" is added,
            // because it is passed on as the ad background color.
            linearLayout.setBackgroundColor(Color.parseColor("#" + wantToHide));
            NativeAdView adView = view.findViewById(R.id.native_ad_view);

            shimmerView.removeAllViews();
            shimmerView.addView(view);
            adView.setVisibility(View.INVISIBLE);

            if ((admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null")) || customAdsInterstitial.equals("1")) {
                shimmerView.setVisibility(View.VISIBLE);
            } else {
                shimmerView.setVisibility(View.GONE);
            }
            showNativeWithSequence(shimmerView, nativeWidget, admobNative, wantToHide, facebookNative);

        } else {


            // The same placeholder and sequence start are posted to the main thread 300 ms later,
            // always with the alternate small layout.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = ((currentActivity).getLayoutInflater().inflate(R.layout.admob_native_medium, null));
                    if (nativeWidget.equals("4")) {
                        view = (currentActivity).getLayoutInflater().inflate(R.layout.admob_native_small_alt, null);
                    }

                    // Get the background linear layout
                    LinearLayout linearLayout = view.findViewById(R.id.ll_background);
                    linearLayout.setBackgroundColor(Color.parseColor("#" + wantToHide));
                    NativeAdView adView = view.findViewById(R.id.native_ad_view);

                    shimmerView.removeAllViews();
                    shimmerView.addView(view);
                    adView.setVisibility(View.INVISIBLE);

                    if ((admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null")) || customAdsInterstitial.equals("1")) {
                        shimmerView.setVisibility(View.VISIBLE);
                    } else {
                        shimmerView.setVisibility(View.GONE);
                    }
                    showNativeWithSequence(shimmerView, nativeWidget, admobNative, wantToHide, facebookNative);
                }
            }, 300);

        }


    }

    /**
     * Every gate that fails fires the callback at once. The gates are: ads enabled, stored
     * app-open flag true, AppOpen3 and AppOpen1 not "na", and a house "AppOpen" ad available. Only
     * when all pass is a house app-open ad shown.
     */
    public void showAppOpenIfEligible(Context context, AdCallback handleAd) {

        adCallback = handleAd;

        // The callback is stored before the checks, so each early exit fires and clears the
        // callback that was just passed in.
        if (adShowStatus == 0) {
            if (adCallback != null) {
                adCallback.callbackCall();
                adCallback = null;
            }
            return;
        }

        // prefs is reloaded from currentActivity before the stored app-open flag is read.
        prefs = currentActivity.getSharedPreferences(currentActivity.getPackageName(), Context.MODE_PRIVATE);
        boolean status = prefs.getBoolean("app_AppOpenAdStatus",false);
        if (!status) {
            if (adCallback != null) {
                adCallback.callbackCall();
                adCallback = null;
            }
            return;
        }
        // Both app-open ids must be something other than "na" before a house app-open ad is
        // considered.
        if (!admobAppOpenIds[3].equalsIgnoreCase("na") && !admobAppOpenIds[1].equalsIgnoreCase("na")) {
            AdItem app = getInstance(currentActivity).getCustomAd("AppOpen");
            if (app != null) {
                CustomAppOpenAds_Activity.show(currentActivity, adCallback, app);
            } else {
                if (adCallback != null) {
                    adCallback.callbackCall();
                    adCallback = null;
                }

            }
        } else {
            if (adCallback != null) {
                adCallback.callbackCall();
                adCallback = null;
            }

        }


    }

    /**
     * Chooses a path from appOpenCounter modulo alternateAdValue. Remainder 0, or alternateAdValue
     * 0, runs the platform interstitial queue; remainder 1 tries an app-open ad; any other
     * remainder uses the header link. For example, with 3, calls 0, 1, 2, 3 give interstitial, app
     * open, header link, interstitial.
     */
    public void showInterstitialWithRotation(int img, Context context, AdCallback handleAd, int alternateAdValue, String interstitialAdSequence) {
        adCallback = handleAd;
        // The counter is incremented before the adShowStatus check, so calls made while ads are
        // off still advance the rotation.
        appOpenCounter++;
        if (adShowStatus == 0) {
            if (adCallback != null) {
                adCallback.callbackCall();
                adCallback = null;
            }
            return;
        }
        if (alternateAdValue != 0 && appOpenCounter % alternateAdValue != 0) {
            if (appOpenCounter % alternateAdValue == 1) {

                // This checks the queue left behind by the last platform path. It is empty before
                // any platform path has run, and in that case the callback fires without an
                // app-open ad.
                if (interstitialQueue.size() != 0) {
                    if (admobAppOpenIds[3] != null && !admobAppOpenIds[3].isEmpty()) {
                        if (!admobAppOpenIds[3].equals("null")) {

                            // Without a network connection, the app-open attempt is skipped and
                            // the callback fires.
                            if (PermissionHelper.isNetworkConnected(context)) {
                                AppOpenManager manager = new AppOpenManager();
                                // Whether the load succeeds or fails, showAd is called next, and
                                // both of its outcomes fire the pending callback.
                                manager.loadAd(new AppOpenManager.AppOpenListener() {
                                    @Override
                                    public void onSuccess() {
                                        manager.showAd(new AppOpenManager.AppOpenListener() {
                                            @Override
                                            public void onSuccess() {
                                                invokeAdCallback();
                                            }

                                            @Override
                                            public void onFailure(String error) {
                                                Log.e("Appop4", "onsuccess: a8");
                                                invokeAdCallback();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        Log.e("Appop4", "onAdFailedToShowFullScreenContent: " + error);
                                        // A failed load still calls showAd, so the callback fires
                                        // through the show listener.
                                        manager.showAd(new AppOpenManager.AppOpenListener() {
                                            @Override
                                            public void onSuccess() {
                                                Log.e("Appop4", "onAdFailedToShowFullScreenContent: ");
                                                invokeAdCallback();
                                            }

                                            @Override
                                            public void onFailure(String error) {
                                                Log.e("Appop4", "onAdFailedToShowFullScreenContent: " + error);
                                                invokeAdCallback();
                                            }
                                        });
                                    }
                                });
                            } else {

                                invokeAdCallback();
                            }

                        } else {
                            invokeAdCallback();

                        }
                    } else {
                        invokeAdCallback();
                    }

                } else {
                    invokeAdCallback();
                }

            } else {
                // The header link is used only when it is set and is not the "Enter Value"
                // placeholder; otherwise the callback simply fires.
                if (qurekaHeaderLink != null && !qurekaHeaderLink.isEmpty()&&!qurekaHeaderLink.equalsIgnoreCase("Enter Value")) {
                    if (thirdPartyAdDialog.equals("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Are you sure you want to redirect to the web?");
                        // Both YES and NO fire the callback; only YES also opens the link, and
                        // only after the callback has run.
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (adCallback != null) {
                                    adCallback.callbackCall();
                                    adCallback = null;
                                }
                                dialog.cancel();

                                Globals.openLink(currentActivity, qurekaHeaderLink);
                            }
                        });

                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (adCallback != null) {
                                    adCallback.callbackCall();
                                    adCallback = null;
                                }
                                dialog.cancel();

                            }
                        });

                        builder.show();
                    } else {
                        // Without the dialog setting, the callback fires first and the link is
                        // then opened directly.
                        if (adCallback != null) {
                            adCallback.callbackCall();
                            adCallback = null;
                        }
                        Globals.openLink(currentActivity, qurekaHeaderLink);
                    }
                } else {
                    if (adCallback != null) {
                        adCallback.callbackCall();
                        adCallback = null;
                    }
                }
            }
        } else {
            // Only calls that reach the platform path advance this counter, which selects the
            // entry in the alternate list.
            interstitialCounter++;

            // Each field falls back to a default when the key is absent: mode 0, or an empty
            // sequence, which leads to the callback branch below.
            int howShowAd = prefs.getInt("app_howShowAdInterstitial", 0);
            String adPlatformSequenceInterstitial = prefs.getString("app_adPlatformSequenceInterstitial", "");
            String alernateAdShowInterstitial = prefs.getString("app_alernateAdShowInterstitial", "");


            // A non-empty argument forces sequence mode with the caller's own list, for example
            // "Admob,MyCustomAds".
            if (!interstitialAdSequence.isEmpty()) {

                howShowAd = 0;
                adPlatformSequenceInterstitial = interstitialAdSequence;
            }

            // A new queue replaces the old one, so any entries left from an earlier request are
            // discarded.
            interstitialQueue = new ArrayList<>();
            // Mode 0 copies the sequence in order.
            if (howShowAd == 0 && !adPlatformSequenceInterstitial.isEmpty()) {

                // platform sequence

                String[] adPlatfromArr = adPlatformSequenceInterstitial.split(",");
                for (int i = 0; i < adPlatfromArr.length; i++) {
                    interstitialQueue.add(adPlatfromArr[i]);
                }

            } else if (howShowAd == 1 && !alernateAdShowInterstitial.isEmpty()) {

                // alternate ad than sequence
                String[] alternateArr = alernateAdShowInterstitial.split(",");
                // Mode 1 puts alternateArr[interstitialCounter % length] at the head; the loop
                // finds it as long as the list has at most 11 entries. The sequence entries that
                // differ from the head follow. For example, with alternate
                // "Admob,Facebookaudiencenetwork", sequence "Admob,MyCustomAds" and counter 1, the
                // queue is [Facebookaudiencenetwork, Admob, MyCustomAds].
                for (int i = 0; i <= 10; i++) {

                    if (interstitialCounter % alternateArr.length == i) {
                        interstitialQueue.add(alternateArr[i]);
                    }

                }

                String[] adPlatfromArr = adPlatformSequenceInterstitial.split(",");
                for (int i = 0; i < adPlatfromArr.length; i++) {

                    // Entries are compared only with the head, so a repeated name later in the
                    // sequence is added again.
                    if (interstitialQueue.size() != 0) {
                        if (!interstitialQueue.get(0).equals(adPlatfromArr[i])) {
                            interstitialQueue.add(adPlatfromArr[i]);
                        }
                    }

                }

            } else {
                // With no usable mode, the callback fires and the queue stays empty, so nothing is
                // shown below.
                if (adCallback != null) {
                    adCallback.callbackCall();
                    adCallback = null;
                }
            }
            // Only the head is tried here; advanceInterstitialQueue moves through the rest.
            if (interstitialQueue.size() != 0) {
                showInterstitial(img, interstitialQueue.get(0), context);
            }
        }

    }


    /**
     * Starts a load only for enabled platforms and only when the requested id is non-empty and
     * differs from the current one, so repeated calls with the same id do not start duplicate
     * loads.
     */
    public void reloadIfChanged(Activity activity, String currentInterstitialAd, String currentInterstitialAd2) {

        if (adShowStatus == 0)
            return;

        if (admobShowStatus == 1) {

            // Under load type 0, loadAdmobInterstitial replaces this id with a rotation id, so the
            // compared id and the loaded id can differ.
            if (!currentInterstitialAd.isEmpty() && !admobInterstitialCurrentId.equals(currentInterstitialAd)) {
                loadAdmobInterstitial(activity, currentInterstitialAd);
            }
        }
        if (facebookShowStatus == 1) {

            if (!currentInterstitialAd2.isEmpty() && !facebookInterstitialCurrentId.equals(currentInterstitialAd2)) {
                loadFacebookInterstitial(activity, currentInterstitialAd2);
            }

        }


    }

    /**
     * Builds nativeQueue with the same sequence and alternate rules as the interstitial path, then
     * shows its head or hides the container. wantToHide is passed on as the background color.
     */
    public void showNativeWithSequence(ViewGroup shimmerView, String nativeWidget, String admobNative, String wantToHide, String facebookNative) {
        // The ids are assigned before the adShowStatus check, so the slot methods and preloads see
        // this request's ids even when ads are off.
        admobNativeId = admobNative;
        facebookNativeId = facebookNative;
        if (adShowStatus == 0) {
            shimmerView.setVisibility(View.GONE);
            return;
        }
        // nativeCounter starts at -1, so the first call uses alternate entry 0.
        nativeCounter++;
        int howShowAd = prefs.getInt("app_howShowAdNative", 0);
        String adPlatformSequenceNative = prefs.getString("app_adPlatformSequenceNative", "");
        String alernateAdShowNative = prefs.getString("app_alernateAdShowNative", "");


        // Unlike the interstitial path, there is no argument to override the stored sequence, and
        // nothing fires a callback when no mode applies.
        nativeQueue = new ArrayList<>();
        if (howShowAd == 0 && !adPlatformSequenceNative.isEmpty()) {

            // platform sequence

            String[] adPlatfromArr = adPlatformSequenceNative.split(",");
            for (int i = 0; i < adPlatfromArr.length; i++) {
                nativeQueue.add(adPlatfromArr[i]);
            }

        } else if (howShowAd == 1 && !alernateAdShowNative.isEmpty()) {

            // alternate ad than sequence
            String[] alternateArr = alernateAdShowNative.split(",");
            // The same head selection as the interstitial alternate mode, for example counter 2
            // with 3 entries picks entry 2. The sequence entries that differ from that head are
            // appended after it.
            for (int i = 0; i <= 10; i++) {

                if (nativeCounter % alternateArr.length == i) {
                    nativeQueue.add(alternateArr[i]);
                }

            }

            String[] adPlatfromArr = adPlatformSequenceNative.split(",");
            for (int i = 0; i < adPlatfromArr.length; i++) {

                if (nativeQueue.size() != 0) {
                    if (!nativeQueue.get(0).equals(adPlatfromArr[i])) {
                        nativeQueue.add(adPlatfromArr[i]);
                    }
                }

            }

        }


        // An empty queue means no platform applies, so the container is hidden.
        if (nativeQueue.size() != 0) {
            showNativeAd(nativeQueue.get(0), shimmerView, nativeWidget, wantToHide);
        } else {
            shimmerView.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps house ads whose comma-separated app_AdFormat holds the exact type, then returns
     * list[rotation % size]. For example, 3 matches with nativeRotation 4 give index 1. It returns
     * null when nothing matches.
     */
    public AdItem getCustomAd(String type) {
        // The list is reloaded from preferences only while it is empty, so a non-empty cached list
        // is never refreshed here.
        if (advertiseList.size() == 0) {
            advertiseList = loadAdvertiseList();
        }
        AdItem ad = null;
        List<AdItem> list = new ArrayList<>();

        // check ad type and add to list
        if (advertiseList.size() != 0) {
            // Formats are matched whole and case-sensitively, so "Native" does not match
            // "NativeBanner".
            for (int i = 0; i < advertiseList.size(); i++) {
                if (!advertiseList.get(i).getAppAdFormat().isEmpty()) {
                    if (Arrays.asList(advertiseList.get(i).getAppAdFormat().split(",")).contains(type)) {
                        list.add(advertiseList.get(i));
                    }
                }
            }
        }

        // A type with no rotation case keeps 0 and always gets the first match.
        int loopTime = 0;
        switch (type) {
            case "Banner":
                loopTime = bannerRotation;
                break;
            case "NativeBanner":
                loopTime = nativeBannerRotation;
                break;
            case "Native":
                loopTime = nativeRotation;
                break;
            case "Interstitial":
                loopTime = interstitialRotation;
                break;
            case "AppOpen":
                loopTime = appOpenRotation;
                break;
        }

        // The remainder is always below size, so at most one iteration assigns an ad and the last
        // iteration, where i equals size, never indexes the list.
        if (list.size() != 0) {
            for (int i = 0; i <= list.size(); i++) {
                if ((loopTime % list.size()) == i) {
                    ad = list.get(i);
                }
            }
        }
        return ad;
    }

    /**
     * Resets all rotation counters so pickRotatingAdId restarts, then applies the stored response.
     * A parse failure is ignored, and the static defaults or earlier values stay in effect.
     */
    public void loadSavedSettings() {
        String response = prefs.getString("response","");
        SharedPreferences.Editor editor = prefs.edit();
        // These keys must match the "count_" + key names that pickRotatingAdId builds.
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);

        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);

        editor.commit();
        // With no stored response, only the counters are reset.
        if (!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                saveAdSettings(jsonObject);

            } catch (Exception e) {


            }
        }
    }

    /**
     * Works from the stored "response" string; no network request is made here. It resets the
     * counters, applies the settings, passes EXTRA_DATA to the listener, and then reports exactly
     * one of redirect, update or success. An empty response calls no listener method.
     */
    public void fetchAndApplySettings(AdEventListener AdEvent,int ver) {
        
        String response = prefs.getString("response","");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);

        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);

        editor.commit();
        if (!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                saveAdSettings(jsonObject);


                // A missing EXTRA_DATA is logged and does not stop the remaining steps.
                try {
                    AdEvent.onExtraData(jsonObject.getJSONObject("EXTRA_DATA"));
                    Log.e("EXTRA_DATA",jsonObject.getJSONObject("EXTRA_DATA").toString());
                } catch (Exception en) {
                    Log.e("extradata_error",en.getMessage());

                }

            } catch (Exception e) {


            }
            // These checks run even if parsing threw, and then use whatever values the static
            // fields already held.
            if (redirectOtherAppStatus == 1) {
                // redirect other app
                AdEvent.onRedirect(prefs.getString("app_newPackageName",""));
                return;
            }

            // A listed version stops the flow before onSuccess and initAdSdk, so the SDKs are not
            // initialized in that case.
            if (updateDialogStatus == 1) {

                // ver is the caller's version code, compared as text with the stored
                // comma-separated list.
                if (isVersionListed(ver)) {
                    AdEvent.onUpdate("https://play.google.com/store/apps/details?id="+currentActivity.getPackageName());
                    return;
                }
            }
            // onSuccess is called before initAdSdk, so the listener runs before the SDKs are
            // initialized.
            AdEvent.onSuccess();
            initAdSdk();
        }



    }

    /**
     * Parses the "Advertise_List" JSON array from the "ad_pref" preferences into AdItem objects.
     */
    public List<AdItem> loadAdvertiseList() {
        List<AdItem> list = new ArrayList<>();

        // The house ads live in a separate preferences file from prefs.
        SharedPreferences sp = currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String arrList = sp.getString("Advertise_List", "");

        try {
            // An empty string is not valid JSON, so with nothing stored the exception is caught
            // and an empty list is returned.
            JSONArray jsonArray = new JSONArray(arrList);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AdItem app = new AdItem();
                // Every key is required. A missing key throws, and the items parsed so far are
                // returned without the rest.
                app.setAdId(jsonObject.getInt("ad_id"));
                app.setAppName(jsonObject.getString("app_name"));
                app.setAppPackageName(jsonObject.getString("app_packageName"));
                app.setAppLogo(jsonObject.getString("app_logo"));
                app.setAppBanner(jsonObject.getString("app_banner"));
                app.setAppShortDescription(jsonObject.getString("app_shortDecription"));
                app.setAppRating(jsonObject.getString("app_rating"));
                app.setAppDownload(jsonObject.getString("app_download"));
                app.setAppAdFormat(jsonObject.getString("app_AdFormat"));
                list.add(app);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Binds like showMediumNativeAd, using the exit layout. Here price, store and rating are shown
     * when present and set INVISIBLE when absent, which keeps their space in the layout.
     */
    public void showExitNativeAd(NativeAd nativeAd, ViewGroup shimmerView, String adsBtnColor) {

        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_EXIT: " + admobNativeId);
        View adView = currentActivity.getLayoutInflater().inflate(R.layout.admob_native_exit, null);
        Button ad_btn = adView.findViewById(R.id.ad_call_to_action);
        ad_btn.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

        // Get the background linear layout
        LinearLayout linearLayout = adView.findViewById(R.id.ll_background);
        linearLayout.setBackgroundColor(Color.parseColor("#" + adsBtnColor));
        NativeAdView unifiedNativeAdView = adView.findViewById(R.id.native_ad_view);


        shimmerView.removeAllViews();
        shimmerView.addView(adView);

        unifiedNativeAdView.setVisibility(View.INVISIBLE);
        // The same visibility rule as the other native renderers: a usable AdMob id, or
        // customAdsInterstitial "1", keeps the container visible.
        if ((admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null")) || customAdsInterstitial.equals("1")) {
            shimmerView.setVisibility(View.VISIBLE);
        } else {
            shimmerView.setVisibility(View.GONE);
        }


        // setting the view

        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


        unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating is shown only when the ad supplies one; otherwise the view keeps its space
        // but is hidden.
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        // The advertiser text is set when present but always kept hidden.
        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);


        unifiedNativeAdView.setNativeAd(nativeAd);


        unifiedNativeAdView.setVisibility(View.VISIBLE);


    }

}
