package demo.master.status;

import android.view.View;

/**
 * Makes the native ad view visible and gives it the loaded ad; the adapter argument is not kept.
 */
class NativeAdLoadedListener implements com.google.android.gms.ads.formats.j.a_2 {
    final Admob_NativeAds adView;

    NativeAdLoadedListener(JokeAdapter jokeAdapter, Admob_NativeAds ads) {
        adView = ads;
    }

    @Override
    public void e(com.google.android.gms.ads.formats.j ad) {
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(ad);
    }
}
