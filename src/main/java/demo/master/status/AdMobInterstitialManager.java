/*
 * Holds one shared AdMob interstitial so callers can put a follow-up action behind it. initialize
 * must run first: it starts the SDK, creates the ad with an AdMobListener and loads it. Before
 * that, loadInterstitial does nothing and showInterstitial runs the callback at once. The listener
 * reads callback and both flags, and calls loadInterstitial to refill the ad.
 */
package demo.master.status;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import growth.info.goodnightsayri.R;

public class AdMobInterstitialManager {

    private static AdMobInterstitialManager instance;
    AdFinishedCallback callback;
    boolean closedOnce = false;
    boolean failedOnce = false;
    private InterstitialAd admobInterstitial;

    public static AdMobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialManager();
        }
        return instance;
    }

    public boolean isLoaded() {
        return this.admobInterstitial != null && this.admobInterstitial.isLoaded();
    }

    public void initialize(Context context) {
        MobileAds.initialize(context, context.getResources().getString(R.string.ADMOB_APP_ID));
        this.admobInterstitial = new InterstitialAd(context);
        this.admobInterstitial.setAdUnitId(context.getResources().getString(R.string.interstitial_id));
        this.admobInterstitial.setAdListener(new AdMobListener(this));
        loadInterstitial();
    }

    public void loadInterstitial() {
        // Requests only when nothing is loading or already waiting, so repeated calls do not stack
        // loads.
        if (this.admobInterstitial != null && !this.admobInterstitial.isLoading() && !this.admobInterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.admobInterstitial.loadAd(adRequest);
            Log.e("interstitialAd", "is loding");
        }
    }

    public void showInterstitial(AdFinishedCallback callback) {
        if (isLoaded()) {
            // Clearing failedOnce gives the listener one retry again; the stored callback runs on
            // close, and with no ad ready it runs below at once, so it must not be null.
            this.failedOnce = false;
            this.callback = callback;
            this.admobInterstitial.show();
            return;
        }
        callback.onFinished();
    }
}
