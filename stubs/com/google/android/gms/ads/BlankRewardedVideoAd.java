// Stand-in for the Google Mobile Ads SDK's rewarded video ad (not served here): loads succeed
// with a blank video, and show() opens it and closes it at once, so no reward is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class BlankRewardedVideoAd implements RewardedVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean paused;
    private boolean loadedWhilePaused;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (paused) {
                loadedWhilePaused = true;
            } else if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoAdClosed();
        }
    }

    /** While paused, a finished load is reported only on resume. */
    @Override
    public void pause(Context context) {
        paused = true;
    }

    @Override
    public void resume(Context context) {
        paused = false;
        if (loadedWhilePaused) {
            loadedWhilePaused = false;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }
    }

    /** Drops the listener and any load still in flight. */
    @Override
    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        loaded = false;
        loadedWhilePaused = false;
    }
}
