// Stand-in for the Google Mobile Ads SDK's MobileAds (not served here): SDK setup and the
// rewarded video ad entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }

    /** Each call gives a new ad object, so no state is shared between screens. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new BlankRewardedVideoAd();
    }
}
