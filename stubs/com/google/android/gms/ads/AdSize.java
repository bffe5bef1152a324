// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the app
// calls. No network: every load succeeds on the main looper with a placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A size in dp.
 */
public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The given width with a banner height of 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
