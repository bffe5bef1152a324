/*
 * Robolectric test of saving, editing and deleting sticker packs. The helpers stand in for the
 * emoji maker: they set BitmapTransfer.bitmap and return a result to the maker's pending request.
 * They also lay the saved-pack list out so its rows exist, and read PackIds from the varila table.
 * The test edits the first of two saved packs to four stickers and resumes the list screen to
 * check counts and IDs. Then it deletes the second row through its dialog.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import zenrerex.ml.lovestickers.BitmapTransfer;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.DB.SQL_DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode runs Bitmap calls on real native code, so the 512x512 stickers made here
 * hold real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPacksTest {

    /** Hands the pack maker one sticker, as the emoji maker's Save does. */
    static void addSticker(StickerMakerScreen maker, int color) {
        maker.findViewById(R.id.add_sticker).performClick();
        // Takes the request the add click started, so the result returns under its request code;
        // if the click started nothing this is null and the result call fails.
        ShadowActivity.IntentForResult toEmoji = shadowOf(maker).getNextStartedActivityForResult();
        Bitmap made = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        made.eraseColor(color);
        // Must be set before the result arrives, because the bitmap travels in this static field
        // and not in the empty intent.
        BitmapTransfer.bitmap = made;
        shadowOf(maker).receiveResult(toEmoji.intent, Activity.RESULT_OK, new Intent());
    }

    static StickerMakerScreen newPack(String name, int stickers) {
        StickerMakerScreen maker = Robolectric.buildActivity(StickerMakerScreen.class).setup().get();
        ((EditText) maker.findViewById(R.id.pack_name)).setText(name);
        for (int i = 0; i < stickers; i++) {
            // Gives each sticker its own colour: for three stickers the red parts are 0, 40 and
            // 80.
            addSticker(maker, Color.rgb(40 * i, 100, 200));
        }
        return maker;
    }

    static RecyclerView list(Activity saved) {
        RecyclerView list = saved.findViewById(R.id.sticker_pack_list);
        // A RecyclerView has no child rows until it is measured and laid out, so without this
        // getChildAt would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String count(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.noofstickers)).getText().toString();
    }

    /** The saved packs' PackIds in row order. */
    static String packIds(Activity a) {
        StringBuilder ids = new StringBuilder();
        // Ordered by Ids to match row order; each ID is followed by a space, and an empty table
        // gives an empty string.
        try (Cursor c = new SQL_DB(a).ReadData("SELECT PackId FROM varila ORDER BY Ids")) {
            while (c.moveToNext()) {
                ids.append(c.getString(0)).append(' ');
            }
        }
        return ids.toString();
    }

    /** A saved pack is opened, given a fourth sticker and saved; then another pack is deleted. */
    @Test
    public void editSavedPackToFourThenDeleteOne() {
        newPack("Kisses", 3).findViewById(R.id.save_pack).performClick();
        newPack("Hugs", 3).findViewById(R.id.save_pack).performClick();

        ActivityController<SavedStickerPacksActivity> screen = Robolectric.buildActivity(SavedStickerPacksActivity.class).setup();
        SavedStickerPacksActivity saved = screen.get();
        RecyclerView list = list(saved);
        assertEquals(2, list.getChildCount());
        String packIds = packIds(saved);
        list.getChildAt(0).findViewById(R.id.edit).performClick();
        Intent toEdit = shadowOf(saved).getNextStartedActivity();
        assertEquals("yes", toEdit.getStringExtra("IsEdit"));
        // A fresh maker started with the edit intent loads the saved pack; its name shows that row
        // 0 is the first pack saved.
        StickerMakerScreen maker = Robolectric.buildActivity(StickerMakerScreen.class, toEdit).setup().get();
        assertEquals("Kisses", ((EditText) maker.findViewById(R.id.pack_name)).getText().toString());
        addSticker(maker, Color.RED);
        maker.findViewById(R.id.save_pack).performClick();
        assertTrue(maker.isFinishing());

        // The test relies on the resume to refresh the list, then lays the list out again to read
        // the new rows.
        screen.pause().resume();
        list = list(saved);
        assertEquals("4 Stickers", count(list, 0));
        assertEquals("3 Stickers", count(list, 1));
        assertEquals(packIds, packIds(saved)); // the edit keeps the pack's PackId

        list.getChildAt(1).findViewById(R.id.delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the click queued on the main looper before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
        list = list(saved);
        assertEquals(1, list.getChildCount());
        assertEquals("Kisses", ((TextView) list.getChildAt(0).findViewById(R.id.sticker_pack_title)).getText().toString());
    }
}
