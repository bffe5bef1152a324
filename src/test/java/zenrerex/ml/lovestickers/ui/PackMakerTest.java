/*
 * End-to-end test of building a sticker pack, plus the static helpers it uses. A new pack is
 * started from CreatePackScreenOne and named in StickerMakerScreen. It then gets three stickers,
 * each made in EmojiActivity, which is opened for a result and hands its bitmap back through the
 * static BitmapTransfer.bitmap. Finally it is saved and shown in SavedStickerPacksActivity. Parts
 * and text come from dialogs whose lists are not laid out on their own, so layOut measures them
 * before view holders are looked up.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zenrerex.ml.lovestickers.BitmapTransfer;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.ResizableStickerView;
import zenrerex.ml.lovestickers.emojimaker.emojimaker.EmojiActivity;
import zenrerex.ml.lovestickers.emojimaker.fragment.BG;
import zenrerex.ml.lovestickers.emojimaker.fragment.EmojiFace;
import zenrerex.ml.lovestickers.emojimaker.quotes.Quotes;
import zenrerex.ml.lovestickers.emojimaker.textmodule.PolishTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackMakerTest {

    /** A new user names a pack, makes three stickers in the emoji maker and saves the pack. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void makePackOfThreeEmojiStickers() {
        // The qualifiers fix a 360x640 dp screen, so the canvas size that the bounds check
        // compares against is the same on every run.
        Activity start = Robolectric.buildActivity(CreatePackScreenOne.class).setup().get();
        start.findViewById(R.id.create_new_pack).performClick();
        Intent toMaker = shadowOf(start).getNextStartedActivity();
        assertEquals(StickerMakerScreen.class.getName(), toMaker.getComponent().getClassName());
        StickerMakerScreen maker = Robolectric.buildActivity(StickerMakerScreen.class, toMaker).setup().get();
        ((EditText) maker.findViewById(R.id.pack_name)).setText("Hearts");

        // Round n picks item n on every tab, so each of the three stickers is built from different
        // parts.
        for (int n = 0; n < 3; n++) {
            maker.findViewById(R.id.add_sticker).performClick();
            // This pops the intent started for a result. The same intent is passed back in
            // receiveResult so the maker matches the reply.
            ShadowActivity.IntentForResult toEmoji = shadowOf(maker).getNextStartedActivityForResult();
            assertEquals(EmojiActivity.class.getName(), toEmoji.intent.getComponent().getClassName());
            ActivityController<EmojiActivity> c = Robolectric.buildActivity(EmojiActivity.class, toEmoji.intent).setup();
            EmojiActivity emoji = c.get();
            ViewGroup parts = emoji.findViewById(R.id.totake);
            // Five tabs give one part each, hence the count of five below.
            int[] tabs = {R.id.facelayout, R.id.eyeslayout, R.id.mouthlayout, R.id.texturelayout, R.id.bubblelayout};
            for (int tab : tabs) {
                pick(emoji, tab, n);
            }
            assertEquals(5, parts.getChildCount());
            // Only the first sticker gets the slower checks: face bounds, quote text, and drag,
            // rotate, resize and layers.
            if (n == 0) {
                RectF face = drawnBounds((ResizableStickerView) parts.getChildAt(0));
                assertTrue(face + " on a " + parts.getWidth() + " px canvas", face.left >= 0 && face.top >= 0
                        && face.right <= parts.getWidth() && face.bottom <= parts.getHeight());
                addQuoteText(emoji);
                checkPartsMoveTurnResizeAndList(emoji, (ResizableStickerView) parts.getChildAt(1));
            }
            emoji.findViewById(R.id.save).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(emoji).getResultCode());
            for (PolishTextView text : emoji.polishView.getStickers()) { // a long quote wraps at the canvas
                assertTrue(text.getWidth() <= emoji.polishView.getWidth());
            }
            // Saving leaves the rendered sticker in the static field, expected to be 512x512 with
            // an opaque centre pixel at (256, 256).
            Bitmap made = BitmapTransfer.bitmap;
            assertEquals(512, made.getWidth());
            assertEquals(512, made.getHeight());
            assertNotEquals(0, Color.alpha(made.getPixel(256, 256)));
            // Handing the result back is what adds the sticker to the maker, giving three after
            // the loop.
            shadowOf(maker).receiveResult(toEmoji.intent, Activity.RESULT_OK, shadowOf(emoji).getResultIntent());
        }
        assertEquals(3, maker.stickers.size());
        // The first sticker is also stored as a file, and decoding it must give the same 512 px
        // width.
        Bitmap kept = BitmapFactory.decodeFile(maker.stickers.get(0).getPath());
        assertEquals(512, kept.getWidth());

        maker.findViewById(R.id.save_pack).performClick();
        Intent toSaved = shadowOf(maker).getNextStartedActivity();
        assertEquals(SavedStickerPacksActivity.class.getName(), toSaved.getComponent().getClassName());
        SavedStickerPacksActivity saved = Robolectric.buildActivity(SavedStickerPacksActivity.class, toSaved).setup().get();
        RecyclerView list = saved.findViewById(R.id.sticker_pack_list);
        // The list is forced to 480x800 px so its first row exists to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Hearts", ((TextView) row.findViewById(R.id.sticker_pack_title)).getText().toString());
        // The row shows the pack name, its sticker count and a third preview image, i3.
        assertEquals("3 Stickers", ((TextView) row.findViewById(R.id.noofstickers)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.i3)).getDrawable());
    }

    /** Back from the emoji maker hands nothing over. */
    @Test
    public void emojiMakerBackReturnsNothing() {
        // The static field is cleared first, so a bitmap left by an earlier test cannot satisfy
        // the null check at the end.
        BitmapTransfer.bitmap = null;
        EmojiActivity emoji = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        pick(emoji, R.id.facelayout, 0);
        emoji.findViewById(R.id.goBack).performClick();
        assertTrue(emoji.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(emoji).getResultCode());
        assertNull(BitmapTransfer.bitmap);
    }

    /** The face and background grids show the tapped face and colour. */
    @Test
    public void faceAndBackgroundGridsShowTheTappedCell() {
        EmojiActivity emoji = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        EmojiFace faces = new EmojiFace();
        BG colours = new BG();
        // Both grids are added straight into the activity's container, and commitNow makes their
        // views exist before the next line.
        emoji.getSupportFragmentManager().beginTransaction().add(R.id.lay_container, faces).add(R.id.lay_container, colours).commitNow();
        RecyclerView grid = faces.getView().findViewById(R.id.recycler_view);
        layOut(grid);
        // Tapping cell 1 must put a drawable in the face preview.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotNull(((ImageView) faces.getView().findViewById(R.id.face)).getDrawable());
        grid = colours.getView().findViewById(R.id.recycler_view_bg);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.IMGcolor).performClick();
        // The colour at cell 1 is expected to be R.color.blue, read back from the preview's
        // ColorDrawable background.
        assertEquals(emoji.getColor(R.color.blue), ((ColorDrawable) colours.getView().findViewById(R.id.bg_emoji).getBackground()).getColor());
    }

    /** Opens the parts sheet on a tab and picks one part. */
    static void pick(EmojiActivity emoji, int tab, int position) {
        // The button opens the parts sheet, which is then the latest dialog. The tab switches what
        // the sheet's grid lists.
        emoji.findViewById(R.id.floating_action_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(tab).performClick();
        RecyclerView grid = sheet.findViewById(R.id.customlistforall);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs work posted by the click, so the part is on the canvas when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layOut(View v) {
        // Exact 480x600 px specs give a size with no parent, enough for view holders at the first
        // positions to be created.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 600);
    }

    /** Text with a font and a colour, its words taken from the quote picker. */
    static void addQuoteText(EmojiActivity emoji) {
        emoji.findViewById(R.id.floating_action_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addTextforsticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text editor is a dialog owned by the activity's textFragment.
        Dialog editor = emoji.textFragment.getDialog();
        RecyclerView fonts = editor.findViewById(R.id.text_fonts);
        layOut(fonts);
        // Font cell 2 is expected to be R.font.charming and colour cell 2 R.color.yellow, as
        // checked at the end.
        fonts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtfontView).performClick();
        RecyclerView colors = editor.findViewById(R.id.text_colors);
        layOut(colors);
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.IMGcolor).performClick();

        editor.findViewById(R.id.text_quote).performClick();
        ShadowActivity.IntentForResult toQuotes = shadowOf(emoji).getNextStartedActivityForResult();
        Quotes quotes = Robolectric.buildActivity(Quotes.class, toQuotes.intent).setup().get();
        quotes.findViewById(R.id.MultiWlayout).performClick(); // Long Quotes
        RecyclerView rows = quotes.findViewById(R.id.greetingRecycler);
        layOut(rows);
        String quote = ((TextView) rows.getChildAt(0).findViewById(R.id.greetMsg)).getText().toString();
        rows.getChildAt(0).performClick();
        // Quotes replies with result code 2 rather than RESULT_OK, and the same code is passed
        // back to the emoji maker.
        assertEquals(2, shadowOf(quotes).getResultCode());
        shadowOf(emoji).receiveResult(toQuotes.intent, 2, shadowOf(quotes).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The picked quote must land in the editor's input before Done is pressed.
        assertEquals(quote, ((EditText) editor.findViewById(R.id.text_input)).getText().toString());

        editor.findViewById(R.id.text_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PolishTextView text = emoji.polishView.getStickers().get(0);
        assertEquals(quote, text.getPolishText().text);
        assertEquals(R.font.charming, text.getPolishText().fontRes);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.yellow), text.getPolishText().textColor);
        assertEquals(View.VISIBLE, emoji.polishView.getVisibility());
    }

    /** Where a part's opaque pixels land on the canvas. */
    static RectF drawnBounds(ResizableStickerView part) {
        ImageView image = (ImageView) part.getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The start rectangle is inverted (left = width, right = 0), so RectF treats it as empty
        // and the first opaque pixel replaces it. For example, a lone opaque pixel at (3, 5) gives
        // (3, 5, 4, 6). A fully transparent bitmap leaves it inverted.
        RectF drawn = new RectF(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    drawn.union(new RectF(x, y, x + 1, y + 1));
                }
            }
        }
        // Bitmap pixels map to the canvas by this ratio. A 480 px bitmap shown 240 px wide gives
        // 0.5, and the part's position and the image's offset inside it are then added.
        float scale = image.getWidth() / (float) bitmap.getWidth();
        return new RectF(part.getX() + image.getLeft() + drawn.left * scale, part.getY() + image.getTop() + drawn.top * scale,
                part.getX() + image.getLeft() + drawn.right * scale, part.getY() + image.getTop() + drawn.bottom * scale);
    }

    /** A part is dragged, turned and resized; the layers panel lists every part. */
    static void checkPartsMoveTurnResizeAndList(EmojiActivity emoji, ResizableStickerView eyes) {
        float x = eyes.getX();
        // DOWN at (10, 10) and MOVE to (30, 25) should drag the part 20 px right, within 0.5 px.
        // The DOWN must also show its border.
        touch(eyes, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(eyes.isBorderVisible());
        touch(eyes, MotionEvent.ACTION_MOVE, 30, 25);
        touch(eyes, MotionEvent.ACTION_UP, 30, 25);
        assertEquals(x + 20, eyes.getX(), 0.5f);

        // Child 2 is used as the rotate handle and child 3 as the resize handle.
        View rotate = eyes.getChildAt(2), scale = eyes.getChildAt(3);
        int w = eyes.getLayoutParams().width;
        int[] at = new int[2];
        ((View) eyes.getParent()).getLocationOnScreen(at);
        // The part's centre in screen coordinates: the parent's screen location plus the part's
        // position plus half its layout size.
        float cx = at[0] + eyes.getX() + w / 2f, cy = at[1] + eyes.getY() + eyes.getLayoutParams().height / 2f;
        // A drag from 100 px right of the centre to 100 px below it turns the angle from 0° to
        // 90°, so rotation must be 90 within 1°.
        touch(rotate, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 100);
        assertEquals(90f, eyes.getRotation(), 1f);
        // A drag from 100 px to 150 px from the centre is a 1.5 ratio, so the width must grow to
        // 1.5 times its old value, within 2 px.
        touch(scale, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(scale, MotionEvent.ACTION_MOVE, cx + 150, cy);
        assertEquals(w * 1.5f, eyes.getLayoutParams().width, 2f);

        emoji.findViewById(R.id.btn_layControls).performClick();
        ViewGroup rows = emoji.findViewById(R.id.layer_rows);
        // The layers panel must list five rows, as many as the parts placed.
        assertEquals(5, rows.getChildCount());
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the given coordinates are used as the raw
        // position. setLocation also makes them the position the view reads.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        e.setLocation(x, y);
        v.dispatchTouchEvent(e);
        // The event comes from a pool, so it is returned after dispatch.
        e.recycle();
    }
}
