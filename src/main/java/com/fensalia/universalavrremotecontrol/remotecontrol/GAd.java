package com.fensalia.universalavrremotecontrol.remotecontrol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds at most one interstitial ad, loading it and showing it on request. The GAd is itself the
 * intent that is started once the ad is dismissed.
 */
public class GAd extends Intent {

    private Context mContext;
    private Activity mActivity;
    private InterstitialAd mInterstitialAd;
    private Intent mIntent = this;
    private Boolean mCheckError=false;

    public GAd(Context context) {
        mContext=context;

    }
    public GAd(Context context,Activity activity) {
        mActivity=activity;
        mContext=context;
    }
    /**
     * Loading is asynchronous. mInterstitialAd stays null until onAdLoaded, so a show request
     * before then does nothing.
     */
    public void createAdmobInterstitionalAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mContext,mContext.getString(R.string.google_Interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.v(">>>>gads","onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // Navigation continues only after a dismissal. The failed-to-show
                                // path clears the ad but starts nothing.
                                mContext.startActivity(mIntent);
                                ProgressDialog.show(mContext, "", "Setting Up Your Remote...", true);

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.v(">>>>gads",loadAdError.getMessage());
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * With no loaded ad this only logs. Each loaded ad is cleared after one showing, so another
     * load is needed before the next.
     */
    public void showGoogleAdMobNew(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            Log.v(">>>>","Adshown");

        } else {
            Log.v(">>>>","Adnotshown");

        }
    }
}
