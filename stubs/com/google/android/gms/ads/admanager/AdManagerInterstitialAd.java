// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the app
// calls. No network: every load succeeds on the main looper with a placeholder ad.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Used only as a field type by the app.
 */
public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
