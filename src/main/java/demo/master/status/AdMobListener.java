/*
 * Feeds AdMob interstitial events back into its AdMobInterstitialManager: a close runs the stored
 * callback, and a failed load earns one retry.
 */
package demo.master.status;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

    final AdMobInterstitialManager owner;

    AdMobListener(AdMobInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Log.e("interstitialAd", "is onAdLoaded");
        super.onAdLoaded();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.e("interstitialAd", "is onAdClosed");
        // The callback is not cleared here, so it stays set until showInterstitial stores another.
        if (owner.callback != null) {
            owner.callback.onFinished();
        }
        // Only the first close reloads; once closedOnce is set, later closes request no new ad
        // here.
        if (!owner.closedOnce) {
            owner.closedOnce = true;
            owner.loadInterstitial();
            Log.e("interstitialAd", "false one time load");
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("interstitialAd", "is onAdFailedToLoad");
        // One retry per failedOnce window, which showInterstitial reopens on each show.
        if (!owner.failedOnce) {
            owner.failedOnce = true;
            owner.loadInterstitial();
            Log.e("interstitialAd", "false one time load");
            return;
        }
        Log.e("interstitialAd", "true no more load");
    }
}
