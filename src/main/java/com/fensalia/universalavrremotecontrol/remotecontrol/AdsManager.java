/*
 * Shows an interstitial ad at most once per adsInterval, using a deadline stored in AppPreferences
 * under "lastAdsTime". Callers get the single instance, call init with an Activity context, and
 * then call showAds. If no ad is loaded yet, showAds sets needShowAds and starts loadInterstitial,
 * whose load callback shows the ad as soon as it arrives. Showing clears mInterstitialAd, so each
 * display uses up the loaded ad and the next showAds loads a new one. Dismissal sets closeAD,
 * which AdClose returns.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManager {
    /**
     * Minimum gap between ads in milliseconds (60,000); it is added to the current time to form
     * the next allowed show time.
     */
    public static long adsInterval = 60 * 1000;
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdsManager instance = null;
    public Context context;
    /**
     * Set by showAds when no ad is ready, so the next successful load shows the ad at once; it is
     * cleared just before that show.
     */
    public boolean needShowAds = false;
    private InterstitialAd mInterstitialAd;
    Boolean closeAD=false;


    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null)
                    instance = new AdsManager();
            }
        }
        return instance;
    }

    public void loadInterstitial() {

        // context must already be set by init and must be an Activity, because both show calls
        // cast it to Activity.
        InterstitialAd.load(context, context.getString(R.string.google_Interstitial_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                                 @Override
                                                                 public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                                     // Called when fullscreen content failed to show.
                                                                 }

                                                                 @Override
                                                                 public void onAdDismissedFullScreenContent() {
                                                                     // Called when fullscreen content is dismissed.
                                                                     AppPreferences.getInstance(context).saveData("adclose",true);
                                                                     closeAD = true;

                                                                 }

                                                                 @Override
                                                                 public void onAdShowedFullScreenContent() {
                                                                     // Called when fullscreen content is shown.
                                                                     // Make sure to set your reference to null so you don't
                                                                     // show it a second time.
                                                                     mInterstitialAd = null;
                                                                 }
                                                             }


                );
                // Handles a pending request from showAds: show right after loading and push the
                // deadline forward by adsInterval, as the direct path in showAds does.
                if (needShowAds) {
                    needShowAds = false;
                    mInterstitialAd.show((Activity) context);
                    AppPreferences.getInstance(context).saveData("lastAdsTime", System.currentTimeMillis() + adsInterval);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // Drops any earlier ad reference; needShowAds is left as it was.
                mInterstitialAd = null;
            }

        });
    }

    public void showAds() {
        // getLong returns 0 for a missing key, so the first check ever passes. For example, an ad
        // shown at 1,000,000 ms sets the deadline to 1,060,000, and calls before that time do
        // nothing.
        if (System.currentTimeMillis() >= AppPreferences.getInstance(context).getLong("lastAdsTime")) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show((Activity) context);
                AppPreferences.getInstance(context).saveData("lastAdsTime", System.currentTimeMillis() + adsInterval);
            } else {
                needShowAds = true;
                loadInterstitial();
            }
        }
    }
/**
 * Reports whether an ad shown through this instance has been dismissed; nothing in this class sets
 * the flag back to false.
 */
public boolean AdClose()
{
    return closeAD;
}

    /**
     * Must run before showAds or loadInterstitial; the stored context is used for preferences, ad
     * loading and the Activity cast when showing.
     */
    public void init(Context context) {
        this.context = context;
    }


}
