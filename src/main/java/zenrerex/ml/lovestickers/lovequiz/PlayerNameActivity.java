/*
 * Collects both player names before a quiz and lets the player change the language. onCreate
 * applies the stored language code, defaulting to en, before inflating the layout. initview then
 * binds the views, and initaction wires the play and language buttons and the banner ad. Play runs
 * validateName; only if both names are non-blank does it store them in Constant.Player1Name and
 * Constant.Player2Name and open SelectQuizActivity. Back returns to HomeActivityOffline and closes
 * this screen.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

public class PlayerNameActivity extends AppCompatActivity {

    private EditText support_input_p1, support_input_p2;
    private TextInputLayout support_input_layout_p1, support_input_layout_p2;
    MaterialButton support_button, changelanguage;
    RelativeLayout AdViewBanner;
    FrameLayout adLayoutFrame;
    RelativeLayout bgAdLayoutRelative;
    String language;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing language preference is saved as en first, so the switch below always has a
        // stored code to read.
        if (AppPreference.getInstance(this).getString(PrefKey.languageKey) == null) {
            AppPreference.getInstance(this).setString(PrefKey.languageKey, "en");
        }
        language = AppPreference.getInstance(this).getString(PrefKey.languageKey);
        // Seven codes are recognised. Any other stored value falls to the default and applies en
        // without changing the stored preference.
        switch (language) {
            case "en":
                MyUtil.changeLang(this, "en");
                break;

            case "de":
                MyUtil.changeLang(this, "de");
                break;

            case "fr":
                MyUtil.changeLang(this, "fr");
                break;

            case "it":
                MyUtil.changeLang(this, "it");
                break;

            case "pt":
                MyUtil.changeLang(this, "pt");
                break;

            case "es":
                MyUtil.changeLang(this, "es");
                break;

            case "ar":
                MyUtil.changeLang(this, "ar");
                break;

            default:
                Log.d("langauge333,,,,","called");
                MyUtil.changeLang(this, "en");
                break;

        }


        // The layout is set after changeLang, so the views are inflated after the language change.
        setContentView(R.layout.activity_player_name);

        initview();
        initaction();
    }

    private void initaction() {

        support_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();


            }
        });

        // Same banner rule as the game screen: hidden when ads are removed, when offline, or when
        // no AdsManagerQ instance exists.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            if (AdsUtils.isNetworkAvailabel(this)) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(PlayerNameActivity.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.smallinlinebannerid));
                } else {
                    AdViewBanner.setVisibility(View.GONE);
                }

            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }
        changelanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Language opens on top with custom enter and exit animations. This screen is not
                // finished, so it stays underneath.
                Intent openStartingPoint = new Intent(getApplicationContext(), Language.class);
                startActivity(openStartingPoint);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });
    }

    private void initview() {
        support_input_p1 = (EditText) findViewById(R.id.support_input_player1);
        support_input_p2 = (EditText) findViewById(R.id.support_input_player2);
        support_input_layout_p1 = (TextInputLayout) findViewById(R.id.support_input_layout_player1);
        support_input_layout_p2 = (TextInputLayout) findViewById(R.id.support_input_layout_player2);
        support_button = (MaterialButton) findViewById(R.id.playbtn);
        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = (FrameLayout) findViewById(R.id.banner_adsview);
        changelanguage = (MaterialButton) findViewById(R.id.changeLanguage);
    }

    /**
     * Player 1 is checked first, and checking stops at the first failure. A field that passes
     * loses an earlier error. Names made only of whitespace fail.
     */
    private boolean validateName() {
        if (support_input_p1.getText().toString().trim().isEmpty() || support_input_p1.getText().length() < 1) {

            support_input_layout_p1.setError(getString(R.string.error_short_value));
            requestFocus(support_input_p1);
            return false;
        }
        support_input_layout_p1.setError(null);
        if (support_input_p2.getText().toString().trim().isEmpty() || support_input_p2.getText().length() < 1) {

            support_input_layout_p2.setError(getString(R.string.error_short_value));
            requestFocus(support_input_p2);
            return false;
        }
        support_input_layout_p2.setError(null);
        return true;
    }

    /**
     * Forces the keyboard visible only when the view actually accepted focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Re-runs validateName after each edit. Either field triggers the full check, so while player
     * 1 is blank, editing player 2 stops at player 1 and leaves player 2's error as it was.
     */
    private class SupportTextWatcher implements TextWatcher {

        private final View view;

        private SupportTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.support_input_player1:
                    validateName();
                    break;

                case R.id.support_input_player2:
                    validateName();
                    break;
            }
        }
    }

    /**
     * Names are stored untrimmed, so leading and trailing spaces reach the game screens, where
     * Player2Name is put in front of each question.
     */
    public void submit() {
        if (!validateName()) {
            return;
        }
        Constant.Player1Name = support_input_p1.getText().toString();
        Constant.Player2Name = support_input_p2.getText().toString();
        startActivity(new Intent(this, SelectQuizActivity.class));
    }

    @Override
    public void onBackPressed() {

        // REORDER_TO_FRONT brings an existing home activity forward instead of stacking a new one,
        // and finish() then drops this screen.
        Intent intent = new Intent(this, HomeActivityOffline.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();

    }
}
