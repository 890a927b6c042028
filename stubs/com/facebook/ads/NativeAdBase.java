// Stand-in for the Audience Network SDK's NativeAdBase (not served here): native ad loads
// succeed with a blank ad that has no content.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        loadAd(MediaCacheFlag.ALL);
    }

    /** Media is reported as downloaded only when all of it is to be cached. */
    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        handler.post(() -> {
            if (adListener == null) {
                return;
            }
            adListener.onAdLoaded(this);
            if (mediaCacheFlag == MediaCacheFlag.ALL) {
                adListener.onMediaDownloaded(this);
            }
        });
    }
}
