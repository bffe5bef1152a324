/*
 * Runs a two-name compatibility screen. A tap on the calculate button animates the button; 200 ms
 * later the names are validated, scored with LoveCalculator.loveCalculation, and LoveMeterResults
 * opens with both names and the score as extras. When ads are not removed, a shared AdsManagerQ
 * supplies a banner and an interstitial. If an interstitial is ready it is shown first, and the
 * results open when it is dismissed or fails to show; otherwise they open at once. A back button
 * finishes the activity with the same transition animation.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.model.AdController;

import timber.log.Timber;

public class LoveMeterActivity extends AppCompatActivity {

    /**
     * Intent extra keys under which the names and the score are sent to LoveMeterResults; every
     * results intent below uses these same three keys.
     */
    public static String YourName = "your_name";
    public static String YourLoverName = "lover_name";
    public static String LoveScore = "love_score";
    /**
     * Read again from the manager just before each show, because the value read in onCreate is
     * taken before this screen's own ad request runs.
     */
    public InterstitialAd mAdManagerInterstitialAd;
    RelativeLayout AdViewBanner;
    FrameLayout adLayoutFrame;
    AdsManagerQ adsManagerQ;
    RelativeLayout bgAdLayoutRelative;
    ImageView goBack;
    private EditText yourName;
    private EditText yourLoverName;

    /**
     * Removes every whitespace character, not only spaces; for example "Mary Ann\t" becomes
     * "MaryAnn".
     */
    static String removeSpace(String string) {
        return string.replaceAll("\\s", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.love_meter);

        runOnUiThread(new Runnable() {
            public void run() {
                // Keeps the screen on while this window is visible.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        if (AdsManagerQ.getInstance() != null) {
            adsManagerQ = AdsManagerQ.getInstance();
            // Posted to the main looper, so the request runs after onCreate returns; the getAd
            // call below therefore sees only an ad the manager already held.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    adsManagerQ.createInterstitialstaticAd(LoveMeterActivity.this, LoveMeterActivity.this.getResources().getString(R.string.loveMeterinterstitialid));
                }
            }, 10);
            mAdManagerInterstitialAd = adsManagerQ.getAd();
        }
        yourName = ((EditText) findViewById(R.id.yourNameET));
        yourLoverName = ((EditText) findViewById(R.id.yourLoverNameET));
        goBack = (ImageView) findViewById(R.id.goBack);
        bgAdLayoutRelative = (RelativeLayout) findViewById(R.id.ads_relative);
        AdViewBanner = (RelativeLayout) findViewById(R.id.top_relative);
        adLayoutFrame = (FrameLayout) findViewById(R.id.banner_adsview);
        // The banner area is hidden when ads are removed or no manager instance exists. Otherwise
        // the manager loads the banner into the frame inside its background layout.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else if (AdsManagerQ.getInstance() != null) {
            AdsManagerQ.getInstance().loadadmobbannerAd(LoveMeterActivity.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.bannerid));
        } else {
            AdViewBanner.setVisibility(View.GONE);
        }
        TextView calculate = findViewById(R.id.calculateBtn);
        calculate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Any exception from analytics logging is swallowed, so the tap still goes on
                    // to the calculation.
                    Bundle bundle = new Bundle();
                    bundle.putString("Started", "calculate");
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("LoveTests", bundle);
                } catch (Exception e) {
                }
                ButtonAnimation(calculate);
                // Everything below runs 200 ms after the tap on the main thread, while the
                // button's scale animation plays.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final String yourNameresult = yourName.getText().toString();
                        final String yourLoverNameresult = yourLoverName.getText().toString();
                        // The score is computed from the raw text before validation. For example,
                        // "Ann" and "Bob" join to "ANNBOB". Only the O scores: 3 points, counted
                        // twice, for 6. That falls in the above-4 bracket, giving 20 minus 6/2 =
                        // 17.
                        int loveScore = LoveCalculator.loveCalculation(yourNameresult, yourLoverNameresult) % 100;
                        String simpleName = yourNameresult;
                        String simpleLoverName = yourLoverNameresult;

                        // Lengths are checked on the raw text, spaces included, so each name must
                        // be 2 to 20 characters before any whitespace is removed.
                        if (simpleName.isEmpty() || simpleName.length() < 2 || simpleName.length() > 20 || simpleLoverName.isEmpty() || simpleLoverName.length() < 2 || simpleLoverName.length() > 20) {
                            Toast.makeText(LoveMeterActivity.this, "Names Should contains minimum 2 and maximum 20 letters", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This comparison is case-sensitive and runs before whitespace is
                        // stripped, so "Ann" and "ann", or "Ann" and "An n", count as different
                        // names.
                        if (simpleName.equals(simpleLoverName)) {
                            Toast.makeText(LoveMeterActivity.this, "Names should not be same", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The stripped copies are used only for the letter check; the extras below
                        // still carry the names exactly as typed.
                        simpleName = removeSpace(simpleName);
                        simpleLoverName = removeSpace(simpleLoverName);

                        if (!isOnlyLetters(simpleName) || !isOnlyLetters(simpleLoverName)) {
                            Toast.makeText(LoveMeterActivity.this, "Name Contains letters only", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Every path that passes validation opens the same results intent: when
                        // ads are removed, when no interstitial is ready, when no manager instance
                        // exists, and after an interstitial is dismissed or fails to show.
                        if (Constant.removeAds) {
                            Intent intent = new Intent(LoveMeterActivity.this, LoveMeterResults.class);
                            intent.putExtra(LoveMeterActivity.YourName, yourNameresult);
                            intent.putExtra(LoveMeterActivity.YourLoverName, yourLoverNameresult);
                            intent.putExtra(LoveMeterActivity.LoveScore, loveScore);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        } else if (AdsManagerQ.getInstance() != null) {

                            mAdManagerInterstitialAd = adsManagerQ.getAd();
                            if (mAdManagerInterstitialAd != null) {
                                mAdManagerInterstitialAd.show(LoveMeterActivity.this);

                                // Navigation waits for these callbacks, so the results screen
                                // opens only once the ad is closed or could not be shown.
                                mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Requests the next interstitial before leaving, so a
                                        // later calculation can show one.
                                        adsManagerQ.createInterstitialstaticAd(LoveMeterActivity.this, getResources().getString(R.string.loveMeterinterstitialid));


                                        Intent intent = new Intent(LoveMeterActivity.this, LoveMeterResults.class);
                                        intent.putExtra(LoveMeterActivity.YourName, yourNameresult);
                                        intent.putExtra(LoveMeterActivity.YourLoverName, yourLoverNameresult);
                                        intent.putExtra(LoveMeterActivity.LoveScore, loveScore);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.enter, R.anim.exit);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        Intent intent = new Intent(LoveMeterActivity.this, LoveMeterResults.class);
                                        intent.putExtra(LoveMeterActivity.YourName, yourNameresult);
                                        intent.putExtra(LoveMeterActivity.YourLoverName, yourLoverNameresult);
                                        intent.putExtra(LoveMeterActivity.LoveScore, loveScore);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.enter, R.anim.exit);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Records the shown interstitial and requests the next one
                                        // while this one is still on screen.
                                        AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, LoveMeterActivity.this);

                                        adsManagerQ.createInterstitialstaticAd(LoveMeterActivity.this, getResources().getString(R.string.loveMeterinterstitialid));

                                    }
                                });
                                // Logs each paid impression to Firebase with its currency,
                                // precision type and value in micros. If logging fails, the error
                                // goes to the "events" Timber tag instead.
                                mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        Bundle params = new Bundle();
                                        params.putString("currency", adValue.getCurrencyCode());
                                        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                        params.putString("network", "Interstitial");
                                        try {
                                            FirebaseAnalytics.getInstance(LoveMeterActivity.this).logEvent("paid_ad_impressions", params);
                                        } catch (Exception e) {
                                            Timber.tag("events").d(e);
                                        }
                                    }
                                });


                            } else {
                                Intent intent = new Intent(LoveMeterActivity.this, LoveMeterResults.class);
                                intent.putExtra(LoveMeterActivity.YourName, yourNameresult);
                                intent.putExtra(LoveMeterActivity.YourLoverName, yourLoverNameresult);
                                intent.putExtra(LoveMeterActivity.LoveScore, loveScore);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        } else {
                            Intent intent = new Intent(LoveMeterActivity.this, LoveMeterResults.class);
                            intent.putExtra(LoveMeterActivity.YourName, yourNameresult);
                            intent.putExtra(LoveMeterActivity.YourLoverName, yourLoverNameresult);
                            intent.putExtra(LoveMeterActivity.LoveScore, loveScore);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                }, 200);


            }
        });

        // Closes this screen with the same enter/exit transition used when opening the results.
        goBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    /**
     * Returns true only for a non-empty string in which every character is a letter of any script.
     * For example, "JoAnn" passes, while "Jo-Ann" and "R2" fail.
     */
    private boolean isOnlyLetters(String str) {
        int i;
        int counter = 0;
        for (i = 0; i < str.length(); i++) {
            if (!Character.isLetter(str.charAt(i))) {
                counter++;
            }
        }
        if (counter != 0 || str.length() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Plays the scale-down animator and then the scale-up animator on the given view, one after
     * the other.
     */
    public void ButtonAnimation(Object view) {

        AnimatorInflater.loadAnimator(this, R.anim.scale_down2);
        AnimatorInflater.loadAnimator(this, R.anim.scale_up2);
        AnimatorSet animatorSet = new AnimatorSet();

        Animator scaleDown = AnimatorInflater.loadAnimator(this, R.anim.scale_down2);
        scaleDown.setTarget(view);
        Animator scaleUp = AnimatorInflater.loadAnimator(this, R.anim.scale_up2);
        scaleUp.setTarget(view);

        animatorSet
                .playSequentially(scaleDown
                        , scaleUp

                );
        animatorSet.start();
    }
}
