/*
 * Runs a love-counter screen with two profile slots (a masked photo, a nickname, a gender icon and
 * a star sign each), a wave view whose fill follows the days since a chosen start date, and a
 * screenshot that can be shared. Edits go through the single dialog field. A tap handler opens a
 * dialog and sets index fields (Img_Count, title_Count, Gender_count with StarSign_count). The
 * matching button handler then reads that same dialog and those indexes to pick the view to
 * change, so each button handler relies on its opener having run first. Photos go from the gallery
 * picker through the cropper into SlotBitmaps, and mask choices go into SlotAvatars, so each slot
 * keeps its own photo and shape. On the first run a two-step spotlight tour is shown, and a banner
 * ad is loaded only when ads are enabled and the network is available.
 */
package zenrerex.ml.lovestickers.memorylove;

import android.Manifest;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.takusemba.spotlight.CustomTarget;
import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.Spotlight;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yangp.ypwaveview.YPWaveView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.MyAPP;
import zenrerex.ml.lovestickers.R;

public class LoveMemoryScreen extends AppCompatActivity {
    /**
     * Img_Count selects the profile slot that photo and avatar changes apply to: 0 for the first,
     * 1 for the second. title_Count selects the TextView that TitleButtons writes: 0 top title, 1
     * bottom title, 2 first nickname, 3 second nickname.
     */
    int Img_Count, title_Count;
    YPWaveView waveView;
    TextView NoDays, TopTitle, BottonTitle, NickName1, NickName2, StarSign1, StarSign2;
    ImageView ProfileImage1, ProfileImage2, Gender1, Gender2, GoBAck, ShareIt, StaticHeart;
    RelativeLayout MainSS;
    private static final int REQUEST_EXTERNAL_STORAGe = 1;
    private static String[] permissionstorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    DatePicker datePicker;
    /**
     * The start date or birthday last confirmed in the date picker, built as a dd/MM/yyyy string
     * so it can be parsed by the same pattern as today's date.
     */
    String GlobalDate;
    float width;
    /**
     * Working copy of the photo for the slot being edited. ChangeAvatar and the crop result load
     * it from SlotBitmaps, and the avatar option listeners read it to decide between the photo and
     * the default boy or girl picture.
     */
    Bitmap CurrentSelectedBitmap;
    /**
     * Cropped photo per slot, indexed by Img_Count. An entry stays null until a crop for that slot
     * succeeds, and a null entry makes avatar changes fall back to the default picture.
     */
    Bitmap[] SlotBitmaps = new Bitmap[2];
    /**
     * Mask drawable per slot, indexed by Img_Count. A newly cropped photo reuses its slot's entry,
     * so the photo keeps the shape chosen earlier.
     */
    int[] SlotAvatars = new int[2];
    /**
     * The dialog currently on screen. Button handlers dismiss it and look their views up in it, so
     * it must hold the dialog whose button was tapped; a new dialog always replaces the reference.
     */
    Dialog dialog;
    /**
     * The pair Gender_count/StarSign_count is always set together. 0/0 targets the first slot, 1/1
     * the second, and -1/-1 means the date picker sets the relationship start date instead of a
     * birthday.
     */
    int CurrentAvatar, Gender_count, StarSign_count;
    LottieAnimationView SmallHeartAnim;
    FrameLayout bannerFrame;
    RelativeLayout AdsRelativelayout, ads_relative, spotLighted1;
    LinearLayout spotlight2;

    /**
     * Toggle state of each gender icon, flipped on every Gender tap. G_count1 belongs to the first
     * slot and G_count2 to the second.
     */
    int G_count1 = 0;
    int G_count2 = 0;

