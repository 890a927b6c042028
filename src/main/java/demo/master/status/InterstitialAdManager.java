/*
 * Holds one shared Facebook interstitial. loadAd builds a fresh ad for the placement in resources,
 * attaches an InterstitialListener and starts loading. showAd displays it only when it is loaded
 * and not invalidated, and otherwise does nothing.
 */
package demo.master.status;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import growth.info.goodnightsayri.R;

public class InterstitialAdManager {

    private static InterstitialAdManager instance;
    InterstitialAd interstitialAd;
    boolean hasReloaded = false;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Each call replaces the previous ad object.
     */
    public void loadAd(Context ctx) {
        interstitialAd = new InterstitialAd(ctx, ctx.getString(R.string.Recycle2Activity_interstitialAd));
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd();
    }

    public void showAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        }
    }
}
