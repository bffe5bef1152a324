/*
 * Shows one offline sticker pack, lets the user add it to the messaging app, and hosts the
 * promotional cards, ads and dialogs around it. onCreate binds the views and picks the pack from
 * the intent. PreviewBindTask then fills the grid and header. Each onResume starts
 * WhiteListCheckAsyncTask, whose result reaches updateAddUI to choose between the add button and
 * the already-added text. stickerPack, prefManager and customHAndler are shared by click handlers,
 * dialogs and tasks, so the pack must be chosen before any of them run. Some pack identifiers are
 * gated behind a rewarded ad or the premium screen.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.NativeRateDialog;
import zenrerex.ml.lovestickers.NewArrivall;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.lovequiz.PlayerNameActivity;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.offlinestickers.lovespinwheel.AllWheelsActivity;
import zenrerex.ml.lovestickers.services.RemoveAds;
import zenrerex.ml.lovestickers.ui.CreatePackScreenOne;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;
import zenrerex.ml.lovestickers.ui.SplashActivity;

import timber.log.Timber;

/**
 * The activity for a single offline pack. It extends AddStickerPackActivity and inherits the
 * ADD_PACK request code that NewAddPack passes with the enable intent. Most fields are views bound
 * once in onCreate. stickerPack, prefManager, the shared dialogs and the main-looper handler are
 * the state that the click handlers, dialog builders and background tasks read and change.
 */
public class StickerPackDetailsActivity extends AddStickerPackActivity {
    AdsManagerQ adsManagerQ;
    /**
     * These keys work in both directions. EXTRA_SHOW_UP_BUTTON and EXTRA_STICKER_PACK_DATA are
     * read from the incoming intent. ID, AUTHORITY and NAME go out with the enable-sticker-pack
     * intent. ID, WEBSITE, EMAIL, PRIVACY_POLICY, LICENSE_AGREEMENT and TRAY_ICON go to
     * StickerPackInfoActivity. Renaming a value breaks whichever side reads that key.
     */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";
    public static final String EXTRA_STICKER_PACK_DATA = "sticker_pack";
    public static final String EXTRA_STICKER_PACK_WEBSITE = "sticker_pack_website";
    public static final String EXTRA_STICKER_PACK_EMAIL = "sticker_pack_email";
    public static final String EXTRA_STICKER_PACK_PRIVACY_POLICY = "sticker_pack_privacy_policy";
    public static final String EXTRA_STICKER_PACK_TRAY_ICON = "sticker_pack_tray_icon";
    public static final String EXTRA_STICKER_PACK_LICENSE_AGREEMENT = "sticker_pack_license_agreement";

    /**
     * These are static so that the static dismissProgressDialog can reach them. Each onCreate
     * replaces both with new dialogs bound to the newest instance, so only the latest screen's
     * dialogs are held here.
     */
    public static Dialog addialogueLoad;
    public static Dialog welcomadDialogue;
    /**
     * Static, so the count of add presses lives for the whole process and carries across every
     * instance of this screen. It is only ever incremented, so the presses that can trigger the
     * rating dialog are the third and fifth in the process, not the third and fifth for one pack.
     */
    private static int addToWhatsAppClick;
    private OfflineStickerPack stickerPack;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private StickerPreviewAdapter stickerPreviewAdapter;
    private int numColumns;
    private View divider;
    private LinearLayout addButton;
    private View alreadyAddedText;
    private WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Runnable runnable;
    private TextView txtDay;
    private TextView txtHour;
    private TextView txtMinute;
    private TextView txtSecond;
    private TextView tvEventStart;
    RelativeLayout AdBanner;
    RelativeLayout AdNativeRectangle;
    FrameLayout adLayoutview;
    NestedScrollView scrollmainnn;
    RelativeLayout topView;
    ProgressBar pBar;
    LinearLayout share;
    NativeAd mNativeAd;
    String fromWhere;
    FrameLayout nativeAdview;
    TextView goToStatusSaver;
    Intent intent;
    ImageView BackGo;
    CardView cardpremium, cardpremium2;
    RelativeLayout bgadlayout;
    RelativeLayout gomakeemoji;
    RelativeLayout bgadlayoutInline;
    RelativeLayout posterBanners;
    FrameLayout adlayoutInlineView;
    PrefManager prefManager;
    RelativeLayout eventTemplates, birthdayTemplates, gretingstemplate;
    private Dialog dialog;
    public InterstitialAd mAdManagerInterstitialAd;
    String comingFrom = "";
    int AdLogic = 1;
    /**
     * A main-looper handler used for the countdown tick, the delayed screen changes and the
     * delayed interstitial shows. onDestroy clears every callback on it, and that is what stops
     * the self-rescheduling countdown and any ad show still waiting.
     */
    Handler customHAndler = new Handler(Looper.getMainLooper());
    CardView InviteCard, InviteCard2, INVItecardgroup3, AnimeCard, fancycard, collagecard, valentinecard, spinwheel, lovetest, stickermaker1, stickermaker2, spinwheelgrop3;
    ImageView packTrayIcon;
    ProgressBar progressBar;
    int PackMatched = 0;
    RelativeLayout containerwatchadgroup1;
    RelativeLayout containerwatchadgroup2;
    RelativeLayout containerwatchadgroup3;
    ImageView left;
    ImageView right;
    LinearLayout layoutadbtn1grpOne, layoutadbtn1grpTwo, layoutadbtn1grpThree;
    LinearLayout layoutadbtn2grpOne, layoutadbtn2grpTwo, layoutadbtn2grpThree;
    LinearLayout linearGroup1, linearGroup2, linearGroup3;
    ImageView adbtnimage1grpOne, adbtnimage1grpTwo, adbtnimage1grpThree;

    ImageView adbtnimage2grpOne, adbtnimage2grpTwo, adbtnimage2grpThree;
    SharedPreferences sharedPreferences;
    TextView packNameTextView, packPublisherTextView, packSizeTextView;
    ImageView expandedStickerView;
    SharedPreferences.Editor editor;

