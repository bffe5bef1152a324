package zenrerex.ml;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import zenrerex.ml.lovestickers.model.AdController;

/**
 * Analytics of ads shown: one Firebase event per ad, named for its type.
 */
public class AdEvent {

    /**
     * Logs "ad_interstitial", "ad_rewarded" and so on, with the type also in the "ad_type"
     * parameter. A failing analytics call is logged and otherwise ignored.
     */
    public static void AdAnalysis(AdController.AdType adType, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType.name());
        try {
            FirebaseAnalytics.getInstance(context).logEvent("ad_" + adType.name().toLowerCase(Locale.ROOT), bundle);
        } catch (Exception e) {
            Log.d("events", "ad event not logged: " + e);
        }
    }
}
