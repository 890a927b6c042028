// Stand-in for the Audience Network SDK's NativeAdView (not served here): renders a native ad
// as a blank view, since the ad has no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
