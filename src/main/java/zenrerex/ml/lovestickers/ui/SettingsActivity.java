/*
 * Builds a radio list in code with one button per language code and checks the stored position. It
 * writes both preferences as soon as the choice changes. Position and code are always written
 * together, so the two stay in step.
 */
package zenrerex.ml.lovestickers.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;

/**
 * Settings: the quiz language, stored exactly as the quiz's Language screen stores it
 * (PrefKey.languagePos and PrefKey.languageKey), so the quiz asks in the chosen language.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Order must match NAMES: index i names CODES[i], and that index is what is stored as the
     * position.
     */
    static final String[] CODES = {"en", "de", "es", "pt", "ar", "fr", "it"};
    private static final int[] NAMES = {R.string.english, R.string.german, R.string.spanish,
            R.string.portugese, R.string.arabic, R.string.french, R.string.italy};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView label = new TextView(this);
        label.setText("Quiz language");
        label.setTextSize(18);
        layout.addView(label);
        RadioGroup group = new RadioGroup(this);
        group.setId(R.id.settings_language_group);
        for (int i = 0; i < CODES.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that checkedId - 1 gives the position back, e.g. German gets id 2
            // and position 1.
            button.setId(i + 1);
            button.setText(NAMES[i]);
            group.addView(button);
        }
        // 0 (English) until a language is chosen.
        int stored = AppPreference.getInstance(this).getInteger(PrefKey.languagePos);
        // A stored value outside the list leaves every button unchecked.
        if (stored >= 0 && stored < CODES.length) {
            // Checked before the listener is attached, so showing the stored choice writes
            // nothing.
            group.check(stored + 1);
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            int position = checkedId - 1;
            AppPreference.getInstance(this).setInteger(PrefKey.languagePos, position);
            AppPreference.getInstance(this).setString(PrefKey.languageKey, CODES[position]);
        });
        layout.addView(group);
        setContentView(layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
