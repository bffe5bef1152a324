/*
 * Shows the result screen of a love test. It reads two names and a score from the launching intent
 * and shows them in a card with a counting animation and a tip, above a sticker pack list and an
 * optional delayed banner ad. onCreate runs initVars, initViews, initActions and initListener in
 * that order, because showResults reads the fields the first two fill. The score lives in
 * loveScored; showResults may replace it with a random value, and the edit dialog may overwrite it
 * before showing the results again. Sharing draws the card into a PNG in the cache directory and
 * sends it to a chooser through a FileProvider Uri, together with a text summary. A nested
 * Typewriter text view reveals text one character at a time.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.cat.CountAnimationTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import timber.log.Timber;

public class LoveMeterResults extends AppCompatActivity {

    /**
     * This is static, so every instance of this activity shares it. Its single background thread
     * only waits out the delay; the ad task itself is handed to the main thread.
     */
    private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

    /**
     * Filled from the launching intent; null when the extra is missing, which makes showResults
     * throw on split.
     */
    String yourName;
    String loverName;
    /**
     * The score that is shown and shared. It starts from the intent, is replaced by a random 60 to
     * 100 when under 50, and is overwritten by an accepted edit.
     */
    int loveScored;

    TextView showYourName;
    TextView showLoverName;
    TextView showLovePercentTV;
    TextView showTipsTV;
    /**
     * showResults counts this view up from 0 to the displayed score over 5000 ms.
     */
    CountAnimationTextView mCountAnimationTextView;

    ProgressBar progressBar;

    ImageView editPercentage;
    CardView shareCard;
    ImageView goBack;
    LinearLayout ShareBtn;

    RecyclerView recycler_view_list;
    /**
     * Taken from TempConstantClass and handed to the adapter built in initActions.
     */
    ArrayList<OfflineStickerPack> stickerPackList;

    OfflineStickerPackListAdapter adapter;
    LinearLayoutManager layoutManager;

    RelativeLayout bgAdLayoutRelative;
    RelativeLayout AdViewBanner;
    FrameLayout adLayoutFrame;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_meter_results);
        // onCreate already runs on the main thread, so runOnUiThread runs this at once; the flag
        // keeps the screen on while this window is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        // The order matters: showResults inside initActions needs the names and score from
        // initVars and the views from initViews.
        initVars();
        initViews();
        initActions();
        initListener();

    }

    private void initVars() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                yourName = intent.getStringExtra(LoveMeterActivity.YourName);
                loverName = intent.getStringExtra(LoveMeterActivity.YourLoverName);
                // A missing score defaults to 0, which falls under 50, so the screen shows a
                // random value from 60 to 100.
                loveScored = intent.getIntExtra(LoveMeterActivity.LoveScore, 0);

            } catch (Exception ignore) {
                Timber.tag("SeeException").d("%s ", ignore.getMessage());
            }
        }

    }

    private void initViews() {
        recycler_view_list = findViewById(R.id.sticker_pack_list);
        showYourName = findViewById(R.id.showYourName);
        showLoverName = findViewById(R.id.showPartnerName);
        showLovePercentTV = findViewById(R.id.showLovePercentTV);
        showTipsTV = findViewById(R.id.showTipsTV);

        progressBar = findViewById(R.id.progressBar);

        editPercentage = findViewById(R.id.edit_percentage);
        ShareBtn = findViewById(R.id.linear_layout_share_more);
        shareCard = findViewById(R.id.congratulation_card);
        goBack = findViewById(R.id.goBack);

        mCountAnimationTextView = findViewById(R.id.count_animation_textView);

    }

    private void initActions() {

        stickerPackList = TempConstantClass.getMainStickerList();

        //Ads:================================================>
        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);

        // With ads removed, the whole banner container is hidden and no ad task is scheduled.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            Runnable showAdTask = new Runnable() {
                @Override
                public void run() {

                    // Without an ads manager instance, the banner container is hidden instead of
                    // loaded.
                    if (AdsManagerQ.getInstance() != null) {
                        AdsManagerQ.getInstance().loadadmobbannerAd(LoveMeterResults.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.bannerid));
                    } else {
                        AdViewBanner.setVisibility(View.GONE);
                    }
                }
            };
            // The banner loads on the main thread 2000 ms after the activity is created.
            worker.schedule(() -> runOnUiThread(showAdTask), 2000, TimeUnit.MILLISECONDS);
        }

        // Any exception from showResults, such as a null name, is swallowed so the screen still
        // opens; the name and tip views then stay unset.
        try {
            showResults(this, yourName, loverName, loveScored, "");
        } catch (Exception ignored) {
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();

        Handler handler = new Handler(Looper.getMainLooper());
        // The background thread only posts to the main-thread handler. The adapter and layout
        // manager are therefore built on the main thread, in a message that runs after onCreate
        // returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        adapter = new OfflineStickerPackListAdapter(LoveMeterResults.this, getApplicationContext(), stickerPackList, 1);
                        layoutManager = new LinearLayoutManager(LoveMeterResults.this, RecyclerView.VERTICAL, false);
                        recycler_view_list.setHasFixedSize(true);
                        recycler_view_list.setAdapter(adapter);
                        recycler_view_list.setLayoutManager(layoutManager);

                        // Runs on every global layout pass, so the row-spec check repeats whenever
                        // the list lays out again.
                        recycler_view_list.getViewTreeObserver().addOnGlobalLayoutListener(() -> recalculateColumnCount());

                        adapter.setClickListener(new OfflineStickerPackListAdapter.OnPackClickListener() {
                            @Override
                            public void onPackClick(int position, ArrayList<OfflineStickerPack> stickerPackList) {
                                // Each pack tap opens the same screen with the full list from
                                // getMainStickerListall, whichever position was tapped.
                                Intent intent = new Intent(LoveMeterResults.this, HomeActivityOffline.class);
                                intent.putExtra("show_up_button", true);
                                intent.putExtra("sticker_pack_list", TempConstantClass.getMainStickerListall());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
        // Shutdown still lets the one submitted task run; the thread ends after it.
        executor.shutdown();

    }

    /**
     * Calls adapter.setImageRowSpec(5, 10) only once the holder at adapter position 2 exists and
     * has view type 1. Before that row is laid out, findViewHolderForAdapterPosition returns null
     * and nothing happens.
     */
    private void recalculateColumnCount() {

        RecyclerView.ViewHolder vh = recycler_view_list.findViewHolderForAdapterPosition(2);
        if (vh != null && vh.getItemViewType() == 1) {
            adapter.setImageRowSpec(5, 10);
        }

    }

    /** From view click listeners*/
    private void initListener() {
        ShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posting with a 10 ms delay runs share() on a later main-thread message instead
                // of inside the click callback.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        share();
                    }
                },10);

            }
        });

        editPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The dialog is prefilled with the current loveScored, which may already be a
                    // random replacement value.
                    showEditDialog(LoveMeterResults.this,String.valueOf(loveScored));
                }catch (Exception ignored) {

                }
            }
        });


        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    /**
     * Builds a title-less, cancelable dialog with a transparent background and an OK/Cancel pair.
     * OK writes an accepted value into loveScored and redraws the results through showResults.
     */
    void showEditDialog(Context context, String entryPercent) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.edit_love_dialogue);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText showPercentage = dialog.findViewById(R.id.edit_percent);
        // From initListener's call, String.valueOf of an int is never empty, so the field is
        // always prefilled there.
        if (!entryPercent.isEmpty()) {
            showPercentage.setText(entryPercent);
        }
        Button okayBtn = dialog.findViewById(R.id.okBtn);
        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field keeps the dialog open. The field takes at most three digits, so
                // parseInt always succeeds.
                if (!showPercentage.getText().toString().isEmpty()) {
                    // A value over 100 is rejected with a toast and leaves loveScored unchanged.
                    int edited = Integer.parseInt(String.valueOf(showPercentage.getText()));
                    if (edited > 100) {
                        Toast.makeText(context, "Please enter correct input", Toast.LENGTH_SHORT).show();
                    } else {
                        // A value under 50 is not kept as typed. For example, entering 30 leads
                        // showResults to replace it with a random 60 to 100 and store that in
                        // loveScored.
                        loveScored = edited;
                         try {
                             Bundle bundle = new Bundle();
                             bundle.putString("ENDED","useredited");
                             FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("LoveTests", bundle);
                         } catch (Exception ignored){}

                        showResults(LoveMeterResults.this, yourName, loverName, loveScored, "");
                    }
                    // This line is reached for both accepted and rejected values, so a value over
                    // 100 also closes the dialog after its toast.
                    dialog.cancel();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
    }


    /**
     * Lays out each name as up to three whitespace-separated words, one per line, and picks a tip
     * by score band. It then starts a 5000 ms count animation to the displayed score.
     */
    public void showResults(Context context, String yourName, String partnerName, int resultPercentage, String base64Image) {

        // For example, "Anna Maria Lopez Diaz" splits into four words, and only
        // "Anna\nMaria\nLopez" is shown. A leading space yields an empty first word.
        String[] partnerNames = partnerName.split("\\s+");
        String[] yourNames = yourName.split("\\s+");
        // if name has more than 2 words
        if (yourNames.length > 2) {
            showYourName.setText(yourNames[0] + "\n" + yourNames[1] + "\n" + yourNames[2]);
        } else if (yourNames.length > 1) {
            showYourName.setText(yourNames[0] + "\n" + yourNames[1]);
        } else {
            // A single-word name, or an empty string, is shown as it is.
            showYourName.setText(yourNames[0]);
        }

        if (partnerNames.length > 2) {
            showLoverName.setText(partnerNames[0] + "\n" + partnerNames[1] + "\n" + partnerNames[2]);
        } else if (partnerNames.length > 1) {
            showLoverName.setText(partnerNames[0] + "\n" + partnerNames[1]);
        } else {
            showLoverName.setText(partnerNames[0]);
        }

        //generating random values
        Random r = new Random();
        // nextInt(41) gives 0 to 40, so randomValue falls between 60 and 100 inclusive.
        int randomValue = r.nextInt(41) + 60;

        // Scores below 50, negatives included, show the random value instead of the input.
        if (resultPercentage < 50) {
            mCountAnimationTextView.setAnimationDuration(5000).countAnimation(0, randomValue);
            showTipsTV.setText("You are friends trying to improve our strong bond together.");
            // Keeping the random value in loveScored makes the shared text and the edit dialog
            // match the number on screen.
            loveScored = randomValue;
        } else if (resultPercentage >= 50 && resultPercentage < 60) {
            mCountAnimationTextView.setAnimationDuration(5000).countAnimation(0, resultPercentage);
            showTipsTV.setText("You love is complicated but very passionate");
        } else if (resultPercentage >= 60 && resultPercentage < 70) {
            mCountAnimationTextView.setAnimationDuration(5000).countAnimation(0, resultPercentage);
            showTipsTV.setText("You love is like good wine, getting better over time.");
        } else if (resultPercentage >= 70 && resultPercentage < 80) {
            mCountAnimationTextView.setAnimationDuration(5000).countAnimation(0, resultPercentage);
            showTipsTV.setText("What belongs together will come together");
        } else if (resultPercentage >= 80) {
            mCountAnimationTextView.setAnimationDuration(5000).countAnimation(0, resultPercentage);
            showTipsTV.setText("The force of your mutual attraction will even make the moon spin out of control.");
        }

    }

    /**
     * Draws shareCard into a bitmap, saves it as a PNG and opens the share chooser. Any exception
     * along the way is swallowed.
     */
    public void share() {
        Uri photoURI;

        try {

            // Hides the edit icon so it is left out of the captured image.
            editPercentage.setVisibility(View.GONE);
            Bitmap bitmap = convertLayoutToImage();
            // A null bitmap means the capture ran out of memory, so nothing is shared; nor is
            // anything shared when the image could not be saved.
            if (bitmap != null) {
                photoURI = saveImage(bitmap);
                if (photoURI != null) {
                    shareImageUri(photoURI);
                }

            }
        } catch (Exception e) {
        }
        // Runs after the try, so the icon is restored even when capturing or saving fails.
        editPercentage.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the bitmap to images/shared_image.png under the cache directory and returns a
     * FileProvider content Uri. It returns null after an IOException.
     */
    private Uri saveImage(final Bitmap bitmap) {
        Uri photoURI = null;
        File cachePath = new File(getCacheDir(), "images");
        FileOutputStream stream = null;

        try {
            cachePath.mkdirs();
            // The fixed file name means each share overwrites the previous image.
            final File file = new File(cachePath, "shared_image.png");
            stream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            // The authority must match a FileProvider declared for this app that covers the cache
            // images folder. Otherwise getUriForFile throws IllegalArgumentException, which is not
            // caught here and ends in share()'s catch.
            photoURI = FileProvider.getUriForFile(this, "zenrerex.ml.lovestickers.fileprovider", file);
        } catch (final IOException e) {
            // A failed write is reported and its stream closed; no Uri is returned.
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            try {
                if (stream != null) stream.close();
            } catch (IOException ignored) {
            }
        }

        return photoURI;
    }

    private void shareImageUri(Uri fileUrl) {
        String packageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text uses the current loveScored, so it reports the random replacement when one was
        // shown, and a store link built from the package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Love compatibility between " + yourName.toUpperCase() + " & " + loverName.toUpperCase() + " is " + loveScored + "%" + "\n" + getString(R.string.app_name) + "\n" + "To Play Install this App" + "\n" + "https://play.google.com/store/apps/details?id=" + packageName);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, fileUrl);
        // Lets the app that receives the share read the content Uri without holding storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, " Shared via " + getResources().getString(R.string.app_name)));
    }
    // Converting Layout into image
    private Bitmap convertLayoutToImage() {
        return getBitmapFromView(shareCard);
    }


    /**
     * Returns a bitmap the size of the view with its background or white drawn first, or null if
     * memory runs out.
     */
    private Bitmap getBitmapFromView(View view) {

        // A view that is not laid out yet has width or height 0. createBitmap then throws
        // IllegalArgumentException, which is not caught here and reaches share()'s catch.
        try {
            //Define a bitmap with the same size as the view
            Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            //Bind a canvas to it
            Canvas canvas = new Canvas(returnedBitmap);
            //Get the view's background
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            // draw the view on the canvas
            view.draw(canvas);
            //return the bitmap
            return returnedBitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A text view that reveals a given text one character per tick, with the ticks posted on its
     * own handler.
     */
    public static class Typewriter extends AppCompatTextView {

        /**
         * The full text being revealed; mIndex is the count of characters shown by the next tick.
         */
        private CharSequence mText;
        private int mIndex;
        /**
         * Milliseconds between ticks, and also the wait before the first one.
         */
        private long mDelay = 500; //Default 500ms delay

        /**
         * The no-argument Handler binds to the looper of the thread that builds the view.
         */
        private final Handler mHandler = new Handler();
        /**
         * Shows the first mIndex characters, then advances. For "Hi" the ticks show "", "H" and
         * "Hi", and then mIndex is 3, which is over the length of 2, so posting stops.
         */
        private final Runnable characterAdder = new Runnable() {
            @Override
            public void run() {
                setText(mText.subSequence(0, mIndex++));
                if (mIndex <= mText.length()) {
                    mHandler.postDelayed(characterAdder, mDelay);
                }
            }
        };

        public Typewriter(Context context) {
            super(context);
        }

        public Typewriter(Context context, AttributeSet attrs){
            super(context, attrs);
        }

        /**
         * Restarts from an empty view. Removing pending ticks first keeps a call made
         * mid-animation from running two tick chains at once.
         */
        public void animateText(CharSequence text) {
            mText = text;
            mIndex = 0;

            setText("");
            mHandler.removeCallbacks(characterAdder);
            mHandler.postDelayed(characterAdder, mDelay);
        }

        /**
         * Applies from the next posted tick, so an animation already running picks up the new
         * speed.
         */
        public void setCharacterDelay(long millis) {
            mDelay = millis;
        }
    }

}
