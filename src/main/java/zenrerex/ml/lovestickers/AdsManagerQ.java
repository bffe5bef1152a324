package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The app's one ad manager. The Application creates it with init() after the ads SDK is
 * initialised; until then getInstance() is null and screens show no ads.
 * It keeps the last loaded interstitial, rewarded and native ad, and fills banner and native
 * containers. All view work runs on the main thread, whichever thread calls in.
 */
public class AdsManagerQ {

    private static final String TAG = "AdsManagerQ";
    private static final String INLINE_BANNER_ID = "inline-adaptive-banner";

    private static AdsManagerQ instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private InterstitialAd mInterstitialAd;
    private NativeAd mNativeAd;

    /**
     * The last loaded rewarded ad, or null. Screens show it and clear it themselves.
     */
    public RewardedAd mRewardedAd;

    private AdsManagerQ(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Called by the Application when the app starts.
     */
    public static synchronized void init(Context context) {
        instance = new AdsManagerQ(context);
    }

    /**
     * Null until init() has run.
     */
    public static AdsManagerQ getInstance() {
        return instance;
    }

    /**
     * The last loaded interstitial, or null when none has loaded yet.
     */
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }

    public NativeAd getmNativeAd() {
        return mNativeAd;
    }

    /**
     * Loads a rewarded ad into mRewardedAd. On failure the previous ad, if any, is kept.
     */
    public void loadrewardedAd(Context context, String adUnitId) {
        RewardedAd.load(appContext, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "rewarded ad failed to load: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Loads an interstitial for getAd(). On failure the previous ad, if any, is kept.
     */
    public void createInterstitialstaticAd(Context context, String adUnitId) {
        InterstitialAd.load(appContext, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "interstitial failed to load: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Puts an anchored adaptive banner as wide as the screen into adContainer. Its background
     * layout is shown once the banner has loaded and hidden if it fails.
     */
    public void loadadmobbannerAd(final Activity activity, final FrameLayout adContainer, final RelativeLayout background, final String adUnitId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
                int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
                loadBanner(activity, adContainer, background, adUnitId,
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth));
            }
        });
    }

    /**
     * Same as loadadmobbannerAd, with the given size (the inline slots pass MEDIUM_RECTANGLE).
     */
    public void loadInLineAdaptiveBannerAd(final Activity activity, final FrameLayout adContainer, final RelativeLayout background, final AdSize adSize) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(activity, adContainer, background, INLINE_BANNER_ID, adSize);
            }
        });
    }

    private void loadBanner(Activity activity, final FrameLayout adContainer, final RelativeLayout background, String adUnitId, AdSize adSize) {
        if (adContainer == null || activity.isFinishing()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
                if (background != null) {
                    background.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "banner failed to load: " + loadAdError.getMessage());
                adContainer.setVisibility(View.GONE);
                if (background != null) {
                    background.setVisibility(View.GONE);
                }
            }
        });
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad and shows it full size in nativeContainer.
     */
    public void showNativeAd(Activity activity, String adUnitId, FrameLayout nativeContainer) {
        loadNativeAd(activity, adUnitId, nativeContainer, false);
    }

    /**
     * Loads a native ad and shows it as a small strip in nativeContainer.
     */
    public void showNativeAdsmall(Activity activity, String adUnitId, FrameLayout nativeContainer) {
        loadNativeAd(activity, adUnitId, nativeContainer, true);
    }

    private void loadNativeAd(final Activity activity, String adUnitId, final FrameLayout nativeContainer, final boolean small) {
        AdLoader adLoader = new AdLoader.Builder(appContext, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mNativeAd = nativeAd;
                        if (nativeContainer == null || activity.isFinishing()) {
                            return;
                        }
                        populateNativeAd(activity, nativeAd, nativeContainer, small);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "native ad failed to load: " + loadAdError.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAd(Activity activity, NativeAd nativeAd, FrameLayout nativeContainer, boolean small) {
        NativeAdView adView = new NativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        headline.setGravity(Gravity.CENTER);
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, small ? 14 : 18);
        int heightDp = small ? 60 : 200;
        int heightPx = (int) (heightDp * activity.getResources().getDisplayMetrics().density);
        adView.addView(headline, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        nativeContainer.removeAllViews();
        nativeContainer.addView(adView);
        nativeContainer.setVisibility(View.VISIBLE);
    }
}
