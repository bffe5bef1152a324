/*
 * Drives the online home screen under Robolectric and follows each tap to the screen it would
 * start, asserting on the next started intent rather than on a running activity. The helpers build
 * on one another. start builds a screen and delivers the connectivity broadcast. openHome waits
 * until the spinner is gone and the misc row shows. tap waits for a card's preview bitmap before
 * clicking, and watchAd clicks through the ad dialog and then its congratulations. Screens opened
 * from the home are built separately from the captured intent, because Robolectric only records a
 * started activity and does not launch it.
 */
package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenrerex.ml.lovestickers.OnlinePackDetailsTest.waitFor;

/**
 * The online home, as Home's tiles and drawer open it (no extras), with the storage stand-in
 * running: category rows and the misc row, "view more" lists, and rewarded-ad unlocks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaegoryOnlineScreenTest {
    /**
     * The one application for every test here; started intents and broadcasts are recorded on it,
     * which is where opened and the receiver count read them back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts a screen as a device does: the connectivity broadcast reaches it after onCreate. */
    private Activity start(Class<? extends Activity> screen, Intent intent) {
        // setup runs the screen through create and resume first, so the broadcast below arrives
        // after onCreate has registered its receiver.
        Activity started = Robolectric.buildActivity(screen, intent).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast and runs whatever it posts to the main looper before the
        // screen is handed back.
        shadowOf(getMainLooper()).idle();
        return started;
    }

    private Activity openHome() {
        Activity home = start(CaegoryOnlineScreen.class, new Intent(app, CaegoryOnlineScreen.class));
        // Waits for both the spinner to hide and the misc list to show, so callers can read titles
        // and rows straight away.
        waitFor(() -> home.findViewById(R.id.loading).getVisibility() == View.GONE
                && home.findViewById(R.id.allpacksrvmisc).getVisibility() == View.VISIBLE);
        return home;
    }

    /** Taps a pack once its preview has loaded and returns the screen it opened, if any. */
    private String tap(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // Scrolling first makes the RecyclerView bind a holder for that position; an off-screen
        // row would otherwise have no holder to find.
        rv.scrollToPosition(position);
        // Clicks only once the card's preview is a BitmapDrawable, so the card is fully bound with
        // its loaded image.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null && ((ImageView) rv
                .findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.onlinepackimg)).getDrawable() instanceof BitmapDrawable);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Null means the click started nothing, which is how the tests see that a locked pack
        // offered an ad instead of opening.
        return opened();
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each call sees only what
        // started since the last one.
        Intent next = shadowOf(app).getNextStartedActivity();
        // The short class name keeps its leading dot for a component in the app's own package,
        // e.g. ".OnlinePackclickDetailActivity".
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Watches the offered ad and leaves the congratulations; returns the screen that opens. */
    private String watchAd() {
        // watch_ad shows the rewarded ad; idling lets the reward callback run, which makes the
        // congratulations dialog the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad).performClick();
        shadowOf(getMainLooper()).idle();
        // Pressing okay is what starts the pack's screen, so opened is read only after this second
        // idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        shadowOf(getMainLooper()).idle();
        return opened();
    }

    /** One character a pack card: blank when shown plain, * when highlighted, - when hidden. */
    public static String highlights(RecyclerView list, int count) {
        // Requires exactly count items, so a list that is still filling in is not read early.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        StringBuilder cards = new StringBuilder();
        for (int position = 0; position < count; position++) {
            list.scrollToPosition(position);
            // The position is copied into an effectively final local so the lambda can use it.
            int at = position;
            waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
            View card = list.findViewHolderForAdapterPosition(at).itemView;
            // A hidden card gives '-' before its glow frame is checked, because isShown is false
            // for every child of a hidden view. For three cards with only the middle one
            // highlighted, the result is " * ".
            cards.append(!card.isShown() ? '-' : card.findViewById(R.id.maincardforglow).isShown() ? '*' : ' ');
        }
        return cards.toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The home shows three category titles, three packs in the first row and the misc row. View
     * more opens the Love list with 4 packs and the misc list with 4.
     */
    @Test
    public void showsTheCategoriesAndMiscRowAndViewMoreOpensTheirLists() {
        Activity home = openHome();
        // The titles are joined with spaces so one assertion checks all three and their order.
        assertEquals("Love Hearts Couples", text(home, R.id.Cat1) + " " + text(home, R.id.Cat2) + " " + text(home, R.id.Cat3));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.Rv1)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.miscCat).getVisibility());

        home.findViewById(R.id.viewmorecat1).performClick();
        // Starting from the captured intent gives the category screen exactly the extras the home
        // put on it.
        Activity category = start(CategoryPacksShowActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("Love", text(category, R.id.titlecategory));
        assertEquals(4, ((RecyclerView) category.findViewById(R.id.allpacksrv)).getAdapter().getItemCount());
        // Position 3 in the Love list is locked: the tap opens nothing and leaves the ad offer
        // showing.
        assertNull(tap(category, R.id.allpacksrv, 3));
        assertEquals(".OnlineCategoryclickDetailActivity", watchAd());
        // The chosen pack travels through TempConstantClass, not intent extras, so its name is
        // read there.
        assertEquals("Forever Love", TempConstantClass.getTempstickersOnlineConstantClasscategory().getPackName());

        home.findViewById(R.id.miscViwmore).performClick();
        Activity misc = start(StickersPacksShowActivity.class, shadowOf(app).getNextStartedActivity());
        // Four spaces means all four misc cards are shown and none has the highlight frame.
        assertEquals("    ", highlights(misc.findViewById(R.id.allpacksrv), 4)); // every pack, none marked
        assertNull(tap(misc, R.id.allpacksrv, 1));
        assertEquals(".OnlinePackclickDetailActivity", watchAd());
        // A second tap on the same pack opens it directly, so the unlock from the ad is kept.
        assertEquals(".OnlinePackclickDetailActivity", tap(misc, R.id.allpacksrv, 1));

        AdsManagerQ.getInstance().mRewardedAd = null; // Watch ad before a rewarded ad has loaded
        // Pack 2 is still locked, so this tap brings up the offer again.
        assertNull(tap(misc, R.id.allpacksrv, 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the oops dialog

        // Refresh recreates each list screen, and each recreated screen registers its own
        // connectivity receiver.
        category.findViewById(R.id.refreshhere).performClick();
        misc.findViewById(R.id.refreshhere).performClick();
        shadowOf(getMainLooper()).idle(); // each list recreated: the home's and the new lists' receivers remain
        // Three receivers means one for the home and one for each recreated list, with none left
        // over from the replaced instances.
        assertEquals(3, shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());
    }

    /**
     * First-row pack 0 is free and opens at once. Pack 1 and misc pack 0 open only after an ad,
     * and then open directly on later taps.
     */
    @Test
    public void freePackOpensAndPaidOrMiscPackOpensAfterARewardedAdAndStaysUnlocked() {
        Activity home = openHome();
        assertEquals(".OnlineCategoryclickDetailActivity", tap(home, R.id.Rv1, 0));
        assertEquals("Sweet Love", TempConstantClass.getTempstickersOnlineConstantClasscategory().getPackName());

        // Pack 1 is paid, so no screen starts until the ad is watched.
        assertNull(tap(home, R.id.Rv1, 1));
        assertEquals(".OnlineCategoryclickDetailActivity", watchAd());
        assertEquals("True Love", TempConstantClass.getTempstickersOnlineConstantClasscategory().getPackName());
        assertEquals(".OnlineCategoryclickDetailActivity", tap(home, R.id.Rv1, 1));

        // Misc packs open OnlinePackclickDetailActivity and use the non-category TempConstantClass
        // slot.
        assertNull(tap(home, R.id.allpacksrvmisc, 0));
        assertEquals(".OnlinePackclickDetailActivity", watchAd());
        assertEquals("Kisses", TempConstantClass.getTempstickersOnlineConstantClass().getPackName());
        assertEquals(".OnlinePackclickDetailActivity", tap(home, R.id.allpacksrvmisc, 0));
    }

    @Test
    public void leavingTheOnlineHomeWhileItLoadsLoadsItAgainOnReturn() {
        ActivityController<CaegoryOnlineScreen> home = Robolectric.buildActivity(CaegoryOnlineScreen.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        // The whole leave-and-return cycle runs while the load started by the broadcast may still
        // be in flight; the wait below requires the misc row to show anyway.
        home.pause().stop().restart().start().resume();
        waitFor(() -> home.get().findViewById(R.id.allpacksrvmisc).isShown());
    }

    @Test
    public void withoutANetworkOrTheStorageServerItShowsTheNoConnectionViewAndTryAgainReloads() {
        ProxySelector direct = ProxySelector.getDefault();
        // The proxy points at port 1 on the loopback address, where nothing listens, so each
        // request fails while the device still reports a connection.
        ProxySelector.setDefault(new ProxySelector() { // every connection to the server is refused
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // A sticky broadcast reaches the receiver as soon as it registers, even though the screen
        // is built after it is sent.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ActivityController<CaegoryOnlineScreen> unreachable = Robolectric.buildActivity(CaegoryOnlineScreen.class).setup();
        try {
            waitFor(() -> unreachable.get().findViewById(R.id.nointernetlayout).isShown());
        } finally {
            // Restored in finally so a timeout does not leave later tests behind the failing
            // proxy.
            ProxySelector.setDefault(direct);
        }
        // Try again, with the server back, loads the rows.
        Activity before = unreachable.get();
        // Try again recreates the activity, so the wait needs a new instance in the controller as
        // well as the misc list shown.
        before.findViewById(R.id.refresh).performClick();
        waitFor(() -> unreachable.get() != before
                && unreachable.get().findViewById(R.id.allpacksrvmisc).getVisibility() == View.VISIBLE);

        // With no active network and the default network inactive, the next screen has no
        // connection to use.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        Activity offline = start(CaegoryOnlineScreen.class, new Intent(app, CaegoryOnlineScreen.class));
        // Checked right after start with no polling, so the no-connection view must appear during
        // startup.
        assertTrue(offline.findViewById(R.id.nointernetlayout).isShown());
    }
}
