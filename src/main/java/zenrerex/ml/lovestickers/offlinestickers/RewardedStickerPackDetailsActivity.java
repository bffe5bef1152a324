/*
 * Shows one sticker pack from a list passed in the launch intent and lets the user step to
 * neighbouring packs with the left and right arrows. It sends the chosen pack to the sticker app
 * through the enable intent, using ADD_PACK inherited from AddStickerPackActivity. onCreate wires
 * every view and handler, and the arrow handlers and ad callbacks repeat the same refresh steps on
 * the shared fields listPosition, stickerPack and stickerPreviewAdapter, posted through
 * customHAndler so they run later on the main thread. A WhiteListCheckAsyncTask, started in
 * onResume and after each pack change, decides whether the add button or the already-added text
 * shows. Interstitial, rewarded and banner ads come from the AdsManagerQ singleton and are skipped
 * when Constant.removeAds is set, while the rate, welcome, loading, reward and notice dialogs are
 * built on demand.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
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
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.NativeRateDialog;
import zenrerex.ml.lovestickers.NewArrivall;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Render;
import zenrerex.ml.lovestickers.anr.AnrSupervisor;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.offlinestickers.lovespinwheel.AllWheelsActivity;
import zenrerex.ml.lovestickers.services.RemoveAds;
import zenrerex.ml.lovestickers.ui.CreatePackScreenOne;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import timber.log.Timber;

/**
 * Subclass of AddStickerPackActivity, which supplies the ADD_PACK request code used when
 * NewAddPack starts the enable intent.
 */
public class RewardedStickerPackDetailsActivity extends AddStickerPackActivity {
    /**
     * Intent extra keys. NewAddPack reuses the id, authority and name keys in the enable intent,
     * and launchInfoActivity uses the website, email, privacy, license and tray icon keys for
     * StickerPackInfoActivity.
     */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_STICKER_PACK_WEBSITE = "sticker_pack_website";
    public static final String EXTRA_STICKER_PACK_EMAIL = "sticker_pack_email";
    public static final String EXTRA_STICKER_PACK_PRIVACY_POLICY = "sticker_pack_privacy_policy";
    public static final String EXTRA_STICKER_PACK_TRAY_ICON = "sticker_pack_tray_icon";
    /**
     * Read in onCreate. When true, the action bar shows the up arrow and the multiple-pack title;
     * when false or absent, it shows the singular pack-list title.
     */
    public static final String EXTRA_SHOW_UP_BUTTON = "show_up_button";
    /**
     * Parcelable pack read directly when comingFrom is notificationse; other origins take the pack
     * from sticker_pack_list at the given position instead.
     */
    public static final String EXTRA_STICKER_PACK_DATA = "sticker_pack";
    public static final String EXTRA_STICKER_PACK_LICENSE_AGREEMENT = "sticker_pack_license_agreement";
    /**
     * Static, so one instance lives for the whole process however many of these screens are
     * opened.
     */
    static final AnrSupervisor anrsupervisor = new AnrSupervisor();
    ImageView BackGo, right, left;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Span count last applied by setNumColumns. It starts at 0, and the listener passes at least
     * 1, so the first layout pass counts as a change.
     */
    private int numColumns;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private OfflineStickerPack stickerPack;
    private StickerPreviewAdapter stickerPreviewAdapter;
    private View divider;
    private LinearLayout addButton;
    private View alreadyAddedText;
    /**
     * Holds only the task started by onResume so onPause can cancel it; tasks started after arrow
     * taps are not kept here.
     */
    private WhiteListCheckAsyncTask whiteListCheckAsyncTask;
    RelativeLayout AdBanner, eventTemplates, topView, AdBannerRectangle, birthdayTemplates, gretingstemplate, bgadlayout, bgadlayoutInline;
    FrameLayout nativeAdview, adLayoutview, adlayoutInlineView;
    RelativeLayout gomakeemoji, posterBanners;
    LinearLayout linearGroup1, share, linearGroup3, linearGroup2;
    ScrollView scrollmainnn;
    /**
     * Static, so add-button taps are counted across instances of this screen for as long as the
     * process lives; the third and fifth taps may open the rate dialog.
     */
    private static int addToWhatsAppClick;
    private Dialog dialog;
    private Dialog rateDialog;
    CardView cardpremium, cardpremium2;
    LinearLayout adlayout;
    NativeAd mNativeAd;
    CardView InviteCard, InviteCard2, INVItecardgroup3, AnimeCard, fancycard, collagecard, spinwheelgrop3, spinwheel, lovetest, stickermaker1, stickermaker2;
    String fromWhere;
    Intent intent;
    /**
     * Origin tag from the launch intent, such as notificationse, DashBoard or HomeActivityOffline.
     * It picks where the first pack comes from, which branch the left arrow takes and where back
     * navigation leads.
     */
    String comingFrom = "";
    ProgressBar progressBar;
    /**
     * Refreshed from the manager before each show attempt; show and the callbacks act on whichever
     * ad is stored here when the delayed runnable runs.
     */
    public InterstitialAd mAdManagerInterstitialAd;
    Handler customHAndler;
    /**
     * Static dialogs reached by dismissProgressDialog. Each onCreate replaces them with dialogs
     * bound to the new instance.
     */
    public static Dialog addialogueLoad;
    public static Dialog welcomadDialogue;
    /**
     * Points to the same list object as stickerPackList; it is handed back to HomeActivityOffline
     * when going back from a DashBoard launch.
     */
    ArrayList<OfflineStickerPack> dashBoardPackList;
    ArrayList<OfflineStickerPack> stickerPackList;
    /**
     * Index into stickerPackList of the pack on screen. The arrow handlers move it by one before
     * their delay and pull it back into range afterwards.
     */
    int listPosition;
    /**
     * Fits as many fixed-size sticker cells across the grid as its current width allows.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener pageLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                // Integer division of the grid width by one cell size: 1080 px over a 240 px cell
                // gives 4 columns. A grid narrower than one cell gives 0, which the next check
                // raises to 1.
                int numColumns = recyclerView.getWidth() / recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
                if (numColumns < 1) {
                    numColumns = 1;
                }
                // Any exception, for example from a missing resource, is dropped, and the previous
                // span stays.
                setNumColumns(numColumns);
            } catch (Exception e) {
                // do nothing
            }
        }
    };
    /**
     * Counts right-arrow taps while ads are on; a tap that finds it divisible by 3 tries an
     * interstitial. It starts at 1 and grows after each check, so taps 3, 6, 9 and so on are ad
     * taps.
     */
    int AdLogic = 1;

