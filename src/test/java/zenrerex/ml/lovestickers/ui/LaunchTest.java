/*
 * Tests of the launch router. Each case builds SplashActivity with a given set of extras and
 * follows which screen it starts. The stored "first_run" flag decides between the slides and home.
 * The push extras pack_id, online_pack_id, pack_name and pack_category send the user to a pack's
 * details, the online screen or the misc list. The first-run case follows the whole chain from the
 * slides to RemoveAds to home, checking that each hop carries a pack list of the same size.
 * Because AppPreference is a singleton, each case writes the flag it relies on.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.CaegoryOnlineScreen;
import zenrerex.ml.lovestickers.CaegoryOnlineScreenTest;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.OnlinePackDetailsTest;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.StickersPacksShowActivity;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackDetailsActivity;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackLoader;
import zenrerex.ml.lovestickers.services.RemoveAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch router: first run to the slides, then RemoveAds, then home; later runs and push extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    /**
     * Context for the splash intents and the queue that started intents are read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper, waiting for the splash's loader thread, until a screen is started. */
    static Intent nextScreen(Application app) throws InterruptedException {
        // At most 300 rounds. Each round waits 50 ms of real time for the loader thread, then
        // advances the main looper by 100 ms. That caps the wait at about 15 s of wall time.
        // Unlike waitFor, it returns null rather than failing when nothing starts.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    private Intent splash(Intent intent) throws InterruptedException {
        // setClass retargets the caller's intent to the splash but keeps its extras, so each case
        // only builds the extras.
        Robolectric.buildActivity(SplashActivity.class, intent.setClass(app, SplashActivity.class)).setup();
        return nextScreen(app);
    }

    @Test
    public void firstRunGoesThroughSlidesAndRemoveAdsToHome() throws Exception {
        AppPreference.getInstance(app).setBoolean("first_run", true); // the instance outlives a test
        Intent slides = splash(new Intent());
        assertEquals(SlideActivity.class.getName(), slides.getComponent().getClassName());
        // The count taken here is compared at every later hop to show the list travels unchanged
        // in size.
        int packs = slides.<OfflineStickerPack>getParcelableArrayListExtra("sticker_pack_list").size();

        Activity slide = Robolectric.buildActivity(SlideActivity.class, slides).setup().get();
        // Skip leaves the slides at once and is expected to open RemoveAds, marked as coming from
        // the slider.
        slide.findViewById(R.id.skipeddd).performClick();
        Intent removeAds = shadowOf(app).getNextStartedActivity();
        assertEquals(RemoveAds.class.getName(), removeAds.getComponent().getClassName());
        assertEquals("slider", removeAds.getStringExtra("fromwhere"));
        assertEquals(packs, removeAds.<OfflineStickerPack>getParcelableArrayListExtra("sticker_pack_list").size());

        Activity remove = Robolectric.buildActivity(RemoveAds.class, removeAds).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        remove.findViewById(R.id.removeads_buy).performClick(); // no store here: stays unpaid
        // Closing the offer opens home with "showrew" set to "1".
        remove.findViewById(R.id.removeads_close).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivityOffline.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("showrew"));
        assertEquals(packs, home.<OfflineStickerPack>getParcelableArrayListExtra("sticker_pack_list").size());
        assertFalse(Constant.removeAds);
        // The unpaid purchase must leave both the static flag and the stored preference off.
        assertFalse(AppPreference.getInstance(app).getBoolean(PrefKey.RemoveAdsPrefs, false));
    }

    @Test
    public void laterRunGoesHome() throws Exception {
        AppPreference.getInstance(app).setBoolean("first_run", false);
        Intent home = splash(new Intent());
        assertEquals(HomeActivityOffline.class.getName(), home.getComponent().getClassName());
        // On a later run the splash goes straight home with a list the same size as the loader's.
        assertEquals(StickerPackLoader.fetchStickerPacks(app).size(),
                home.<OfflineStickerPack>getParcelableArrayListExtra("sticker_pack_list").size());
    }

    @Test
    public void pushExtrasOpenTheirPackOrOnlineScreen() throws Exception {
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        // pack_id "3" resolves to the pack at index 3 of the loaded list, because the shown
        // identifier must equal packs.get(3).identifier.
        Intent pack = splash(new Intent().putExtra("pack_id", "3").putExtra("IsNotification", "Yes"));
        assertEquals(StickerPackDetailsActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("notificationse", pack.getStringExtra("comingFrom"));
        OfflineStickerPack shown = pack.getParcelableExtra("sticker_pack");
        assertEquals(packs.get(3).identifier, shown.identifier);

        // An online id without pack_id opens the online screen. The online id is forwarded under
        // the key pack_id, and the name and category under their own keys.
        Intent online = splash(new Intent().putExtra("online_pack_id", "7").putExtra("pack_name", "Memes")
                .putExtra("pack_category", "Funny"));
        assertEquals(CaegoryOnlineScreen.class.getName(), online.getComponent().getClassName());
        assertEquals("7", online.getStringExtra("pack_id"));
        assertEquals("Memes", online.getStringExtra("pack_name"));
        assertEquals("Funny", online.getStringExtra("pack_category"));
        assertNotNull(online.getParcelableArrayListExtra("sticker_pack_list"));

        AppPreference.getInstance(app).setBoolean("first_run", false); // a pack id past the list
        // With 999 in pack_id there is no such pack, and the splash falls back to home.
        assertEquals(HomeActivityOffline.class.getName(), splash(new Intent().putExtra("pack_id", "999")).getComponent().getClassName());
    }

    @Test
    public void splashLeftWhileLoadingGoesHomeOnReturn() throws Exception {
        AppPreference.getInstance(app).setBoolean("first_run", false);
        // The splash is paused right after setup while its loader may still be running. Real sleep
        // and 2 s of looper time let the load finish while it is paused, and resuming must still
        // lead home.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().pause();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        left.resume();
        assertEquals(HomeActivityOffline.class.getName(), nextScreen(app).getComponent().getClassName());
    }

    @Test
    public void bothIdsOpenTheMiscListWhichFetchesItsPacksAndMarksTheNamedOne() throws Exception {
        TempConstantClass.setListTempMisc(null); // a fresh start: the online home never ran
        // With both ids present, the misc list is chosen. The online id arrives there as the int 3
        // under OnlinePackID.
        Intent misc = splash(new Intent().putExtra("pack_id", "1").putExtra("online_pack_id", "3")
                .putExtra("pack_name", "Hugs"));
        assertEquals(StickersPacksShowActivity.class.getName(), misc.getComponent().getClassName());
        assertEquals(3, misc.getIntExtra("OnlinePackID", 0));
        assertEquals("Hugs", misc.getStringExtra("OnlinePackNAME"));
        assertEquals("notificationse", misc.getStringExtra("comingFrom"));

        Activity list = Robolectric.buildActivity(StickersPacksShowActivity.class, misc).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // as a device: after onCreate
        RecyclerView packs = list.findViewById(R.id.allpacksrv);
        // The list is checked only after row 2 has a view holder and the loading view is gone.
        OnlinePackDetailsTest.waitFor(() -> packs.findViewHolderForAdapterPosition(2) != null
                && list.findViewById(R.id.loading).getVisibility() == View.GONE);
        LinearLayoutManager shown = (LinearLayoutManager) packs.getLayoutManager();
        // The list must be scrolled past row 0 with row 2 fully visible. That is the same row as
        // the single mark in the highlight string of four rows below.
        assertTrue(shown.findFirstVisibleItemPosition() > 0 && shown.findLastCompletelyVisibleItemPosition() >= 2);
        assertEquals("  * ", CaegoryOnlineScreenTest.highlights(packs, 4)); // every pack, Hugs marked
        // goBack opens home with a list as large as the one the misc screen received.
        list.findViewById(R.id.goBack).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivityOffline.class.getName(), home.getComponent().getClassName());
        assertEquals(misc.<OfflineStickerPack>getParcelableArrayListExtra("sticker_pack_list").size(),
                home.<OfflineStickerPack>getParcelableArrayListExtra("sticker_pack_list").size());
    }
}
