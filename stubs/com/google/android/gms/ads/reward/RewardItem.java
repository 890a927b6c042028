// Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): the reward a rewarded
// video ad grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
