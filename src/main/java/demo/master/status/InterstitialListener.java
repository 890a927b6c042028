/*
 * Logs Facebook interstitial events and triggers reloads on the owning InterstitialAdManager's
 * current ad.
 */
package demo.master.status;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {

    private static final String FB_ADS_TAG = "FbInterstitialAds";

    final InterstitialAdManager owner;

    InterstitialListener(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(FB_ADS_TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(FB_ADS_TAG, "Interstitial ad dismissed.");
        // Only the first dismissal reloads; after hasReloaded is set, later dismissals just log.
        if (!owner.hasReloaded) {
            owner.hasReloaded = true;
            owner.interstitialAd.loadAd();

            Log.e("interstitialAd", "false one time load");
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Unlike dismissal, every error starts a new load on the same ad object, with no flag
        // limiting it.
        owner.interstitialAd.loadAd();
        Log.e(FB_ADS_TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only logs; showing is left to showAd.
        Log.d(FB_ADS_TAG, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(FB_ADS_TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(FB_ADS_TAG, "Interstitial ad impression logged!");
    }
}
