/*
 * Two Robolectric tests that check the shared preference store and the application's record of
 * started activities. The first clicks a language radio in Settings, then opens the quiz Language
 * screen and presses done, checking the stored code and position after each step. The second
 * clicks Support's mail and policy entries and inspects the intents they start.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TestSupport;
import zenrerex.ml.lovestickers.lovequiz.Language;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings keeps the quiz language where the quiz reads it; Support mails the developers and links the policy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSupportTest {
    /**
     * The same Application serves AppPreference lookups and, through shadowOf, records the
     * activities that either screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsStoresTheLanguageTheQuizLanguageScreenKeeps() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RadioGroup languages = settings.findViewById(R.id.settings_language_group);
        // Child index 5 is the sixth button; the stored position checked later is this same index.
        languages.getChildAt(5).performClick(); // French
        assertEquals("fr", AppPreference.getInstance(app).getString(PrefKey.languageKey));

        Language quizLanguage = Robolectric.buildActivity(Language.class).setup().get();
        quizLanguage.findViewById(R.id.done).performClick(); // keeps the choice it finds
        assertEquals("fr", AppPreference.getInstance(app).getString(PrefKey.languageKey));
        assertEquals(5, AppPreference.getInstance(app).getInteger(PrefKey.languagePos));
    }

    @Test
    public void supportMailsTheDevelopersAndOpensThePrivacyPolicy() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.support_mail).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, the way Intent.createChooser
        // wraps its target.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.developersemail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        TestSupport.installBrowser(app);
        support.findViewById(R.id.support_policy).performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The link must match exactly, path included.
        assertEquals("https://policy.example/privacy-policy", policy.getDataString());
    }
}
