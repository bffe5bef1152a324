/*
 * Runs two Robolectric tests on shared app state. The first relies on the app's start-up having
 * built Hawk and the ads singleton, then loads a rewarded ad, shows it and checks that the
 * callbacks arrive in order. The second checks the defaults and storage of PrefManager and
 * AppPreference.
 */
package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.Manager.PrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-wide pieces every screen leans on: the ads manager the app starts, and the preferences. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {

    @Test
    public void coldStartMakesTheAdsManagerWhoseRewardedAdShowsAndEarns() {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing in the test builds Hawk, so this checks that starting the application did.
        assertTrue(Hawk.isBuilt());
        AdsManagerQ ads = AdsManagerQ.getInstance();
        assertNotNull(ads);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads.loadrewardedAd(activity, app.getString(R.string.rewardedad));
        // Running queued main-thread work lets the load callback set mRewardedAd.
        shadowOf(Looper.getMainLooper()).idle();
        RewardedAd ad = ads.mRewardedAd;
        assertNotNull("no rewarded ad loaded", ad);

        List<String> seen = new ArrayList<>();
        ad.show(activity, rewardItem -> seen.add("reward"));
        // Set after show; the events are delivered only at the next idle, so this callback still
        // sees them.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                seen.add("shown");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                seen.add("dismissed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Expected order: shown, then reward, then dismissed.
        assertEquals("[shown, reward, dismissed]", seen.toString());
    }

    @Test
    public void preferencesKeepTheirDefaultsAndTheirFile() {
        Context app = RuntimeEnvironment.getApplication();
        PrefManager prefManager = new PrefManager(app);
        assertEquals("", prefManager.getString("timesup"));
        assertEquals(0, prefManager.getInt("launched"));
        prefManager.setString("timesup", "1");
        // A fresh PrefManager reads "1", so the value was stored, not just kept in the instance.
        assertEquals("1", new PrefManager(app).getString("timesup"));

        AppPreference preference = AppPreference.getInstance(app);
        // A missing key gives null here, while PrefManager gives "".
        assertNull(preference.getString("nothing"));
        assertTrue(preference.getBoolean("first_run", true));
        // The file name is checked directly, so AppPreference must keep using "stickerss".
        assertFalse(app.getSharedPreferences("stickerss", Context.MODE_PRIVATE).contains(PrefKey.DateTime));
        preference.setLong(PrefKey.DateTime, 42L);
        assertEquals(42L, app.getSharedPreferences("stickerss", Context.MODE_PRIVATE).getLong(PrefKey.DateTime, 0));
    }
}
