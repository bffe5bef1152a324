package zenrerex.ml.lovestickers;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.FileProvider;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Map;

/** What several tests share. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * FileProvider keeps its roots in a static map, which outlives each test's own data folder:
     * a test that shares a file calls this first.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Empties AdsManagerQ's singleton, as before the Application makes it (init makes it again). */
    public static void dropAdsManager() throws Exception {
        Field instance = AdsManagerQ.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A browser for the privacy policy link, which the app opens only when something can show it. */
    public static void installBrowser(Application app) {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
    }
}