    /**
     * Assigned on a background executor in onCreate; the rate and reward dialogs read it later
     * from click handlers.
     */
    PrefManager prefManager;
    /**
     * Shows the divider under the header only once the sticker grid has scrolled away from its
     * top.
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

        private void updateDivider(RecyclerView recyclerView) {
            // An offset of 0 means the grid sits at its top. INVISIBLE keeps the divider's space,
            // so toggling it does not shift the layout.
            boolean shouldBeVisible = recyclerView.computeVerticalScrollOffset() > 0;
            if (divider != null) {
                divider.setVisibility(shouldBeVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    };
    /**
     * Cached in onCreate only when the singleton existed then; otherwise it stays null, and the ad
     * paths test it before use.
     */
    AdsManagerQ adsManagerQ;

    /**
     * Closes the static loading and welcome dialogs if they are showing. Being static, it needs no
     * instance, and onDestroy calls it so neither dialog outlives its window.
     */
    public static void dismissProgressDialog() {
        if (addialogueLoad != null && addialogueLoad.isShowing()) {
            addialogueLoad.dismiss();
        }
        if (welcomadDialogue != null && welcomadDialogue.isShowing()) {
            welcomadDialogue.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rewardedpackdetailscreen);
        // Shared counter that rotates which of the three promotion groups shows; see the group
        // checks below.
        Constant.countforgroup++;
        // Main-looper handler through which all delayed UI work of this screen is posted, so
        // onDestroy can drop it all in one call.
        customHAndler = new Handler(Looper.getMainLooper());

        // Without the singleton, no rewarded or interstitial ad is prepared, adsManagerQ stays
        // null and the ad branches fall back to plain pack loading.
        if (AdsManagerQ.getInstance() != null) {
            adsManagerQ = AdsManagerQ.getInstance();
            // Ad loading waits one second after creation. getAd is read straight after the
            // interstitial request, so it returns whatever the manager already holds, which may be
            // null; the show paths call getAd again.
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdsManagerQ.getInstance().loadrewardedAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));
                    adsManagerQ.createInterstitialstaticAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.staticinterstitialid));
                    mAdManagerInterstitialAd = adsManagerQ.getAd();
                }
            }, 1000);

        }
        // New dialogs for this instance replace any left in the static fields by an earlier
        // instance.
        welcomadDialogue = new Dialog(this);
        addialogueLoad = new Dialog(this);


        AdBanner = findViewById(R.id.top_relative);
        AdBannerRectangle = findViewById(R.id.mainlayoutinnative);
        nativeAdview = findViewById(R.id.nativeads);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this);

        // Kept in a field; the lookups further down call getIntent again rather than reading this
        // field.
        intent = getIntent();


        bgadlayout = findViewById(R.id.ads_relative);
        adLayoutview = findViewById(R.id.banner_adsview);
        topView = findViewById(R.id.topView);
        share = findViewById(R.id.linear_layout_share);

        bgadlayoutInline = findViewById(R.id.ads_relativeinline);
        adlayoutInlineView = findViewById(R.id.banner_adsview_inline);
        // PrefManager is built on a one-thread executor, so prefManager is null until that task
        // has run. It stays null if the constructor throws, because the exception is dropped.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    prefManager = new PrefManager(RewardedStickerPackDetailsActivity.this);
                } catch (Exception e) {

                }
            }
        });

        linearGroup1 = findViewById(R.id.somed);
        linearGroup2 = findViewById(R.id.somed2);
        linearGroup3 = findViewById(R.id.somed3);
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
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        scrollmainnn = findViewById(R.id.scrolllerd);
        progressBar = findViewById(R.id.idPBLoading);
        gretingstemplate = findViewById(R.id.greetingsTemplates);
        birthdayTemplates = findViewById(R.id.birthdayTemplates);
        eventTemplates = findViewById(R.id.dateTemplates);


        // The counter was just incremented, so 1, 2 and 3 each show their group alone. At 3 it is
        // reset to 0, making the next opening show group 1 again; any other value leaves the
        // visibility set in the layout.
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

        // The greeting, event and birthday template banners get empty handlers, so taps on them do
        // nothing.
        gretingstemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        eventTemplates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        birthdayTemplates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Opens NewArrivall with the custom enter and exit animations.
        posterBanners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, NewArrivall.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);


            }
        });
        // Each promotion card logs a Firebase event and then opens a Play Store page through
        // ACTION_VIEW. Analytics exceptions are only logged through Timber, so they do not stop
        // the navigation.
        AnimeCard.setOnClickListener(v -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("animstickers", "animstickersapp");
                FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this)
                        .logEvent("animstickersClicked", bundle);
            } catch (Exception e) {
                Timber.tag("events").d(e);
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.textonphoto.photoeditor"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
            }


        });
        fancycard.setOnClickListener(v -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("animstickers", "animstickersapp");
                FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this)
                        .logEvent("fancystickersClicked", bundle);
            } catch (Exception e) {
                Timber.tag("events").d(e);
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=myapp.stickersforwhatsapp.emojistickers"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this, " Please install a web-browser", Toast.LENGTH_LONG).show();
            }
        });
        // Reuses the fancystickersClicked event name and bundle of the fancy card before opening
        // its own store page.
        collagecard.setOnClickListener(v -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("animstickers", "animstickersapp");
                FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this)
                        .logEvent("fancystickersClicked", bundle);
            } catch (Exception e) {
                Timber.tag("events").d(e);
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=mycollageapp.picturecollage.collagemaker"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this, " Please install a web-browser", Toast.LENGTH_LONG).show();
            }


        });
        // Each of the three invite cards shares the same plain-text message built from this app's
        // package name. resolveActivity is checked first, so with no receiver nothing happens and
        // no exception is thrown.
        InviteCard.setOnClickListener(view -> {
            try {
                String shareBody = "Get stickers for you in my app at: " + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                if (sharingIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sharingIntent);
                }
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                anfe.printStackTrace();
            }
        });

        InviteCard2.setOnClickListener(view -> {

            try {
                String shareBody = "Get stickers for you in my app at: " + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                if (sharingIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sharingIntent);
                }
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                anfe.printStackTrace();
            }
        });
        INVItecardgroup3.setOnClickListener(view -> {

            try {
                String shareBody = "Get stickers for you in my app at: " + "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                if (sharingIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sharingIntent);
                }
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                anfe.printStackTrace();
            }
        });


        // Both sticker-maker cards and the emoji banner open CreatePackScreenOne.
        stickermaker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, CreatePackScreenOne.class));

            }
        });
        stickermaker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, CreatePackScreenOne.class));
            }
        });
        gomakeemoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, CreatePackScreenOne.class));

            }
        });
        // Both spin-wheel cards open AllWheelsActivity.
        spinwheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, AllWheelsActivity.class));

            }
        });
        spinwheelgrop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, AllWheelsActivity.class));

            }
        });
        // Opens LoveMeterActivity.
        lovetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, LoveMeterActivity.class));

            }
        });
        // Both premium cards open the RemoveAds screen.
        cardpremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, RemoveAds.class));
            }
        });
        cardpremium2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RewardedStickerPackDetailsActivity.this, RemoveAds.class));
            }
        });

        BackGo = findViewById(R.id.goBack);
        TextView packNameTextView = findViewById(R.id.pack_name);
        TextView packPublisherTextView = findViewById(R.id.author);
        ImageView packTrayIcon = findViewById(R.id.tray_image);
        TextView packSizeTextView = findViewById(R.id.pack_size);
        ImageView expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);
        addButton = findViewById(R.id.linear_layout_add_to_whatsapp);
        alreadyAddedText = findViewById(R.id.already_added_text);
        // Starts with one column; pageLayoutListener raises the span once the grid has a measured
        // width.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(layoutManager);
        // Both listeners are added before any pack is bound, so the first layout pass already sets
        // the column count.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(pageLayoutListener);
        recyclerView.addOnScrollListener(dividerScrollListener);
        divider = findViewById(R.id.divider);
        boolean showUpButton = getIntent().getBooleanExtra(EXTRA_SHOW_UP_BUTTON, false);
        // Null when the launcher put no list under this key.
        stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // Defaults to 0 when the launcher gives no position.
            listPosition = launchIntent.getIntExtra(HomeActivityOffline.ListPosition, 0);
            comingFrom = launchIntent.getStringExtra("comingFrom");
            // Copies the reference only, so both fields name the same list.
            dashBoardPackList = stickerPackList;
        }
        // A notification launch carries its own pack; every other origin takes the pack at
        // listPosition from the list.
        if (comingFrom.equals("notificationse")) {
            stickerPack = getIntent().getParcelableExtra(EXTRA_STICKER_PACK_DATA);
        } else {
            stickerPack = stickerPackList.get(listPosition);
        }


        // The adapter is built only if none exists. It gets the pack, the enlarged preview view,
        // both arrow views, the error drawable and the cell size and padding dimensions.
        if (stickerPreviewAdapter == null) {
            stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
            recyclerView.setAdapter(stickerPreviewAdapter);
        }

        // The publisher text is set first and then replaced by a count whenever the pack has a
        // sticker list, so a pack of 30 stickers shows 30 Stickers.
        packNameTextView.setText(stickerPack.name);
        packPublisherTextView.setText(stickerPack.publisher);
        if (stickerPack.getStickers() != null) {
            packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
        }
        // Picasso loads the tray icon from the asset URI built from the pack identifier and tray
        // file name.
        Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
        // The platform Formatter turns the byte total into a short size string for the current
        // locale.
        packSizeTextView.setText(Formatter.formatShortFileSize(this, stickerPack.getTotalSize()));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
            // With the up button, the title is the multiple-pack string; otherwise it is the
            // quantity-1 form of the pack-list plural.
            getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
        }
        // The animated marker shows only for animated packs and is removed from layout for the
        // others.
        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);

        // Notification launches also show the welcome dialog for the pack just bound.
        if (comingFrom != null && comingFrom.equals("notificationse")) {
            showstartwelcomeforaddialgoue();
        }

        // Left arrow: scrolls to the top, lowers listPosition and clears stickerPreviewAdapter at
        // once, then rebuilds the screen for the new index 500 ms later. The adapter field stays
        // null until that runnable runs.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollmainnn.setScrollY(0);
                // The index changes before the delay, so quick taps move it several steps; each
                // delayed runnable loads whatever value is current when it runs.
                listPosition = listPosition - 1;
                stickerPreviewAdapter = null;
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Every origin can go down to index 0.
                        if (comingFrom.equals("HomeActivityOffline")) {
                            // The bounds check skips loading when the decrement went below 0, and
                            // the previous pack stays on screen.
                            if (listPosition >= 0 && listPosition < stickerPackList.size()) {
                                // Same refresh as in onCreate: a new adapter on the grid, a new
                                // whitelist check for the add button, and the name, count, icon,
                                // size, title and animated marker of the new pack.
                                stickerPack = stickerPackList.get(listPosition);
                                stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                recyclerView.setAdapter(stickerPreviewAdapter);
                                // This task is not stored in whiteListCheckAsyncTask, so onPause
                                // does not cancel it. Its weak reference means it updates the UI
                                // only if the activity can still be reached.
                                new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                packNameTextView.setText(stickerPack.name);
                                packPublisherTextView.setText(stickerPack.publisher);
                                if (stickerPack.getStickers() != null) {
                                    packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                }
                                Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                    getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                }
                                findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                            }
                            // Moves an out-of-range index back to the lower bound after the tap,
                            // so the next right tap starts from a valid pack: at index 0 a left tap
                            // makes it -1, nothing is loaded, and it is set back to 0.
                            if (listPosition < 0) {
                                listPosition = 0;

                            }
                        }else {
                            // Other origins run the same refresh; this branch differs from the one
                            // above only in how its clamp condition is written.
                            if (listPosition >= 0 && listPosition < stickerPackList.size()) {
                                stickerPack = stickerPackList.get(listPosition);
                                stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                recyclerView.setAdapter(stickerPreviewAdapter);
                                new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                packNameTextView.setText(stickerPack.name);
                                packPublisherTextView.setText(stickerPack.publisher);
                                if (stickerPack.getStickers() != null) {
                                    packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                }
                                Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                    getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                }
                                findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                            }
                            // Same effect as the clamp above: any index at or below 0 becomes 0.
                            if (listPosition == 0 || listPosition < 0) {
                                listPosition = 0;

                            }
                        }

                    }
                }, 500);


            }
        });
        // Right arrow: scrolls to the top, raises listPosition and clears the adapter at once,
        // then after 500 ms loads the pack. With ads removed, the pack changes directly; otherwise
        // every third tap first tries an interstitial and loads the pack from its callbacks.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollmainnn.setScrollY(0);
                listPosition = listPosition + 1;
                Log.d("CheckAdapterR", listPosition + " ");
                stickerPreviewAdapter = null;
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Constant.removeAds) {
                            // Loads indices from 1 up to size minus 1. Index 0 is reached only
                            // through the initial position or the left arrow.
                            if (listPosition < stickerPackList.size() && listPosition > 0) {
                                stickerPack = stickerPackList.get(listPosition);
                                stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                recyclerView.setAdapter(stickerPreviewAdapter);
                                new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                packNameTextView.setText(stickerPack.name);
                                packPublisherTextView.setText(stickerPack.publisher);
                                if (stickerPack.getStickers() != null) {
                                    packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                }
                                Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                    getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                }
                                findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                            }
                            // Clamps to the last index after an overshoot. With 5 packs at index
                            // 4, a tap makes it 5, nothing loads because 5 is not below 5, and it
                            // is set back to 4, so a following left tap goes to 3.
                            if (listPosition == stickerPackList.size() - 1 || listPosition > stickerPackList.size() - 1) {
                                listPosition = stickerPackList.size() - 1;

                            }
                        } else {

                            // Ad turn. AdLogic is read here inside the delayed runnable and
                            // incremented at its end; see the field.
                            if (AdLogic % 3 == 0) {
                                // Asks the manager again, because the ad cached in onCreate may
                                // have been used already or may not have been loaded then.
                                mAdManagerInterstitialAd = adsManagerQ != null ? adsManagerQ.getAd() : null;
                                if (mAdManagerInterstitialAd != null) {
                                    // Showing waits another 750 ms. The pack changes only inside
                                    // the full-screen callbacks, so until the ad closes or fails,
                                    // the old pack stays on screen while the adapter field is
                                    // null.
                                    customHAndler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            mAdManagerInterstitialAd.show(RewardedStickerPackDetailsActivity.this);
                                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    super.onAdDismissedFullScreenContent();
                                                    // The shared counter alternates the unit of the next
                                                    // interstitial. After the increment, an odd value
                                                    // requests staticinterstitialid and an even one
                                                    // staticInterAd, so a counter at 0 becomes 1 and
                                                    // picks the first unit.
                                                    Constant.countforchangeinterstitial++;
                                                    if (Constant.countforchangeinterstitial % 2 != 0) {
                                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                                                    } else {
                                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticInterAd));
                                                    }
                                                    // After the ad closes, the same bounded load and
                                                    // clamp as on an ad-free tap.
                                                    if (listPosition < stickerPackList.size() && listPosition > 0) {
                                                        stickerPack = stickerPackList.get(listPosition);
                                                        stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                                        recyclerView.setAdapter(stickerPreviewAdapter);
                                                        new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                                        packNameTextView.setText(stickerPack.name);
                                                        packPublisherTextView.setText(stickerPack.publisher);
                                                        if (stickerPack.getStickers() != null) {
                                                            packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                                        }
                                                        Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                                        packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                                        if (getSupportActionBar() != null) {
                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                                            getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                                        }
                                                        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                                                    }
                                                    if (listPosition == stickerPackList.size() - 1 || listPosition > stickerPackList.size() - 1) {
                                                        listPosition = stickerPackList.size() - 1;

                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    super.onAdFailedToShowFullScreenContent(adError);
                                                    // If the ad cannot be shown, the pack is still
                                                    // loaded, so the tap still moves the user on.
                                                    if (listPosition < stickerPackList.size() && listPosition > 0) {
                                                        stickerPack = stickerPackList.get(listPosition);
                                                        stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                                        recyclerView.setAdapter(stickerPreviewAdapter);
                                                        new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                                        packNameTextView.setText(stickerPack.name);
                                                        packPublisherTextView.setText(stickerPack.publisher);
                                                        if (stickerPack.getStickers() != null) {
                                                            packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                                        }
                                                        Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                                        packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                                        if (getSupportActionBar() != null) {
                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                                            getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                                        }
                                                        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                                                    }
                                                    if (listPosition == stickerPackList.size() - 1 || listPosition > stickerPackList.size() - 1) {
                                                        listPosition = stickerPackList.size() - 1;

                                                    }
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    super.onAdShowedFullScreenContent();
                                                    // Records the impression through AdEvent and at once
                                                    // requests a new interstitial from the first unit
                                                    // while this one is on screen.
                                                    AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, RewardedStickerPackDetailsActivity.this);

                                                    adsManagerQ.createInterstitialstaticAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.staticinterstitialid));
                                                }
                                            });
                                        }
                                    }, 750);

                                    // Revenue reports go to Firebase as paid_ad_impressions, with
                                    // the currency, precision type and value in micros as strings,
                                    // tagged Interstitial. Logging failures are written to Timber.
                                    mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                        @Override
                                        public void onPaidEvent(@NonNull AdValue adValue) {

                                            Bundle params = new Bundle();
                                            params.putString("currency", adValue.getCurrencyCode());
                                            params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                            params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                            params.putString("network", "Interstitial");
                                            try {

                                                FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this).logEvent("paid_ad_impressions", params);

                                            } catch (Exception e) {
                                                Timber.tag("events").d(e);
                                            }
                                        }
                                    });
                                } else {
                                    // No interstitial is ready, so the pack loads straight away as
                                    // on a non-ad tap.
                                    if (listPosition < stickerPackList.size() && listPosition > 0) {
                                        stickerPack = stickerPackList.get(listPosition);
                                        stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                        recyclerView.setAdapter(stickerPreviewAdapter);
                                        new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                        packNameTextView.setText(stickerPack.name);
                                        packPublisherTextView.setText(stickerPack.publisher);
                                        if (stickerPack.getStickers() != null) {
                                            packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                        }
                                        Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                        packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                        if (getSupportActionBar() != null) {
                                            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                            getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                        }
                                        findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                                    }
                                    if (listPosition == stickerPackList.size() - 1 || listPosition > stickerPackList.size() - 1) {
                                        listPosition = stickerPackList.size() - 1;

                                    }
                                }


                            } else {
                                // Non-ad taps: the two out of every three that fail the
                                // divisibility check.
                                if (listPosition < stickerPackList.size() && listPosition > 0) {
                                    stickerPack = stickerPackList.get(listPosition);
                                    stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickerPack, expandedStickerView, left, right, 1);
                                    recyclerView.setAdapter(stickerPreviewAdapter);
                                    new WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity.this).execute(stickerPack);
                                    packNameTextView.setText(stickerPack.name);
                                    packPublisherTextView.setText(stickerPack.publisher);
                                    if (stickerPack.getStickers() != null) {
                                        packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
                                    }
                                    Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
                                    packSizeTextView.setText(Formatter.formatShortFileSize(getApplicationContext(), stickerPack.getTotalSize()));

                                    if (getSupportActionBar() != null) {
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
                                        getSupportActionBar().setTitle(showUpButton ? getResources().getString(R.string.title_activity_sticker_pack_details_multiple_pack) : getResources().getQuantityString(R.plurals.title_activity_sticker_packs_list, 1));
                                    }
                                    findViewById(R.id.sticker_pack_animation_indicator).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);
                                }
                                if (listPosition == stickerPackList.size() - 1 || listPosition > stickerPackList.size() - 1) {
                                    listPosition = stickerPackList.size() - 1;

                                }
                            }

                            // Counts this tap whether or not an ad was tried. It is reached only
                            // with ads on, so AdLogic does not move while ads are removed.
                            AdLogic++;
                        }

                    }
                }, 500);

            }
        });

        // Add button: counts the tap, may open a rate dialog on the third or fifth tap, then sends
        // the pack with analytics mode 0.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToWhatsAppClick = addToWhatsAppClick + 1;
                Bundle bundle = new Bundle();

                // The third tap in this process opens NativeRateDialog only while the stored flag,
                // which defaults to true, is still set. Clearing the flag afterwards keeps later
                // sessions from showing it again on their third tap.
                if (addToWhatsAppClick == 3 && AppPreference.getInstance(RewardedStickerPackDetailsActivity.this).getBoolean(PrefKey.ADDToWhatsAppClickThree, true)) {

                    NativeRateDialog nativeRateDialog = new NativeRateDialog(RewardedStickerPackDetailsActivity.this, false);
                    nativeRateDialog.show();
                    bundle.putString("ThreePack", "1");
                    AppPreference.getInstance(RewardedStickerPackDetailsActivity.this).setBoolean(PrefKey.ADDToWhatsAppClickThree, false);

                }
                // The fifth tap uses its own stored flag in the same way, so each prompt appears
                // at most once for as long as the preference is kept.
                if (addToWhatsAppClick == 5 && AppPreference.getInstance(RewardedStickerPackDetailsActivity.this).getBoolean(PrefKey.ADDToWhatsAppClickFive, true)) {
                    NativeRateDialog nativeRateDialog = new NativeRateDialog(RewardedStickerPackDetailsActivity.this, false);
                    nativeRateDialog.show();
                    bundle.putString("FivePack", "1");
                    AppPreference.getInstance(RewardedStickerPackDetailsActivity.this).setBoolean(PrefKey.ADDToWhatsAppClickFive, false);
                }

                // Runs on every tap, after any rate dialog has been opened.
                NewAddPack(0);

            }
        });
        // Shares a screenshot of the main scroll view; see share.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        BackGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the origin-based navigation applies to the
                // on-screen back icon too.
                onBackPressed();
            }
        });
        // A banner is requested only when ads are not removed and a network is reported. With no
        // network, the banner container keeps its layout visibility.
        if (!Constant.removeAds) {
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(RewardedStickerPackDetailsActivity.this, adLayoutview, bgadlayout, getResources().getString(R.string.smallinlinebannerid));

                } else {
                    // Hidden when no manager exists to load the banner.
                    AdBanner.setVisibility(View.GONE);

                }
            }

        } else {
            AdBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Builds and shows the star-rating dialog. isback decides whether the back key also finishes
     * this activity after closing the dialog.
     */
    public void rateDialogcustom(boolean isback) {
        // requestWindowFeature has to come before setContentView, which is called further down.
        dialog = new Dialog(RewardedStickerPackDetailsActivity.this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        // Clears the dim flag on the dialog window, so the screen behind keeps full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Overrides the earlier setCancelable(true). Outside taps do not close the dialog; its
        // buttons and the key listener do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);


        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        LinearLayout linear_layout_feedback = dialog.findViewById(R.id.linear_layout_feedback);
        LinearLayout linear_layout_rate = dialog.findViewById(R.id.linear_layout_rate);
        TextView submit = dialog.findViewById(R.id.submit);
        TextView tx_later = dialog.findViewById(R.id.tx_later);
        ImageView add_close_img = dialog.findViewById(R.id.add_close_img);
        Button buttun_send_feedback = dialog.findViewById(R.id.buttun_send_feedback);
        Button button_cancel = dialog.findViewById(R.id.button_cancel);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tx_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        add_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        EditText edit_text_feed_back = dialog.findViewById(R.id.edit_text_feed_back);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Ratings of 3.5 stars or more open the store; lower ratings show only a thank-you
                // toast. Both paths store NOT_RATE_APP as TRUE through prefManager.
                if (ratingBar.getRating() >= 3.5) {
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    String packageName = getApplication().getPackageName();
                    try {
                        // The market URI opens the store app; if no app handles it, the https
                        // store page is tried.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                } else {


                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    Toasty.success(getApplicationContext(), getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The feedback button also marks the app as rated and opens the store page in the same two
        // steps.
        buttun_send_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefManager.setString("NOT_RATE_APP", "TRUE");
                String packageName = getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        // Returns true for every key, so all key events stop at the dialog. Only the back key
        // acts: it closes the dialog and, when isback is set, finishes the activity.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                    if (isback) {
                        finish();
                    }
                }
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Welcome dialog for notification launches showing the pack's name, count, icon and size over
     * a dimmed screen. Its button closes it and, unless ads are removed, shows a ready
     * interstitial behind a short loading dialog. Any exception while building it is swallowed, so
     * a failure leaves no dialog.
     */
    private void showstartwelcomeforaddialgoue() {
        try {
            welcomadDialogue.setCancelable(false);
            welcomadDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Dim is 0 while the window is set up and raised to 0.7 after show.
            welcomadDialogue.getWindow().setDimAmount(0);
            welcomadDialogue.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            welcomadDialogue.setContentView(R.layout.welcomead_ui);

            // The swing animation starts 100 ms later, once show has attached the content holding
            // fullview.
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Render render = new Render(RewardedStickerPackDetailsActivity.this);
                    render.setAnimation(MyUtil.Swing(welcomadDialogue.findViewById(R.id.fullview)));
                    render.start();

                }
            }, 100);
            welcomadDialogue.show();

            welcomadDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            if (welcomadDialogue.getWindow() != null) {
                welcomadDialogue.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                welcomadDialogue.getWindow().setDimAmount(0.7f);
            }

            Button button = welcomadDialogue.findViewById(R.id.gotItt);
            ImageView packTrayIcon = welcomadDialogue.findViewById(R.id.tray_image);
            TextView packNameTextView = welcomadDialogue.findViewById(R.id.pack_name);
            TextView packPublisherTextView = welcomadDialogue.findViewById(R.id.author);
            TextView packSizeTextView = welcomadDialogue.findViewById(R.id.pack_size);


            // Same header rules as the main screen: the publisher text gives way to a sticker
            // count when the pack has a sticker list.
            packNameTextView.setText(stickerPack.name);
            packPublisherTextView.setText(stickerPack.publisher);
            if (stickerPack.getStickers() != null) {
                packPublisherTextView.setText(String.valueOf(stickerPack.getStickers().size()) + " Stickers");
            }
            Picasso.with(getApplicationContext()).load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile)).into(packTrayIcon);
            packSizeTextView.setText(Formatter.formatShortFileSize(this, stickerPack.getTotalSize()));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnimatorInflater.loadAnimator(RewardedStickerPackDetailsActivity.this, R.anim.scale_down2);
                    AnimatorInflater.loadAnimator(RewardedStickerPackDetailsActivity.this, R.anim.scale_up2);
                    new AnimatorSet();
                    // Plays a shrink followed by a grow on the Gifs view as tap feedback.
                    Animator scaleDown2 = AnimatorInflater.loadAnimator(RewardedStickerPackDetailsActivity.this,
                            R.anim.scale_down2);
                    View gifsView = welcomadDialogue.findViewById(R.id.Gifs);
                    scaleDown2.setTarget(gifsView);
                    Animator scaleUp2 = AnimatorInflater.loadAnimator(RewardedStickerPackDetailsActivity.this,
                            R.anim.scale_up2);
                    scaleUp2.setTarget(gifsView);

                    AnimatorSet mAnimationSet = new AnimatorSet();
                    mAnimationSet.playSequentially(scaleDown2, scaleUp2);
                    mAnimationSet.start();
                    // Ad work waits 500 ms, while the dialog itself is dismissed straight after
                    // this post. The later dismiss calls find it already closed, which Dialog
                    // treats as a no-op.
                    customHAndler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (!Constant.removeAds) {

                                // Ad the manager holds right now; null leads to the plain dismiss
                                // branch.
                                mAdManagerInterstitialAd = adsManagerQ != null ? adsManagerQ.getAd() : null;
                                if (mAdManagerInterstitialAd != null) {
                                    // The loading dialog covers the 750 ms before the ad shows and
                                    // is closed just before show.
                                    loadingad(RewardedStickerPackDetailsActivity.this);
                                    customHAndler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            RewardedStickerPackDetailsActivity.addialogueLoad.dismiss();
                                            mAdManagerInterstitialAd.show(RewardedStickerPackDetailsActivity.this);
                                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    super.onAdDismissedFullScreenContent();
                                                    // Once the ad closes, a new interstitial is
                                                    // requested from the first unit.
                                                    adsManagerQ.createInterstitialstaticAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.staticinterstitialid));
                                                    welcomadDialogue.dismiss();

                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    super.onAdFailedToShowFullScreenContent(adError);
                                                    welcomadDialogue.dismiss();

                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    super.onAdShowedFullScreenContent();
                                                    // Records the impression and requests the next
                                                    // interstitial while this one is still on screen.
                                                    AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, RewardedStickerPackDetailsActivity.this);

                                                    adsManagerQ.createInterstitialstaticAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.staticinterstitialid));


                                                }
                                            });
                                        }
                                    }, 750);
                                    // Same revenue logging as the right-arrow path, but failures
                                    // here are dropped without a log.
                                    mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                        @Override
                                        public void onPaidEvent(@NonNull AdValue adValue) {

                                            Bundle params = new Bundle();
                                            params.putString("currency", adValue.getCurrencyCode());
                                            params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                            params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                            params.putString("network", "Interstitial");
                                            try {

                                                FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this).logEvent("paid_ad_impressions", params);

                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                } else {
                                    welcomadDialogue.dismiss();
                                }
                            }
                        }
                    }, 500);
                    // Closes the welcome dialog at once; the delayed block above still runs
                    // afterwards.
                    welcomadDialogue.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Computes an anchored adaptive banner size for the current orientation from the screen width
     * in density-independent pixels. For example, 1080 px at density 2.75 gives 392.7, which the
     * cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Opens StickerPackInfoActivity for the current pack, passing its identifier, publisher
     * details and tray icon URI as string extras under this class's keys.
     */
    private void launchInfoActivity(String publisherWebsite, String publisherEmail, String publisherPrivacy, String publisherLicense, String trayIconUriString) {
        Intent intent = new Intent(this, StickerPackInfoActivity.class);
        intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack.identifier);
        intent.putExtra(EXTRA_STICKER_PACK_WEBSITE, publisherWebsite);
        intent.putExtra(EXTRA_STICKER_PACK_EMAIL, publisherEmail);
        intent.putExtra(EXTRA_STICKER_PACK_PRIVACY_POLICY, publisherPrivacy);
        intent.putExtra(EXTRA_STICKER_PACK_LICENSE_AGREEMENT, publisherLicense);
        intent.putExtra(EXTRA_STICKER_PACK_TRAY_ICON, trayIconUriString);
        startActivity(intent);
    }

    /**
     * Applies a span count only when it differs from the current one, then redraws the grid
     * through the adapter if one is bound. The span is set only for positive values, but the field
     * is updated in either case.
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

    /**
     * Starts a new whitelist check each time the screen comes back, so the add button reflects a
     * pack added while away. It checks whichever pack the arrows last loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        whiteListCheckAsyncTask = new WhiteListCheckAsyncTask(this);
        whiteListCheckAsyncTask.execute(stickerPack);
    }

    /**
     * Cancels the check started by onResume. cancel(true) may interrupt the background thread, and
     * a cancelled AsyncTask calls onCancelled instead of onPostExecute, so the UI is not touched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (whiteListCheckAsyncTask != null && !whiteListCheckAsyncTask.isCancelled()) {
            whiteListCheckAsyncTask.cancel(true);
        }
        if (customHAndler != null) {
            customHAndler.removeCallbacks(null);
        }

    }

    /**
     * true hides the add button and the tap-to-preview hint and shows the already-added text;
     * false does the reverse.
     */
    private void updateAddUI(boolean isWhitelisted) {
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

    /**
     * Notification launches go to HomeActivityOffline with fromNtoD set to y and the pack list.
     * DashBoard launches go there with the list. Any other origin just finishes, and the activity
     * finishes in every case.
     */
    @Override
    public void onBackPressed() {
        if (comingFrom != null && comingFrom.equals("notificationse")) {
            Intent homeIntent = new Intent(RewardedStickerPackDetailsActivity.this, HomeActivityOffline.class);
            homeIntent.putExtra("fromNtoD", "y");
            homeIntent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            startActivity(homeIntent);
            finish();
        } else if (comingFrom != null && comingFrom.equals("DashBoard")) {
            Intent homeIntent = new Intent(RewardedStickerPackDetailsActivity.this, HomeActivityOffline.class);
            homeIntent.putParcelableArrayListExtra("sticker_pack_list", dashBoardPackList);
            startActivity(homeIntent);
            finish();
        } else {
            finish();
        }


    }

    /**
     * Renders the main scroll view to a bitmap, stores it as a PNG and opens a share chooser. A
     * null bitmap from lack of memory skips sharing, and any exception, such as from a zero-size
     * view, is swallowed.
     */
    public void share() {
        try {
            Bitmap viewBitmap = convertLayoutToImage();
            if (viewBitmap != null) {
                shareImageUri(saveImage(viewBitmap));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Writes the bitmap to cache/images/shared_image.png, overwriting the previous share, and
     * returns a FileProvider content URI for it. Returns null when writing fails with an
     * IOException.
     */
    private Uri saveImage(Bitmap image) {
        File imagesFolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            // The result is ignored; mkdirs returns false when the folder already exists, and the
            // write that follows still works then.
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");

            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            // FileProvider throws IllegalArgumentException when the authority or path is not
            // configured for it. That is not an IOException, so it passes up to share, which drops
            // it.
            uri = FileProvider.getUriForFile(this, "zenrerex.ml.lovestickers.fileprovider", file);

        } catch (IOException e) {
        }
        return uri;
    }

    //-----------------share------------
    private void shareImageUri(Uri uri) {
        // Attaches the image as a stream, together with text holding the pack name and a store
        // link. FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URI.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, stickerPack.name + "\n\n" + getResources().getString(R.string.download_pack_from) + "\n" + "https://play.google.com/store/apps/details?id=zenrerex.ml.lovestickers");
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, " Shared via " + getResources().getString(R.string.app_name)));
    }

    /**
     * Captures the main scroll view.
     */
    private Bitmap convertLayoutToImage() {

        return getBitmapFromView(scrollmainnn);
    }

    /**
     * Draws the view into a bitmap of its on-screen width and height, so a scroll view yields only
     * the part currently in view. The background drawable is drawn first, or white when there is
     * none, so transparent areas do not come out clear.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            // ARGB_8888 uses 4 bytes per pixel, so 1080 by 1920 needs about 8.3 MB. A zero width
            // or height makes createBitmap throw IllegalArgumentException, which this catch does
            // not cover.
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(returnedBitmap);

            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        } catch (OutOfMemoryError e) {
            // Out of memory returns null, and share then skips sending.
            return null;
        }
        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Bottom-aligned dialog offering a rewarded ad or the premium screen for the current pack. It
     * reuses the dialog field shared with rateDialogcustom, replacing whatever that held.
     */
    public void showDialog() {
        dialog = new Dialog(RewardedStickerPackDetailsActivity.this);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialogueask);
        LinearLayout watchAd = dialog.findViewById(R.id.watch_ad);
        LinearLayout goPremium = dialog.findViewById(R.id.go_premium);
        ImageView close = dialog.findViewById(R.id.close);
        LottieAnimationView loading_view = dialog.findViewById(R.id.loading_view);
        loading_view.playAnimation();

        //imp for ad and premium button.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        watchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no manager or no loaded rewarded ad, this dialog closes and the oops dialog
                // opens instead.
                if (AdsManagerQ.getInstance() != null) {
                    if (AdsManagerQ.getInstance().mRewardedAd != null) {

                        // On reward, this dialog closes, the congratulations dialog opens, and the
                        // rewarded event is recorded through AdEvent.
                        AdsManagerQ.getInstance().mRewardedAd.show(RewardedStickerPackDetailsActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                dialog.dismiss();
                                showcongratulations();
                                AdEvent.AdAnalysis(AdController.AdType.REWARDED, RewardedStickerPackDetailsActivity.this);

                            }
                        });
                        // Showing, impression, dismissal and a failure to show each schedule a new
                        // rewarded load 10 ms later, so one viewing can request several loads.
                        AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));

                                    }
                                }, 10);


                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));

                                    }
                                }, 10);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                // Closing the ad also closes the offer dialog if the reward
                                // callback has not done so already.
                                dialog.dismiss();
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));

                                    }
                                }, 10);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                customHAndler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AdsManagerQ.getInstance().loadrewardedAd(RewardedStickerPackDetailsActivity.this, getResources().getString(R.string.rewardedad));
                                    }
                                }, 10);
                            }
                        });
                        // Same revenue logging as the interstitial paths, but without a network
                        // key.
                        AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {

                                try {
                                    Bundle params = new Bundle();
                                    params.putString("currency", adValue.getCurrencyCode());
                                    params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                    FirebaseAnalytics.getInstance(RewardedStickerPackDetailsActivity.this).logEvent("paid_ad_impressions", params);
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
        // Closes the offer and opens RemoveAds from the application context.
        goPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                Intent removeAdsIntent = new Intent(getApplicationContext(), RemoveAds.class);
                startActivity(removeAdsIntent);

            }
        });

        // Returns true for every key; the back key only closes the dialog and leaves the screen
        // open.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });

        dialog.show();
    }

    /**
     * Shown after a reward is earned. Both buttons store premium as 1, close the dialog, send the
     * pack with analytics mode 1 and show a toast. The dismiss listener also stores premium, so
     * every way of closing records it.
     */
    public void showcongratulations() {
        Dialog dialogg = new Dialog(this);
        dialogg.setContentView(R.layout.congratulations_dialogue);
        dialogg.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogg.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogg.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Not cancelable, so the dialog closes only through its close and okay buttons.
        dialogg.setCancelable(false);
        dialogg.show();

        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                prefManager.setString("premium", "1");
                dialogg.dismiss();
                Log.d("Rewarded", "onRewarded ");
            }
        });


        LinearLayout okay = dialogg.findViewById(R.id.okay);
        ImageView close = dialogg.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefManager.setString("premium", "1");
                dialogg.dismiss();
                NewAddPack(1);
                Toasty.success(getApplicationContext(), "Now you can use this premium Sticker Pack for free.").show();

            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("premium", "1");
                dialogg.dismiss();
                NewAddPack(1);
                Toasty.success(getApplicationContext(), "Now you can use this premium Sticker Pack for free").show();

            }
        });

    }

    /**
     * Sends the current pack to the sticker app through the ENABLE_STICKER_PACK action with its
     * identifier, this app's content-provider authority and its name, started for a result under
     * ADD_PACK. mode picks the analytics key: 0 logs packaddedID, 1 logs packofflinerewardedID,
     * and other values log nothing.
     */
    private void NewAddPack(int mode) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra(EXTRA_STICKER_PACK_ID, stickerPack.identifier);
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "zenrerex.ml.lovestickers.offlinestickers.StickerContentProvider");
        intent.putExtra(EXTRA_STICKER_PACK_NAME, stickerPack.name);
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            // With no app handling the action, an info toast appears, and the analytics below are
            // still logged.
            Toasty.info(this, "WhatsApp MyAPP not installed on this device", Toast.LENGTH_LONG).show();
        }
        try {
            if (mode == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("packaddedID", stickerPack.name);
                FirebaseAnalytics.getInstance(this).logEvent("packs", bundle);
            } else if (mode == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("packofflinerewardedID", stickerPack.name);
                FirebaseAnalytics.getInstance(this).logEvent("packs", bundle);

            }
        } catch (Exception e) {
            //skiped the exception
        }

    }

    /**
     * Simple notice shown when no rewarded ad is available. Its close and okay buttons and outside
     * taps all just dismiss it.
     */
    public void oopsdialogue() {
        Dialog dialogd = new Dialog(this);
        dialogd.setContentView(R.layout.no_dialogue);
        dialogd.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogd.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogd.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogd.setCancelable(true);
        dialogd.show();

        dialogd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogd.dismiss();
            }
        });

        LinearLayout okay = dialogd.findViewById(R.id.okay);
        ImageView close = dialogd.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogd.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogd.dismiss();
            }
        });

    }

    /**
     * Asks WhitelistCheck off the main thread whether the pack is already added and passes the
     * answer to updateAddUI. It holds the activity only weakly, so a pending check does not keep a
     * destroyed screen in memory.
     */
    static class WhiteListCheckAsyncTask extends AsyncTask<OfflineStickerPack, Void, Boolean> {
        private final WeakReference<RewardedStickerPackDetailsActivity> stickerPackDetailsActivityWeakReference;

        WhiteListCheckAsyncTask(RewardedStickerPackDetailsActivity stickerPackDetailsActivity) {
            this.stickerPackDetailsActivityWeakReference = new WeakReference<>(stickerPackDetailsActivity);
        }

        @Override
        protected final Boolean doInBackground(OfflineStickerPack... offlineStickerPacks) {
            // Only the first pack passed to execute is checked.
            final OfflineStickerPack stickerPack = offlineStickerPacks[0];
            RewardedStickerPackDetailsActivity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            // If the activity is gone, it reports not added, and onPostExecute will find the
            // reference empty and do nothing.
            if (stickerPackDetailsActivity == null) {
                return false;
            }
            return WhitelistCheck.isWhitelisted(stickerPackDetailsActivity, stickerPack.identifier);
        }


        @Override
        protected void onPostExecute(Boolean isWhitelisted) {
            // Runs on the main thread, where the add-button views may be changed; it reads the
            // weak reference again because the activity may have gone during the check.
            RewardedStickerPackDetailsActivity stickerPackDetailsActivity = stickerPackDetailsActivityWeakReference.get();
            if (stickerPackDetailsActivity != null) {
                stickerPackDetailsActivity.updateAddUI(isWhitelisted);
            }
        }
    }

    /**
     * Shows the static loading dialog with a swing animation started 100 ms later, dimmed to 0.7
     * after show. The context parameter is used only for the animation's Render, and exceptions
     * are swallowed.
     */
    public void loadingad(Context context) {
        try {
            addialogueLoad.setCancelable(false);
            addialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Dim stays 0 during setup and is raised once the dialog is showing, matching the
            // welcome dialog.
            addialogueLoad.getWindow().setDimAmount(0);
            addialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            addialogueLoad.setContentView(R.layout.loadingad);

            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Render render = new Render(context);
                    render.setAnimation(MyUtil.Swing(addialogueLoad.findViewById(R.id.fullview)));
                    render.start();

                }
            }, 100);
            addialogueLoad.show();

            addialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Centres the dialog window on screen.
            addialogueLoad.getWindow().setGravity(Gravity.CENTER);
            addialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            if (addialogueLoad.getWindow() != null) {
                addialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                addialogueLoad.getWindow().setDimAmount(0.7f);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Closes the static dialogs, destroys the native ad held by the manager and removes pending
     * handler work, in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();

        try {
            if (AdsManagerQ.getInstance() != null) {
                // Reads the native ad from the shared manager, so any exception there, such as a
                // null ad holder, is caught below.
                mNativeAd = AdsManagerQ.getInstance().getmNativeAd();

            }
            if (mNativeAd != null) {
                mNativeAd.destroy();

            }

        } catch (Exception e) {
            //to skip the null pointer exception
        }
        if (customHAndler != null) {
            // drop every pending runnable so none runs against the destroyed activity
            customHAndler.removeCallbacksAndMessages(null);
        }
    }
}
