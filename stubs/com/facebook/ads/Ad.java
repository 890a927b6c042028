// Stand-in for the Audience Network SDK's Ad (not served here): an ad that can be loaded.
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
