/*
 * Exercises the pack details screens with the real catalogue. The open helper starts a details
 * activity for one pack in a list and waits until its sticker grid is filled. The addIntent helper
 * checks the add-to-WhatsApp request a screen sends. The tests cover a free pack, a premium pack
 * gated behind a rewarded ad, packs a fake WhatsApp whitelist provider reports as added, paging,
 * back navigation, a screenshot share and the two-ad unlock from the home list. State is shared
 * through Constant.removeAds, the myPref preferences and the AdsManagerQ singleton, so tests set
 * these before opening a screen.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenrerex.ml.lovestickers.ui.HomeTest.waitFor;

/** A pack's details: its stickers, adding it to WhatsApp, the premium gate, "already added", paging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackDetailsTest {
    /**
     * Authority that every add intent must name and that the provider queries below use.
     */
    private static final String AUTHORITY = "zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider";
    /**
     * Every screen, provider and preference in these tests runs against this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The extras mimic a launch from the offline home list: the whole pack list, the index to show
     * and the up button. Returns only after the grid has one child per sticker of that pack,
     * followed by the short sleep noted inline.
     */
    private Activity open(Class<? extends Activity> screen, ArrayList<OfflineStickerPack> list, int position) throws Exception {
        Intent intent = new Intent(app, screen).putExtra("show_up_button", true).putExtra("sticker_pack_list", list)
                .putExtra("ListPosition", position).putExtra("comingFrom", "HomeActivityOffline");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.sticker_list);
        waitFor(() -> grid.getChildCount() == list.get(position).getStickers().size());
        Thread.sleep(100); // the screen builds its preference helper on a worker thread
        return activity;
    }

    /**
     * Position of the pack with this identifier. A missing pack fails the test with the identifier
     * as the message instead of returning -1.
     */
    private static int indexOf(ArrayList<OfflineStickerPack> packs, String identifier) {
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).identifier.equals(identifier)) return i;
        }
        throw new AssertionError(identifier);
    }

    /**
     * Takes the next activity started for a result and checks it is WhatsApp's enable-sticker-pack
     * action with request code 200, the given pack id and this app's authority. If nothing was
     * started the field access throws and the test fails.
     */
    private static Intent addIntent(Activity activity, String identifier) {
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, sent.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals(identifier, sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, sent.intent.getStringExtra("sticker_pack_authority"));
        return sent.intent;
    }

    @After
    public void stopGlide() {
        Glide.tearDown(); // its singleton would outlive this test's application
    }

    /**
     * Pack 1 is free while ads are on. Clicking a sticker shows its enlarged preview, add sends
     * the intent at once, and the provider serves that pack's metadata and a row per sticker. A
     * cancelled result carrying validation_error must then add a fragment tagged "validation
     * error".
     */
    @Test
    public void freePackShowsItsStickersAndAddSendsTheIntentThatTheProviderServes() throws Exception {
        // removeAds is a static flag, so it is set false to make ads and premium gating apply
        // whatever an earlier test left.
        Constant.removeAds = false;
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        int position = indexOf(packs, "1");
        Activity details = open(StickerPackDetailsActivity.class, packs, position);
        assertEquals(packs.get(position).name, ((TextView) details.findViewById(R.id.pack_name)).getText().toString());

        RecyclerView grid = details.findViewById(R.id.sticker_list);
        grid.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.sticker_details_expanded_sticker).getVisibility());

        details.findViewById(R.id.linear_layout_add_to_whatsapp).performClick();
        Intent add = addIntent(details, "1");
        assertEquals(packs.get(position).name, add.getStringExtra("sticker_pack_name"));
        try (Cursor pack = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/metadata/1"), null, null, null, null);
             Cursor stickers = app.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/stickers/1"), null, null, null, null)) {
            assertEquals(1, pack.getCount());
            assertEquals(packs.get(position).getStickers().size(), stickers.getCount());
        }

        Intent rejected = new Intent().putExtra("validation_error", "The tray image is too big");
        shadowOf(details).receiveResult(add, Activity.RESULT_CANCELED, rejected);
        // Fragment transactions run on the main looper, and idling lets the error fragment attach
        // before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("validation error") != null);
    }

    /**
     * Pack 2 with a zero two-ad count. Add opens a dialog instead of starting WhatsApp. Watching
     * the loaded rewarded ad leads to an okay button, and only that click sends the add intent.
     */
    @Test
    public void premiumPackAsksForARewardedAdAndAddsOnceEarned() throws Exception {
        Constant.removeAds = false;
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        // commit writes synchronously, so the screen reads 0 when it opens.
        app.getSharedPreferences("myPref", 0).edit().putInt("HaveSeenTwoAdsCount", 0).commit();
        Activity details = open(StickerPackDetailsActivity.class, packs, indexOf(packs, "2"));
        // The ad is loaded and awaited before the click so the watch button has an ad to show.
        AdsManagerQ.getInstance().loadrewardedAd(details, "rewarded");
        waitFor(() -> AdsManagerQ.getInstance().mRewardedAd != null);

        details.findViewById(R.id.linear_layout_add_to_whatsapp).performClick();
        // null here shows the premium gate held back the add intent.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.okay) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        addIntent(details, "2");
    }

    /**
     * Registers an installed, enabled com.whatsapp package and the fake whitelist provider under
     * WhatsApp's authority, so the screens' already-added check receives answers from
     * AddedEverywhere. Returns the provider so a test can narrow its answer.
     */
    private AddedEverywhere installWhatsApp() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        whatsapp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        return Robolectric.setupContentProvider(AddedEverywhere.class, "com.whatsapp.provider.sticker_whitelist_check");
    }

    /**
     * With every pack reported as added, the first pack's screen hides the add button and shows
     * the already-added text. The text is awaited because it is not checked at once after opening.
     */
    @Test
    public void packAlreadyInWhatsAppShowsAsAdded() throws Exception {
        installWhatsApp();
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        Activity details = open(StickerPackDetailsActivity.class, packs, 0);
        waitFor(() -> details.findViewById(R.id.already_added_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.linear_layout_add_to_whatsapp).getVisibility());
    }

    /**
     * A day list of two packs, taken from catalogue positions 68 and 38, with only the second
     * reported as added. Paging right must show the second name with the label. Paging left must
     * show the first name with the label gone, so the label follows each page.
     */
    @Test
    public void dailyRewardDetailsPageThroughItsPacks() throws Exception {
        ArrayList<OfflineStickerPack> all = StickerPackLoader.fetchStickerPacks(app);
        ArrayList<OfflineStickerPack> day = new ArrayList<>();
        day.add(all.get(68));
        day.add(all.get(38));
        // Set only after setup returns the provider; any other identifier then gets result 0.
        installWhatsApp().only = day.get(1).identifier;
        Activity details = open(RewardedStickerPackDetailsActivity.class, day, 0);
        TextView name = details.findViewById(R.id.pack_name);
        View added = details.findViewById(R.id.already_added_text);
        details.findViewById(R.id.right).performClick();
        waitFor(() -> name.getText().toString().equals(day.get(1).name) && added.getVisibility() == View.VISIBLE);
        details.findViewById(R.id.left).performClick();
        waitFor(() -> name.getText().toString().equals(day.get(0).name) && added.getVisibility() == View.GONE);
    }

    /**
     * Opened from DashBoard with no ListPosition extra. Back must start HomeActivityOffline
     * carrying the full pack list.
     */
    @Test
    public void backFromADashBoardPackGoesHomeWithItsList() throws Exception {
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        Activity details = Robolectric.buildActivity(RewardedStickerPackDetailsActivity.class, new Intent(app, RewardedStickerPackDetailsActivity.class)
                .putExtra("sticker_pack_list", packs).putExtra("comingFrom", "DashBoard")).setup().get();
        details.onBackPressed();
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(HomeActivityOffline.class.getName(), home.getComponent().getClassName());
        assertEquals(packs.size(), home.getParcelableArrayListExtra("sticker_pack_list").size());
    }

    /**
     * The share button renders the scrolllerd view to a PNG served through the app's file
     * provider, and decoding it back must give that view's exact width and height. The chooser is
     * read from the application's started activities, not the activity's.
     */
    @Test
    public void shareSendsAScreenshotOfThePack() throws Exception {
        TestSupport.forgetFileProviderRoots();
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        Activity details = open(StickerPackDetailsActivity.class, packs, indexOf(packs, "1"));
        details.findViewById(R.id.linear_layout_share).performClick();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("zenrerex.ml.lovestickers.fileprovider", image.getAuthority());
        Bitmap shot = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image));
        View screen = details.findViewById(R.id.scrolllerd);
        assertEquals(screen.getWidth(), shot.getWidth());
        assertEquals(screen.getHeight(), shot.getHeight());
    }

    /**
     * Returns the item view at list position 4, where the watch-two-ads card sits. It waits for
     * more than 4 items, scrolls there, then waits until that holder is bound.
     */
    private static View row4(HomeActivityOffline home) throws Exception {
        RecyclerView rows = home.findViewById(R.id.sticker_pack_list);
        waitFor(() -> home.adapter != null && home.adapter.getItemCount() > 4);
        rows.scrollToPosition(4);
        waitFor(() -> rows.findViewHolderForAdapterPosition(4) != null);
        return rows.findViewHolderForAdapterPosition(4).itemView;
    }

    /**
     * Clearing myPref starts the count at 0. Each round loads an ad, clicks the card and waits
     * until the controller holds a new activity, and the stored count must then equal the round
     * number, 1 then 2. After two rounds the card is gone, and pack 2 adds without the ad dialog.
     */
    @Test
    public void twoRewardedAdsFromTheListCardUnlockPremiumPacksForTheDay() throws Exception {
        Constant.removeAds = false;
        app.getSharedPreferences("myPref", 0).edit().clear().commit();
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(app);
        ActivityController<HomeActivityOffline> home = Robolectric.buildActivity(HomeActivityOffline.class,
                new Intent(app, HomeActivityOffline.class).putParcelableArrayListExtra("sticker_pack_list", packs)).setup();
        for (int watched = 1; watched <= 2; watched++) {
            HomeActivityOffline list = home.get(); // each reward recreates the screen
            View card = row4(list).findViewById(R.id.watchtwoadcard);
            assertEquals(View.VISIBLE, card.getVisibility());
            AdsManagerQ.getInstance().loadrewardedAd(list, "rewarded");
            waitFor(() -> AdsManagerQ.getInstance().mRewardedAd != null);
            card.performClick();
            // Comparing with the instance captured at the start of the round detects the
            // recreation, after which the count is read.
            waitFor(() -> home.get() != list);
            assertEquals(watched, app.getSharedPreferences("myPref", 0).getInt("HaveSeenTwoAdsCount", 0));
        }
        assertEquals(View.GONE, row4(home.get()).findViewById(R.id.watchtwoadcard).getVisibility());

        Activity premium = open(StickerPackDetailsActivity.class, packs, indexOf(packs, "2"));
        premium.findViewById(R.id.linear_layout_add_to_whatsapp).performClick();
        addIntent(premium, "2"); // no rewarded-ad sheet first
    }

    /** WhatsApp's whitelist provider, answering that every pack is added, or only the one {@code only} names. */
    public static class AddedEverywhere extends ContentProvider {
        /**
         * null means every identifier is reported as added.
         */
        String only;
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a one-row cursor with the column result: 1 when only is null or equals the
         * identifier query parameter, otherwise 0. Projection, selection and sort are ignored.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{only == null || only.equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }
        /**
         * Only query is used by these tests; the other operations return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
