/*
 * Checks the shipped sticker catalogue three ways against the contents.json asset read in setUp:
 * through StickerPackLoader, through the sticker content provider queried by URI, and through
 * StickerPackValidator. Every test treats the raw JSON as the reference, including pack order.
 * Native graphics mode makes image decoding report real sizes, which the validator messages below
 * depend on. The copyOf helper rebuilds a pack around a chosen sticker list so one rule can be
 * broken at a time.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineCatalogueTest {

    private static final String AUTHORITY = "content://zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider/";

    private Context context;
    private JSONArray shipped;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The catalogue asset is decoded as UTF-8. Its sticker_packs array is the expected list
        // that every test compares against.
        shipped = new JSONObject(new String(read(context.getAssets().open("contents.json")), "UTF-8")).getJSONArray("sticker_packs");
    }

    @Test
    public void loaderReturnsEveryShippedPackWithSizedStickers() throws Exception {
        ArrayList<OfflineStickerPack> packs = StickerPackLoader.fetchStickerPacks(context);
        assertNotNull(packs);
        // The asset must hold at least 78 packs, and the loader must return exactly as many,
        // matched in order by identifier.
        assertTrue(shipped.length() >= 78);
        assertEquals(shipped.length(), packs.size());
        for (int i = 0; i < packs.size(); i++) {
            OfflineStickerPack pack = packs.get(i);
            assertEquals(shipped.getJSONObject(i).getString("identifier"), pack.identifier);
            // Every pack ships exactly 3 stickers. The identifier is passed as the failure message
            // so a bad pack is named.
            assertEquals(pack.identifier, 3, pack.getStickers().size());
            long sum = 0;
            for (Sticker sticker : pack.getStickers()) {
                assertTrue(pack.identifier, sticker.getSize() > 0);
                sum += sticker.getSize();
            }
            // The pack total must equal the sum of its stickers' sizes; sizes of 10, 20 and 30
            // would give 60.
            assertEquals(sum, pack.getTotalSize());
        }
    }

    /**
     * Reads the provider as WhatsApp does, in this order: all metadata rows, one pack's row by id,
     * that pack's sticker rows, then the raw bytes of one sticker file. Those bytes must match the
     * asset byte for byte.
     */
    @Test
    public void providerAnswersAsWhatsAppReadsIt() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        JSONObject first = shipped.getJSONObject(0);
        String id = first.getString("identifier");

        Cursor all = resolver.query(Uri.parse(AUTHORITY + "metadata"), null, null, null, null);
        assertEquals(shipped.length(), all.getCount());
        all.close();

        Cursor one = resolver.query(Uri.parse(AUTHORITY + "metadata/" + id), null, null, null, null);
        assertTrue(one.moveToFirst());
        assertEquals(1, one.getCount());
        assertEquals(first.getString("name"), one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
        // The icon column holds a bare file name. The first shipped pack is neither animated nor
        // marked as uncached.
        assertEquals("tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
        assertEquals(0, one.getInt(one.getColumnIndexOrThrow("animated_sticker_pack")));
        assertEquals(0, one.getInt(one.getColumnIndexOrThrow("whatsapp_will_not_cache_stickers")));
        one.close();

        Cursor stickers = resolver.query(Uri.parse(AUTHORITY + "stickers/" + id), null, null, null, null);
        assertEquals(3, stickers.getCount());
        stickers.moveToFirst();
        JSONObject sticker = first.getJSONArray("stickers").getJSONObject(0);
        String file = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
        assertEquals(sticker.getString("image_file"), file);
        // The emoji column holds a comma-joined list, so only its first entry is compared with the
        // first emoji in the JSON.
        assertEquals(sticker.getJSONArray("emojis").getString(0), stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")).split(",")[0]);
        stickers.close();

        byte[] served = read(resolver.openInputStream(Uri.parse(AUTHORITY + "stickers_asset/" + id + "/" + file)));
        assertArrayEquals(read(context.getAssets().open(id + "/" + file)), served);
    }

    /**
     * The first loaded pack must pass. A copy with 2 stickers breaks the 3-to-30 count rule. A
     * copy whose third sticker is the tray file breaks the image-format rule. Each refusal message
     * must also name the pack.
     */
    @Test
    public void validatorRefusesPacksThatBreakTheRules() throws Exception {
        OfflineStickerPack good = StickerPackLoader.fetchStickerPacks(context).get(0);
        StickerPackValidator.verifyStickerPackValidity(context, good);

        List<Sticker> stickers = good.getStickers();
        assertRefused(copyOf(good, stickers.subList(0, 2)), "between 3 and 30", "pack: " + good.name);

        // The pack's tray (96x96 PNG) given as a sticker is not a 512x512 WebP.
        List<Sticker> wrong = new ArrayList<>(stickers.subList(0, 2));
        wrong.add(new Sticker(good.trayImageFile, Arrays.asList("x")));
        assertRefused(copyOf(good, wrong), "sticker should be a 512x512 image/webp image, found 96x96 image/png", "pack: " + good.name);
    }

    /**
     * Passes only if the validator throws IllegalStateException with a message containing both the
     * rule text and the pack name. Acceptance fails the test with the rule in the message, and any
     * other exception type propagates.
     */
    private void assertRefused(OfflineStickerPack pack, String rule, String name) {
        try {
            StickerPackValidator.verifyStickerPackValidity(context, pack);
            fail("accepted: " + rule);
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(rule) && e.getMessage().contains(name));
        }
    }

    /**
     * Copies every field of p except its stickers, which come from the given list. Rules can
     * therefore be broken on the copy alone.
     */
    private static OfflineStickerPack copyOf(OfflineStickerPack p, List<Sticker> stickers) {
        OfflineStickerPack copy = new OfflineStickerPack(p.identifier, p.name, p.publisher, p.trayImageFile, p.publisherEmail,
                p.publisherWebsite, p.privacyPolicyWebsite, p.licenseAgreementWebsite, p.imageDataVersion, p.avoidCache, p.animatedStickerPack);
        copy.setStickers(stickers);
        return copy;
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it. n is the count from each read, and
     * -1 marks the end.
     */
    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
