package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's full-screen callback. No ad is shown here, so nothing
 * calls it.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