    /**
     * Fits as many fixed-size cells as the list's current width allows. For example, a width of
     * 1080 px with a 270 px item size gives 4 columns. Before layout the width is 0, which gives 0
     * and is raised to 1, so this listener never passes setNumColumns a value below 1. Any
     * exception is swallowed and the previous column count stays.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener pageLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                int measuredWidth = recyclerView.getWidth();
                int itemWidth = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
                int columnCount = measuredWidth / itemWidth;
                if (columnCount < 1) columnCount = 1;
                setNumColumns(columnCount);

            } catch (Exception e) {

            }
        }


    };

    /**
     * Both callbacks recompute the divider, so it follows drag gestures and scrolls that settle or
     * are started from code alike.
     */
    private final RecyclerView.OnScrollListener dividerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateDivider(recyclerView);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateDivider(recyclerView);
        }

        // The divider is shown only once the list has scrolled away from its top. At offset 0 it
        // is made INVISIBLE rather than GONE, so its space stays reserved and the views around it
        // do not move.
        private void updateDivider(RecyclerView recyclerView) {
            boolean canScrollVertically = recyclerView.computeVerticalScrollOffset() > 0;
            if (StickerPackDetailsActivity.this.divider != null) {
                StickerPackDetailsActivity.this.divider.setVisibility(canScrollVertically ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };
    /**
     * Closes whichever of the two shared dialogs is currently open. Null or already-hidden dialogs
     * are skipped, so the method can be called at any point, including from onDestroy after the
     * dialogs were closed elsewhere.
     */
    public static void dismissProgressDialog() {
        if (addialogueLoad != null && addialogueLoad.isShowing()) {
            addialogueLoad.dismiss();
        }
        if (welcomadDialogue != null && welcomadDialogue.isShowing()) {
            welcomadDialogue.dismiss();
        }
    }
    int listPosition;
    ArrayList<OfflineStickerPack> stickerPackList;
    PreviewBindTask previewTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        // The same preferences file is read again by the add button for the HaveSeenTwoAdsCount
        // value.
        sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
        // onCreate already runs on the main thread, so this runnable runs at once. The
        // keep-screen-on flag holds only while this window is visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // Rotates the three promo groups across openings of this screen using a shared counter
        // that goes 1, 2, 3 and is set back to 0 in the third branch. For example, the first
        // opening shows group 1, the second shows group 2, and the third shows group 3 and resets,
        // so the fourth shows group 1 again. Any other value matches no branch, and the groups
        // keep their layout visibility.
        Constant.countforgroup++;
        welcomadDialogue = new Dialog(this);
        addialogueLoad = new Dialog(this);
        AdBanner = findViewById(R.id.top_relative);
        AdNativeRectangle = findViewById(R.id.mainlayoutinnative);
        nativeAdview = findViewById(R.id.nativeads);
        pBar = findViewById(R.id.progressBar);
        goToStatusSaver = findViewById(R.id.statusSaver);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        intent = getIntent();
        bgadlayout = findViewById(R.id.ads_relative);
        adLayoutview = findViewById(R.id.banner_adsview);
        topView = findViewById(R.id.topView);
        share = findViewById(R.id.linear_layout_share);
        bgadlayoutInline = findViewById(R.id.ads_relativeinline);
        adlayoutInlineView = findViewById(R.id.banner_adsview_inline);
        // PrefManager is built on a one-off background thread. prefManager is read later by the
        // add button, the rating dialog and the reward dialogs.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    prefManager = new PrefManager(StickerPackDetailsActivity.this);

                } catch (Exception e) {

                }
            }
        });
        // shutdown lets the task already submitted finish and only refuses new work, so the single
        // worker thread ends once PrefManager is built.
        executorService.shutdown();
        linearGroup1 = findViewById(R.id.somed);
        linearGroup2 = findViewById(R.id.somed2);
        linearGroup3 = findViewById(R.id.somed3);
        containerwatchadgroup1 = findViewById(R.id.watch2adsgrp1);
        containerwatchadgroup2 = findViewById(R.id.watch2adsgroup2);
        containerwatchadgroup3 = findViewById(R.id.watch2adsgrp3);

        layoutadbtn1grpOne = findViewById(R.id.watchadlayout1grp1);
        layoutadbtn2grpOne = findViewById(R.id.watchadlayout2grp1);
        layoutadbtn1grpTwo = findViewById(R.id.watchadlayout1group2);
        layoutadbtn2grpTwo = findViewById(R.id.watchadlayout2group2);
        layoutadbtn1grpThree = findViewById(R.id.watchadlayout1group3);
        layoutadbtn2grpThree = findViewById(R.id.watchadlayout2group3);

        adbtnimage1grpOne = findViewById(R.id.watchad1imagegrp1);
        adbtnimage2grpOne = findViewById(R.id.watchad2imagegrp1);
        adbtnimage1grpTwo = findViewById(R.id.watchad1imagegroup2);
        adbtnimage2grpTwo = findViewById(R.id.watchad2imagegroup2);
        adbtnimage1grpThree = findViewById(R.id.watchad1imagegroup3);
        adbtnimage2grpThree = findViewById(R.id.watchad2imagegroup3);

        InviteCard = findViewById(R.id.card_view_invite);
        INVItecardgroup3 = findViewById(R.id.card_view_invite_group3);
        InviteCard2 = findViewById(R.id.card_view_invite2);
        AnimeCard = findViewById(R.id.card_view_invite_anime);
        fancycard = findViewById(R.id.card_view_invite_fancy);
        collagecard = findViewById(R.id.card_view_invite_collage);
        cardpremium = findViewById(R.id.card_view_premium);
        cardpremium2 = findViewById(R.id.card_view_premium2);
        posterBanners = findViewById(R.id.posterbanners);
        stickermaker1 = findViewById(R.id.towardsstickrmaker1);
        stickermaker2 = findViewById(R.id.towardsstickrmaker2);
        spinwheel = findViewById(R.id.card_view_spinwheel);
        spinwheelgrop3 = findViewById(R.id.card_view_spinwheelgrp3);
        lovetest = findViewById(R.id.card_view_lovetest);
        gomakeemoji = findViewById(R.id.banneremojimaker);
        valentinecard = findViewById(R.id.valentinecaerd);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        scrollmainnn = findViewById(R.id.scrolllerd);
        progressBar = findViewById(R.id.idPBLoading);
        gretingstemplate = findViewById(R.id.greetingsTemplates);
        birthdayTemplates = findViewById(R.id.birthdayTemplates);
        eventTemplates = findViewById(R.id.dateTemplates);


        if (Constant.countforgroup == 1) {
            linearGroup1.setVisibility(View.VISIBLE);
            linearGroup2.setVisibility(View.GONE);
            linearGroup3.setVisibility(View.GONE);
        }
        if (Constant.countforgroup == 2) {
            linearGroup1.setVisibility(View.GONE);
            linearGroup2.setVisibility(View.VISIBLE);
            linearGroup3.setVisibility(View.GONE);
        }
        if (Constant.countforgroup == 3) {
            linearGroup1.setVisibility(View.GONE);
            linearGroup2.setVisibility(View.GONE);
            linearGroup3.setVisibility(View.VISIBLE);
            Constant.countforgroup = 0;
        }


        // Opens a store page. resolveActivity checks that some app can view the link before it is
        // started; otherwise a toast asks for a browser. Any other exception is swallowed.
        goToStatusSaver.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=status.saver.app.wa.cleaner.status.downloader");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
                else
                    Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();

            } catch (Exception e) {

            }
        });

        // Opens NewArrivall using the same enter and exit animations as the event card.
        posterBanners.setOnClickListener(view -> {
            startActivity(new Intent(StickerPackDetailsActivity.this, NewArrivall.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);

        });

        // Logs an analytics event first, in its own try block, so a logging failure still lets the
        // link open. It then views a store page, and ActivityNotFoundException becomes a toast.
        AnimeCard.setOnClickListener(view -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("animstickers", "animstickersapp");
                FirebaseAnalytics.getInstance(StickerPackDetailsActivity.this).logEvent("animstickersClicked", bundle);
            } catch (Exception e) {
                Timber.tag("events").d(e);
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=varilaaimsapps.textonphoto.photoeditor"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
            }
        });


        // Same pattern as the anime card: an analytics event in its own try block, then a store
        // page, with a toast when no app can view the link.
        fancycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("animstickers", "animstickersapp");
                    FirebaseAnalytics.getInstance(StickerPackDetailsActivity.this).logEvent("fancystickersClicked", bundle);
                } catch (Exception e) {
                    Timber.tag("events").d(e);
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=myapp.stickersforwhatsapp.emojistickers"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerPackDetailsActivity.this, " Please install a web-browser", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Also logs an event before opening its store page. A missing viewer app becomes a toast,
        // as on the other cards.
        collagecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("animstickers", "animstickersapp");
                    FirebaseAnalytics.getInstance(StickerPackDetailsActivity.this).logEvent("fancystickersClicked", bundle);
                } catch (Exception e) {
                    Timber.tag("events").d(e);
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=mycollageapp.picturecollage.collagemaker"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerPackDetailsActivity.this, " Please install a web-browser", Toast.LENGTH_LONG).show();
                }
            }
        });
        // All three invite cards send the same plain-text share, with this app's store link built
        // from getPackageName. Nothing starts and nothing is shown when no app accepts
        // ACTION_SEND.
        InviteCard.setOnClickListener(view -> {

            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Get stickers for you in my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        InviteCard2.setOnClickListener(view -> {

            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Get stickers for you in my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        INVItecardgroup3.setOnClickListener(view -> {

            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Get stickers for you in my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });




        // Both sticker-maker cards and the emoji banner below open the same CreatePackScreenOne
        // screen.
        stickermaker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, CreatePackScreenOne.class));
            }
        });
        stickermaker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, CreatePackScreenOne.class));
            }
        });


        gomakeemoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, CreatePackScreenOne.class));
            }
        });
        // spinwheel and spinwheelgrop3 sit in different promo groups, and both open
        // AllWheelsActivity.
        spinwheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, AllWheelsActivity.class));
            }
        });
        spinwheelgrop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, AllWheelsActivity.class));
            }
        });



        // Opens LoveMeterActivity directly, with no press animation or delay.
        lovetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, LoveMeterActivity.class));
            }
        });
        // Both premium cards open the RemoveAds screen, the same target as the go-premium choice
        // in showDialog.
        cardpremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, RemoveAds.class));
            }
        });
        cardpremium2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StickerPackDetailsActivity.this, RemoveAds.class));
            }
        });





        // Header views for the pack. PreviewBindTask writes the name, publisher, tray icon, size
        // and animated-pack indicator into them.
        BackGo = findViewById(R.id.goBack);
        packNameTextView = findViewById(R.id.pack_name);
        packPublisherTextView = findViewById(R.id.author);
        packTrayIcon = findViewById(R.id.tray_image);
        packSizeTextView = findViewById(R.id.pack_size);
        expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);
        addButton = findViewById(R.id.linear_layout_add_to_whatsapp);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // The grid starts with 1 column. pageLayoutListener sets the real span once the list has a
        // measured width.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(pageLayoutListener);
        recyclerView.addOnScrollListener(dividerScrollListener);
        divider = findViewById(R.id.divider);
        // The list view itself is disabled, unclickable and unfocusable.
        recyclerView.setEnabled(false);
        recyclerView.setClickable(false);
        recyclerView.setFocusable(false);




        // Reads the show_up_button flag for the action bar and the sticker_pack_list extra. It
        // also reads the list index, which defaults to 1, and comingFrom, which selects where the
        // pack comes from.
        boolean showUpButton = getIntent().getBooleanExtra(EXTRA_SHOW_UP_BUTTON, false);
        stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        Intent intent = getIntent();
        if (intent != null) {
            listPosition = intent.getIntExtra(HomeActivityOffline.ListPosition, 1);
            comingFrom = intent.getStringExtra("comingFrom");
        }
        // The "notificationse" route takes the pack straight from the parcelable extra; every
        // other route indexes stickerPackList. An index outside the list is caught and leaves
        // stickerPack unset. For example, a list of three packs with listPosition 5 leaves it
        // unset, and an empty list skips the lookup entirely.
        if (comingFrom.equals("notificationse")) {
            stickerPack = getIntent().getParcelableExtra(EXTRA_STICKER_PACK_DATA);
        } else {
            if (stickerPackList.size() > 0) {
                try {
                    stickerPack = stickerPackList.get(listPosition);
                } catch (IndexOutOfBoundsException e) {

                }
            }
        }
        // On a fresh instance the adapter is still null at this point, so onCreate always starts
        // the preview task.
        if (stickerPreviewAdapter == null) {
            previewTask = new PreviewBindTask();
            previewTask.execute();
        }


        // With the up button shown, the title is the multiple-pack string; otherwise it is the
        // singular form of the packs-list plural.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
            getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
        }
        // The welcome dialog appears only when the screen was opened from a notification.
        if (comingFrom != null && comingFrom.equals("notificationse")) {
            showstartwelcomeforaddialgoue();
        }
        // The add flow counts the press and may show the rating dialog. It then either adds the
        // pack at once or, for the gated identifiers, opens the watch-ad-or-premium sheet.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToWhatsAppClick++;
                Bundle bundle = new Bundle();
                // Each rating trigger fires at most once per install. The preference defaults to
                // true and is set to false right after the dialog shows. For example, the third
                // press in a process shows the dialog while ADDToWhatsAppClickThree is still true,
                // but the third press in any later process skips it.
                if (addToWhatsAppClick == 3 && AppPreference.getInstance(StickerPackDetailsActivity.this).getBoolean(PrefKey.ADDToWhatsAppClickThree, true)) {
                    new NativeRateDialog(StickerPackDetailsActivity.this, false).show();
                    bundle.putString("ThreePack", "1");
                    AppPreference.getInstance(StickerPackDetailsActivity.this).setBoolean(PrefKey.ADDToWhatsAppClickThree, false);
                }
                if (addToWhatsAppClick == 5 && AppPreference.getInstance(StickerPackDetailsActivity.this).getBoolean(PrefKey.ADDToWhatsAppClickFive, true)) {
                    new NativeRateDialog(StickerPackDetailsActivity.this, false).show();
                    bundle.putString("FivePack", "1");
                    AppPreference.getInstance(StickerPackDetailsActivity.this).setBoolean(PrefKey.ADDToWhatsAppClickFive, false);
                }

                // When ads are removed, or when "watchedadsboth" is "1" and "timesup" is "0",
                // every gate is skipped and the pack is added with analytics code 0.
                // "watchedadsboth" is written by showcongratulationsreward and its dismiss
                // listener.
                if (Constant.removeAds || (prefManager.getString("watchedadsboth").equals("1") && prefManager.getString("timesup").equals("0"))) {
                    NewAddPack(0);
                } else {
                    sharedPreferences = getSharedPreferences("myPref", MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    // HaveSeenTwoAdsCount defaults to 0 and is only read here. The formatted date
                    // comes from the ICU SimpleDateFormat and is only logged next to the count.
                    int HaveSeenTwoAdsCount = sharedPreferences.getInt("HaveSeenTwoAdsCount", 0);
                    String HaveSeenTwoAdsonDate = sharedPreferences.getString("HaveSeenTwoAdsonDate", "00");
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String abc_date = simpleDateFormat.format(cal.getTime());
                    Log.d("checkhaveseend", HaveSeenTwoAdsCount + "");
                    Log.d("checkhaveseendDAte", abc_date + "");
                    if (HaveSeenTwoAdsCount < 2) {
                        // these packs ask for a rewarded ad or premium before being added
                        if (stickerPack.identifier.equals("a2") || stickerPack.identifier.equals("88") || stickerPack.identifier.equals("90")
                                || stickerPack.identifier.equals("2") || stickerPack.identifier.equals("l14") || stickerPack.identifier.equals("c32")
                                || stickerPack.identifier.equals("a10") || stickerPack.identifier.equals("18") || stickerPack.identifier.equals("20") || stickerPack.identifier.equals("23")
                                || stickerPack.identifier.equals("76") || stickerPack.identifier.equals("25") || stickerPack.identifier.equals("30") || stickerPack.identifier.equals("a1") ||
                                stickerPack.identifier.equals("43") || stickerPack.identifier.equals("45") || stickerPack.identifier.equals("52") || stickerPack.identifier.equals("57") ||
                                stickerPack.identifier.equals("62") || stickerPack.identifier.equals("74") || stickerPack.identifier.equals("82") || stickerPack.identifier.equals("83") || stickerPack.identifier.equals("200") || stickerPack.identifier.equals("201") || stickerPack.identifier.equals("203") || stickerPack.identifier.equals("202") || stickerPack.identifier.equals("204") || stickerPack.identifier.equals("206") || stickerPack.identifier.equals("207") || stickerPack.identifier.equals("210") || stickerPack.identifier.equals("7") || stickerPack.identifier.equals("q4") || stickerPack.identifier.equals("q7") || stickerPack.identifier.equals("q8")) {
                            // For example, a count of 0 with a listed identifier opens showDialog.
                            // An unlisted identifier, or a count of 2 or more, goes straight to
                            // NewAddPack(0).
                            showDialog();
                        } else {
                            NewAddPack(0);
                        }
                    } else {
                        NewAddPack(0);
                    }
                }
            }
        });


        // Shares a rendering of the page together with the pack name and the app link; see share.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                share();
            }
        });
        // The header back icon goes through onBackPressed, so the notification route also returns
        // to the home list from here.
        BackGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The banner loads only when ads are not removed, a network is available and the
        // AdsManagerQ singleton exists. In each other case the top banner container is hidden.
        if (!Constant.removeAds) {
            if (AdsUtils.isNetworkAvailabel(this.getApplicationContext())) {
                if (AdsUtils.isNetworkAvailabel(this)) {
                    if (AdsManagerQ.getInstance() != null) {
                        AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutview, bgadlayout, getResources().getString(R.string.bannerid));
                    } else {
                        AdBanner.setVisibility(View.GONE);
                    }
                }
            } else {
                AdBanner.setVisibility(View.GONE);
            }
        } else {
            AdBanner.setVisibility(View.GONE);
        }

        // These views are filled by countDownStart each second, and textViewGone hides their rows
        // once the event has begun.
        txtDay = (TextView) findViewById(R.id.txtDay);
        txtHour = (TextView) findViewById(R.id.txtHour);
        txtMinute = (TextView) findViewById(R.id.txtMinute);
        txtSecond = (TextView) findViewById(R.id.txtSecond);
        tvEventStart = (TextView) findViewById(R.id.tveventStart);


    }
    /**
     * Starts a once-per-second countdown to a fixed event date. It also wires the event card to
     * open PlayerNameActivity after its press animation.
     */
    public void countDownStart() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // The tick reschedules itself before doing anything else, so it keeps running even
                // when the body throws. It stops when customHAndler's callbacks are cleared in
                // onDestroy.
                customHAndler.postDelayed(this, 1000);
                try {
                    //event date
                    @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
                    Date date = dateFormat.parse("2023-2-14");
                    //current date
                    Date now = new Date();
                    // Once the event date has passed, the countdown rows and headers are hidden, a
                    // started message is shown and the event card is removed. This branch repeats
                    // every second and sets the same state each time.
                    if (now.after(date)) {
                        tvEventStart.setVisibility(View.VISIBLE);
                        tvEventStart.setText("The event started!");
                        textViewGone();
                        valentinecard.setVisibility(View.GONE);
                    } else {
                        // Splits the remaining milliseconds into days, hours, minutes and seconds
                        // by repeated division and subtraction. For example, 90,061,000 ms gives 1
                        // day (86,400,000 ms), leaving 3,661,000 ms. That gives 1 hour, leaving
                        // 61,000 ms, which is 1 minute and 1 second. The fields show 01, 01, 01,
                        // 01.
                        long diff = date.getTime() - now.getTime();//time for present and future date compare
                        //this will show in days
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        //this will show in seconds
                        long seconds = diff / 1000;
                        //set on the view
                        txtDay.setText("" + String.format("%02d", days));
                        // %02d pads to at least two digits, so 5 prints as 05, and a value above
                        // 99 still prints in full.
                        txtHour.setText("" + String.format("%02d", hours));
                        txtMinute.setText("" + String.format("%02d", minutes));
                        txtSecond.setText("" + String.format("%02d", seconds));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first tick comes 1 s after this call, so the fields keep their layout text for the
        // first second.
        customHAndler.postDelayed(runnable, 1000);

        valentinecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 500 ms delay lets the press animation play before the next screen opens.
                ButtonAnimation(valentinecard);
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), PlayerNameActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }, 500); // Delay in milliseconds

            }
        });


    }
    /**
     * Plays a scale-down animator and then a scale-up animator on the target, one after the other,
     * as a press effect.
     */
    public void ButtonAnimation(Object target) {
        AnimatorSet set = new AnimatorSet();
        Animator down = AnimatorInflater.loadAnimator(this, R.anim.scale_down2);
        Animator up = AnimatorInflater.loadAnimator(this, R.anim.scale_up2);
        Animator scaleDown2 = AnimatorInflater.loadAnimator(this, R.anim.scale_down2);
        scaleDown2.setTarget(target);
        Animator scaleUp2 = AnimatorInflater.loadAnimator(this, R.anim.scale_up2);
        scaleUp2.setTarget(target);
        set = new AnimatorSet();
        set.playSequentially(scaleDown2, scaleUp2);
        set.start();
    }

    /**
     * Hides the four countdown rows and both headers once the event has begun.
     */
    public void textViewGone() {
        findViewById(R.id.LinearLayout1).setVisibility(View.GONE);
        findViewById(R.id.LinearLayout2).setVisibility(View.GONE);
        findViewById(R.id.LinearLayout3).setVisibility(View.GONE);
        findViewById(R.id.LinearLayout4).setVisibility(View.GONE);
        findViewById(R.id.textViewheader1).setVisibility(View.GONE);
        findViewById(R.id.textViewheader2).setVisibility(View.GONE);

    }


    /**
     * Builds the rating dialog. Submitting and the rate button set "NOT_RATE_APP" to "TRUE", while
     * cancel, later and the close icon only dismiss. When colseapp is true, the back key also
     * finishes the activity.
     */
    public void rateDialogcustom(boolean colseapp) {
        dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // This resizes the activity's own window. The dialog's placement comes from wlp, which is
        // centered with dimming cleared.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // This overrides the earlier setCancelable(true), so outside taps do not close the dialog.
        // The back key is handled by the key listener below.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        LinearLayout linearLayoutFeedback = dialog.findViewById(R.id.linear_layout_feedback);
        LinearLayout linearLayoutRate = dialog.findViewById(R.id.linear_layout_rate);
        TextView textViewSubmit = dialog.findViewById(R.id.submit);
        TextView textViewLater = dialog.findViewById(R.id.tx_later);
        ImageView addCloseImage = dialog.findViewById(R.id.add_close_img);
        Button btnRate = dialog.findViewById(R.id.buttun_send_feedback);
        Button btnCancel = dialog.findViewById(R.id.button_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textViewLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        addCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        EditText editTextFeedback = dialog.findViewById(R.id.edit_text_feed_back);
        textViewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // A rating of 3.5 stars or more opens the store page; lower ratings only show the
                // sent message. For example, 4 stars opens the store and 3 stars shows the toast,
                // and both mark the app as rated.
                if (ratingBar.getRating() >= 3.5) {
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    String packageName = getApplication().getPackageName();
                    try {
                        // The market: URI needs a store app. ActivityNotFoundException falls back
                        // to the https page in a browser.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else {
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    Toasty.success(getApplicationContext(), getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();


                }
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("NOT_RATE_APP", "TRUE");
                String packageName = getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        // Returning true for every key consumes all key events while the dialog is open, not only
        // the back key.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (colseapp == true) {
                        finish();
                    }
                }
                return true;
            }
        });


        dialog.show();


    }

    /**
     * Builds the welcome dialog for the notification route. It fills the pack card from
     * stickerPack, and "got it" plays a press animation and then tries an interstitial. Any
     * exception while building it is swallowed.
     */
    private void showstartwelcomeforaddialgoue() {
        try {
            welcomadDialogue.setCancelable(false);
            welcomadDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dim is 0 before show, then the dim flag is added and the amount raised to 0.7
            // after show.
            welcomadDialogue.getWindow().setDimAmount(0f);
            welcomadDialogue.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            welcomadDialogue.setContentView(R.layout.welcomead_ui);
            welcomadDialogue.show();
            welcomadDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (welcomadDialogue.getWindow() != null) {
                welcomadDialogue.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                welcomadDialogue.getWindow().setDimAmount(0.7f);
            }

            Button gotititBtn = welcomadDialogue.findViewById(R.id.gotItt);
            ImageView packTrayIcon = welcomadDialogue.findViewById(R.id.tray_image);
            TextView packNameTextView = welcomadDialogue.findViewById(R.id.pack_name);
            TextView packPublisherTextView = welcomadDialogue.findViewById(R.id.author);
            TextView packSizeTextView = welcomadDialogue.findViewById(R.id.pack_size);

            packNameTextView.setText(stickerPack.name);
            packPublisherTextView.setText(stickerPack.publisher);
            // Whenever the pack has a sticker list, the sticker count replaces the publisher text
            // set just above.
            if (stickerPack.getStickers() != null) {
                packPublisherTextView.setText(stickerPack.getStickers().size() + " Stickers");

            }
            Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);

            packSizeTextView.setText(Formatter.formatShortFileSize(this, stickerPack.getTotalSize()));

            gotititBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnimatorSet set = new AnimatorSet();
                    Animator down = AnimatorInflater.loadAnimator(StickerPackDetailsActivity.this, R.anim.scale_down2);
                    Animator up = AnimatorInflater.loadAnimator(StickerPackDetailsActivity.this, R.anim.scale_up2);
                    Animator scaleDown2 = AnimatorInflater.loadAnimator(StickerPackDetailsActivity.this, R.anim.scale_down2);
                    scaleDown2.setTarget(welcomadDialogue.findViewById(R.id.Gifs));
                    Animator scaleUp2 = AnimatorInflater.loadAnimator(StickerPackDetailsActivity.this, R.anim.scale_up2);
                    scaleUp2.setTarget(welcomadDialogue.findViewById(R.id.Gifs));
                    set = new AnimatorSet();
                    set.playSequentially(scaleDown2, scaleUp2);
                    set.start();
                    // After 500 ms, if ads are not removed and AdsManagerQ has a ready
                    // interstitial, the loading overlay shows for 750 ms and then the ad appears.
                    // With no manager or no ad, the welcome dialog is simply closed.
                    customHAndler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (!Constant.removeAds) {
                                if (AdsManagerQ.getInstance() != null) {
                                    mAdManagerInterstitialAd = AdsManagerQ.getInstance().getAd();
                                    if (mAdManagerInterstitialAd != null) {
                                        loadingad();
                                        customHAndler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                addialogueLoad.dismiss();
                                                mAdManagerInterstitialAd.show(StickerPackDetailsActivity.this);
                                                mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        // Alternates which ad unit is preloaded after each
                                                        // dismissal. For example, the shared counter goes
                                                        // from 0 to 1, which is odd, so staticinterstitialid
                                                        // is loaded; the next dismissal makes it 2, even, so
                                                        // staticInterAd is loaded.
                                                        Constant.countforchangeinterstitial++;
                                                        if (Constant.countforchangeinterstitial % 2 != 0) {
                                                            AdsManagerQ.getInstance().createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                                                        } else {
                                                            AdsManagerQ.getInstance().createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticInterAd));
                                                        }
                                                        welcomadDialogue.dismiss();

                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        welcomadDialogue.dismiss();
                                                    }

                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        // Logs the impression and preloads the next
                                                        // interstitial as soon as this one is on screen.
                                                        AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, StickerPackDetailsActivity.this);
                                                        AdsManagerQ.getInstance().createInterstitialstaticAd(StickerPackDetailsActivity.this, getResources().getString(R.string.staticinterstitialid));

                                                    }
                                                });
                                            }
                                        }, 750);
                                        // Set before the delayed show runs. A paid event logs the
                                        // currency, precision type and value in micros under the
                                        // "Interstitial" network label.
                                        mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                            @Override
                                            public void onPaidEvent(AdValue adValue) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("currency", adValue.getCurrencyCode());
                                                bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                                bundle.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                                bundle.putString("network", "Interstitial");
                                                try {
                                                    FirebaseAnalytics.getInstance(StickerPackDetailsActivity.this).logEvent("paid_ad_impressions", bundle);
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    } else {
                                        welcomadDialogue.dismiss();
                                    }
                                } else {
                                    welcomadDialogue.dismiss();
                                }
                            }
                        }
                    }, 500);

                    // Runs right after the delayed work is posted, so the welcome dialog closes at
                    // once. The later dismiss calls in the ad callbacks find it already closed.
                    welcomadDialogue.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Opens StickerPackInfoActivity with the details of the current pack.
     */
    private void launchInfoActivity(String website, String email, String privacyPolicy, String licenseAgreement, String trayIcon) {
        // The pack identifier comes from the current stickerPack; the website, email, policy,
        // license and tray icon values are passed through as given.
        Intent intent = new Intent(this, StickerPackInfoActivity.class);
        intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack.identifier);
        intent.putExtra(EXTRA_STICKER_PACK_WEBSITE, website);
        intent.putExtra(EXTRA_STICKER_PACK_EMAIL, email);
        intent.putExtra(EXTRA_STICKER_PACK_PRIVACY_POLICY, privacyPolicy);
        intent.putExtra(EXTRA_STICKER_PACK_LICENSE_AGREEMENT, licenseAgreement);
        intent.putExtra(EXTRA_STICKER_PACK_TRAY_ICON, trayIcon);
        startActivity(intent);
    }

    /**
     * Acts only when the count changes. A non-positive count is stored but not applied to the
     * layout manager. The adapter is refreshed so the cells rebind at the new width.
     */
    private void setNumColumns(int numColumns) {
        if (this.numColumns != numColumns) {
            if (numColumns > 0) {
                layoutManager.setSpanCount(numColumns);
            }
            this.numColumns = numColumns;
            if (stickerPreviewAdapter != null) {
                stickerPreviewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new check runs on each resume, so returning from the add flow refreshes whether the
        // add button or the already-added text is shown.
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(stickerPack);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(true) interrupts the background work and makes AsyncTask skip onPostExecute, so a
        // late result does not change the buttons of a paused screen.
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            whiteListCheckAsyncTask.cancel(true);
        }
        if (customHAndler != null) {

            customHAndler.removeCallbacks(null);
        }
        System.gc();

    }

    private void updateAddUI(Boolean isWhitelisted) {


        // The work hops to a worker thread only to post back to the main handler, so the view
        // changes run on the main thread. A pack already added hides the add button and the
        // tap-to-preview hint and shows the already-added text; otherwise the reverse.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                customHAndler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isWhitelisted) {
                            addButton.setVisibility(View.GONE);
                            alreadyAddedText.setVisibility(View.VISIBLE);
                            findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.GONE);
                        } else {
                            addButton.setVisibility(View.VISIBLE);
                            alreadyAddedText.setVisibility(View.GONE);
                            findViewById(R.id.sticker_pack_details_tap_to_preview).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        executorService.shutdown();
    }

    @Override
    public void onBackPressed() {
        // The notification route opens HomeActivityOffline with "fromNtoD" set to "y" and the
        // current pack list before finishing. Every other route only finishes.
        if (comingFrom != null && comingFrom.equals("notificationse")) {
            Intent intent = new Intent(StickerPackDetailsActivity.this, HomeActivityOffline.class);
            intent.putExtra("fromNtoD", "y");
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    public void share() {
        // Renders the scroll container to a bitmap, writes it to the cache and opens the share
        // chooser. A render that runs out of memory returns null and nothing is shared. Any other
        // exception is swallowed.
        try {
            Bitmap viewBitmap = convertLayoutToImage();
            if (viewBitmap != null) {
                shareImageUri(saveImage(viewBitmap));
            }
        } catch (Exception e) {

        }
    }

    private Uri saveImage(Bitmap stickerPreviewBitmap) {

        // Always writes the same file under the cache images folder, so each share overwrites the
        // last image. mkdirs does nothing when the folder already exists.
        File imagesFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");

            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            stickerPreviewBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();

            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws IllegalArgumentException. That exception is not an IOException, so it reaches
            // the catch in share.
            uri = FileProvider.getUriForFile(this, "zenrerex.ml.lovestickers.fileprovider", file);
        } catch (IOException e) {

        }
        // Returns null when writing the file failed.
        return uri;
    }

    // Shares the saved image together with a link to the app.
    private void shareImageUri(Uri image) {
        Intent shareIntent = new Intent();
        String packName = stickerPack.name;
        shareIntent.setAction(Intent.ACTION_SEND);
        // The text carries the pack name, a localized line and this app's store link; the image
        // goes in EXTRA_STREAM.
        shareIntent.putExtra(Intent.EXTRA_TEXT, packName + "\n\n" + getResources().getString(R.string.download_pack_from) + "\nhttps://play.google.com/store/apps/details?id=zenrerex.ml.lovestickers");
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, image);
        // Grants the receiving app read access to the content URI, which it could not open
        // otherwise.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, " Shared via " + getResources().getString(R.string.app_name)));


    }

    private Bitmap convertLayoutToImage() {
        return getBitmapFromView(scrollmainnn);
    }

    /**
     * Draws the view at its current on-screen size: the background first, or white when there is
     * none, then the view itself. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view needs
     * about 8.3 MB. An OutOfMemoryError returns null. A zero width or height makes createBitmap
     * throw IllegalArgumentException, which is left to the caller.
     */
    private Bitmap getBitmapFromView(View view) {

        Bitmap returnedBitmap = null;
        try {

            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        } catch (OutOfMemoryError ignored) {
            returnedBitmap = null;
        }

        return returnedBitmap;
    }

    /**
     * Bottom sheet for gated packs. Watching a rewarded ad leads to showcongratulations and then
     * the add, go premium opens RemoveAds, and close only dismisses.
     */
    public void showDialog() {
        dialog = new Dialog(StickerPackDetailsActivity.this);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Anchored to the bottom with dimming cleared. As in the rate dialog, the setLayout call
        // above sizes the activity window, not this dialog.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialogueask);
        LinearLayout linearLayoutWatchAd = dialog.findViewById(R.id.watch_ad);
        LinearLayout linearLayoutGoPremium = dialog.findViewById(R.id.go_premium);
        ImageView closebtn = dialog.findViewById(R.id.close);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.loading_view);
        lottieAnimationView.playAnimation();
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        linearLayoutWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an AdsManagerQ instance, or without a loaded rewarded ad, the sheet
                // closes and the no-ad notice from oopsdialogue shows instead.
                if (AdsManagerQ.getInstance() != null) {
                    if (AdsManagerQ.getInstance().mRewardedAd != null) {
                        AdsManagerQ.getInstance().mRewardedAd.show(StickerPackDetailsActivity.this, new OnUserEarnedRewardListener() {
                            // Only an earned reward unlocks the pack. Closing the ad early reaches
                            // onAdDismissedFullScreenContent, which only closes the sheet and
                            // reloads.
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                dialog.dismiss();
                                showcongratulations();
                                AdEvent.AdAnalysis(AdController.AdType.REWARDED, StickerPackDetailsActivity.this);

                            }
                        });
                        // Every outcome reloads a rewarded ad after 10 ms so the next request can
                        // find one. One successful show can start this load from the showed,
                        // impression and dismissed callbacks alike.
                        AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (AdsManagerQ.getInstance() != null) {
                                            AdsManagerQ.getInstance().loadrewardedAd(StickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));
                                        }
                                    }
                                }, 10);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(StickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));
                                    }
                                }, 10);

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                dialog.dismiss();
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(StickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));
                                    }
                                }, 10);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(StickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));
                                    }
                                }, 10);
                            }
                        });
                        // Logs each paid event with the currency, precision type and value in
                        // micros under the "RewardedAdd" label; logging failures are swallowed.
                        AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("currency", adValue.getCurrencyCode());
                                    bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    bundle.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                    bundle.putString("network", "RewardedAdd");
                                    FirebaseAnalytics.getInstance(StickerPackDetailsActivity.this).logEvent("paid_ad_impressions", bundle);
                                } catch (Exception e) {

                                }
                            }
                        });

                    } else {
                        dialog.dismiss();
                        oopsdialogue();
                    }
                } else {
                    dialog.dismiss();
                    oopsdialogue();
                }
            }
        });
        // Closes the sheet before opening RemoveAds, so returning from that screen does not show
        // the sheet again.
        linearLayoutGoPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), RemoveAds.class);
                startActivity(intent);
            }
        });
        // As in the rate dialog, returning true swallows every key; the back key only dismisses.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Marks all six watch-ad buttons as done, stops them from taking presses, shows the
     * congratulations dialog and stores the current time under PrefKey.DateTime.
     */
    public void showcongratulationsreward() {
        adbtnimage1grpOne.setVisibility(View.VISIBLE);
        adbtnimage2grpOne.setVisibility(View.VISIBLE);
        adbtnimage1grpTwo.setVisibility(View.VISIBLE);
        adbtnimage2grpTwo.setVisibility(View.VISIBLE);
        adbtnimage1grpThree.setVisibility(View.VISIBLE);
        adbtnimage2grpThree.setVisibility(View.VISIBLE);
        layoutadbtn1grpOne.setEnabled(false);
        layoutadbtn2grpOne.setEnabled(false);
        layoutadbtn2grpThree.setClickable(false);
        layoutadbtn1grpThree.setClickable(false);
        layoutadbtn2grpTwo.setClickable(false);
        layoutadbtn1grpTwo.setClickable(false);
        Dialog dialogg;
        dialogg = new Dialog(StickerPackDetailsActivity.this);
        dialogg.setContentView(R.layout.congratulations_dialogue);
        dialogg.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogg.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogg.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogg.setCancelable(false);
        dialogg.show();
        try {
            // new Date(millis).getTime() returns the same millis, so the stored value equals
            // System.currentTimeMillis().
            long timeInMilliseconds = new Date(System.currentTimeMillis()).getTime();
            AppPreference.getInstance(getApplicationContext()).setLong(PrefKey.DateTime, timeInMilliseconds);
        } catch (Exception e) {

        }

        // Closing by any route runs this listener, so "watchedadsboth" is stored even when the
        // dialog is dismissed some other way than the two buttons, which start SplashActivity.
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                prefManager.setString("watchedadsboth", "1");

                dialogg.dismiss();

            }
        });

        // Both buttons store the flag, close the dialog, show the success toast and open
        // SplashActivity.
        LinearLayout closebtn = dialogg.findViewById(R.id.okay);
        ImageView closeImageView = dialogg.findViewById(R.id.close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("watchedadsboth", "1");
                dialogg.dismiss();
                Toasty.success(StickerPackDetailsActivity.this, "Now you can use All premium Sticker Pack for free.").show();
                Intent intent8 = new Intent(StickerPackDetailsActivity.this, SplashActivity.class);
                startActivity(intent8);

            }

        });
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("watchedadsboth", "1");
                dialogg.dismiss();
                Toasty.success(StickerPackDetailsActivity.this, "Now you can use All premium Sticker Pack for free").show();
                Intent intent8 = new Intent(StickerPackDetailsActivity.this, SplashActivity.class);
                startActivity(intent8);
            }
        });
    }

    /**
     * Unlocks a single pack after a rewarded ad. Every close stores "premium" as "1" through the
     * dismiss listener, and the two buttons also add the pack through NewAddPack(1), which logs it
     * as a rewarded add.
     */
    public void showcongratulations() {
        Dialog dialogga;
        dialogga = new Dialog(StickerPackDetailsActivity.this);
        dialogga.setContentView(R.layout.congratulations_dialogue);
        dialogga.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogga.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogga.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Not cancelable, so the back key and outside taps cannot close the dialog; the pack is
        // added only through its two buttons.
        dialogga.setCancelable(false);
        dialogga.show();
        dialogga.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                prefManager.setString("premium", "1");
                dialogga.dismiss();
            }
        });
        LinearLayout closebtn = dialogga.findViewById(R.id.okay);
        ImageView closeImageView = dialogga.findViewById(R.id.close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("premium", "1");
                dialogga.dismiss();
                NewAddPack(1);
                Toasty.success(getApplicationContext(), "Now you can use this premium Sticker Pack for free.").show();
            }

        });
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("premium", "1");
                dialogga.dismiss();
                NewAddPack(1);
                Toasty.success(getApplicationContext(), "Now you can use this premium Sticker Pack for free").show();
            }
        });
    }

    /**
     * Sends the enable-sticker-pack intent with the pack identifier, the content provider
     * authority and the pack name, then logs analytics. The authority string must match this app's
     * sticker content provider, or the receiving app cannot read the pack. adsOrReward 0 logs
     * under packaddedID, 1 logs under packofflinerewardedID, and any other value logs nothing.
     */
    private void NewAddPack(int adsOrReward) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack.identifier);
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider");
        intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPack.name);
        try {
            // The result comes back under request code ADD_PACK. When no activity handles the action, a
            // toast is shown and the analytics event below is still logged.
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toasty.info(this, "WhatsApp MyAPP not installed on this device", Toast.LENGTH_LONG).show();
        }
        try {
            if (adsOrReward == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("packaddedID", stickerPack.name);
                FirebaseAnalytics.getInstance(this).logEvent("packs", bundle);
            } else if (adsOrReward == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("packofflinerewardedID", stickerPack.name);
                FirebaseAnalytics.getInstance(this).logEvent("packs", bundle);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Notice shown when no rewarded ad is available. It is cancelable, and both of its buttons
     * only dismiss it.
     */
    public void oopsdialogue() {
        Dialog dialogd;
        dialogd = new Dialog(StickerPackDetailsActivity.this);
        dialogd.setContentView(R.layout.no_dialogue);
        dialogd.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogd.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogd.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogd.setCancelable(true);

        dialogd.show();
        dialogd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                dialogd.dismiss();
            }
        });
        LinearLayout closebtn = dialogd.findViewById(R.id.okay);

        ImageView closeImageView = dialogd.findViewById(R.id.close);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogd.dismiss();

            }

        });
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogd.dismiss();
            }
        });
    }

    /**
     * Shared loading overlay shown before an interstitial; callers dismiss it from a delayed
     * runnable just before the ad appears. Because the dialog is reused, its content view and
     * window settings are applied again on every call.
     */
    public void loadingad() {
        try {
            addialogueLoad.setCancelable(false);
            addialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            addialogueLoad.getWindow().setDimAmount(0f);
            addialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            addialogueLoad.setContentView(R.layout.loadingad);
            addialogueLoad.show();
            addialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            addialogueLoad.getWindow().setGravity(Gravity.CENTER);
            addialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (addialogueLoad.getWindow() != null) {
                addialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                addialogueLoad.getWindow().setDimAmount(0.7f);
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared dialogs, destroys the native ad held by AdsManagerQ, and clears every
        // pending callback on customHAndler, which stops the countdown and any queued ad show.
        dismissProgressDialog();
        try {
            mNativeAd = AdsManagerQ.getInstance().getmNativeAd();
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
        } catch (Exception e) {

        }

        if (customHAndler != null) {
            customHAndler.removeCallbacksAndMessages(null);

        }
        System.gc();
    }

    public void ShowInterStitails() {
        // Counts calls in a shared counter and, when ads are not removed, shows a ready
        // interstitial only on every third call. For example, calls 1 and 2 do nothing; call 3
        // shows the loader and then the ad 1250 ms later; call 6 is the next to show.
        Constant.counterforshow++;
        if (!Constant.removeAds) {
            if (Constant.counterforshow % 3 == 0) {
                mAdManagerInterstitialAd = AdsManagerQ.getInstance().getAd();
                if (mAdManagerInterstitialAd != null) {
                    loadingad();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            customHAndler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addialogueLoad.dismiss();
                                    mAdManagerInterstitialAd.show(StickerPackDetailsActivity.this);
                                    mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            AdsManagerQ.getInstance().createInterstitialstaticAd(StickerPackDetailsActivity.this, getResources().getString(R.string.staticinterstitialid));
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                        }
                                    });

                                }

                            }, 1250);
                            // Attached before the delayed show runs. It logs currency, precision
                            // type and value in micros without a network label, unlike the other
                            // listeners.
                            mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {

                                    Bundle bundle = new Bundle();
                                    bundle.putString("currency", adValue.getCurrencyCode());
                                    bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    bundle.putString("valueMicros", String.valueOf(adValue.getValueMicros()));

                                    try {
                                        FirebaseAnalytics.getInstance(StickerPackDetailsActivity.this).logEvent("paid_ad_impressions", bundle);
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        }
                    });
                }
            }
        }
        Constant.ok = 0;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling in onStop stops a preview bind that has not yet posted its UI work.
        if (previewTask != null) {
            previewTask.cancel(true);
        }
    }

    /**
     * Shows the progress bar, binds the adapter and header on the main thread, then hides the bar.
     */
    class PreviewBindTask extends AsyncTask<Void, Void, RecyclerView> {

        @Override
        protected void onPostExecute(RecyclerView result) {
            super.onPostExecute(result);
            pBar.setVisibility(View.GONE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected RecyclerView doInBackground(Void... voids) {
            // All of this binding touches views, so doInBackground only queues it on the main
            // thread and returns null at once. The runnable is queued before onPostExecute, so the
            // bar hides after the binding has run.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stickerPreviewAdapter = new StickerPreviewAdapter(
                            getLayoutInflater(),
                            R.drawable.sticker_error,
                            getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                            getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                            stickerPack,
                            expandedStickerView,
                            left,
                            right, 1
                    );
                    recyclerView.setAdapter(stickerPreviewAdapter);
                    // The count set here is replaced by the publisher name a few lines below
                    // whenever stickerPack is set.
                    if (stickerPack.getStickers() != null && stickerPack.getStickers().size() > 0) {
                        if (packPublisherTextView != null) {
                            packPublisherTextView.setText(stickerPack.getStickers().size() + " Stickers");

                        }
                    }

                    if (stickerPack != null) {
                        packNameTextView.setText(stickerPack.name);
                        packPublisherTextView.setText(stickerPack.publisher);
                        Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                        packSizeTextView.setText(Formatter.formatShortFileSize(StickerPackDetailsActivity.this, stickerPack.getTotalSize()));
                        // The animated-pack indicator shows only when the pack is marked as
                        // animated.
                        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);

                    }
                }
            });
            return null;
        }
    }

    /**
     * Static and holding only a weak reference, so a check still pending does not keep a finished
     * activity in memory.
     */
    static class WhiteListCheckAsyncTask extends AsyncTask<OfflineStickerPack, Void, Boolean> {
        private final WeakReference<StickerPackDetailsActivity> stickerPackDetailsActivityWeakReference;

        WhiteListCheckAsyncTask(StickerPackDetailsActivity stickerPackDetailsActivity) {
            this.stickerPackDetailsActivityWeakReference = new WeakReference<>(stickerPackDetailsActivity);
        }

        @Override
        protected final Boolean doInBackground(OfflineStickerPack... stickerPacks) {
            OfflineStickerPack stickerPack = stickerPacks[0];
            StickerPackDetailsActivity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            // With the activity gone the result is false, and onPostExecute then finds no activity
            // and updates nothing.
            if (stickerPackDetailsActivity == null) {
                return false;
            }
            // WhitelistCheck.isWhitelisted runs off the main thread for the pack identifier, and
            // its answer drives updateAddUI.
            return WhitelistCheck.isWhitelisted(stickerPackDetailsActivity, stickerPack.identifier);
        }

        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            StickerPackDetailsActivity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity != null) {
                stickerPackDetailsActivity.updateAddUI(isWhitelisted);
            }
        }
    }


}
