/*
 * Callback for a loaded AdMob unified native ad. It makes the Admob_NativeAds view visible and
 * hands it the ad to display.
 */
package demo.master.status;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Admob_NativeAds adView;

    NativeAdLoadedListener(JokeAdapter jokeAdapter, Admob_NativeAds ads) {
        adView = ads;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(ad);
    }
}
