// Stand-in for the Audience Network SDK's AdListener (not served here): callbacks shared by all
// ad formats.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
