/*
 * Tests the spin wheel screens under Robolectric, with native graphics so the wheel can be drawn
 * into a bitmap and sampled. The main test picks the second wheel from the list, spins three times
 * and checks each shown result against the slice whose colour sits under the pointer. It then
 * removes and adds choices, sets a title through the edit dialog and shares. Time is advanced on
 * the paused main looper, allowing 8 seconds per spin. A wheel opened with no extras uses the Who
 * Loves More wheel.
 */
package zenrerex.ml.lovestickers.offlinestickers.lovespinwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.R;

/** The spin wheel: pick a wheel, spin it, edit its choices and title, share it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinWheelTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * Advances main-looper time so animations and delayed callbacks run without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The colour drawn just under the pointer at the top of the wheel. */
    private static int colourUnderPointer(View wheel) {
        // Draws the wheel into an offscreen bitmap of its laid-out size and samples the centre
        // column one tenth down from the top; at 500x500 that is pixel (250, 50).
        Bitmap b = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(b));
        return b.getPixel(wheel.getWidth() / 2, wheel.getHeight() / 10);
    }

    @Test
    public void aPickedWheelSpinsToTheSliceItStopsOnAndIsEditedAndShared() {
        AllWheelsActivity all = Robolectric.buildActivity(AllWheelsActivity.class).setup().get();
        all.findViewById(R.id.card2).performClick();
        idle(300);
        Intent open = shadowOf(all).getNextStartedActivity();
        // card2 opens SpinWheelActivity with the Wheel extra c2.
        assertEquals("c2", open.getStringExtra("Wheel"));
        SpinWheelActivity spin = Robolectric.buildActivity(SpinWheelActivity.class, open).setup().get();
        TextView result = spin.findViewById(R.id.wheelcoinstext);
        View wheel = spin.findViewById(R.id.luckyWheel);

        for (int round = 0; round < 3; round++) {
            spin.findViewById(R.id.play).performClick();
            idle(8000);
            int colour = colourUnderPointer(wheel);
            String expected = null;
            // Finds the slice whose colour equals the sampled pixel, and if two slices share a
            // colour the last match wins. null means the pixel matched no slice colour.
            for (int i = 0; i < spin.data.size(); i++) {
                if (spin.data.get(i).color == colour) {
                    expected = spin.data.get(i).topText;
                }
            }
            assertNotNull("a slice colour is under the pointer", expected);
            assertEquals(expected, result.getText().toString());
        }

        spin.findViewById(R.id.edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.recyclerviewChoices);
        // Deletes the first choice three times, going from 4 choices to 1. Measure and layout are
        // forced each round so the recycler binds a holder at position 0 after the previous
        // removal.
        for (int left = 4; left > 1; left--) {
            choices.measure(0, 0);
            choices.layout(0, 0, 600, 2000);
            choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.choiceImg1).performClick();
        }
        ((EditText) dialog.findViewById(R.id.questionText)).setText("Where shall we go?");
        dialog.findViewById(R.id.Done).performClick();
        // With one choice left, Done is refused with a toast. Cinema is then added and Done is
        // accepted.
        assertEquals("Please Enter Atleast 2 Choices", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.add).performClick();
        ((EditText) dialog.findViewById(R.id.editcat)).setText("Cinema");
        dialog.findViewById(R.id.tick).performClick();
        dialog.findViewById(R.id.Done).performClick();
        idle(1000);
        assertEquals("Where shall we go?", ((TextView) spin.findViewById(R.id.titleText)).getText().toString());
        // Two choices remain yet data holds 4 entries, so the data size is not the choice count.
        // Chinese and Cinema are checked as the first two.
        assertEquals(4, spin.data.size());
        assertEquals("Chinese", spin.data.get(0).topText);
        assertEquals("Cinema", spin.data.get(1).topText);

        // Earlier starts may still be queued. Clearing them makes the next started activity the
        // share chooser.
        shadowOf(spin).clearNextStartedActivities();
        spin.findViewById(R.id.linear_layout_share_more).performClick();
        Intent share = shadowOf(spin).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotEquals(null, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * With no Wheel extra the screen uses the Who Loves More? wheel, whose result after a spin
     * must be Me or Partner.
     */
    @Test
    public void aWheelOpenedWithoutExtrasIsWhoLovesMoreAndSpins() {
        SpinWheelActivity spin = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        spin.findViewById(R.id.play).performClick();
        idle(8000);
        assertEquals("Who Loves More?", ((TextView) spin.findViewById(R.id.titleText)).getText().toString());
        String result = ((TextView) spin.findViewById(R.id.wheelcoinstext)).getText().toString();
        assertTrue(result, result.equals("Me") || result.equals("Partner"));
    }
}
