/*
 * Shows the end-of-quiz screen. It reads the quiz name and score from the launching intent,
 * animates the score as a percentage and picks a matching message. Three buttons lead onward:
 * reverse swaps the shared Constant player names and opens TurnActivity, replay reopens
 * Player1GameActivity with the same quiz, and share draws the congratulation card to a PNG in the
 * cache and hands it to a share chooser through a FileProvider URI. Ads depend on
 * Constant.removeAds and AdsManagerQ: a banner fills the top layout, an interstitial is shown at
 * once, and its paid events are logged to Firebase Analytics. Back needs two presses within two
 * seconds to return to PlayerNameActivity.
 */
package zenrerex.ml.lovestickers.lovequiz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.daasuu.cat.CountAnimationTextView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.model.AdController;

public class ResultActivity extends AppCompatActivity {
    /**
     * Number of correct answers; the branches below handle 0 to 10 and show the score times ten as
     * a percentage.
     */
    int score;
    FrameLayout adLayoutFrame;

    RelativeLayout AdViewBanner, bgAdLayoutRelative;
    Intent intent;
    /**
     * Quiz name received as the "whichquiz" extra and passed on unchanged by restartQuiz and
     * reverseRolls.
     */
    String quiztoPlay;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        intent= getIntent();
        if(intent!=null){
            quiztoPlay= intent.getStringExtra("whichquiz");
            // Defaults to 1 when the extra is missing, which shows 10 percent and the try-again
            // message.
            score=intent.getIntExtra("score", 1);

        }
        MaterialButton reverseRole=findViewById(R.id.reverseRole);
        MaterialButton replay=findViewById(R.id.replaygame);
        CardView congratulation_card=findViewById(R.id.congratulation_card);
        TextView showTips=findViewById(R.id.showTipsTV);
        TextView showTipsTV=findViewById(R.id.showTipsTVT);
        LinearLayout linearmain=findViewById(R.id.linear_layouttt);
        LinearLayout bottombuttons=findViewById(R.id.bottombuttons);
        CountAnimationTextView textView=findViewById(R.id.count_animation_textViewed);

