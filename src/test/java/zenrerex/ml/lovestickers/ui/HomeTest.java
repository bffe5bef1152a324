/*
 * Tests of HomeActivityOffline. Before each test, openHome builds the activity with the full pack
 * list and waits until its adapter holds every pack. The tests search, click category tiles, use
 * drawer items, open the daily reward and press Back. They check the result through
 * package-visible fields of the activity (adapter, adapter.stickerPacks, stickerPackList) and
 * through intents popped from the application shadow. waitFor is the polling helper that the other
 * test classes in this package also use.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import zenrerex.ml.lovestickers.CaegoryOnlineScreen;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.NativeRateDialog;
import zenrerex.ml.lovestickers.NewArrivall;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.lovequiz.PlayerNameActivity;
import zenrerex.ml.lovestickers.memorylove.LoveMemoryScreen;
import zenrerex.ml.lovestickers.offlinestickers.LoveMeterActivity;
import zenrerex.ml.lovestickers.services.RemoveAds;
import zenrerex.ml.lovestickers.offlinestickers.CategoryActivityOffline;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.RewardedStickerPackDetailsActivity;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackLoader;
import zenrerex.ml.lovestickers.offlinestickers.lovespinwheel.AllWheelsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Home: the pack list, search by name, category tiles, drawer items, daily reward and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Source of started intents through shadowOf(app). Each read removes one intent from the
     * queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The list loaded in openHome, which is also the list the activity received. Counts in several
     * tests are compared against it.
     */
    private ArrayList<OfflineStickerPack> packs;
    private HomeActivityOffline home;

    /**
     * Checks the condition first, so a condition that is already true returns with no delay. It
     * runs up to 100 rounds. Each round sleeps 20 ms of real time, so other threads can progress,
     * then advances the main looper by 100 ms of simulated time. The cap is therefore about 2 s of
     * wall time and 10 s of looper time. After that, fail throws an AssertionError reading "timed
     * out".
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("timed out");
    }

    @After
    public void stopGlide() {
        Glide.tearDown(); // its singleton would outlive this test's application
    }

    @Before
    public void openHome() throws Exception {
        // Same loader and extra key as the launch path, so the screen sees the list it gets in the
        // app.
        packs = StickerPackLoader.fetchStickerPacks(app);
        Intent intent = new Intent(app, HomeActivityOffline.class).putParcelableArrayListExtra("sticker_pack_list", packs);
        home = Robolectric.buildActivity(HomeActivityOffline.class, intent).setup().get();
        // Right after setup the adapter may still be null or partly filled, so every test starts
        // only once it lists every pack.
        waitFor(() -> home.adapter != null && home.adapter.getItemCount() == packs.size());
    }

    @Test
    public void searchByNameShowsMatchesAndANameThatMatchesNothingEmptiesTheList() throws Exception {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search view's first child is used as its text field.
        EditText query = (EditText) ((ViewGroup) home.findViewById(R.id.search_view)).getChildAt(0);
        OfflineStickerPack wanted = packs.get(3);
        // Typing the name in upper case checks that matching ignores case. The loop below
        // lower-cases both sides to match.
        query.setText(wanted.name.toUpperCase());
        // Filtering may be deferred, so the test waits for the count to drop before inspecting the
        // list.
        waitFor(() -> home.adapter.getItemCount() < packs.size());
        assertTrue(home.adapter.stickerPacks.contains(wanted));
        for (OfflineStickerPack shown : home.adapter.stickerPacks) {
            assertTrue(shown.name.toLowerCase().contains(wanted.name.toLowerCase()));
        }
        query.setText("no pack is called this");
        waitFor(() -> home.adapter.getItemCount() == 0);
        home.onBackPressed(); // closes the search and shows every pack again
        waitFor(() -> home.adapter.getItemCount() == packs.size());
    }

    @Test
    public void categoryTileShowsItsPacks() throws Exception {
        // CategoryClicks is called directly with the tile view, as a layout onClick handler would
        // call it.
        home.CategoryClicks(home.findViewById(R.id.funlayout));
        // The eight identifiers the fun tile is expected to show. The count must match, and each
        // shown pack must be in this list.
        List<String> fun = Arrays.asList("1", "8", "9", "206", "207", "208", "209", "210");
        waitFor(() -> home.adapter.getItemCount() == fun.size());
        for (OfflineStickerPack shown : home.adapter.stickerPacks) {
            assertTrue(shown.identifier, fun.contains(shown.identifier));
        }
    }

    @Test
    public void dailyRewardOpensOnlyTodaysPack() throws Exception {
        // With "daysgone" stored as "2", the dialog is expected to treat day 2 as today. Its tile
        // opens a pack, while an earlier day's tile starts nothing.
        new PrefManager(app).setString("daysgone", "2");
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.dailyreward));
        ShadowDialog.getLatestDialog().dismiss(); // opened again: each day shows its picks once
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.dailyreward));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView day1 = dialog.findViewById(R.id.rday1);
        RecyclerView day2 = dialog.findViewById(R.id.rday2);
        // The dialog's lists lay out after posted work, so clicks wait until both rows have
        // children.
        waitFor(() -> day1.getChildCount() > 0 && day2.getChildCount() > 0);
        assertEquals(2, day1.getAdapter().getItemCount());

        day1.getChildAt(0).performClick();
        // Null here means the day-1 click started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        day2.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardedStickerPackDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<OfflineStickerPack> today = opened.getParcelableArrayListExtra("sticker_pack_list");
        // Today's pack is element 20 of the activity's own list, sent as a one-pack list opened at
        // position 0.
        assertEquals(home.stickerPackList.get(20), today.get(0));
        assertEquals(0, opened.getIntExtra("ListPosition", -1));
    }

    @Test
    public void drawerOpensGamesWithTheirListsAndTheCategoryScreenAndBackOffersExit() throws Exception {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.spinwheelgame));
        assertEquals(AllWheelsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening the wheels also fills static lists in TempConstantClass. The main list has 5
        // packs, and the full list is the very same object as the home list (identity, not
        // equality).
        assertEquals(5, TempConstantClass.getMainStickerList().size());
        assertSame(home.stickerPackList, TempConstantClass.getMainStickerListall());

        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_latest));
        Intent category = shadowOf(app).getNextStartedActivity();
        assertEquals(CategoryActivityOffline.class.getName(), category.getComponent().getClassName());
        // The category screen receives the full list, the same size as the one home was opened
        // with.
        assertEquals(packs.size(), category.getParcelableArrayListExtra("sticker_pack_list").size());

        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_help));
        assertEquals(SupportActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With no search open, Back shows a dialog that has a yesReset button instead of leaving.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yesReset) != null);
    }

    @Test
    public void stickerMakerItemOpensThePackMakerWithoutAnAdManager() throws Exception {
        // As in the dashboard test, ads are switched on but no ad manager exists. Here one is
        // never created, and the maker must still open.
        Constant.removeAds = false;
        TestSupport.dropAdsManager();
        HomeActivityOffline bare = Robolectric.buildActivity(HomeActivityOffline.class,
                new Intent(app, HomeActivityOffline.class).putParcelableArrayListExtra("sticker_pack_list", packs)).setup().get();
        ((NavigationView) bare.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.sM, 0);
        assertEquals(CreatePackScreenOne.class.getName(), started().getComponent().getClassName());
    }

    /**
     * Polls for and returns the next started intent. Because the read removes it, each call
     * consumes one start.
     */
    private Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void tilesAndDrawerItemsOpenTheirScreensAndGoProStaysUnpaid() throws Exception {
        Constant.removeAds = false;
        // The three arrays share an index. Index i names the screen opened by tiles[i] (for i
        // below 8) and by items[i] (when it is not 0). For example, index 7 (spin wheel) has a
        // tile but a 0 item, so only the tile is clicked. Index 8 (settings) is past the tiles
        // array, so only the drawer item is used.
        Class<?>[] screens = {LoveMeterActivity.class, PlayerNameActivity.class, LoveMemoryScreen.class, CaegoryOnlineScreen.class,
                NewArrivall.class, RemoveAds.class, CreatePackScreenOne.class, AllWheelsActivity.class, SettingsActivity.class};
        int[] tiles = {R.id.loveTesterlayout, R.id.lovequiz, R.id.lovememory, R.id.discoverlayout,
                R.id.loveBanners, R.id.premium, R.id.stickermakeractivity, R.id.Spinlayout};
        int[] items = {R.id.lovetestergame, R.id.quizgame, R.id.lovememory, R.id.nav_online,
                R.id.nav_banners, R.id.nav_go_pro, R.id.sM, 0, R.id.nav_settings};
        android.view.Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < screens.length; i++) {
            if (i < tiles.length) {
                home.findViewById(tiles[i]).performClick();
                assertEquals(screens[i].getName(), started().getComponent().getClassName());
            }
            if (items[i] != 0) {
                drawer.performIdentifierAction(items[i], 0);
                assertEquals(screens[i].getName(), started().getComponent().getClassName());
            }
        }

        // Called before the link items. The policy check then reads the opened address from the
        // started intent's data.
        TestSupport.installBrowser(app);
        drawer.performIdentifierAction(R.id.nav_policy, 0);
        assertEquals("https://policy.example/privacy-policy", started().getDataString());
        drawer.performIdentifierAction(R.id.nav_share, 0);
        // Share starts a chooser. The actual ACTION_SEND intent is carried in its EXTRA_INTENT,
        // and its text ends with the app's package id.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=zenrerex.ml.lovestickers"));
        drawer.performIdentifierAction(R.id.nav_rate, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NativeRateDialog && ShadowDialog.getLatestDialog().isShowing());
        drawer.performIdentifierAction(R.id.guidee, 0);
        Dialog guide = ShadowDialog.getLatestDialog();
        // The sticker guide dialog has no view pager, while the emoji guide below has one, which
        // tells the two dialogs apart. gotItt closes the first one before the second opens.
        assertTrue(guide.isShowing() && guide.findViewById(R.id.view_pager) == null);
        guide.findViewById(R.id.gotItt).performClick();
        drawer.performIdentifierAction(R.id.emojiguidee, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.view_pager) != null);

        drawer.performIdentifierAction(R.id.nav_go_pro, 0);
        // The intent from the go-pro item is used to build the real screen. Idling the looper then
        // lets its setup run before the buy button is clicked.
        RemoveAds goPro = Robolectric.buildActivity(RemoveAds.class, started()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        goPro.findViewById(R.id.removeads_buy).performClick(); // the store answers unpaid
        goPro.onBackPressed();
        assertTrue(goPro.isFinishing());
        // Back from the unpaid screen finishes it without starting another screen and leaves
        // removeAds false.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(Constant.removeAds);
    }
}