    /**
     * Runs the default back handling and then finishes the activity explicitly; the back arrow
     * reuses this path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds the views, schedules the first-run tour, wires the share and back icons, draws both
     * slots with the starting mask, sets up the wave and decides whether the banner ad row is
     * shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_memory);
        // The screen height is read into a local only; the width is kept in the width field.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;


        MainSS = findViewById(R.id.mainSS);
        waveView = findViewById(R.id.wave);
        NoDays = findViewById(R.id.noofDays);
        TopTitle = findViewById(R.id.topTitle);
        BottonTitle = findViewById(R.id.bottomTitle);
        ProfileImage1 = findViewById(R.id.profile_image1);
        ProfileImage2 = findViewById(R.id.profile_image2);
        NickName1 = findViewById(R.id.name1);
        NickName2 = findViewById(R.id.name2);
        Gender1 = findViewById(R.id.gender1);
        Gender2 = findViewById(R.id.gender2);
        StarSign1 = findViewById(R.id.star1);
        StarSign2 = findViewById(R.id.star2);
        SmallHeartAnim = findViewById(R.id.smallheart);
        StaticHeart = findViewById(R.id.staticheart);
        ShareIt = findViewById(R.id.shareITfromhere);
        AdsRelativelayout = findViewById(R.id.top_relative);
        spotLighted1 = findViewById(R.id.spotlighted1);
        spotlight2 = findViewById(R.id.spotlightt2);

        ads_relative = findViewById(R.id.ads_relative);
        bannerFrame = findViewById(R.id.banner_adsview);

        GoBAck = findViewById(R.id.goBack);
        // The preference defaults to true, so a fresh install shows the tour. The flag is cleared
        // once the tour is scheduled.
        boolean checkPrefrence = AppPreference.getInstance(LoveMemoryScreen.this).getBoolean("first_runed", true);
        if (checkPrefrence) {
            try {
                Handler handler = new Handler();
                // The tour starts 100 ms later on the main thread, after onCreate has returned,
                // rather than while the activity is still being created.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SecondSpotLight(spotLighted1);

                    }
                }, 100);
                // The flag is cleared right after the tour is posted and before it runs, so the
                // tour appears at most once even if the screen is left during it.
                AppPreference.getInstance(LoveMemoryScreen.this).setBoolean("first_runed", false);
            } catch (Exception e) {

            }
        }

        GoBAck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The share icon hides itself, the back arrow and the ad row, captures mainSS without them
        // and shows the capture in a preview dialog with close and share buttons.
        ShareIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These views are hidden before the capture below so they do not appear in the
                // screenshot. Every path out of the preview restores them.
                ShareIt.setVisibility(View.GONE);
                GoBAck.setVisibility(View.GONE);
                AdsRelativelayout.setVisibility(View.GONE);
                dialog = new Dialog(LoveMemoryScreen.this);
                dialog.setContentView(R.layout.screenshot_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                ImageView cloosebutton = dialog.findViewById(R.id.close);
                ImageView ShareImg = dialog.findViewById(R.id.shareImg);
                // The drawing cache is turned on just long enough to build a bitmap from it. The
                // preview is a separate window, so it is not part of this capture.
                MainSS.setDrawingCacheEnabled(true);
                Bitmap bm = Bitmap.createBitmap(MainSS.getDrawingCache());
                MainSS.setDrawingCacheEnabled(false);
                ShareImg.setImageBitmap(bm);
                LinearLayout ShareButton = dialog.findViewById(R.id.share);
                // This listener restores the hidden controls however the dialog closes, including
                // back and outside touches, not just the close button. The ad row comes back only
                // when its banner frame shows, which onCreate hides with it when there is no ad.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ShareIt.setVisibility(View.VISIBLE);
                        GoBAck.setVisibility(View.VISIBLE);
                        AdsRelativelayout.setVisibility(bannerFrame.getVisibility());
                    }
                });
                // Close restores the same visibilities as the dismiss listener. Both give the same
                // result, so the order in which they run does not matter.
                cloosebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ShareIt.setVisibility(View.VISIBLE);
                        GoBAck.setVisibility(View.VISIBLE);
                        AdsRelativelayout.setVisibility(bannerFrame.getVisibility());
                    }
                });
                // Sharing dismisses the preview, which triggers the restore listener.
                // shareScreenshot then captures mainSS again and restores the controls itself once
                // the share chooser has been started.
                ShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        shareScreenshot(LoveMemoryScreen.this);
                    }
                });

            }
        });

        // The wave starts at 40 out of 100, the same level the date handler uses for 0 to 9 days,
        // and in the heart shape, which ChangeShape can later switch.
        waveView.startAnimation();
        waveView.setProgress(40);
        waveView.setMax(100);
        waveView.setShape(YPWaveView.Shape.HEART);


        // circle_filled_1 is the starting mask of both slots. An avatar choice replaces it for
        // its slot.
        CurrentAvatar = R.drawable.circle_filled_1;
        SlotAvatars[0] = SlotAvatars[1] = CurrentAvatar;
        // Both slots start with their default picture under the starting mask. Glide's memory and
        // disk caches are skipped for these loads and for every later mask load, so each load
        // decodes and masks the image again.
        Glide.with(this)
                .load(R.drawable.boy)
                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ProfileImage1);
        Glide.with(this)
                .load(R.drawable.girl)
                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ProfileImage2);


        // Installs a VM policy built with no checks enabled, which replaces whatever VM policy was
        // set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The banner is requested only when ads are not removed, a network is available and an
        // AdsManagerQ instance exists. In every other case both ad containers are set to GONE, and
        // later code copies the banner frame's visibility back onto the ad row.
        if (!Constant.removeAds) {
            if (AdsUtils.isNetworkAvailabel(LoveMemoryScreen.this) && AdsManagerQ.getInstance() != null) {
                AdsManagerQ.getInstance().loadadmobbannerAd(this, bannerFrame, ads_relative, getResources().getString(R.string.bannerid));
            } else {
                AdsRelativelayout.setVisibility(View.GONE);
                bannerFrame.setVisibility(View.GONE);
            }
        } else {
            AdsRelativelayout.setVisibility(View.GONE);
            bannerFrame.setVisibility(View.GONE);
        }

    }


    /**
     * Handles the buttons of the options dialog opened from the titles or day count. Each case
     * first dismisses that dialog, then opens the next step and sets the index fields that step's
     * handler reads.
     */
    public void MainDialogButtons(View view) {
        switch (view.getId()) {
            case R.id.sharescrennshot:
                // Unlike the share icon, this branch hides none of the controls, so the capture
                // includes them. Its close button only dismisses the preview.
                dialog.dismiss();

                dialog.dismiss();
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.screenshot_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();


                ImageView cloosebutton = dialog.findViewById(R.id.close);
                ImageView ShareImg = dialog.findViewById(R.id.shareImg);
                MainSS.setDrawingCacheEnabled(true);
                Bitmap bm = Bitmap.createBitmap(MainSS.getDrawingCache());
                MainSS.setDrawingCacheEnabled(false);
                ShareImg.setImageBitmap(bm);
                LinearLayout ShareButton = dialog.findViewById(R.id.share);

                cloosebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                ShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        shareScreenshot(LoveMemoryScreen.this);

                    }
                });

                break;
            case R.id.changeshape:
                // The shape sheet is independent of the dialog field, which still refers to the
                // dismissed options dialog.
                dialog.dismiss();
                ChangeShape();
                break;
            case R.id.changedate:
                dialog.dismiss();
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.date_picker_dialogue);
                datePicker = dialog.findViewById(R.id.DatePicker);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                // The -1 pair makes DatepickerDialogueButtons treat the picked date as the start
                // date: it updates the day count and the wave level instead of a star sign.
                Gender_count = -1;
                StarSign_count = -1;
                break;
            case R.id.changetoptitle:
                dialog.dismiss();
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.titlesetter_dialogue);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                EditText name = dialog.findViewById(R.id.edittextname);
                // The editor is prefilled with the default top title, and title_Count 0 sends the
                // confirmed text to the top title.
                name.setText("In Love");
                title_Count = 0;
                dialog.show();
                break;
            case R.id.changebottomtitle:
                dialog.dismiss();
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.titlesetter_dialogue);
                EditText DaysName = dialog.findViewById(R.id.edittextname);
                // The editor is prefilled with the default bottom title; title_Count 1 is set
                // after show but before any button can be tapped.
                DaysName.setText("Days");
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                title_Count = 1;
                break;


        }
    }

    /**
     * Handles taps on the main screen's editable views. It opens the matching dialog and records
     * which slot or field the next handler must change; the dialog opened here becomes the one
     * that field refers to.
     */
    public void ClickButtons(View view) {
        switch (view.getId()) {
            case R.id.profile_image1:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_info_change);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                // The photo and the nickname of a slot open the same dialog and set the same pair,
                // so Img_Count 0 goes with title_Count 2 and Img_Count 1 with title_Count 3.
                Img_Count = 0;
                title_Count = 2;
                break;
            case R.id.profile_image2:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_info_change);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                Img_Count = 1;
                title_Count = 3;
                break;
            case R.id.name1:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_info_change);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                Img_Count = 0;
                title_Count = 2;
                break;
            case R.id.name2:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_info_change);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                Img_Count = 1;
                title_Count = 3;
                break;
            case R.id.gender1:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_birtday_gender);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                // The gender icon and the star sign of a slot open the same dialog with the same
                // pair, 0/0 for the first slot, which later decides whose icon, tint or star sign
                // changes.
                Gender_count = 0;
                StarSign_count = 0;
                break;
            case R.id.gender2:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_birtday_gender);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                Gender_count = 1;
                StarSign_count = 1;
                break;
            case R.id.star1:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_birtday_gender);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                Gender_count = 0;
                StarSign_count = 0;
                break;
            case R.id.star2:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.user_birtday_gender);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                Gender_count = 1;
                StarSign_count = 1;
                break;
            case R.id.topTitle:
                dialog = new Dialog(this);
                // The top title, bottom title and day count all open the same options dialog.
                // MainDialogButtons sets the target index according to which option is then
                // chosen.
                dialog.setContentView(R.layout.options_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                break;
            case R.id.bottomTitle:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.options_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                break;
            case R.id.noofDays:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.options_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();
                break;

        }

    }

    /**
     * OK turns the picker's date into a dd/MM/yyyy string and counts whole days between it and
     * today. According to the Gender_count/StarSign_count pair it then shows either a star sign
     * for one slot or the day count with a matching wave level. Cancel only dismisses. A
     * ParseException from either parse propagates to the caller.
     */
    public void DatepickerDialogueButtons(View view) throws ParseException {
        switch (view.getId()) {
            case R.id.Buttonok:
                int day, month, year;
                // The picker is looked up again in the current dialog, so the values come from the
                // picker the user just saw, whichever handler opened it.
                datePicker = dialog.findViewById(R.id.DatePicker);
                day = datePicker.getDayOfMonth();
                month = datePicker.getMonth();
                // DatePicker months run from 0 to 11; adding 1 gives 1 to 12, the form expected by
                // the date string and by StarSignFinder.
                month = month + 1;
                year = datePicker.getYear();
                Log.i("WWWWW", "11111111111111111  day=" + day + "   month=" + month);
                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
                // Day 5 with month 3 ends as "05/03/" plus the year from the month branch. From
                // month 10 on, the final else writes the day and month as they are, so day 5 with
                // month 11 gives "5/11/" plus the year.
                if (day < 10) {
                    GlobalDate = "0" + day + "/" + month + "/" + year;
                    if (month < 10) {
                        GlobalDate = "0" + day + "/" + "0" + month + "/" + year;
                    }
                }
                if (month < 10) {
                    GlobalDate = day + "/" + "0" + month + "/" + year;
                    if (day < 10) {
                        GlobalDate = "0" + day + "/" + "0" + month + "/" + year;
                    }
                } else {
                    GlobalDate = day + "/" + month + "/" + year;
                }

                Calendar c = Calendar.getInstance();
                // Today is formatted with the same pattern as the picked date, which drops the
                // time of day before both are parsed.
                final String currentDateString = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // Both dates go through the same dd/MM/yyyy pattern, so each becomes local
                // midnight of its day.
                Date fixedDate = dateFormat.parse(GlobalDate);
                Date theDate = dateFormat.parse(currentDateString);
                // The absolute value makes a picked date in the future count the same number of
                // days as one that far in the past, so ElapsedDays is never negative.
                long diff = Math.abs(theDate.getTime() - fixedDate.getTime());

                // There are 86,400,000 ms in a day; rounding absorbs a daylight-saving hour. For
                // example, 1 March to 16 March gives 15 days.
                int ElapsedDays = Integer.parseInt(Long.toString(Math.round(diff / (24.0 * 60 * 60 * 1000))));
                Log.i("wwwww", "ElapsedDays=" + ElapsedDays + "  GlobalDate=" + GlobalDate + "  CurrentDate=" + currentDateString);
                // Progress bands are 0–9 days → 40, 10–14 → 70, and 15 or more → 90. The bands do
                // not overlap, so exactly one applies, and only to the start date (the -1 pair): a
                // birthday leaves the progress as it is.
                if (StarSign_count == -1 && ElapsedDays >= 0 && ElapsedDays < 10) {
                    waveView.setProgress(40);
                }
                if (StarSign_count == -1 && ElapsedDays >= 10 && ElapsedDays < 15) {
                    waveView.setProgress(70);
                }
                if (StarSign_count == -1 && ElapsedDays >= 15) {
                    waveView.setProgress(90);
                }
                // The picker is dismissed before the screen text is updated; the values needed
                // afterwards are already in locals.
                dialog.dismiss();

                // 0/0 and 1/1 write the star sign of the first or second slot. Any other pair, in
                // practice the -1/-1 set by the change-date option, writes the day count instead.
                if (Gender_count == 0 && StarSign_count == 0) {
                    String starsign = StarSignFinder("" + day, "" + month);
                    StarSign1.setText("" + starsign);
                } else if (Gender_count == 1 && StarSign_count == 1) {
                    String starsign = StarSignFinder("" + day, "" + month);
                    StarSign2.setText("" + starsign);
                } else {
                    NoDays.setText("" + ElapsedDays);
                }

                break;
            case R.id.Buttoncancel:
                dialog.dismiss();
                break;


        }
    }

    /**
     * Handles the gender/birthday dialog's buttons for the slot recorded in Gender_count: toggling
     * the gender icon, tinting the star sign, or opening a birthday picker.
     */
    public void GenderStarButtons(View view) {
        switch (view.getId()) {
            case R.id.Gender:
                dialog.dismiss();
                // Each tap flips the icon and its counter. For the first slot the first tap shows
                // female, the next male, and so on.
                if (Gender_count == 0) {
                    if (G_count1 == 0) {
                        Gender1.setImageResource(R.drawable.female);
                        G_count1 = 1;
                    } else if (G_count1 == 1) {
                        Gender1.setImageResource(R.drawable.male);
                        G_count1 = 0;
                    }
                }
                // The second slot alternates in the opposite order: its first tap shows male.
                if (Gender_count == 1) {
                    if (G_count2 == 0) {
                        Gender2.setImageResource(R.drawable.male);
                        G_count2 = 1;
                    } else if (G_count2 == 1) {
                        Gender2.setImageResource(R.drawable.female);
                        G_count2 = 0;
                    }
                }

                break;
            case R.id.BackgroundColor:
                dialog.dismiss();
                // The colour is applied only from the OK button. The selection listener does
                // nothing, so moving around the wheel changes nothing until OK is pressed.
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(20)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The tint goes to the star sign of the slot recorded by the pair.
                                // The listener's dialog parameter hides the field of the same name
                                // inside this method.
                                if (Gender_count == 0 && StarSign_count == 0) {
                                    StarSign1.setBackgroundTintList(ColorStateList.valueOf(selectedColor));
                                }
                                if (Gender_count == 1 && StarSign_count == 1) {
                                    StarSign2.setBackgroundTintList(ColorStateList.valueOf(selectedColor));
                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.Birthday:
                dialog.dismiss();
                // The pair set when this dialog was opened is left as it is, so OK on this picker
                // writes that slot's star sign and leaves the wave level untouched.
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.date_picker_dialogue);
                datePicker = dialog.findViewById(R.id.DatePicker);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                dialog.show();

                break;

        }

    }

    /**
     * Handles the profile dialog's buttons for the slot recorded in Img_Count: changing the avatar
     * mask, picking a gallery photo, or editing the nickname.
     */
    public void UserProfileButtons(View view) {
        switch (view.getId()) {
            case R.id.Avatar:
                // ChangeAvatar reads Img_Count, which the tap on the photo or name set when this
                // dialog was opened.
                dialog.dismiss();
                ChangeAvatar();

                break;
            case R.id.profileimage:
                dialog.dismiss();
                ImagePickerGallary();
                break;
            case R.id.Nickname:
                dialog.dismiss();
                // title_Count is not set here. The tap that opened the profile dialog already set
                // it to 2 or 3, which makes TitleButtons write the matching nickname.
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.titlesetter_dialogue);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                EditText name = dialog.findViewById(R.id.edittextname);
                name.setText("");
                dialog.show();
                break;
        }
    }

    /**
     * Confirms or cancels the shared text editor. The text goes to the view selected by
     * title_Count, which was set by whichever handler opened the editor.
     */
    public void TitleButtons(View view) {
        switch (view.getId()) {
            case R.id.Buttoncanceltitel:
                dialog.dismiss();
                break;
            case R.id.Buttonoktitle:
                // The EditText is read from the dialog field, which at this point is the open
                // editor. An empty entry is written as an empty title.
                EditText TileName = dialog.findViewById(R.id.edittextname);
                if (title_Count == 0) {
                    TopTitle.setText(TileName.getText().toString());
                }
                if (title_Count == 1) {
                    BottonTitle.setText(TileName.getText().toString());
                }
                if (title_Count == 2) {
                    NickName1.setText(TileName.getText().toString());
                }
                if (title_Count == 3) {
                    NickName2.setText(TileName.getText().toString());
                }
                dialog.dismiss();
                break;

        }
    }

    /**
     * Shows a bottom sheet with four shape choices for the wave view. Each choice sets its shape
     * and closes the sheet, and closing the sheet any other way leaves the shape unchanged.
     */
    public void ChangeShape() {
        final BottomSheetDialog mainbottomSheetDialog;
        mainbottomSheetDialog = new BottomSheetDialog(this);
        mainbottomSheetDialog.setContentView(R.layout.shapes_item_dialogue);
        // Dragging is disabled, so the sheet is closed by picking a shape or by the bottom sheet's
        // usual back and outside-touch handling.
        mainbottomSheetDialog.getBehavior().setDraggable(false);
        mainbottomSheetDialog.show();
        ImageView i1 = mainbottomSheetDialog.findViewById(R.id.i1);
        ImageView i2 = mainbottomSheetDialog.findViewById(R.id.i2);
        ImageView i3 = mainbottomSheetDialog.findViewById(R.id.i3);
        LinearLayout i4 = mainbottomSheetDialog.findViewById(R.id.i4);
        i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.setShape(YPWaveView.Shape.HEART);
                mainbottomSheetDialog.dismiss();
            }
        });
        i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.setShape(YPWaveView.Shape.STAR);
                mainbottomSheetDialog.dismiss();
            }
        });
        i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.setShape(YPWaveView.Shape.CIRCLE);
                mainbottomSheetDialog.dismiss();
            }
        });
        i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waveView.setShape(YPWaveView.Shape.SQUARE);
                mainbottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Each option sets CurrentAvatar as the mask of the slot chosen by Img_Count and reloads it.
     * CurrentSelectedBitmap holds that slot's cropped photo; when it is null, the slot falls back
     * to boy or girl.
     */
    public void ChangeAvatar() {
        // The slot's stored photo and mask are loaded first so the options below work on that
        // slot's own state, not on what the other slot left behind.
        CurrentSelectedBitmap = SlotBitmaps[Img_Count];
        CurrentAvatar = SlotAvatars[Img_Count];
        final BottomSheetDialog mainbottomSheetDialog;
        mainbottomSheetDialog = new BottomSheetDialog(this);
        mainbottomSheetDialog.setContentView(R.layout.avatars_list);
        // On every dismissal, by an option or otherwise, the current mask is written back to the
        // slot. If no option was picked, CurrentAvatar still holds the slot's mask, so the stored
        // value stays the same.
        mainbottomSheetDialog.setOnDismissListener(d -> SlotAvatars[Img_Count] = CurrentAvatar);
        mainbottomSheetDialog.getBehavior().setDraggable(false);
        mainbottomSheetDialog.show();

        ImageView i1 = mainbottomSheetDialog.findViewById(R.id.i1);
        ImageView i2 = mainbottomSheetDialog.findViewById(R.id.i2);
        ImageView i3 = mainbottomSheetDialog.findViewById(R.id.i3);
        ImageView i4 = mainbottomSheetDialog.findViewById(R.id.i4);
        ImageView i5 = mainbottomSheetDialog.findViewById(R.id.i5);
        Log.i("wwwww", "Img_Count=" + Img_Count + "   CurrentSelectedBitmap=" + CurrentSelectedBitmap);
        i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The five option listeners differ only in the mask drawable they assign. Each
                // reloads the slot's photo, or its default picture when no photo exists, under
                // that mask.
                CurrentAvatar = R.drawable.heart_filled2;
                if (CurrentSelectedBitmap != null) {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }

                } else {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.boy)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.girl)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }
                }

                mainbottomSheetDialog.dismiss();

            }
        });
        i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentAvatar = R.drawable.star_filled;
                if (CurrentSelectedBitmap != null) {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }

                } else {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.boy)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.girl)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }
                }
                mainbottomSheetDialog.dismiss();

            }
        });
        i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentAvatar = R.drawable.polygon_filled;
                if (CurrentSelectedBitmap != null) {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }

                } else {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.boy)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.girl)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }
                }
                mainbottomSheetDialog.dismiss();

            }
        });
        i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentAvatar = R.drawable.circle_filled_1;
                if (CurrentSelectedBitmap != null) {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }

                } else {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.boy)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.girl)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }
                }
                mainbottomSheetDialog.dismiss();

            }
        });
        i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentAvatar = R.drawable.curve_circle_filled;
                if (CurrentSelectedBitmap != null) {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(CurrentSelectedBitmap)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }

                } else {
                    if (Img_Count == 0) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.boy)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage1);
                    }
                    if (Img_Count == 1) {
                        Glide.with(LoveMemoryScreen.this)
                                .load(R.drawable.girl)
                                .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ProfileImage2);
                    }
                }
                mainbottomSheetDialog.dismiss();

            }
        });


    }

    /**
     * Asks for storage read permission through Dexter and, once granted, opens the system image
     * picker. The result comes back to onActivityResult with request code 2.
     */
    public void ImagePickerGallary() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // From Android 10 on only read access is requested; below that, write access is requested
        // too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        Dexter.withContext(this).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    try {
                        // The app-wide flag on MyAPP is set just before leaving for the picker.
                        MyAPP.isSelectingFile = true;
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        i.setType("image/*");
                        // Request code 2 is the value onActivityResult checks to recognise the
                        // picker's result.
                        startActivityForResult(i, 2);
                    } catch (Exception e) {
                        Toast.makeText(LoveMemoryScreen.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
                // This check is separate from the one above. A permanently denied permission opens
                // DetailsDialog, while a plain denial ends without further action.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    DetailsDialog.showDetailsDialog(LoveMemoryScreen.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, final PermissionToken permissionToken) {
                // The request goes on without a custom rationale, so the system permission prompt
                // is shown again.
                permissionToken.continuePermissionRequest();
            }
        }).withErrorListener(dexterError -> Toast.makeText(LoveMemoryScreen.this, "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is passed on to the cropper. A cancelled pick, or one without data, skips
        // this branch.
        if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            try {
                Uri imageUri = data.getData();
                InputStream imageStream = LoveMemoryScreen.this.getContentResolver().openInputStream(imageUri);
                Bitmap selectedImages = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // The cropper returns through this same method with
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE, handled by the branch below.
                CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Img_Count still holds the slot chosen when the profile dialog was opened, because
        // picking and cropping happen in other activities.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                InputStream iStream = null;
                try {
                    iStream = LoveMemoryScreen.this.getContentResolver().openInputStream(resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // This becomes the slot's photo, which later avatar changes of that slot reload.
                CurrentSelectedBitmap = BitmapFactory.decodeStream(iStream);
                SlotBitmaps[Img_Count] = CurrentSelectedBitmap;
                // The slot's saved mask is used, so a new photo keeps the shape already chosen for
                // it. Drawing the first slot when Img_Count is 0 and the second when it is 1 keeps
                // the two profiles apart.
                CurrentAvatar = SlotAvatars[Img_Count];
                if (Img_Count == 0) {
                    Glide.with(this)
                            .load(CurrentSelectedBitmap)
                            .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ProfileImage1);
                }
                if (Img_Count == 1) {
                    Glide.with(this)
                            .load(CurrentSelectedBitmap)
                            .apply(RequestOptions.bitmapTransform(new CustomMaskTransformation(CurrentAvatar)))
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ProfileImage2);
                }


            }
        }
    }

    /**
     * Turns a day and month into a day-of-year using non-leap month lengths and returns the zodiac
     * sign whose range holds it. For example, day 25 of month 3 becomes 25 + 59 = 84, which falls
     * in Aries (80 to 109).
     */
    public String StarSignFinder(String dayText, String monthText) {
        String MySign = "";
        int Day = Integer.parseInt(dayText);
        int Month = Integer.parseInt(monthText);
        Log.i("WWWWW", "222222222222  Day=" + Day + "   Month=" + Month);
        // Each offset is the number of days in the months before, in a year without 29 February. A
        // 29 February therefore becomes 60, the same as 1 March, and lands in Pisces.
        if (Month == 1) {
            Day = Day + 0;
        }
        if (Month == 2) {
            Day = Day + 31;
        }
        if (Month == 3) {
            Day = Day + 59;
        }
        if (Month == 4) {
            Day = Day + 90;
        }
        if (Month == 5) {
            Day = Day + 120;
        }
        if (Month == 6) {
            Day = Day + 151;
        }
        if (Month == 7) {
            Day = Day + 181;
        }
        if (Month == 8) {
            Day = Day + 212;
        }
        if (Month == 9) {
            Day = Day + 243;
        }
        if (Month == 10) {
            Day = Day + 273;
        }
        if (Month == 11) {
            Day = Day + 304;
        }
        if (Month == 12) {
            Day = Day + 334;
        }
        Log.i("WWWWW", "3333333333333  Day=" + Day + "   Month=" + Month);
        // The day-of-year ranges do not overlap, so at most one sign is assigned. Together with
        // the Capricorn case they cover every day from 1 to 365.
        if (Day >= 80 && Day <= 109) {
            MySign = "Aries";
        }
        if (Day >= 110 && Day <= 140) {
            MySign = "Taurus";
        }
        if (Day >= 141 && Day <= 171) {
            MySign = "Gemini";
        }
        if (Day >= 172 && Day <= 203) {
            MySign = "Cancer";
        }
        if (Day >= 204 && Day <= 234) {
            MySign = "Leo";
        }
        if (Day >= 235 && Day <= 265) {
            MySign = "Virgo";
        }
        if (Day >= 266 && Day <= 295) {
            MySign = "Libra";
        }
        if (Day >= 296 && Day <= 325) {
            MySign = "Scorpio";
        }
        if (Day >= 326 && Day <= 355) {
            MySign = "Sagittarius";
        }
        // Capricorn spans the year boundary, so it is tested with the month: day-of-year 356 or
        // more in December (from the 22nd on), or 19 or less in January.
        if ((Day >= 356 && Month == 12) || (Day <= 19 && Month == 1)) {
            MySign = "Capricorn";
        }
        if (Day >= 20 && Day <= 49) {
            MySign = "Aquarius";
        }
        if (Day >= 50 && Day <= 79) {
            MySign = "Pisces";
        }

        Log.i("WWWWW", "MY STAR IS=" + MySign);
        return MySign;
    }

    /**
     * Captures mainSS, saves it to the app's external cache and opens the system chooser with a
     * content URI for it. Whether sharing succeeds or fails, the share icon, back arrow and ad row
     * are shown again afterwards.
     */
    public void ShareImageFunction() {
        MainSS.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(MainSS.getDrawingCache());
        MainSS.setDrawingCacheEnabled(false);
        Log.i("dddd", "btm=" + bitmap);
        try {
            // The same file in the external cache directory is overwritten on every share. The
            // bytes are JPEG at quality 100 even though the name ends in .png.
            File file = new File(getExternalCacheDir(), "img.png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // Makes the file readable by everyone, not just its owner.
            file.setReadable(true, false);
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws and the catch shows the exception message in a toast.
            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    "zenrerex.ml.lovestickers.fileprovider", file);
            Log.i("dddd", "uri=" + imageUri);
            intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
            intent.setType("image/*");
            // setFlags replaces the whole flag set, so the intent keeps only
            // FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share image via"));


        } catch (Exception e) {
            Log.i("dddd", "Exception=" + e.getMessage());
            e.printStackTrace();
            Toast.makeText(LoveMemoryScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The ad row copies the banner frame's visibility, so it returns only when onCreate left
        // the banner shown.
        ShareIt.setVisibility(View.VISIBLE);
        GoBAck.setVisibility(View.VISIBLE);
        AdsRelativelayout.setVisibility(bannerFrame.getVisibility());


    }

    /**
     * Shares at once: the image goes to the app's cache and out through the FileProvider, which
     * needs no storage permission.
     */
    public void shareScreenshot(Activity activity) {
        Toast.makeText(LoveMemoryScreen.this, "Sharing", Toast.LENGTH_SHORT).show();
        ShareImageFunction();

    }

    /**
     * The first step of the first-run tour: a spotlight of radius 180 on the given view, showing
     * the spotlight1 layout. When it ends it starts the second step.
     */
    private void SecondSpotLight(View view) {
        CustomTarget startTarget = new CustomTarget.Builder(this)
                .setPoint(view)
                .setRadius(180f)
                .setView(R.layout.spotlight1)
                .build();
        Spotlight.with(this)
                .setDuration(500L)
                .setAnimation(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float v) {
                        return 2f;
                    }
                })
                .setTargets(startTarget)
                .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                    @Override
                    public void onStarted() {
                    }
                })
                .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                    @Override
                    public void onEnded() {
                        // The tour is chained here so the second spotlight starts only after the
                        // first has ended.
                        ThirdSpotLight(spotlight2);
                    }
                })
                .start();


    }

    /**
     * The ad containers are hidden while this spotlight runs and set back as they were when it
     * ends.
     */
    private void ThirdSpotLight(View view) {
        // The banner frame's visibility is read before the next two lines hide both containers;
        // the end listener sets both back to this saved value.
        int adsVisibility = bannerFrame.getVisibility();
        AdsRelativelayout.setVisibility(View.GONE);
        bannerFrame.setVisibility(View.GONE);
        CustomTarget startTarget = new CustomTarget.Builder(this)
                .setPoint(view)
                .setRadius(250f)
                .setView(R.layout.spotlight2)
                .build();
        Spotlight.with(this)
                .setDuration(500L)
                .setAnimation(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float v) {
                        return 2f;
                    }
                })
                .setTargets(startTarget)
                .setOnSpotlightStartedListener(new OnSpotlightStartedListener() {
                    @Override
                    public void onStarted() {
                    }
                })
                .setOnSpotlightEndedListener(new OnSpotlightEndedListener() {
                    @Override
                    public void onEnded() {
                        AdsRelativelayout.setVisibility(adsVisibility);
                        bannerFrame.setVisibility(adsVisibility);
                    }
                })
                .start();


    }

}