        // Player names come from static fields on Constant, so they reflect any swap made earlier
        // by the reverse button.
        showTips.setText(getString(R.string.hwdykm)+" "+Constant.Player1Name+" and "+Constant.Player2Name);
        MaterialButton share=findViewById(R.id.shareResult);
        // Each case counts the text from 0 up to score times ten over 5000 ms, so a score of 7
        // animates 0 to 70. A score outside 0 to 10 leaves both views as laid out.
        if(score==10){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 100);
            showTipsTV.setText(getResources().getString(R.string.supper));
        }
        if(score==9){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 90);
            showTipsTV.setText(getResources().getString(R.string.excelent));
        }
       else if(score==8){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 80);
            showTipsTV.setText(getResources().getString(R.string.wow));
        }
        else if(score==7){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 70);
            showTipsTV.setText(getResources().getString(R.string.notbad));
        }
        else if(score==6){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 60);
            showTipsTV.setText(getResources().getString(R.string.good));
        }
        else if(score==5){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 50);
            showTipsTV.setText(getResources().getString(R.string.jok));
        }
        else if(score==4){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 40);
            showTipsTV.setText(getResources().getString(R.string.oh));
        }
        else if(score==3){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 30);
            showTipsTV.setText(getResources().getString(R.string.ohtry));
        }
        else if(score==2){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 20);
            showTipsTV.setText(getResources().getString(R.string.ohtry));
        }
        else if(score==1){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 10);
            showTipsTV.setText(getResources().getString(R.string.ohtry));
        }
        else if(score==0){
            textView.setAnimationDuration(5000)
                    .countAnimation(0, 0);
            showTipsTV.setText(getResources().getString(R.string.ohtry));
        }
        reverseRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two shared names through Constant.tempName before leaving, so
                // TurnActivity and every later screen read the names in reversed order.
                Constant.tempName=Constant.Player1Name;
                Constant.Player1Name=Constant.Player2Name;
                Constant.Player2Name=Constant.tempName;
                reverseRolls();
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartQuiz();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the header and buttons so they are not captured in the shared image
                linearmain.setVisibility(View.GONE);
                bottombuttons.setVisibility(View.GONE);
                // Capture happens synchronously inside share, so the header and buttons are shown
                // again right after, whether or not sharing worked.
                try {
                    share(congratulation_card);
                }catch (Exception e){
                }
                linearmain.setVisibility(View.VISIBLE);
                bottombuttons.setVisibility(View.VISIBLE);
            }
        });

        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);
        // The banner loads only when ads are not removed, a network is available and AdsManagerQ
        // has an instance; in each other case the whole top ad area is hidden.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            if (AdsUtils.isNetworkAvailabel(this)) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.smallinlinebannerid));
                }else {
                    AdViewBanner.setVisibility(View.GONE);
                }
            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }

        // Asks AdsManagerQ for a new interstitial, then shows whichever ad getAd() returns. A null
        // ad, or no AdsManagerQ instance, means nothing is shown.
        if (!Constant.removeAds && AdsManagerQ.getInstance() != null) {
            AdsManagerQ.getInstance().createInterstitialstaticAd(ResultActivity.this, getResources().getString(R.string.staticInterAd));
            if(AdsManagerQ.getInstance().getAd()!=null) {
                AdsManagerQ.getInstance().getAd().show(ResultActivity.this);
                AdsManagerQ.getInstance().getAd().setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Requests the next interstitial once this one is closed, so a later
                        // screen can show a fresh ad.
                        AdsManagerQ.getInstance().createInterstitialstaticAd(ResultActivity.this, getResources().getString(R.string.staticInterAd));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Counts the impression through AdEvent and at once requests the next
                        // interstitial.
                        AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL,ResultActivity.this);
                        AdsManagerQ.getInstance().createInterstitialstaticAd(ResultActivity.this, getResources().getString(R.string.staticInterAd));

                    }
                });
                AdsManagerQ.getInstance().getAd().setOnPaidEventListener(new OnPaidEventListener() {

                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Reports the ad revenue to Firebase Analytics as a paid_ad_impressions
                        // event; valueMicros is the amount in millionths of the currency unit,
                        // sent as a string.
                        Bundle params = new Bundle();
                        params.putString("currency", adValue.getCurrencyCode());
                        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                        params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));

                        try {
                            FirebaseAnalytics.getInstance(ResultActivity.this).logEvent("paid_ad_impressions", params);
                        } catch (Exception e) {
                            Log.d("events", e.getMessage());
                        }
                    }
                });
            }

        }

    }

    /**
     * Starts a new round of the same quiz at Player1GameActivity without finishing this screen, so
     * it stays on the back stack.
     */
    void restartQuiz(){
        Intent intent = new Intent(ResultActivity.this, Player1GameActivity.class);
        intent.putExtra("whichquiz", quiztoPlay);
        startActivity(intent);
    }
    /**
     * Opens TurnActivity with reverse set to yes and no from? extra, which sends it down its
     * reverse branch; the caller must already have swapped the names.
     */
    void reverseRolls(){
        Intent intent = new Intent(ResultActivity.this, TurnActivity.class);
        intent.putExtra("whichquiz", quiztoPlay);
        intent.putExtra("reverse", "yes");
        startActivity(intent);
    }
    /**
     * Any failure in capture or share is swallowed, so tapping share never crashes the screen. A
     * null bitmap, or an image that could not be saved, skips sharing.
     */
    public void share(CardView congratulation_card) {
        try {
            Bitmap cardImage = convertLayoutToImage(congratulation_card);
            if (cardImage != null) {
                Uri bmpUri = saveImage(cardImage);
                if (bmpUri != null) {
                    shareImageUri(bmpUri);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Always overwrites images/shared_image.png in the cache directory. Tells the user and returns
     * null if writing fails. The authority must match a FileProvider whose paths cover this
     * directory, otherwise getUriForFile throws.
     */
    private Uri saveImage(Bitmap cardImage) {
        Uri uri = null;
        File filePath = new File(getCacheDir(), "images");
        try {
            filePath.mkdirs();
            File file = new File(filePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            cardImage.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            // Wraps the file in a content URI so the receiving app can read it without file access
            // to this app's cache.
            uri = FileProvider.getUriForFile(this, "zenrerex.ml.lovestickers.fileprovider", file);

        } catch (IOException e) {
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
        return uri;
    }

    private void shareImageUri(Uri uri) {
        // Sends the image as EXTRA_STREAM, together with a text line made of the app name and a
        // store link built from the package name.
        Intent share = new Intent(Intent.ACTION_SEND);
        String name = getPackageName();

        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nTo Play Install this App\nhttps://play.google.com/store/apps/details?id=" + name);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content URI for this share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, " Shared via " + getResources().getString(R.string.app_name)));
    }

    private Bitmap convertLayoutToImage(CardView congratulationCard) {
        return getBitmapFromView(congratulationCard);
    }

    private Bitmap getBitmapFromView(View view) {

        try {
            // Bitmap.createBitmap throws IllegalArgumentException when the view is not laid out
            // yet and its width or height is 0; share catches that.
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            // The canvas is filled first with the view's background, or with white when it has
            // none, so the PNG has no transparent areas behind the card.
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            return returnedBitmap;
        } catch (OutOfMemoryError ignored) {

        }
        return null;
    }
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            Intent mainIntent = new Intent(ResultActivity.this, PlayerNameActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(ResultActivity.this, getResources().getString(R.string.pressbackagain), Toast.LENGTH_SHORT).show();
        // Posted to the main looper, so the reset runs on the UI thread after 2000 ms, the window
        // the toast asks the user to press within.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

            }
        }, 2000);

    }
}
