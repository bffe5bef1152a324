/*
 * Robolectric tests that drive the dashboard and the offline category screen with real clicks.
 * Each activity receives the list from StickerPackLoader.fetchStickerPacks as its
 * "sticker_pack_list" extra. After a click, each test polls the main looper with HomeTest.waitFor
 * until the next started intent or the expected view state appears. Constant.removeAds and the ads
 * manager are static state, so the test that depends on them sets both itself. Glide is torn down
 * after every test.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.CaegoryOnlineScreen;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.offlinestickers.CategoryActivityOffline;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackDetailsActivity;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenrerex.ml.lovestickers.ui.HomeTest.waitFor;

/** DashBoard's cards and the offline category screen, both started by intent with the pack list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashBoardTest {
    /**
     * Used as the context for every intent, and through shadowOf(app) to read activities started
     * by any screen of the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including failing ones.
     */
    @After
    public void stopGlide() {
        Glide.tearDown(); // its singleton would outlive this test's application
    }

    @Test
    public void cardOpensItsFilteredPacks() throws Exception {
        // This is the list the launch path hands to DashBoard, and the expected identifiers below
        // depend on its contents.
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        Activity dashBoard = Robolectric.buildActivity(DashBoard.class,
                new Intent(app, DashBoard.class).putParcelableArrayListExtra("sticker_pack_list", packs)).setup().get();
        // The animated card is expected to pass on only the animated packs, not the whole list it
        // received.
        dashBoard.findViewById(R.id.animated).performClick();
        Intent[] opened = new Intent[1];
        // The start may come after posted work, so the test polls. getNextStartedActivity removes
        // the intent from the queue, so the lambda stores the first non-null result in a
        // one-element array, since a lambda can only capture effectively final locals.
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(StickerPackDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("DashBoard", opened[0].getStringExtra("comingFrom"));
        ArrayList<OfflineStickerPack> shown = opened[0].getParcelableArrayListExtra("sticker_pack_list");
        // The size check and the membership check together require exactly these six identifiers,
        // "2" through "7", provided the shown list has no duplicates.
        List<String> animated = Arrays.asList("2", "3", "4", "5", "6", "7");
        assertEquals(animated.size(), shown.size());
        for (OfflineStickerPack pack : shown) {
            assertTrue(pack.identifier, animated.contains(pack.identifier));
        }
    }

    @Test
    public void emojiMakerCardOpensThePackMakerWhenTheAdManagerCameAfterTheScreen() throws Exception {
        // Ads are switched on and the manager dropped before the screen is built, and
        // AdsManagerQ.init runs only after setup. The screen therefore starts without an ad
        // manager and one appears later. The click must still reach the pack maker.
        Constant.removeAds = false;
        TestSupport.dropAdsManager();
        Activity dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        AdsManagerQ.init(app);
        dashBoard.findViewById(R.id.emojiMaker).performClick();
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(CreatePackScreenOne.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void categoryScreenListsThePacksAndItsTilesOpenTheOnlineScreen() throws Exception {
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        Activity category = Robolectric.buildActivity(CategoryActivityOffline.class,
                new Intent(app, CategoryActivityOffline.class).putParcelableArrayListExtra("sticker_pack_list", packs)).setup().get();
        RecyclerView list = category.findViewById(R.id.sticker_pack_list);
        // The tiles are clicked only after the adapter holds every pack and at least one row is
        // laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == packs.size() && list.getChildCount() > 0);
        category.findViewById(R.id.c2Funny).performClick();
        // This start happens inside the click, so the intent is read directly without polling.
        assertEquals(CaegoryOnlineScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryScreenLeftBeforeItsListIsReadyFinishesItOnReturn() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the list task has not run when the user leaves
        ActivityController<CategoryActivityOffline> category = Robolectric.buildActivity(CategoryActivityOffline.class,
                new Intent(app, CategoryActivityOffline.class).putParcelableArrayListExtra("sticker_pack_list", StickerPackLoader.fetchStickerPacks(app))).setup();
        // The screen is paused and stopped while its list task is still queued on the no-op
        // executor.
        category.pause().stop();
        // With the default executor restored, tasks run again. The screen is then expected to
        // complete the list on return and hide its progress bar.
        ShadowPausedAsyncTask.overrideExecutor(null);
        category.restart().resume();
        View progress = category.get().findViewById(R.id.progressBar);
        waitFor(() -> progress.getVisibility() == View.GONE);
    }
}
