// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the app
// calls. No network: every load succeeds on the main looper with a placeholder ad.
package com.google.android.gms.ads.rewarded;

/**
 * The reward handed to OnUserEarnedRewardListener.
 */
public final class RewardItem {

    RewardItem() {
    }
}
