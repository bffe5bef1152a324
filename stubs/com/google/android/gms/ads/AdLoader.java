// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members the app
// calls. No network: every load succeeds on the main looper with a placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads native ads: loadAd hands a placeholder NativeAd to the listener on the main looper.
 */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
        this.onNativeAdLoadedListener = onNativeAdLoadedListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onNativeAdLoadedListener != null) {
                    onNativeAdLoadedListener.onNativeAdLoaded(new PlaceholderNativeAd());
                }
            }
        });
    }

    private static class PlaceholderNativeAd extends NativeAd {
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.onNativeAdLoadedListener = onNativeAdLoadedListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onNativeAdLoadedListener);
        }
    }
}
