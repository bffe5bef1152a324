/*
 * Drives the love quiz screens under Robolectric by building each one, clicking it, and passing
 * the intent it starts to the next screen. Each activity is built by hand: `next()` reads the
 * intent a screen has started, and `start()` builds the target activity with that intent's extras.
 * `playRound` chains name entry, category choice, both players' turns and their answers into a
 * `ResultActivity`. The tests then check the score, the tip texts, sharing, replay, role reversal
 * and the chosen language. Role reversal is visible in the static `Constant.Player1Name`.
 */
package zenrerex.ml.lovestickers.lovequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;

/** The love quiz as two players play it: names, category, both turns, scoring and the result. */
@RunWith(RobolectricTestRunner.class)
public class LoveQuizTest {

    /**
     * Result sharing hands out a content Uri through FileProvider, so its cached roots are cleared
     * before every test.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * Copies the captured intent and retargets it to class c, so every extra set by the previous
     * screen reaches the activity; `setup()` runs it through create, start and resume.
     */
    private static <T extends Activity> T start(Class<T> c, Intent from) {
        Intent i = new Intent(from);
        i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), c);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Idling first lets clicks whose work is posted to the main looper start their activity. Each
     * call takes one intent off the queue and returns null when nothing was started.
     */
    private static Intent next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Plays one turn, tapping answer index picks[q] for question q; returns the intent it ends with. */
    private static Intent answer(Activity game, int[] picks) {
        // Pick 0 to 3 maps to buttons A to D. Each tap answers the current question, so the turn
        // ends after the last entry of picks (ten in these tests).
        int[] ids = {R.id.ans_A, R.id.ans_B, R.id.ans_C, R.id.ans_D};
        for (int pick : picks) {
            ((Button) game.findViewById(ids[pick])).performClick();
        }
        return next(game);
    }

    private static ResultActivity playRound(int[] p1, int[] p2) {
        // Only player 1 is named at first, so the first Play click must start nothing and must put
        // an error on player 2's field.
        PlayerNameActivity names = Robolectric.buildActivity(PlayerNameActivity.class).setup().get();
        ((EditText) names.findViewById(R.id.support_input_player1)).setText("Anna");
        names.findViewById(R.id.playbtn).performClick();
        assertNull("an empty name is refused", next(names));
        assertNotNull(((TextInputLayout) names.findViewById(R.id.support_input_layout_player2)).getError());
        ((EditText) names.findViewById(R.id.support_input_player2)).setText("Ben");
        names.findViewById(R.id.playbtn).performClick();
        Intent toSelect = next(names);

        SelectQuizActivity select = start(SelectQuizActivity.class, toSelect);
        RecyclerView list = select.findViewById(R.id.selectquizlist);
        // Measuring and laying out give the RecyclerView a size so it binds view holders; without
        // this, `findViewHolderForAdapterPosition` finds nothing to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toTurn = next(select);
        assertEquals("LifeStyle", toTurn.getStringExtra("whichquiz"));

        TurnActivity turn = start(TurnActivity.class, toTurn);
        // The first turn screen belongs to the first name entered.
        assertTrue(((TextView) turn.findViewById(R.id.turnplayer)).getText().toString().startsWith("Anna's"));
        turn.findViewById(R.id.continuebtn).performClick();
        Player1GameActivity one = start(Player1GameActivity.class, next(turn));
        assertEquals("Which season do you like best?", ((TextView) one.findViewById(R.id.question)).getText().toString());
        Intent toTurn2 = answer(one, p1);
        // The extra "from?" set to "p1" is what makes the next turn screen show Ben instead of
        // Anna.
        assertEquals("p1", toTurn2.getStringExtra("from?"));

        TurnActivity turn2 = start(TurnActivity.class, toTurn2);
        assertTrue(((TextView) turn2.findViewById(R.id.turnplayer)).getText().toString().startsWith("Ben's"));
        turn2.findViewById(R.id.continuebtn).performClick();
        Player2GameActivity two = start(Player2GameActivity.class, next(turn2));
        // Player 2 sees the same questions, with his name put in front.
        assertTrue(((TextView) two.findViewById(R.id.question)).getText().toString().startsWith("Ben Which season"));
        ResultActivity result = start(ResultActivity.class, answer(two, p2));
        // Six seconds of looper time let the result screen's posted and delayed work finish, so
        // its texts hold their final values when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return result;
    }

    @Test
    public void twoPlayersPlayAQuizAndTheResultCountsMatchingAnswers() {
        // The picks match at questions 1 to 7 (0,1,2,3,0,1,2) and differ at 8 to 10 (3/0, 0/1,
        // 1/2). That is 7 of 10, shown as "70" with the notbad tip.
        int[] p1 = {0, 1, 2, 3, 0, 1, 2, 3, 0, 1};
        int[] p2 = {0, 1, 2, 3, 0, 1, 2, 0, 1, 2};
        ResultActivity result = playRound(p1, p2);
        assertEquals("70", ((TextView) result.findViewById(R.id.count_animation_textViewed)).getText().toString());
        assertEquals(result.getString(R.string.notbad), ((TextView) result.findViewById(R.id.showTipsTVT)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.showTipsTV)).getText().toString().endsWith("Anna and Ben"));

        // Sharing starts a chooser that wraps an `ACTION_SEND` intent whose stream is a content
        // Uri.
        result.findViewById(R.id.shareResult).performClick();
        Intent chooser = next(result);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Replay goes straight back to player 1's game. Reverse marks its intent and swaps the
        // static player names, so the next turn screen belongs to Ben.
        result.findViewById(R.id.replaygame).performClick();
        assertEquals(Player1GameActivity.class.getName(), next(result).getComponent().getClassName());
        result.findViewById(R.id.reverseRole).performClick();
        Intent reverse = next(result);
        assertEquals("yes", reverse.getStringExtra("reverse"));
        assertEquals("Ben", Constant.Player1Name);
        TurnActivity turn = start(TurnActivity.class, reverse);
        assertTrue(((TextView) turn.findViewById(R.id.turnplayer)).getText().toString().startsWith("Ben's"));
    }

    @Test
    public void allAnswersMatchingScoresFullMarks() {
        // All ten answers match, giving "100" and the supper tip.
        int[] same = {3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
        ResultActivity result = playRound(same, same);
        assertEquals("100", ((TextView) result.findViewById(R.id.count_animation_textViewed)).getText().toString());
        assertEquals(result.getString(R.string.supper), ((TextView) result.findViewById(R.id.showTipsTVT)).getText().toString());
    }

    @Test
    public void theChosenLanguageIsTheQuizLanguage() {
        // Item 1 of the language list makes both the UI strings and the question bank German. The
        // game is then built with only the quiz extra and still asks in German.
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        RecyclerView list = language.findViewById(R.id.language_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.language_text).performClick();
        language.findViewById(R.id.done).performClick();
        PlayerNameActivity names = start(PlayerNameActivity.class, next(language));
        assertEquals("Spielen", ((TextView) names.findViewById(R.id.playbtn)).getText().toString());
        Player1GameActivity game = start(Player1GameActivity.class, new Intent().putExtra("whichquiz", "LifeStyle"));
        assertEquals("Welche Jahreszeit magst du am liebsten?", ((TextView) game.findViewById(R.id.question)).getText().toString());
    }
}
