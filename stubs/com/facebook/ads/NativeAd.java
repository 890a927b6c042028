// Stand-in for the Audience Network SDK's NativeAd (not served here): a blank native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
