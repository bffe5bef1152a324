/*
 * Drives the love tester end to end under Robolectric. The calculate helper types two names into
 * the meter screen, clicks calculate and returns whatever activity that started. The score helper
 * lets the results screen finish its count animation before reading the number. The first test
 * walks validation, the results screen, the edit dialog and sharing in one sequence, so each step
 * relies on the state the step before left. The second test covers the low-score path, and the
 * third calls LoveCalculator.loveCalculation directly with hand-worked cases.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.R;

/** The love tester: names in, the computed score out, edited and shared. */
@RunWith(RobolectricTestRunner.class)
public class LoveMeterTest {

    /**
     * Runs before every test. Both share steps below expect a content URI from the app's file
     * provider.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * Returns null when the meter refuses the names, since it then shows a toast instead of
     * starting an activity. Otherwise returns the intent for the results screen.
     */
    private static Intent calculate(LoveMeterActivity meter, String you, String partner) {
        ((EditText) meter.findViewById(R.id.yourNameET)).setText(you);
        ((EditText) meter.findViewById(R.id.yourLoverNameET)).setText(partner);
        meter.findViewById(R.id.calculateBtn).performClick();
        // The main looper is paused under Robolectric, so 300 ms are advanced to let a posted or
        // delayed navigation fire before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(meter).getNextStartedActivity();
    }

    /**
     * Advances six seconds of main-looper time so the counting animation reaches its final value.
     * Reading earlier could return an intermediate number.
     */
    private static String score(LoveMeterResults results) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return ((TextView) results.findViewById(R.id.count_animation_textView)).getText().toString();
    }

    /**
     * The empty name breaks the 2-to-20-letter rule and identical names break the sameness rule,
     * so no activity starts for either. Anna and Leo compute to 57. The edit dialog refuses 150
     * with a toast and accepts 85, which then becomes the shown and shared score.
     */
    @Test
    public void namesGiveTheComputedScoreWhichCanBeEditedAndShared() {
        LoveMeterActivity meter = Robolectric.buildActivity(LoveMeterActivity.class).setup().get();
        assertNull(calculate(meter, "", "Leo"));
        assertEquals("Names Should contains minimum 2 and maximum 20 letters", ShadowToast.getTextOfLatestToast());
        assertNull(calculate(meter, "Leo", "Leo"));
        assertEquals("Names should not be same", ShadowToast.getTextOfLatestToast());

        Intent toResults = calculate(meter, "Anna", "Leo");
        // -1 is returned only when the extra is missing, so 57 shows the meter put the computed
        // score into the intent.
        assertEquals(57, toResults.getIntExtra(LoveMeterActivity.LoveScore, -1));
        LoveMeterResults results = Robolectric.buildActivity(LoveMeterResults.class, toResults).setup().get();
        assertEquals("57", score(results));
        assertEquals("Anna", ((TextView) results.findViewById(R.id.showYourName)).getText().toString());

        results.findViewById(R.id.edit_percentage).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_percent)).setText("150");
        edit.findViewById(R.id.okBtn).performClick();
        assertEquals("Please enter correct input", ShadowToast.getTextOfLatestToast());
        // Reopening after the refused 150 shows the field holding the stored 57, so the rejected
        // value was not kept.
        results.findViewById(R.id.edit_percentage).performClick();
        edit = ShadowDialog.getLatestDialog();
        assertEquals("57", ((EditText) edit.findViewById(R.id.edit_percent)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_percent)).setText("85");
        edit.findViewById(R.id.okBtn).performClick();
        assertEquals("85", score(results));

        // Sharing starts a chooser, and the actual send intent is its EXTRA_INTENT. The text
        // upper-cases both names and carries the edited 85. The stream must be a content URI,
        // checked by its first seven characters.
        results.findViewById(R.id.linear_layout_share_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent share = shadowOf(results).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Love compatibility between ANNA & LEO is 85%"));
        assertEquals("content", share.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring(0, 7));
    }

    /**
     * Nick and Sara compute to 0, yet the results screen shows a value from 60 to 100 inclusive
     * together with the friends tip. The displayed number is read back, because the share text
     * must carry that value and not the 0 passed in.
     */
    @Test
    public void aScoreUnder50ShowsAValueFrom60To100WithTheFriendsTipAndSharesIt() {
        LoveMeterActivity meter = Robolectric.buildActivity(LoveMeterActivity.class).setup().get();
        Intent toResults = calculate(meter, "Nick", "Sara");
        assertEquals(0, toResults.getIntExtra(LoveMeterActivity.LoveScore, -1));
        LoveMeterResults results = Robolectric.buildActivity(LoveMeterResults.class, toResults).setup().get();
        int shown = Integer.parseInt(score(results));
        assertTrue(shown >= 60 && shown <= 100);
        assertEquals("You are friends trying to improve our strong bond together.",
                ((TextView) results.findViewById(R.id.showTipsTV)).getText().toString());
        results.findViewById(R.id.linear_layout_share_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent share = shadowOf(results).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Love compatibility between NICK & SARA is " + shown + "%"));
    }

    @Test
    public void theRuleScoresLoveLettersByBracketLessHalfTheLength() {
        // The pair used in the low-score UI test returns 0 here, which is what sends it down the
        // under-50 path there.
        assertEquals(0, LoveCalculator.loveCalculation("Nick", "Sara"));
        // L and E score 4 each (every letter counts twice): 8 points, bracket 30, less 4 / 2.
        assertEquals(28, LoveCalculator.loveCalculation("Al", "Ed"));
        // O scores 6: 12 points, bracket 50, less 6 / 2.
        assertEquals(47, LoveCalculator.loveCalculation("Bob", "Tom"));
        // Lower case counts like upper case; the top bracket is capped at 99.
        assertEquals(99, LoveCalculator.loveCalculation("lovely", "you"));
    }
}
