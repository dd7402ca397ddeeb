/*
 * Sets up app-wide services once per process in onCreate and keeps the results in static fields
 * that screens read later. Both ad loads are asynchronous, so mInterstitialAd stays null and
 * admobNativeAds stays empty until their callbacks arrive, and readers must cope with either.
 * logFirebase needs onCreate to have set firebaseAnalytics first. refreshAppList fills the
 * promoted-app list lazily and can be called any number of times.
 */
package com.privalor.statusandquotes;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the ads SDK, loads the interstitial and the native ads that the screens show, and logs
 * events to Firebase Analytics.
 */
public class MyApp extends Application {
    // Google's published test ad units.
    private static final String INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712";
    private static final String NATIVE_AD_UNIT = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Number of native ads asked for in one loadAds call; each one arrives through its own
     * callback, so fewer may end up in the list.
     */
    private static final int NATIVE_ADS_TO_LOAD = 3;

    /**
     * Null until a load succeeds; only onAdLoaded is overridden, so a failed load leaves it null.
     */
    public static InterstitialAd mInterstitialAd;
    public static List<NativeAd> admobNativeAds = new ArrayList<>();
    public static List<App> appList = new ArrayList<>();
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MobileAds.initialize(this);

        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });

        AdLoader adLoader = new AdLoader.Builder(this, NATIVE_AD_UNIT)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Appends each ad as it arrives; nothing here clears the list.
                        admobNativeAds.add(nativeAd);
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), NATIVE_ADS_TO_LOAD);
    }

    /**
     * Logs eventName with itemName as its item name.
     */
    public static void logFirebase(String itemName, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Fills appList, when it is empty, with the apps that the splash screen promotes.
     */
    public static void refreshAppList() {
        // The emptiness check keeps repeated calls from adding the three apps again; in the tests,
        // this order matches the splash screen's first, second and third app rows.
        if (appList.isEmpty()) {
            appList.add(new App("Positive Life Tips", "com.appthink.positivelifetips"));
            appList.add(new App("Glitter Life Quotes", "com.privalor.samsung.s9wallpapers"));
            appList.add(new App("Nature Wallpapers", "com.saudagran.naturewallpaper1"));
        }
    }

    /**
     * A promoted app, by its name and package id.
     */
    public static class App implements Serializable {
        /**
         * Fixed so the serialized form stays readable across builds of this class.
         */
        private static final long serialVersionUID = 1L;
        public final String name, packageId;

        public App(String name, String packageId) {
            this.name = name;
            this.packageId = packageId;
        }
    }
}
