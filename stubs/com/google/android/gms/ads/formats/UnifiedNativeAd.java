// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (not served here): a blank native ad
// with no content.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    public String getHeadline() {
        return "";
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
