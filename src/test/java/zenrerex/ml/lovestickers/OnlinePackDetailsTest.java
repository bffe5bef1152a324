/*
 * Exercises the online pack detail screens against real downloads. Each test puts a pack into
 * TempConstantClass, builds the screen, and polls until the sticker files and tray exist under
 * files/stickers_asset and the grid shows. Add to WhatsApp is checked through the intent it
 * starts. For a written pack it is also checked by querying the app's sticker ContentProvider for
 * metadata, sticker rows and the image assets. Two tests set up a failure, a blocked folder or a
 * missing sticker URL, and check what is left out. waitFor is shared with the other screen tests
 * and lets background downloads finish while the main looper advances.
 */
package zenrerex.ml.lovestickers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pack's details screen, with the storage stand-in running: it downloads the pack's stickers,
 * and Add to WhatsApp hands WhatsApp a pack that the app's provider serves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlinePackDetailsTest {

    /**
     * Must equal the authority that the ENABLE_STICKER_PACK intent names; every provider URI in
     * these tests is built from it.
     */
    private static final String AUTHORITY = "zenrerex.ml.lovestickers.provider.StickerContentProvider";
    /**
     * Prefix for every pack URL; the preview and sticker paths are appended to it.
     */
    private static final String BASE = "https://eu2.contabostorage.com/0a3c156c60e840bea5fe6d4b45c1a088:";

    @Test
    public void miscPackDownloadsAndAddSendsItToWhatsAppOnceItsFilesExist() {
        // Four sticker URLs, 1.webp to 4.webp, under the kisses folder.
        List<String> urls = stickers(BASE + "lovecollagestickerpacks/img/kisses/", 4);
        TempConstantClass.setTempstickersOnlineConstantClass(new StickersOnlineConstantClass(1, "Kisses",
                BASE + "lovecollagestickerpacks/img/kisses/preview.png", 4, urls));
        List<Runnable> downloads = new ArrayList<>();
        // Holding each AsyncTask in a list instead of running it keeps the downloads from
        // starting, so Add is tapped while the files are still absent.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        Activity activity = Robolectric.buildActivity(OnlinePackclickDetailActivity.class).setup().get();
        TextView add = activity.findViewById(R.id.addwhats);
        RecyclerView grid = activity.findViewById(R.id.detailsstickersrecyclerview);
        assertEquals("Kisses", ((TextView) activity.findViewById(R.id.packsname)).getText().toString());
        // Advances the main looper two seconds so delayed posts run before the button text is
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Add to WhatsApp", add.getText().toString());

        add.performClick();
        assertNull("Add must wait for the pack's files", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        // Later AsyncTasks go to this one thread too, so the held downloads and anything they
        // start run one after another, in the order queued.
        ExecutorService serial = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(serial);
        downloads.forEach(serial::execute);

        // Returns the only pack folder, whose name is later compared with the id that Add sends.
        File packDir = waitForPack(activity, 4);
        assertEquals(4, grid.getAdapter().getItemCount());
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping a sticker's preview opens the expanded view of that sticker.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_preview).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sticker_details_expanded_sticker).getVisibility());

        Intent intent = tapAdd(add);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        // The pack id sent to WhatsApp is the name of the pack's folder under stickers_asset.
        assertEquals(packDir.getName(), intent.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Kisses", intent.getStringExtra("sticker_pack_name"));
    }

    /**
     * A three-sticker category pack is downloaded and added, then read back through the provider
     * the way WhatsApp reads it.
     */
    @Test
    public void categoryPackAddedToWhatsAppReadsBackThroughTheProvider() throws Exception {
        List<String> urls = stickers(BASE + "lovestickers1/img/true_love/", 3);
        TempConstantClass.setTempstickersOnlineConstantClasscategory(new CategoryOnlineConstantClass(2, "True Love",
                BASE + "lovestickers1/img/true_love/preview.png", "Love", "yes", urls));
        Activity activity = Robolectric.buildActivity(OnlineCategoryclickDetailActivity.class).setup().get();
        waitForPack(activity, 3);
        String id = tapAdd(activity.findViewById(R.id.addwhats)).getStringExtra("sticker_pack_id");

        ContentResolver resolver = activity.getContentResolver();
        Uri base = Uri.parse("content://" + AUTHORITY);
        // metadata/<id> returns the row for that single pack.
        try (Cursor pack = resolver.query(Uri.withAppendedPath(base, "metadata/" + id), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            assertEquals(id, pack.getString(pack.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("True Love", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertTrue(pack.getString(pack.getColumnIndexOrThrow("sticker_pack_publisher")).length() > 0);
            assertEquals("tray_image.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
            // 0 here means the pack is not animated.
            assertEquals(0, pack.getInt(pack.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        List<String> files = new ArrayList<>();
        // stickers/<id> returns one row per sticker, each with its file name and emoji.
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/" + id), null, null, null, null)) {
            while (stickers.moveToNext()) {
                files.add(stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
                assertTrue(stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")).length() > 0);
            }
        }
        assertEquals(3, files.size());
        for (String file : files) {
            // Each sticker must be served as a 512 by 512 WebP.
            assertImage(resolver, Uri.withAppendedPath(base, "stickers_asset/" + id + "/" + file), 512, "image/webp");
        }
        // The tray is served as tray_image.png at the pack's root, 96 by 96, while on disk
        // waitForPack finds it under try/.
        assertImage(resolver, Uri.withAppendedPath(base, "stickers_asset/" + id + "/tray_image.png"), 96, "image/png");
    }

    @Test
    public void aPackWhoseFilesCannotBeWrittenIsNotListedAndAddRefusesIt() throws Exception {
        List<String> urls = stickers(BASE + "lovestickers1/img/true_love/", 3);
        String preview = BASE + "lovestickers1/img/true_love/preview.png";
        TempConstantClass.setTempstickersOnlineConstantClass(new StickersOnlineConstantClass(1, "Unwritten", preview, 3, urls));
        // Both holders are filled so each of the two screens in the loop finds the same broken
        // pack.
        TempConstantClass.setTempstickersOnlineConstantClasscategory(new CategoryOnlineConstantClass(2, "Unwritten", preview, "Love", "yes", urls));
        // a file where the packs' folder should be: no pack folder can be made
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset").createNewFile());
        for (Class<? extends Activity> screen : List.of(OnlinePackclickDetailActivity.class, OnlineCategoryclickDetailActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The spinner hiding marks the end of the failed attempt.
            waitFor(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE);
            // The screen's simple name is the assertion message, so a failure names the screen it
            // came from.
            assertEquals(screen.getSimpleName(), "Something Went Wrong", ShadowToast.getTextOfLatestToast());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // With no files written, Add must start nothing.
            activity.findViewById(R.id.addwhats).performClick();
            assertNull(screen.getSimpleName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Listing every pack through metadata confirms the failed pack was never registered
            // with the provider.
            try (Cursor packs = activity.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/metadata"), null, null, null, null)) {
                while (packs.moveToNext()) {
                    assertNotEquals("Unwritten", packs.getString(packs.getColumnIndexOrThrow("sticker_pack_name")));
                }
            }
        }
    }

    @Test
    public void theTwoTapToSaveDetailScreensLeaveAFailedDownloadOutOfThePack() throws Exception {
        List<String> urls = stickers(BASE + "lovecollagestickerpacks/img/kisses/", 4);
        // Index 1 now points at a file that does not exist, so one of the four downloads fails.
        urls.set(1, BASE + "lovecollagestickerpacks/img/kisses/missing.webp");
        String preview = BASE + "lovecollagestickerpacks/img/kisses/preview.png";
        TempConstantClass.setTempstickersOnlineConstantClass(new StickersOnlineConstantClass(1, "Kisses", preview, 4, urls));
        TempConstantClass.setTempstickersOnlineConstantClasscategory(new CategoryOnlineConstantClass(2, "Kisses", preview, "Love", "yes", urls));
        for (Class<? extends Activity> screen : List.of(CategoryOnlineStickerDetailsActivity.class, OnlineStickerDetailsActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // The wait ends when the list holds 4 entries, one per URL, yet the provider below
            // lists only 3 stickers.
            waitFor(() -> (activity instanceof OnlineStickerDetailsActivity ? ((OnlineStickerDetailsActivity) activity).stickerBitmapList
                    : ((CategoryOnlineStickerDetailsActivity) activity).stickerBitmapList).size() == 4);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.findViewById(R.id.addwhats).performClick();
            // peek leaves the intent in place, so the next line can take it.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            String id = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("sticker_pack_id");
            ContentResolver resolver = activity.getContentResolver();
            Uri base = Uri.parse("content://" + AUTHORITY);
            int count = 0;
            try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/" + id), null, null, null, null)) {
                while (stickers.moveToNext()) {
                    count++;
                    assertImage(resolver, Uri.withAppendedPath(base, "stickers_asset/" + id + "/"
                            + stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"))), 512, "image/webp");
                }
            }
            // 3 of 4: the sticker whose URL was missing is left out, and every listed one is a
            // valid 512 WebP.
            assertEquals(screen.getSimpleName(), 3, count);
        }
    }

    /**
     * Numbers the URLs from 1; e.g. count 3 gives 1.webp, 2.webp and 3.webp.
     */
    private static List<String> stickers(String base, int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            urls.add(base + i + ".webp");
        }
        return urls;
    }

    /** Waits until the screen has written the pack (stickers and tray) and shows its grid. */
    private static File waitForPack(Activity activity, int stickers) {
        File assets = new File(activity.getFilesDir(), "stickers_asset");
        BooleanSupplier written = () -> {
            File[] packs = assets.listFiles();
            // Exactly one pack folder is required. Sticker files count from 0, so for 4 stickers
            // the last one looked for is sticker_3.webp.
            return packs != null && packs.length == 1 && new File(packs[0], "try/tray_image.png").isFile()
                    && new File(packs[0], "sticker_" + (stickers - 1) + ".webp").isFile()
                    && activity.findViewById(R.id.progressbar).getVisibility() == View.GONE
                    && activity.findViewById(R.id.detailsstickersrecyclerview).getVisibility() == View.VISIBLE;
        };
        waitFor(written);
        // The wait passed only with exactly one entry, so index 0 is that pack.
        return assets.listFiles()[0];
    }

    /**
     * Unlike a bare click, this fails at once when Add started nothing.
     */
    private static Intent tapAdd(View add) {
        add.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("Add to WhatsApp sent nothing", intent);
        return intent;
    }

    private static void assertImage(ContentResolver resolver, Uri uri, int size, String type) throws Exception {
        assertEquals(type, resolver.getType(uri));
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
             FileInputStream in = fd.createInputStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the size and format from the header without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // The type the provider declares and the format actually decoded must agree.
            assertEquals(uri.toString(), type, options.outMimeType);
            assertEquals(size, options.outWidth);
            assertEquals(size, options.outHeight);
        }
    }

    /**
     * Polls the condition for up to 60 seconds of wall time. Each round advances the main looper
     * by 100 ms of virtual time, so posted work and delays run. It then sleeps 20 ms of real time
     * so the background threads doing network work can progress.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure message points at the storage server that the downloads come from.
                fail("timed out (is the storage stand-in running? stubs/storage/start)");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes an assertion failure, which stops the test instead of
                // polling on.
                throw new AssertionError(e);
            }
        }
    }
}
