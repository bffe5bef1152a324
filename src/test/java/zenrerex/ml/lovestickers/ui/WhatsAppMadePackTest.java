/*
 * Checks that a made pack reaches WhatsApp and can be read back. It builds packs with
 * SavedPacksTest's helpers and checks the extras of the intent the add button starts. It then uses
 * the pack id from that intent to query the app's content provider for metadata, sticker rows and
 * one sticker's image.
 */
package zenrerex.ml.lovestickers.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import zenrerex.ml.lovestickers.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode lets BitmapFactory decode the stored sticker and report its real width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhatsAppMadePackTest {

    /**
     * Every provider URI below is built on this, and it must match the authority sent in the
     * intent.
     */
    static final String AUTHORITY = "zenrerex.ml.lovestickers.provider.StickerContentProvider";

    /** A made pack of 3 goes to WhatsApp and reads back through the provider; a pack of 2 does not go. */
    @Test
    public void madePackIsHandedToWhatsAppOnlyWithThreeOrMore() throws Exception {
        StickerMakerScreen maker = SavedPacksTest.newPack("Smiles", 3);
        maker.findViewById(R.id.add_to_whatsapp).performClick();
        Intent sent = shadowOf(maker).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.getAction());
        assertEquals(AUTHORITY, sent.getStringExtra("sticker_pack_authority"));
        assertEquals("Smiles", sent.getStringExtra("sticker_pack_name"));
        // The id links the intent to the provider, and every query path ends with it.
        String id = sent.getStringExtra("sticker_pack_id");

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri base = Uri.parse("content://" + AUTHORITY);
        try (Cursor pack = resolver.query(base.buildUpon().appendPath("metadata").appendPath(id).build(), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            assertEquals(id, pack.getString(pack.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Smiles", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        }
        try (Cursor stickers = resolver.query(base.buildUpon().appendPath("stickers").appendPath(id).build(), null, null, null, null)) {
            // One row for each sticker the helper added.
            assertEquals(3, stickers.getCount());
            stickers.moveToFirst();
            String file = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
            try (InputStream in = resolver.openInputStream(base.buildUpon().appendPath("stickers_asset").appendPath(id).appendPath(file).build())) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                BitmapFactory.decodeStream(in, null, o);
                // 512 is the size of the bitmaps addSticker makes, so the test expects the stored
                // file to keep that width.
                assertEquals(512, o.outWidth);
            }
        }

        StickerMakerScreen pair = SavedPacksTest.newPack("Pair", 2);
        // The helper's sticker picks leave their intents in the started-activity record; clearing
        // it means a null below can only mean the add click started nothing.
        shadowOf(pair).clearNextStartedActivities();
        pair.findViewById(R.id.add_to_whatsapp).performClick();
        assertNull(shadowOf(pair).getNextStartedActivity());
        assertEquals("A pack needs 3 to 30 stickers to be added to WhatsApp", ShadowToast.getTextOfLatestToast());
    }
}
