package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (served by no registry here). Ad services are not rebuilt:
 * initializing does nothing, and no ad is ever shown.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
