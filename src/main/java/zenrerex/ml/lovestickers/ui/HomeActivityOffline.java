/*
 * Shows the home list of offline sticker packs that arrive as a parcelable list in the launching
 * intent, shuffled once and displayed in a vertical RecyclerView through
 * OfflineStickerPackListAdapter. onCreate runs initVars, initView, initAction and initListeners in
 * that order, then posts initViewed to a main-looper handler, which builds the list after onCreate
 * returns. The shuffled stickerPackList field is the shared source for most features: category
 * tiles filter it by fixed identifier sets and swap in a new adapter, the daily reward dialog
 * picks packs at fixed positions in it, and the spin and tester screens receive parts of it
 * through TempConstantClass. Drawer items and buttons open other screens; the create-pack path
 * first shows an interstitial from the AdsManagerQ singleton behind a short loading dialog. All
 * delayed work goes through customHAndler, and the parity of the static
 * Constant.countforchangeinterstitial decides which ad unit is preloaded next.
 */
package zenrerex.ml.lovestickers.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.CaegoryOnlineScreen;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.NativeRateDialog;
import zenrerex.ml.lovestickers.NewArrivall;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Render;
import zenrerex.ml.lovestickers.StickerPackItemAdapter;
import zenrerex.ml.lovestickers.StickersOnlineConstantClass;
import zenrerex.ml.lovestickers.StickersPacksShowActivity;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.adapter.ViewPagerAdapterEmoji;
import zenrerex.ml.lovestickers.lovequiz.PlayerNameActivity;
import zenrerex.ml.lovestickers.memorylove.LoveMemoryScreen;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.offlinestickers.CategoryActivityOffline;
import zenrerex.ml.lovestickers.offlinestickers.CategoryModel;
import zenrerex.ml.lovestickers.offlinestickers.DailyRewardListAdapter;
import zenrerex.ml.lovestickers.offlinestickers.LoveMeterActivity;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPackListAdapter;
import zenrerex.ml.lovestickers.offlinestickers.RewardedStickerPackDetailsActivity;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackListItemViewHolder;
import zenrerex.ml.lovestickers.offlinestickers.TagModel;
import zenrerex.ml.lovestickers.offlinestickers.lovespinwheel.AllWheelsActivity;
import zenrerex.ml.lovestickers.services.RemoveAds;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class HomeActivityOffline extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, StickerPackItemAdapter.OnlinePackClickListner {

    /**
     * Intent extra key for a list of OfflineStickerPack parcelables. initViewed reads the launch
     * list under it, and the same key carries lists onward to CategoryActivityOffline,
     * RewardedStickerPackDetailsActivity and the new copy of this activity started by the exit
     * drawer item.
     */
    public static final String EXTRA_STICKER_PACK_LIST_DATA = "sticker_pack_list";
    public static final String EXTRA_STICKER_PACK_NEW_LIST_DATA = "sticker_pack_new_item";
    /**
     * Extra key under which setAdapter sends the tapped pack's index within one day's reward list.
     * It is a plain static field, so any assignment to it changes the key used by every later
     * intent built here.
     */
    public static String ListPosition = "ListPosition";
    /**
     * Adapter of the main pack list. showStickerPackList and getdata each replace it, so the
     * search listeners always filter whichever list, full or category-filtered, is on screen; it
     * stays null until initViewed finds a list.
     */
    public OfflineStickerPackListAdapter adapter;
    /**
     * Holds only the most recently built day adapter: setAdapter overwrites it on each of its
     * seven calls per reward dialog, so afterwards it refers to the seventh day's adapter.
     */
    public DailyRewardListAdapter adapterrewarded;
    DrawerLayout drawer;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    Toolbar toolbar;
    ImageView humberGerView;
    ImageView home;
    Activity mActivity;
    AdsManagerQ adsManagerQ;
    Context mContext;
    FloatingActionButton fabicon;
    FrameLayout adLayoutFrame;
    RelativeLayout bgAdLayoutRelative;
    RelativeLayout AdViewBanner;
    /**
     * Day rows of the reward dialog, looked up again each time showRewardDialogue runs, so they
     * always belong to the most recently built dialog.
     */
    LinearLayout layout1, layout2, layout3, layout4, layout5, layout6, layout7;
    /**
     * Loading dialog shown before an interstitial. It is created once in initVars and stays null
     * if initVars returned early; loadingAd sets its content each time, and the delayed ad
     * runnable or dismissProgressDialog closes it.
     */
    Dialog adDialogueLoad;
    /**
     * Main-looper handler built in the constructor. Every delayed step in this class is posted
     * here, which is why work posted from the executor thread still runs on the UI thread, and why
     * onDestroy can drop all pending steps with one call.
     */
    Handler customHAndler;
    InterstitialAd mAdManagerInterstitialAd;
    /**
     * Shared by permissionDialogue, GuideDialogue, EmojiGuideDialogue and rateDialog; whichever of
     * them ran last decides its content and whether it can be cancelled.
     */
    Dialog dialog;
    /**
     * Exit confirmation dialog: created in initVars, filled by myExitDialog, which initAction
     * posts 10 ms later, and shown by onBackPressed.
     */
    Dialog exitdialog;
    RecyclerView recycler_view_list;
    LinearLayoutManager layoutManager;
    ProgressBar pBar;
    PrefManager prefManager;
    /**
     * Value of the "showrew" launch extra; only the exact string "1" opens the permission dialog
     * during onCreate.
     */
    String ifshowreward;
    /**
     * Seven per-day reward lists. showRewardDialogue replaces them with new lists on each opening,
     * so packs do not pile up across openings.
     */
    ArrayList<OfflineStickerPack> rewardPackList1 = new ArrayList<>(), rewardPackList2 = new ArrayList<>(), rewardPackList3 = new ArrayList<>(), rewardPackList4 = new ArrayList<>();
    ArrayList<OfflineStickerPack> rewardPackList5 = new ArrayList<>(), rewardPackList6 = new ArrayList<>(), rewardPackList7 = new ArrayList<>();
    ImageView loveBanners;
    ImageView goPremium;
    NativeAd mNativeAd;
    AdManagerAdRequest adRequest;
    int AdLogic;
    ViewPager viewPager;
    /**
     * Filled only by loadCategories and loadTags, which append without clearing.
     */
    ArrayList<CategoryModel> categoryList = new ArrayList<>();
    ArrayList<TagModel> taglist = new ArrayList<>();
    ArrayList<Integer> emojiTutDataArrayList;
    /**
     * Starts empty and is passed to each OfflineStickerPackListAdapter this class builds; nothing
     * in this class adds entries to it.
     */
    List<StickersOnlineConstantClass> StickerConstantClassList = new ArrayList<>();
    private MaterialSearchView searchView;

    /**
     * Sets AdLogic to 1 and binds customHAndler to the main looper before onCreate runs, so the
     * handler already exists for every init step that posts to it.
     */
    public HomeActivityOffline() {
        this.AdLogic = 1;
        this.customHAndler = new Handler(Looper.getMainLooper());
    }

    /**
     * The init calls must keep this order: initVars finds the progress bar and creates the
     * dialogs, and initView looks up the views that initAction and initListeners then configure.
     * The sticker list itself is built last, through a post, after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_offline);
        initVars();
        initView();
        initAction();
        initListeners();
        ifshowreward = getIntent().getStringExtra("showrew");

        // Checked after the init calls because permissionDialogue posts to customHAndler and needs
        // the activity set up. A missing extra or any value other than "1" skips the dialog.
        if (ifshowreward != null && ifshowreward.equals("1")) {
            // onCreate already runs on the UI thread, so runOnUiThread runs this runnable at once
            // rather than queueing it; the dialog opens during onCreate.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    permissionDialogue(HomeActivityOffline.this);
                }
            });
        }
        // The executor thread does no view work itself: it only posts initViewed to the
        // main-looper handler with a 10 ms delay, so the RecyclerView is touched on the UI thread
        // after onCreate has returned.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initViewed();
                    }
                }, 10);
            }
        });
    }


    /**
     * Besides the ad singleton and dialogs, this builds adRequest and shows the progress bar,
     * which stays visible until recalculateColumnCount, onStop or dismissProgressDialog hides it.
     */
    private void initVars() {
        mActivity = this;
        mContext = getApplicationContext();
        adRequest = new AdManagerAdRequest.Builder().build();
        pBar = findViewById(R.id.progressBar);
        pBar.setVisibility(View.VISIBLE);
        // Without an AdsManagerQ singleton the method stops here, before exitdialog and
        // adDialogueLoad are created, so both stay null and a back press that reaches the exit
        // step does nothing.
        if (AdsManagerQ.getInstance() == null) {
            return;
        }
        adsManagerQ = AdsManagerQ.getInstance();
        // Preloads one interstitial 20 ms later, only when the network check passes. The static
        // counter is raised first and its parity picks the unit: from 0 it becomes 1, odd, so
        // packclickinterstitialid loads; a later raise to 2 gives packclickinterstitialid2. The
        // counter is static, so earlier raises elsewhere also shift the choice.
        if (AdsUtils.isNetworkAvailabel(HomeActivityOffline.this)) {
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constant.countforchangeinterstitial++;
                    if (Constant.countforchangeinterstitial % 2 != 0) {
                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid));
                    } else {
                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid2));

                    }
                }
            }, 20);
        }
        exitdialog = new Dialog(HomeActivityOffline.this);
        adsManagerQ = AdsManagerQ.getInstance();
        adDialogueLoad = new Dialog(HomeActivityOffline.this);
    }


    /**
     * Back closes the topmost layer first: the open search, then the open drawer, and only then
     * shows the exit dialog. It never calls super, so back alone never finishes this activity;
     * that happens through the exit dialog's confirm button.
     */
    @Override
    public void onBackPressed() {

        MaterialSearchView searchView = findViewById(R.id.search_view);
        if (searchView.isSearchOpen()) {
            // Close search view if it's open
            searchView.closeSearch();
        } else {
            // Handle the rest of the back button functionality
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                if (exitdialog != null) {
                    exitdialog.show();
                }
            }
        }
    }


    /**
     * Configures exitdialog once; onBackPressed only shows it. It is not cancelable, so only its
     * two buttons close it. The final dim is 0.7 because the dim amount is set again after
     * FLAG_DIM_BEHIND is added. Any exception, including a null exitdialog after an early return
     * in initVars, is caught and leaves the dialog unconfigured.
     */
    @SuppressLint("ResourceType")
    protected void myExitDialog() {
        try {
            exitdialog.setCancelable(false);
            exitdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitdialog.getWindow().setDimAmount(0.0f);
            exitdialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            exitdialog.setContentView(R.layout.myexitdialogue);
            exitdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (exitdialog.getWindow() != null) {
                exitdialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                );
                exitdialog.getWindow().setDimAmount(0.7f);
            }

            FrameLayout nativeAdview = exitdialog.findViewById(R.id.nativeads);
            RelativeLayout mainLayoutInNative = exitdialog.findViewById(R.id.mainlayoutinnative);
            // Constant.removeAds is read when this method runs, not when the dialog is shown. With
            // ads enabled, a native ad is placed into the nativeads frame 100 ms later if the
            // singleton still exists then; with ads removed the whole native container is hidden.
            if (!Constant.removeAds) {
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AdsManagerQ.getInstance() != null) {
                            AdsManagerQ.getInstance().showNativeAd(mActivity, getResources().getString(R.string.nativeid2), nativeAdview);
                        }
                    }
                }, 100);
            } else {
                mainLayoutInNative.setVisibility(View.GONE);
            }
            TextView yesReset = exitdialog.findViewById(R.id.yesReset);
            TextView noReset = exitdialog.findViewById(R.id.noReset);
            yesReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitdialog.dismiss();
                    // finishAffinity finishes this activity and the activities below it in the
                    // task that share its affinity, so confirming leaves the app's stack rather
                    // than only this screen.
                    finishAffinity();
                }
            });

            noReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitdialog.dismiss();
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Logs the purchase click and opens the remove-ads screen.
     */
    public void purchaseActivity() {
        // Analytics errors are caught and only logged, so the remove-ads screen opens whether or
        // not logging worked.
        try {
            Bundle data = new Bundle();
            data.putString("buyMainButton", "buyclownOrDrawer");
            FirebaseAnalytics.getInstance(this).logEvent("buyclownOrDrawerClicked", data);
        } catch (Exception e) {
//noinspection ResultOfMethodCallIgnored
            Timber.tag("events").d(e);
        }
        startActivity(new Intent(getApplicationContext(), RemoveAds.class));
    }


    /**
     * Only looks views up; initAction and initListeners, which run after it, depend on these
     * fields being set.
     */
    private void initView() {
        searchView = findViewById(R.id.search_view);
        navigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        humberGerView = findViewById(R.id.humBerger);
        goPremium = findViewById(R.id.premium);
        loveBanners = findViewById(R.id.loveBanners);
        fabicon = findViewById(R.id.stickermakeractivity);
        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);
    }

    /**
     * Creates a new dialog on each call and stores it in the field dialog, which GuideDialogue and
     * EmojiGuideDialogue later reuse with other content.
     */
    @SuppressLint("ResourceType")
    public void permissionDialogue(Activity context) {
        try {
            dialog = new Dialog(HomeActivityOffline.this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.5f);
            dialog.setContentView(R.layout.permisiondialogue);

            // The swing animation starts 100 ms later, after show() at the end of this method has
            // put the dialog on screen, so its fullview target exists when the animation begins.
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Render render = new Render(context);
                    render.setAnimation(MyUtil.Swing(dialog.findViewById(R.id.fullview)));
                    render.start();
                }
            }, 100);

            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                );
                dialog.getWindow().setDimAmount(0.7f);

            }
            Button gotIt = dialog.findViewById(R.id.gotItt);
            TextView privacyPolicy = dialog.findViewById(R.id.ppp);
            privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dialog closes before the browser intent. resolveActivity returns null
                    // when no installed app can open the page, and then a toast is shown in place
                    // of startActivity, which would otherwise throw ActivityNotFoundException.
                    dialog.dismiss();
                    Uri webpage = Uri.parse("https://policy.example/privacy-policy");
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();

                    }
                }
            });
            gotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }


        // Shown outside the try: if a configuration step throws after the Dialog was created, that
        // partly set-up dialog still appears.
        if (dialog != null)
            dialog.show();
    }


    /**
     * Wires the search view, the banner, the exit dialog and the drawer toggle; it needs the
     * fields set by initView.
     */
    private void initAction() {

        searchView.setVoiceSearch(false);
        // Both submit and each text change feed the query to the current adapter's filter, so
        // results update while typing. Before initViewed has built an adapter, or when the launch
        // list was missing, queries are ignored.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null)
                    adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null)
                    adapter.getFilter().filter(newText);
                return false;
            }
        });


        // Three outcomes: ads removed hides both the banner container and the premium button;
        // network plus singleton loads the banner into adLayoutFrame; any other case hides only
        // the banner container and leaves the premium button visible.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
            goPremium.setVisibility(View.GONE);
        } else {
            if (AdsUtils.isNetworkAvailabel(HomeActivityOffline.this)) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(HomeActivityOffline.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.smallinlinebannerid));
                } else {
                    AdViewBanner.setVisibility(View.GONE);
                }
            } else {
                AdViewBanner.setVisibility(View.GONE);
            }
        }
        // The exit dialog is configured on a later main-thread turn, 10 ms after this point,
        // rather than inline during onCreate.
        customHAndler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myExitDialog();

            }
        }, 10);
        setSupportActionBar(toolbar);
        // The toggle still tracks drawer state, but its indicator is disabled, so the toolbar
        // shows no drawer icon; the humberGerView click in initListeners opens the drawer instead.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

    }


    /**
     * Runs on every global layout pass of the list, as a listener added by showStickerPackList or
     * getdata. It acts only when the first visible position has a bound
     * StickerPackListItemViewHolder: then it applies a row spec of at most 4 stickers with a
     * minimum margin of 12 and hides the progress bar. With an empty list the first visible
     * position is NO_POSITION, no holder is found, and the bar stays visible.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void recalculateColumnCount() {

        final int MIN_MARGIN_BETWEEN_IMAGES = 12;
        final int MAX_STICKERS_IN_A_ROW = 4;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        StickerPackListItemViewHolder viewHolder = (StickerPackListItemViewHolder) recycler_view_list.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolder != null) {
            adapter.setImageRowSpec(MAX_STICKERS_IN_A_ROW, MIN_MARGIN_BETWEEN_IMAGES);
            if (pBar != null)
                pBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress bar whenever the screen stops being visible, so it is not left showing
     * when the user returns.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if (pBar != null)
            pBar.setVisibility(View.GONE);
    }

    /**
     * Runs from the handler after onCreate. The item view cache of 20 keeps up to that many
     * off-screen rows bound, so scrolling back to them does not rebind.
     */
    private void initViewed() {
        recycler_view_list = findViewById(R.id.sticker_pack_list);
        recycler_view_list.setHasFixedSize(true);
        recycler_view_list.setItemViewCacheSize(20);
        recycler_view_list.setDrawingCacheEnabled(true);
        recycler_view_list.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ArrayList<OfflineStickerPack> stickerPackList = getIntent().getParcelableArrayListExtra(EXTRA_STICKER_PACK_LIST_DATA);
        // The field is assigned before the null check, so a missing extra leaves stickerPackList
        // null; the reward dialog and the category clicks check for that before using it.
        this.stickerPackList = stickerPackList;
        if (stickerPackList == null) {
            return;
        }
        if (stickerPackList != null) {
            // Shuffles the list in place and the field refers to the same list, so the order
            // differs per launch; the fixed positions used by showRewardDialogue and the first
            // five packs taken by the spin and tester drawer items therefore pick different packs
            // on each launch.
            Collections.shuffle(stickerPackList);
            showStickerPackList(this.stickerPackList);
        }


    }

    /**
     * Main shuffled pack list from the launch intent; the source for the home list, the category
     * filters, the reward days and the spin and tester screens.
     */
    ArrayList<OfflineStickerPack> stickerPackList;

    /**
     * Installs a new adapter built with the application context and a vertical
     * LinearLayoutManager, and adds a layout listener that runs recalculateColumnCount after
     * layouts.
     */
    private void showStickerPackList(final ArrayList<OfflineStickerPack> stickerPackList) {

        adapter = new OfflineStickerPackListAdapter(this, getApplicationContext(), stickerPackList, StickerConstantClassList);
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view_list.setLayoutManager(layoutManager);
        recycler_view_list.getViewTreeObserver().addOnGlobalLayoutListener(this::recalculateColumnCount);
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };

    }

    /**
     * Builds and shows the seven-day reward dialog. The stored "daysgone" preference picks the
     * active day: only that day's row is clickable, checked, bold and fully opaque, while the
     * others are dimmed to 0.3 alpha. After showing, the current time is saved under
     * PrefKey.DateTime. This method reads "daysgone" but never writes it.
     */
    public void showRewardDialogue(final Context context) {
        try {
            // PrefManager is created on a one-off background thread and again on this thread below
            // if the field is still null, so getString further down has an instance whichever runs
            // first.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        prefManager = new PrefManager(getApplicationContext());
                    } catch (Exception e) {

                    }

                }
            });

            if (prefManager == null) prefManager = new PrefManager(getApplicationContext());
            // The reward lists are fields that each opening of this dialog fills anew.
            if (stickerPackList == null) {
                return;
            }
            rewardPackList1 = new ArrayList<>();
            rewardPackList2 = new ArrayList<>();
            rewardPackList3 = new ArrayList<>();
            rewardPackList4 = new ArrayList<>();
            rewardPackList5 = new ArrayList<>();
            rewardPackList6 = new ArrayList<>();
            rewardPackList7 = new ArrayList<>();
            // Picks packs at fixed positions in the shuffled list: two each for days 1, 5 and 7
            // and one for each other day. The highest position is 77, so all picks need at least
            // 78 packs; a shorter list makes get throw IndexOutOfBoundsException, which the outer
            // catch absorbs, and no dialog is shown.
            try {
                rewardPackList1.add(stickerPackList.get(0));
                rewardPackList1.add(stickerPackList.get(10));
                rewardPackList2.add(stickerPackList.get(20));
                rewardPackList3.add(stickerPackList.get(25));
                rewardPackList4.add(stickerPackList.get(30));
                rewardPackList5.add(stickerPackList.get(68));
                rewardPackList5.add(stickerPackList.get(38));
                rewardPackList6.add(stickerPackList.get(71));
                rewardPackList7.add(stickerPackList.get(67));
                rewardPackList7.add(stickerPackList.get(77));
            } catch (NullPointerException ex) {

            }
            // Cancelable, unlike the exit and permission dialogs, so back or an outside tap closes
            // it.
            Dialog dialogreward = new Dialog(context);
            dialogreward.setCancelable(true);
            dialogreward.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogreward.getWindow().setDimAmount(0.5f);
            dialogreward.setContentView(R.layout.dailyrewarddialogue);

            // The swing animation on the will view starts 100 ms later, after show() below has put
            // the dialog on screen.
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Render render = new Render(context);
                    render.setAnimation(MyUtil.Swing(dialogreward.findViewById(R.id.will)));
                    render.start();
                }
            }, 100);

            RecyclerView recyclerViewOne, recyclerViewTwo, recyclerViewThree, recyclerViewFour, recyclerViewFive, recyclerViewSix, recyclerViewSeven;
            TextView permissions;
            NestedScrollView scrollee;
            ImageView checkday1, checkday2, checkday3, checkday4, checkday5, checkday6, checkday7;
            TextView txtd1, txtd2, txtd3, txtd4, txtd5, txtd6, txtd7;
            scrollee = dialogreward.findViewById(R.id.allpermissionsed);
            checkday1 = dialogreward.findViewById(R.id.checkday1);
            checkday2 = dialogreward.findViewById(R.id.checkday2);
            checkday3 = dialogreward.findViewById(R.id.checkday3);
            checkday4 = dialogreward.findViewById(R.id.checkday4);
            checkday5 = dialogreward.findViewById(R.id.checkday5);
            checkday6 = dialogreward.findViewById(R.id.checkday6);
            checkday7 = dialogreward.findViewById(R.id.checkday7);
            txtd1 = dialogreward.findViewById(R.id.txtd1);
            txtd2 = dialogreward.findViewById(R.id.txtd2);
            txtd3 = dialogreward.findViewById(R.id.txtd3);
            txtd4 = dialogreward.findViewById(R.id.txtd4);
            txtd5 = dialogreward.findViewById(R.id.txtd5);
            txtd6 = dialogreward.findViewById(R.id.txtd6);
            txtd7 = dialogreward.findViewById(R.id.txtd7);
            permissions = dialogreward.findViewById(R.id.showpermissions);
            recyclerViewOne = dialogreward.findViewById(R.id.rday1);
            recyclerViewTwo = dialogreward.findViewById(R.id.rday2);
            recyclerViewThree = dialogreward.findViewById(R.id.rday3);
            recyclerViewFour = dialogreward.findViewById(R.id.rday4);
            recyclerViewFive = dialogreward.findViewById(R.id.rday5);
            recyclerViewSix = dialogreward.findViewById(R.id.rday6);
            recyclerViewSeven = dialogreward.findViewById(R.id.rday7);

            layout1 = dialogreward.findViewById(R.id.layoutday1);
            layout2 = dialogreward.findViewById(R.id.layoutday2);
            layout3 = dialogreward.findViewById(R.id.layoutday3);
            layout4 = dialogreward.findViewById(R.id.layoutday4);
            layout5 = dialogreward.findViewById(R.id.layoutday5);
            layout6 = dialogreward.findViewById(R.id.layoutday6);
            layout7 = dialogreward.findViewById(R.id.layoutday7);

            if (dialogreward.getWindow() != null) {
                dialogreward.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                );
                dialogreward.getWindow().setDimAmount(0.7f);

            }
            // Switches dialogs: the reward dialog closes and the permission dialog opens in its
            // place.
            permissions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogreward.dismiss();
                    permissionDialogue(HomeActivityOffline.this);
                }
            });

            // An empty stored value counts as day 1. Example: "daysgone" = "3" makes only the
            // third list clickable (flag 1), shows checkday3, bolds txtd3, sets layout3 to alpha 1
            // and passes layout3 to every setAdapter call so the scroll view brings that row into
            // view. A value outside "1" to "7" and not empty matches no branch, and no day list
            // gets an adapter.
            if (prefManager.getString("daysgone").equals("1") || prefManager.getString("daysgone").equals("")) {
                setAdapter(this, recyclerViewOne, rewardPackList1, 1, layout1, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 0, layout1, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 0, layout1, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 0, layout1, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 0, layout1, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 0, layout1, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 0, layout1, scrollee);

                checkday1.setVisibility(View.VISIBLE);
                checkday2.setVisibility(View.GONE);
                checkday3.setVisibility(View.GONE);
                checkday4.setVisibility(View.GONE);
                checkday5.setVisibility(View.GONE);
                checkday6.setVisibility(View.GONE);
                checkday7.setVisibility(View.GONE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.BOLD);
                txtd2.setTypeface(txtd2.getTypeface(), Typeface.NORMAL);
                txtd3.setTypeface(txtd3.getTypeface(), Typeface.NORMAL);
                txtd4.setTypeface(txtd4.getTypeface(), Typeface.NORMAL);
                txtd5.setTypeface(txtd5.getTypeface(), Typeface.NORMAL);
                txtd6.setTypeface(txtd6.getTypeface(), Typeface.NORMAL);
                txtd7.setTypeface(txtd7.getTypeface(), Typeface.NORMAL);

                layout1.setAlpha(1f);
                layout2.setAlpha(0.3f);
                layout3.setAlpha(0.3f);
                layout4.setAlpha(0.3f);
                layout5.setAlpha(0.3f);
                layout6.setAlpha(0.3f);
                layout7.setAlpha(0.3f);
            } else if (prefManager.getString("daysgone").equals("2")) {
                // Day 2 branch: only rewardPackList2 gets flag 1, and layout2 is the row scrolled
                // to and left fully opaque.
                setAdapter(this, recyclerViewOne, rewardPackList1, 0, layout2, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 1, layout2, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 0, layout2, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 0, layout2, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 0, layout2, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 0, layout2, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 0, layout2, scrollee);

                checkday1.setVisibility(View.GONE);
                checkday2.setVisibility(View.VISIBLE);
                checkday3.setVisibility(View.GONE);
                checkday4.setVisibility(View.GONE);
                checkday5.setVisibility(View.GONE);
                checkday6.setVisibility(View.GONE);
                checkday7.setVisibility(View.GONE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd2.setTypeface(txtd1.getTypeface(), Typeface.BOLD);
                txtd3.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd4.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd5.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd6.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd7.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);

                layout1.setAlpha(0.3f);
                layout2.setAlpha(1f);
                layout3.setAlpha(0.3f);
                layout4.setAlpha(0.3f);
                layout5.setAlpha(0.3f);
                layout6.setAlpha(0.3f);
                layout7.setAlpha(0.3f);
            } else if (prefManager.getString("daysgone").equals("3")) {

                // Day 3 branch: only rewardPackList3 is clickable, and layout3 is the row brought
                // into view.
                setAdapter(this, recyclerViewOne, rewardPackList1, 0, layout3, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 0, layout3, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 1, layout3, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 0, layout3, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 0, layout3, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 0, layout3, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 0, layout3, scrollee);

                checkday1.setVisibility(View.GONE);
                checkday2.setVisibility(View.GONE);
                checkday3.setVisibility(View.VISIBLE);
                checkday4.setVisibility(View.GONE);
                checkday5.setVisibility(View.GONE);
                checkday6.setVisibility(View.GONE);
                checkday7.setVisibility(View.GONE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd2.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd3.setTypeface(txtd1.getTypeface(), Typeface.BOLD);
                txtd4.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd5.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd6.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd7.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);

                layout1.setAlpha(0.3f);
                layout2.setAlpha(0.3f);
                layout3.setAlpha(1f);
                layout4.setAlpha(0.3f);
                layout5.setAlpha(0.3f);
                layout6.setAlpha(0.3f);
                layout7.setAlpha(0.3f);
            } else if (prefManager.getString("daysgone").equals("4")) {

                // Day 4 branch: only rewardPackList4 is clickable, and layout4 is the row brought
                // into view and left opaque.
                setAdapter(this, recyclerViewOne, rewardPackList1, 0, layout4, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 0, layout4, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 0, layout4, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 1, layout4, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 0, layout4, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 0, layout4, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 0, layout4, scrollee);

                checkday1.setVisibility(View.GONE);
                checkday2.setVisibility(View.GONE);
                checkday3.setVisibility(View.GONE);
                checkday4.setVisibility(View.VISIBLE);
                checkday5.setVisibility(View.GONE);
                checkday6.setVisibility(View.GONE);
                checkday7.setVisibility(View.GONE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd2.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd3.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd4.setTypeface(txtd1.getTypeface(), Typeface.BOLD);
                txtd5.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd6.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd7.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);

                layout1.setAlpha(0.3f);
                layout2.setAlpha(0.3f);
                layout3.setAlpha(0.3f);
                layout4.setAlpha(1f);
                layout5.setAlpha(0.3f);
                layout6.setAlpha(0.3f);
                layout7.setAlpha(0.3f);
            } else if (prefManager.getString("daysgone").equals("5")) {

                // Day 5 branch: only rewardPackList5, which holds two packs, is clickable; layout5
                // is scrolled to.
                setAdapter(this, recyclerViewOne, rewardPackList1, 0, layout5, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 0, layout5, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 0, layout5, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 0, layout5, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 1, layout5, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 0, layout5, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 0, layout5, scrollee);

                checkday1.setVisibility(View.GONE);
                checkday2.setVisibility(View.GONE);
                checkday3.setVisibility(View.GONE);
                checkday4.setVisibility(View.GONE);
                checkday5.setVisibility(View.VISIBLE);
                checkday6.setVisibility(View.GONE);
                checkday7.setVisibility(View.GONE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd2.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd3.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd4.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd5.setTypeface(txtd1.getTypeface(), Typeface.BOLD);
                txtd6.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd7.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);

                layout1.setAlpha(0.3f);
                layout2.setAlpha(0.3f);
                layout3.setAlpha(0.3f);
                layout4.setAlpha(0.3f);
                layout5.setAlpha(1f);
                layout6.setAlpha(0.3f);
                layout7.setAlpha(0.3f);
            } else if (prefManager.getString("daysgone").equals("6")) {


                // Day 6 branch: only rewardPackList6 is clickable, and layout6 is the row brought
                // into view.
                setAdapter(this, recyclerViewOne, rewardPackList1, 0, layout6, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 0, layout6, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 0, layout6, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 0, layout6, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 0, layout6, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 1, layout6, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 0, layout6, scrollee);

                checkday1.setVisibility(View.GONE);
                checkday2.setVisibility(View.GONE);
                checkday3.setVisibility(View.GONE);
                checkday4.setVisibility(View.GONE);
                checkday5.setVisibility(View.GONE);
                checkday6.setVisibility(View.VISIBLE);
                checkday7.setVisibility(View.GONE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd2.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd3.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd4.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd5.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd6.setTypeface(txtd1.getTypeface(), Typeface.BOLD);
                txtd7.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);

                layout1.setAlpha(0.3f);
                layout2.setAlpha(0.3f);
                layout3.setAlpha(0.3f);
                layout4.setAlpha(0.3f);
                layout5.setAlpha(0.3f);
                layout6.setAlpha(1f);
                layout7.setAlpha(0.3f);
            } else if (prefManager.getString("daysgone").equals("7")) {


                // Day 7 branch: only rewardPackList7, which holds two packs, is clickable; layout7
                // is scrolled to.
                setAdapter(this, recyclerViewOne, rewardPackList1, 0, layout7, scrollee);
                setAdapter(this, recyclerViewTwo, rewardPackList2, 0, layout7, scrollee);
                setAdapter(this, recyclerViewThree, rewardPackList3, 0, layout7, scrollee);
                setAdapter(this, recyclerViewFour, rewardPackList4, 0, layout7, scrollee);
                setAdapter(this, recyclerViewFive, rewardPackList5, 0, layout7, scrollee);
                setAdapter(this, recyclerViewSix, rewardPackList6, 0, layout7, scrollee);
                setAdapter(this, recyclerViewSeven, rewardPackList7, 1, layout7, scrollee);

                checkday1.setVisibility(View.GONE);
                checkday2.setVisibility(View.GONE);
                checkday3.setVisibility(View.GONE);
                checkday4.setVisibility(View.GONE);
                checkday5.setVisibility(View.GONE);
                checkday6.setVisibility(View.GONE);
                checkday7.setVisibility(View.VISIBLE);

                txtd1.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd2.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd3.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd4.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd5.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd6.setTypeface(txtd1.getTypeface(), Typeface.NORMAL);
                txtd7.setTypeface(txtd1.getTypeface(), Typeface.BOLD);

                layout1.setAlpha(0.3f);
                layout2.setAlpha(0.3f);
                layout3.setAlpha(0.3f);
                layout4.setAlpha(0.3f);
                layout5.setAlpha(0.3f);
                layout6.setAlpha(0.3f);
                layout7.setAlpha(1f);
            }

            // Shown only after every day row has been configured by the matching branch.
            dialogreward.show();

            // Saves the current time 10 ms after showing, through the AppPreference singleton,
            // every time the dialog opens, whether or not a pack is then opened; errors are
            // swallowed.
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        Date currentDateTime = new Date(System.currentTimeMillis());
                        long time = currentDateTime.getTime();
                        AppPreference.getInstance(context).setLong(PrefKey.DateTime, time);
                    } catch (Exception e) {

                    }


                }
            }, 10);
        } catch (Exception ex) {

        }

    }

    /**
     * Binds one day's list to a horizontal RecyclerView. Flag 1 makes taps open
     * RewardedStickerPackDetailsActivity; flag 0 leaves taps without effect, so locked days still
     * show their packs but cannot be opened.
     */
    private void setAdapter(final Context context, RecyclerView recycle, final ArrayList<OfflineStickerPack> stickerPackList, final int clickable, final LinearLayout layout, final NestedScrollView scrollee) {
        adapterrewarded = new DailyRewardListAdapter(context, stickerPackList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycle.setHasFixedSize(true);
        recycle.setAdapter(adapterrewarded);
        recycle.setNestedScrollingEnabled(true);
        recycle.setLayoutManager(layoutManager);
        // Posted to the scroll view so it runs after layout. requestChildFocus travels up from the
        // row's parent to the NestedScrollView, which scrolls the row into view; all seven calls
        // in one dialog pass the same row, so the result is the same.
        scrollee.post(new Runnable() {
            @Override
            public void run() {
                layout.getParent().requestChildFocus(layout, layout);

            }
        });
        adapterrewarded.setClickListener(new DailyRewardListAdapter.OnPackClickListener() {
            @Override
            public void onPackClick(int stickerPos, ArrayList<OfflineStickerPack> clickedPackList) {
                if (clickable == 1) {
                    final Intent intent = new Intent(HomeActivityOffline.this, RewardedStickerPackDetailsActivity.class);
                    intent.putExtra("show_up_button", true);
                    // Sends only that day's list, not the full pack list, under the main list key;
                    // stickerPos indexes into it, so position 1 on day 1 is the pack taken from
                    // position 10 of the shuffled list.
                    intent.putExtra(EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
                    intent.putExtra("comingFrom", "HomeActivityOffline");
                    intent.putExtra(ListPosition, stickerPos);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Adds each view's left and top offset inside its parent while walking up from child until the
     * parent equals mainParent, giving the child's offset inside mainParent. Example: a child at
     * top 40 in a group at top 100 that sits directly in mainParent yields y = 40 + 100 = 140.
     * mainParent must be an ancestor of child; otherwise the walk reaches a parent that is not a
     * ViewGroup and the cast fails.
     */
    private void getDeepChildOffset(
            final ViewGroup mainParent,
            final ViewParent parent,
            final View child,
            final Point accumulatedOffset) {
        final ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }

        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    /**
     * Sets click handlers for the drawer button, the love banner, the premium button and the
     * create-pack button.
     */
    private void initListeners() {
        humberGerView.setOnClickListener(view -> drawer.openDrawer(GravityCompat.START));
        loveBanners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The press animation and the screen change start together; the animation is not
                // awaited.
                ButtonAnimation(loveBanners);
                try {
                    Bundle data = new Bundle();
                    data.putString("bannerstemplates", "bannertemplatesClicked");
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("love_sticker_banner", data);
                } catch (Exception e) {
//noinspection ResultOfMethodCallIgnored
                    Timber.tag("Events").d(e);
                }
                final Intent intent = new Intent(getApplicationContext(), NewArrivall.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        goPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(goPremium);
                // The purchase screen opens 10 ms after the press animation starts.
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        purchaseActivity();
                    }
                }, 10);
            }
        });

        // create pack
        fabicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With ads removed the pack maker opens at once. Otherwise it opens only after an
                // interstitial from the singleton is dismissed or fails to show; with no ready ad,
                // or no singleton, it opens at once.
                if (Constant.removeAds) {
                    final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    if (AdsManagerQ.getInstance() != null) {
                        mAdManagerInterstitialAd = adsManagerQ.getAd();
                        if (mAdManagerInterstitialAd != null) {
                            // The loading dialog covers the 750 ms before the ad is shown; the
                            // posted runnable then closes it and shows the ad.
                            loadingAd();
                            customHAndler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adDialogueLoad.dismiss();
                                    mAdManagerInterstitialAd.show(HomeActivityOffline.this);
                                    // On dismissal the counter parity chooses the next preload:
                                    // with the counter at 1 it becomes 2, even, so
                                    // packclickinterstitialid2 loads; from 2 it becomes 3, odd,
                                    // and staticinterstitialid loads. The pack maker opens after
                                    // that.
                                    mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Constant.countforchangeinterstitial++;
                                            if (Constant.countforchangeinterstitial % 2 != 0) {
                                                adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                                            } else {
                                                adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid2));
                                            }
                                            final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.enter, R.anim.exit);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.enter, R.anim.exit);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                            // A new ad is requested as soon as this one is on
                                            // screen, in addition to the one requested on
                                            // dismissal.
                                            adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid));

                                        }
                                    });
                                }
                            }, 750);

                            // Reports each paid impression to Firebase Analytics with currency,
                            // precision type and value in micros; logging failures are only
                            // written to Timber.
                            mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {
                                    Bundle extras = new Bundle();
                                    extras.putString("currency", adValue.getCurrencyCode());
                                    extras.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    extras.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                    extras.putString("network", "Interstitial");
                                    try {
                                        FirebaseAnalytics.getInstance(HomeActivityOffline.this).logEvent("paid_ad_impressions", extras);
                                    } catch (Exception e) {
//noinspection ResultOfMethodCallIgnored
                                        Timber.tag("events").d(e);
                                    }

                                }
                            });
                        } else {
                            final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    } else {
                        final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
            }
        });

    }

    /**
     * Sets the content on every call and shows the dialog at once; the swing animation starts 100
     * ms later. The dialog is not cancelable, so only the ad runnable or dismissProgressDialog
     * closes it. If initVars returned early, adDialogueLoad is null and the catch ends the method
     * with nothing shown.
     */
    @SuppressLint("ResourceType")
    public void loadingAd() {
        try {
            adDialogueLoad.setCancelable(false);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setDimAmount(0.0f);
            adDialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            adDialogueLoad.setContentView(R.layout.loadingad);
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Render render = new Render(getApplicationContext());
                    render.setAnimation(MyUtil.Swing(adDialogueLoad.findViewById(R.id.fullview)));
                    render.start();
                }
            }, 100);

            adDialogueLoad.show();
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setGravity(Gravity.CENTER);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (adDialogueLoad.getWindow() != null) {
                adDialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                );
                adDialogueLoad.getWindow().setDimAmount(0.7f);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Plays scale_down2 and then scale_up2 on the given target, one after the other. The parameter
     * is typed Object because Animator.setTarget accepts any object whose properties the animators
     * change.
     */
    public void ButtonAnimation(Object btn) {
        Animator scaleDown = AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.scale_down2);
        Animator scaleUp = AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.scale_up2);
        AnimatorSet animatorSet = new AnimatorSet();
        scaleDown = AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.scale_down2);
        scaleDown.setTarget(btn);
        scaleUp = AnimatorInflater.loadAnimator(getApplicationContext(), R.anim.scale_up2);
        scaleUp.setTarget(btn);
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.start();
    }

    /**
     * Builds a new list of the packs whose identifier is in a fixed set for the given category,
     * keeping the shuffled order, and shows it through getdata. "All" copies every pack. Sets
     * overlap, so one pack can appear under several categories; "34", for example, is in both
     * Emoji and Hearts. An unknown category name, or a null or empty input list, gives an empty
     * list and an empty screen. For any category but "All", each pack must have a non-null
     * identifier.
     */
    private void StickerPackListCategoryBased(ArrayList<OfflineStickerPack> stickerPackListSuffle, String Category) {
        ArrayList<OfflineStickerPack> StickersPackList = new ArrayList<>();
        if (stickerPackListSuffle != null && stickerPackListSuffle.size() > 0) {
            for (int i = 0; i < stickerPackListSuffle.size(); i++) {

                if (Category.equals("All")) {
                    StickersPackList.add(stickerPackListSuffle.get(i));
                }
                if (Category.equals("Fun")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("1") || stickerPackListSuffle.get(i).identifier.equals("8") || stickerPackListSuffle.get(i).identifier.equals("9") || stickerPackListSuffle.get(i).identifier.equals("207") ||
                            stickerPackListSuffle.get(i).identifier.equals("208") || stickerPackListSuffle.get(i).identifier.equals("209") || stickerPackListSuffle.get(i).identifier.equals("210") || stickerPackListSuffle.get(i).identifier.equals("206")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
                if (Category.equals("Emoji")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("16") || stickerPackListSuffle.get(i).identifier.equals("17") || stickerPackListSuffle.get(i).identifier.equals("18") || stickerPackListSuffle.get(i).identifier.equals("19")
                            || stickerPackListSuffle.get(i).identifier.equals("21") || stickerPackListSuffle.get(i).identifier.equals("22") || stickerPackListSuffle.get(i).identifier.equals("23") ||
                            stickerPackListSuffle.get(i).identifier.equals("24") || stickerPackListSuffle.get(i).identifier.equals("26") || stickerPackListSuffle.get(i).identifier.equals("27") || stickerPackListSuffle.get(i).identifier.equals("28")
                            || stickerPackListSuffle.get(i).identifier.equals("31") || stickerPackListSuffle.get(i).identifier.equals("32") || stickerPackListSuffle.get(i).identifier.equals("33") ||
                            stickerPackListSuffle.get(i).identifier.equals("34") || stickerPackListSuffle.get(i).identifier.equals("35") || stickerPackListSuffle.get(i).identifier.equals("36") || stickerPackListSuffle.get(i).identifier.equals("37")
                            || stickerPackListSuffle.get(i).identifier.equals("39") || stickerPackListSuffle.get(i).identifier.equals("44") || stickerPackListSuffle.get(i).identifier.equals("47") || stickerPackListSuffle.get(i).identifier.equals("49")
                            || stickerPackListSuffle.get(i).identifier.equals("1") || stickerPackListSuffle.get(i).identifier.equals("9") || stickerPackListSuffle.get(i).identifier.equals("a8") || stickerPackListSuffle.get(i).identifier.equals("a9")
                            || stickerPackListSuffle.get(i).identifier.equals("a7") || stickerPackListSuffle.get(i).identifier.equals("55") || stickerPackListSuffle.get(i).identifier.equals("56") || stickerPackListSuffle.get(i).identifier.equals("60")
                            || stickerPackListSuffle.get(i).identifier.equals("61") || stickerPackListSuffle.get(i).identifier.equals("65") || stickerPackListSuffle.get(i).identifier.equals("67") || stickerPackListSuffle.get(i).identifier.equals("68")
                            || stickerPackListSuffle.get(i).identifier.equals("69") || stickerPackListSuffle.get(i).identifier.equals("70") || stickerPackListSuffle.get(i).identifier.equals("71") || stickerPackListSuffle.get(i).identifier.equals("72")
                            || stickerPackListSuffle.get(i).identifier.equals("73") || stickerPackListSuffle.get(i).identifier.equals("86") || stickerPackListSuffle.get(i).identifier.equals("87")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
                if (Category.equals("Couple")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("a2") || stickerPackListSuffle.get(i).identifier.equals("c32") || stickerPackListSuffle.get(i).identifier.equals("l14") || stickerPackListSuffle.get(i).identifier.equals("a1") || stickerPackListSuffle.get(i).identifier.equals("a3") ||
                            stickerPackListSuffle.get(i).identifier.equals("a4") || stickerPackListSuffle.get(i).identifier.equals("emoji_animgirlexp") || stickerPackListSuffle.get(i).identifier.equals("emoji_animkawaikiti") ||
                            stickerPackListSuffle.get(i).identifier.equals("a5") || stickerPackListSuffle.get(i).identifier.equals("a10") || stickerPackListSuffle.get(i).identifier.equals("2") || stickerPackListSuffle.get(i).identifier.equals("girls_littlegirl") ||
                            stickerPackListSuffle.get(i).identifier.equals("girls_schoolgirl") || stickerPackListSuffle.get(i).identifier.equals("20") || stickerPackListSuffle.get(i).identifier.equals("43") || stickerPackListSuffle.get(i).identifier.equals("200") ||
                            stickerPackListSuffle.get(i).identifier.equals("201") || stickerPackListSuffle.get(i).identifier.equals("girls_angrygirl") || stickerPackListSuffle.get(i).identifier.equals("chibi_love_couple") || stickerPackListSuffle.get(i).identifier.equals("202") ||
                            stickerPackListSuffle.get(i).identifier.equals("203") || stickerPackListSuffle.get(i).identifier.equals("46") || stickerPackListSuffle.get(i).identifier.equals("54") || stickerPackListSuffle.get(i).identifier.equals("57") ||
                            stickerPackListSuffle.get(i).identifier.equals("211") || stickerPackListSuffle.get(i).identifier.equals("chibi_style") || stickerPackListSuffle.get(i).identifier.equals("chibi_couple") || stickerPackListSuffle.get(i).identifier.equals("62") ||
                            stickerPackListSuffle.get(i).identifier.equals("74") || stickerPackListSuffle.get(i).identifier.equals("75") || stickerPackListSuffle.get(i).identifier.equals("girls_pinkhairgirl") || stickerPackListSuffle.get(i).identifier.equals("higschool_farm_love") ||
                            stickerPackListSuffle.get(i).identifier.equals("higschool_life") || stickerPackListSuffle.get(i).identifier.equals("76") || stickerPackListSuffle.get(i).identifier.equals("81") || stickerPackListSuffle.get(i).identifier.equals("chibi_eatinggirl") ||
                            stickerPackListSuffle.get(i).identifier.equals("higschool_life3") || stickerPackListSuffle.get(i).identifier.equals("82") || stickerPackListSuffle.get(i).identifier.equals("83") || stickerPackListSuffle.get(i).identifier.equals("88")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
                if (Category.equals("Hearts")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("29") || stickerPackListSuffle.get(i).identifier.equals("30") || stickerPackListSuffle.get(i).identifier.equals("89") || stickerPackListSuffle.get(i).identifier.equals("90") || stickerPackListSuffle.get(i).identifier.equals("a6") ||
                            stickerPackListSuffle.get(i).identifier.equals("4") || stickerPackListSuffle.get(i).identifier.equals("5") || stickerPackListSuffle.get(i).identifier.equals("6") || stickerPackListSuffle.get(i).identifier.equals("7") ||
                            stickerPackListSuffle.get(i).identifier.equals("34") || stickerPackListSuffle.get(i).identifier.equals("39") || stickerPackListSuffle.get(i).identifier.equals("40") || stickerPackListSuffle.get(i).identifier.equals("41") ||
                            stickerPackListSuffle.get(i).identifier.equals("42") || stickerPackListSuffle.get(i).identifier.equals("48") || stickerPackListSuffle.get(i).identifier.equals("50") || stickerPackListSuffle.get(i).identifier.equals("58") ||
                            stickerPackListSuffle.get(i).identifier.equals("63") || stickerPackListSuffle.get(i).identifier.equals("64") || stickerPackListSuffle.get(i).identifier.equals("68")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
                if (Category.equals("Animated")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("2") || stickerPackListSuffle.get(i).identifier.equals("3") || stickerPackListSuffle.get(i).identifier.equals("4") || stickerPackListSuffle.get(i).identifier.equals("5")
                            || stickerPackListSuffle.get(i).identifier.equals("6") || stickerPackListSuffle.get(i).identifier.equals("8") || stickerPackListSuffle.get(i).identifier.equals("48") || stickerPackListSuffle.get(i).identifier.equals("7")
                            || stickerPackListSuffle.get(i).identifier.equals("q1") || stickerPackListSuffle.get(i).identifier.equals("q2") || stickerPackListSuffle.get(i).identifier.equals("q3") || stickerPackListSuffle.get(i).identifier.equals("q4") || stickerPackListSuffle.get(i).identifier.equals("q5") || stickerPackListSuffle.get(i).identifier.equals("q6") || stickerPackListSuffle.get(i).identifier.equals("q7") || stickerPackListSuffle.get(i).identifier.equals("q8")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
                if (Category.equals("Greetings")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("35") || stickerPackListSuffle.get(i).identifier.equals("36") || stickerPackListSuffle.get(i).identifier.equals("25") ||
                            stickerPackListSuffle.get(i).identifier.equals("33") || stickerPackListSuffle.get(i).identifier.equals("89") || stickerPackListSuffle.get(i).identifier.equals("37") || stickerPackListSuffle.get(i).identifier.equals("45") ||
                            stickerPackListSuffle.get(i).identifier.equals("49") || stickerPackListSuffle.get(i).identifier.equals("51") || stickerPackListSuffle.get(i).identifier.equals("211") || stickerPackListSuffle.get(i).identifier.equals("52") ||
                            stickerPackListSuffle.get(i).identifier.equals("55") || stickerPackListSuffle.get(i).identifier.equals("73") || stickerPackListSuffle.get(i).identifier.equals("86")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
                if (Category.equals("Others")) {
                    if (stickerPackListSuffle.get(i).identifier.equals("a8") || stickerPackListSuffle.get(i).identifier.equals("a9") || stickerPackListSuffle.get(i).identifier.equals("59") || stickerPackListSuffle.get(i).identifier.equals("38") ||
                            stickerPackListSuffle.get(i).identifier.equals("204") || stickerPackListSuffle.get(i).identifier.equals("205")) {
                        StickersPackList.add(stickerPackListSuffle.get(i));
                    }

                }
            }

        }
        ArrayList<StickersOnlineConstantClass> WallpaperPacks = new ArrayList<>();

        // Replaces the on-screen adapter, so a following search filters this category's packs
        // rather than the full list.
        getdata(StickersPackList);

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        smoothScroller.setTargetPosition(0);
    }

    /**
     * Same setup as showStickerPackList, except the adapter gets this activity as its context
     * argument in place of the application context.
     */
    public void getdata(final ArrayList<OfflineStickerPack> stickerPackList) {
        adapter = new OfflineStickerPackListAdapter(this, this, stickerPackList, StickerConstantClassList);
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view_list.setLayoutManager(layoutManager);
        recycler_view_list.getViewTreeObserver().addOnGlobalLayoutListener(this::recalculateColumnCount);
    }

    /**
     * Opens CategoryActivityOffline with the given list under the main list key; a null list is
     * put as a null extra.
     */
    public void startCategoryActivity(ArrayList<OfflineStickerPack> stickerPackList) {
        final Intent intent = new Intent(this, CategoryActivityOffline.class);
        intent.putParcelableArrayListExtra(EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
        startActivity(intent);
    }

    /**
     * Appends eleven category entries in a fixed order; calling it twice duplicates every entry
     * because categoryList is never cleared here.
     */
    public void loadCategories() {
        categoryList.add(new CategoryModel(0, R.drawable.all_new, "All"));
        categoryList.add(new CategoryModel(0, R.drawable.goodnight_icon, "Couple"));
        categoryList.add(new CategoryModel(0, R.drawable.spin_wheels, "Spin"));
        categoryList.add(new CategoryModel(0, R.drawable.love_tester, "Tester"));
        categoryList.add(new CategoryModel(0, R.drawable.emoji_icon, "Emoji"));
        categoryList.add(new CategoryModel(0, R.drawable.hearts_icon, "Hearts"));
        categoryList.add(new CategoryModel(0, R.drawable.discover_more, "Discover"));
        categoryList.add(new CategoryModel(0, R.drawable.funny, "Fun"));
        categoryList.add(new CategoryModel(0, R.drawable.animated_icon, "Animated"));
        categoryList.add(new CategoryModel(0, R.drawable.greetings_icon2, "Greetings"));
        categoryList.add(new CategoryModel(0, R.drawable.food_is_love_icon, "Others"));
    }

    /**
     * Appends four tag entries, each with an icon and a background drawable; repeated calls
     * duplicate them.
     */
    public void loadTags() {
        taglist.add(new TagModel(0, R.drawable.c5, R.drawable.c1_bg, "Memes"));
        taglist.add(new TagModel(0, R.drawable.c1, R.drawable.c2_bg, "Funny"));
        taglist.add(new TagModel(0, R.drawable.c3, R.drawable.c3_bg, "Movies"));
        taglist.add(new TagModel(0, R.drawable.c4, R.drawable.c4_bg, "Celebrities"));
    }

    /**
     * Destroys the native ad the singleton currently holds, removes every pending handler callback
     * (a null token matches all), so no delayed ad step or navigation runs after destruction, and
     * closes the loading dialog and progress bar.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (AdsManagerQ.getInstance() != null) {
                mNativeAd = AdsManagerQ.getInstance().getmNativeAd();
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
            }
        } catch (Exception e) {

        }

        if (customHAndler != null) {
            customHAndler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
        System.gc();
    }

    /**
     * Closes the loading dialog only if it exists and is showing, and hides the progress bar; each
     * step is skipped when its object is null.
     */
    public void dismissProgressDialog() {
        if (adDialogueLoad != null && adDialogueLoad.isShowing()) {
            adDialogueLoad.dismiss();
        }
        if (pBar != null) {
            pBar.setVisibility(View.GONE);
        }
    }

    /**
     * Links the toolbar's search menu item to the MaterialSearchView, so choosing it opens the
     * search overlay that onBackPressed closes first.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        ((MaterialSearchView) findViewById(R.id.search_view)).setMenuItem(item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("PointlessBooleanExpression")
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each branch closes the drawer before acting.
        if (id == R.id.nav_latest) {
            drawer.closeDrawers();
            // Passes the whole shuffled list, which is null when the launch intent had none.
            startCategoryActivity(stickerPackList);
        } else if (id == R.id.nav_online) {
            drawer.closeDrawers();
            final Intent intent = new Intent(this, CaegoryOnlineScreen.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.sM) {
            drawer.closeDrawers();
            if (Constant.removeAds) {
                final Intent intent = new Intent(this, CreatePackScreenOne.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } else {
                // This is the same interstitial flow as the create-pack button in initListeners,
                // except that a shown ad is also reported through AdEvent. Without an ad manager
                // (onCreate found none) the pack maker opens at once.
                mAdManagerInterstitialAd = adsManagerQ != null ? adsManagerQ.getAd() : null;
                if (mAdManagerInterstitialAd != null) {
                    loadingAd();
                    customHAndler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            adDialogueLoad.dismiss();
                            mAdManagerInterstitialAd.show(HomeActivityOffline.this);
                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Constant.countforchangeinterstitial++;
                                    if (Constant.countforchangeinterstitial % 2 != 0) {
                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                                    } else {
                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid2));
                                    }
                                    final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    final Intent intent = new Intent(HomeActivityOffline.this, CreatePackScreenOne.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, getApplicationContext());
                                    adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid));

                                }
                            });
                        }
                    }, 750);

                    mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            Bundle extras = new Bundle();
                            extras.putString("currency", adValue.getCurrencyCode());
                            extras.putString("precision", String.valueOf(adValue.getPrecisionType()));
                            extras.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                            extras.putString("network", "Interstitial");
                            try {
                                FirebaseAnalytics.getInstance(HomeActivityOffline.this).logEvent("paid_ad_impressions", extras);
                            } catch (Exception e) {
//noinspection ResultOfMethodCallIgnored
                                Timber.tag("events").d(e);
                            }

                        }
                    });
                } else {
                    final Intent intent = new Intent(this, CreatePackScreenOne.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }


        } else if (id == R.id.spinwheelgame) {
            drawer.closeDrawers();
            // Takes the first five packs of the shuffled list, or all of them when fewer: with 3
            // packs Math.min gives subList(0, 3). Copying into a new ArrayList makes the selection
            // its own list rather than a view of the main list. A null main list passes null to
            // both setters.
            TempConstantClass.setMainStickerList(stickerPackList == null ? null : new ArrayList<>(stickerPackList.subList(0, Math.min(5, stickerPackList.size()))));
            TempConstantClass.setMainStickerListall(stickerPackList);
            final Intent intent = new Intent(getApplicationContext(), AllWheelsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.quizgame) {
            drawer.closeDrawers();
            final Intent intent = new Intent(getApplicationContext(), PlayerNameActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.lovememory) {
            drawer.closeDrawers();
            final Intent intent = new Intent(getApplicationContext(), LoveMemoryScreen.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.lovetestergame) {
            drawer.closeDrawers();
            TempConstantClass.setMainStickerList(stickerPackList == null ? null : new ArrayList<>(stickerPackList.subList(0, Math.min(5, stickerPackList.size()))));
            TempConstantClass.setMainStickerListall(stickerPackList);
            final Intent intent = new Intent(getApplicationContext(), LoveMeterActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.dailyreward) {
            drawer.closeDrawers();
            // Opens the reward dialog with this activity as the dialog context.
            showRewardDialogue(HomeActivityOffline.this);
        } else if (id == R.id.nav_settings) {
            drawer.closeDrawers();
            final Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.nav_help) {
            drawer.closeDrawers();
            final Intent intent = new Intent(getApplicationContext(), SupportActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.nav_policy) {
            drawer.closeDrawers();
            // Same browser check as in permissionDialogue: a toast replaces the intent when no app
            // can open the page.
            Uri webpage = Uri.parse("https://policy.example/privacy-policy");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, " Please install a web-browser", Toast.LENGTH_LONG).show();

            }
        } else if (id == R.id.app_permissionsid) {
            drawer.closeDrawers();
            permissionDialogue(HomeActivityOffline.this);
        } else if (id == R.id.guidee) {
            drawer.closeDrawers();
            GuideDialogue();
        } else if (id == R.id.nav_go_pro) {
            drawer.closeDrawers();
            // Users who already removed ads get a success toast instead of the purchase screen.
            if (Constant.removeAds == false) {
                purchaseActivity();
            } else {
                Toasty.success(getApplicationContext(), "Already Subscribed", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.emojiguidee) {
            drawer.closeDrawers();
            EmojiGuideDialogue(HomeActivityOffline.this);
        } else if (id == R.id.nav_share) {
            drawer.closeDrawers();
            // Shares plain text with the app name and a store link built from this package name,
            // through a chooser titled with the app name.
            final String appPackageName = getApplication().getPackageName();
            String strAppLink;
            String strAppName = getString(R.string.app_name);
            strAppLink = "Download " + strAppName + " From :  https://play.google.com/store/apps/details?id=" + appPackageName;
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(i, getResources().getString(R.string.app_name)));

        } else if (id == R.id.nav_rate) {
            drawer.closeDrawers();
            // Uses NativeRateDialog, not this class's rateDialog method.
            final NativeRateDialog rateDialog = new NativeRateDialog(this, false);
            rateDialog.show();
        } else if (id == R.id.nav_banners) {
            drawer.closeDrawers();
            final Intent intent = new Intent(getApplicationContext(), NewArrivall.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        } else if (id == R.id.nav_exit) {
            drawer.closeDrawers();
            // Starts a new instance of this activity with the same list and finishes this one; the
            // new instance shuffles and rebuilds the list, and since no "showrew" extra is passed,
            // the permission dialog does not reopen.
            final Intent intent = new Intent(HomeActivityOffline.this, HomeActivityOffline.class);
            intent.putParcelableArrayListExtra(EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
            startActivity(intent);
            finish();
        }
        return true;
    }

    @SuppressLint("ResourceType")
    public void GuideDialogue() {
        try {
            // Reuses the dialog field, created here if permissionDialogue has not run, and
            // replaces its content. The dialog is not cancelable, so the gotItt button closes it.
            if (dialog == null) dialog = new Dialog(HomeActivityOffline.this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setContentView(R.layout.item_slide_8);
            // Shown before the gravity and final dim settings are applied; the dim ends at 0.7
            // with FLAG_DIM_BEHIND set.
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                );
                dialog.getWindow().setDimAmount(0.7f);

            }
            Button gotIt = dialog.findViewById(R.id.gotItt);

            gotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }


    }

    /**
     * Ignores a null pack. Otherwise logs an "Onlinepacks" event, the same one the Discover tile
     * logs, and opens StickersPacksShowActivity with the pack's id and name as extras.
     */
    @Override
    public void onPackSelected(StickersOnlineConstantClass OnlinepackConstantClass) {
        if (OnlinepackConstantClass != null) {
            try {
                Bundle data = new Bundle();
                data.putString("Onlinepacks", "contabostickerspotal");
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("Onlinepacks", data);
            } catch (Exception e) {
//noinspection ResultOfMethodCallIgnored
                Timber.tag("events").d(e);
            }
            Intent intent;
            intent = new Intent(getApplicationContext(), StickersPacksShowActivity.class);
            intent.putExtra("OnlinePackID", OnlinepackConstantClass.getPackId());
            intent.putExtra("OnlinePackNAME", OnlinepackConstantClass.getPackName());
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);

        }
    }

    /**
     * Reuses the shared dialog, creating it only if no other dialog method has, and makes it
     * cancelable; that setting stays for the next method that reuses the dialog unless it sets its
     * own. The pager shows five tutorial images.
     */
    public void EmojiGuideDialogue(Context context) {
        try {
            if (dialog == null) dialog = new Dialog(HomeActivityOffline.this);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setContentView(R.layout.emojiguide_layout);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                );
                dialog.getWindow().setDimAmount(0.7f);

            }
            Button gotIt = dialog.findViewById(R.id.gotItt);
            TextView tutstepTxt = dialog.findViewById(R.id.tutstep);
            ImageView goforward = dialog.findViewById(R.id.goforward);
            // Rebuilt on every call, so the pager always gets exactly these five drawables.
            emojiTutDataArrayList = new ArrayList<>();
            emojiTutDataArrayList.add(R.drawable.e1);
            emojiTutDataArrayList.add(R.drawable.e2);
            emojiTutDataArrayList.add(R.drawable.e3);
            emojiTutDataArrayList.add(R.drawable.e4);
            emojiTutDataArrayList.add(R.drawable.e5);
            viewPager = dialog.findViewById(R.id.view_pager);
            ViewPagerAdapterEmoji viewPagerAdapterEmoji = new ViewPagerAdapterEmoji(dialog.getContext(), emojiTutDataArrayList);
            viewPager.setAdapter(viewPagerAdapterEmoji);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions 0 to 4 map to the labels "Step 1" to "Step 5"; the forward arrow
                    // is hidden only on the last page, position 4.
                    if (position == 0) {
                        tutstepTxt.setText("Step 1");
                        goforward.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        tutstepTxt.setText("Step 2");
                        goforward.setVisibility(View.VISIBLE);
                    } else if (position == 2) {
                        tutstepTxt.setText("Step 3");
                        goforward.setVisibility(View.VISIBLE);
                    } else if (position == 3) {
                        tutstepTxt.setText("Step 4");
                        goforward.setVisibility(View.VISIBLE);
                    } else if (position == 4) {
                        tutstepTxt.setText("Step 5");
                        goforward.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // The gotItt button closes the dialog from any page.
            gotIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }


    }

    @SuppressLint("SetTextI18n")
    public void rateDialog(boolean iscleVisible) {
        // Builds a new rate dialog in the shared field. The later setCancelable(false) replaces
        // setCancelable(true), so outside taps do nothing and the key listener handles back.
        // Dimming is cleared from the window flags. prefManager must already exist; in this class
        // only showRewardDialogue creates it.
        dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);
        RatingBar AppCompatRatingBar_dialog_rating_app = dialog.findViewById(R.id.ratingBar);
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        add_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        EditText edit_text_feed_back = dialog.findViewById(R.id.edit_text_feed_back);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Ratings of 3.5 or more go to the store: 4.0 opens the listing, 3.0 only shows
                // the thank-you toast. Both paths store "NOT_RATE_APP" = "TRUE".
                if (AppCompatRatingBar_dialog_rating_app.getRating() >= 3.5) {
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    final String appPackageName = getApplication().getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The market scheme needs a store app to handle it; when none does,
                        // ActivityNotFoundException triggers the fallback to the web listing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                } else {
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    Toasty.success(getApplicationContext(), getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Goes straight to the store whatever the rating and marks the app as rated.
        buttun_send_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefManager.setString("NOT_RATE_APP", "TRUE");
                final String appPackageName = getApplication().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // Consumes every key event while the dialog is open. Back dismisses it and, when
        // iscleVisible is true, also finishes this activity.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                if (iscleVisible) {
                    finish();
                }
            }
            return true;
        });

        dialog.show();
    }

    /**
     * Dispatches on the tapped view's id. Each case plays the press animation on that view, then
     * acts after a delay: 200 ms for the category, spin, tester and discover tiles, 100 ms for the
     * tag, quiz and memory tiles. Filter tiles call StickerPackListCategoryBased only when a list
     * exists, so without one the tap only animates.
     */
    public void CategoryClicks(final View view) {
        Animator scaleDown = AnimatorInflater.loadAnimator(this, R.anim.scale_down2);
        Animator scaleUp = AnimatorInflater.loadAnimator(this, R.anim.scale_up2);
        AnimatorSet animatorSet = new AnimatorSet();
        switch (view.getId()) {
            case R.id.Spinlayout:
                scaleDown.setTarget(findViewById(R.id.Spinlayout));
                scaleDown.setTarget(findViewById(R.id.Spinlayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Picks five packs at random with replacement, so duplicates can appear;
                        // with a 3-pack list at least two of the five picks repeat. A null or
                        // empty list gives an empty selection, and the full list, possibly null,
                        // goes along as the second list.
                        ArrayList<OfflineStickerPack> stickerPacks = new ArrayList<>();
                        if (stickerPackList != null) {
                            if (stickerPackList.size() > 0) {
                                Random random = new Random();
                                for (int i = 0; i < 5; i++) {
                                    int randomIndex = random.nextInt(stickerPackList.size());
                                    stickerPacks.add(stickerPackList.get(randomIndex));
                                }
                            }

                        }
                        final Intent intent = new Intent(getApplicationContext(), AllWheelsActivity.class);
                        TempConstantClass.setMainStickerList(stickerPacks);
                        TempConstantClass.setMainStickerListall(stickerPackList);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }, 200);


                break;
            case R.id.loveTesterlayout:
                scaleDown.setTarget(findViewById(R.id.loveTesterlayout));
                scaleDown.setTarget(findViewById(R.id.loveTesterlayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same random five-pack selection as the spin tile, sent to
                        // LoveMeterActivity instead.
                        ArrayList<OfflineStickerPack> stickerPacks = new ArrayList<>();
                        if (stickerPackList != null) {
                            if (stickerPackList.size() > 0) {
                                Random random = new Random();
                                for (int i = 0; i < 5; i++) {
                                    int randomIndex = random.nextInt(stickerPackList.size());
                                    stickerPacks.add(stickerPackList.get(randomIndex));
                                }
                            }

                        }
                        final Intent intent = new Intent(getApplicationContext(), LoveMeterActivity.class);
                        TempConstantClass.setMainStickerList(stickerPacks);
                        TempConstantClass.setMainStickerListall(stickerPackList);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }, 200);


                break;
            case R.id.funlayout:

                scaleDown.setTarget(findViewById(R.id.funlayout));
                scaleDown.setTarget(findViewById(R.id.funlayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Fun set and swaps the adapter; the packs keep their
                            // shuffled order.
                            StickerPackListCategoryBased(stickerPackList, "Fun");
                        }

                    }
                }, 200);

                break;
            case R.id.emojilayout:
                scaleDown.setTarget(findViewById(R.id.emojilayout));
                scaleDown.setTarget(findViewById(R.id.emojilayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Emoji set, the largest fixed set in
                            // StickerPackListCategoryBased.
                            StickerPackListCategoryBased(stickerPackList, "Emoji");
                        }

                    }
                }, 200);


                break;
            case R.id.couplelayout:

                scaleDown.setTarget(findViewById(R.id.couplelayout));
                scaleDown.setTarget(findViewById(R.id.couplelayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Couple set, which mixes numeric and named
                            // identifiers.
                            StickerPackListCategoryBased(stickerPackList, "Couple");
                        }

                    }
                }, 200);

                break;
            case R.id.heartslayout:
                scaleDown.setTarget(findViewById(R.id.heartslayout));
                scaleDown.setTarget(findViewById(R.id.heartslayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Hearts set; some of its packs also appear under Emoji
                            // and Animated.
                            StickerPackListCategoryBased(stickerPackList, "Hearts");
                        }

                    }
                }, 200);

                break;
            case R.id.discoverlayout:

                scaleDown.setTarget(findViewById(R.id.discoverlayout));
                scaleDown.setTarget(findViewById(R.id.discoverlayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Logs the same "Onlinepacks" event as onPackSelected before opening the
                        // online category screen.
                        try {
                            Bundle data = new Bundle();
                            data.putString("Onlinepacks", "contabostickerspotal");
                            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("Onlinepacks", data);
                        } catch (Exception e) {
//noinspection ResultOfMethodCallIgnored
                            Timber.tag("events").d(e);
                        }
                        final Intent intent = new Intent(HomeActivityOffline.this, CaegoryOnlineScreen.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }, 200);

                break;
            case R.id.animatedlayout:

                scaleDown.setTarget(findViewById(R.id.animatedlayout));
                scaleDown.setTarget(findViewById(R.id.animatedlayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Animated set, shown through the same list adapter as
                            // the other filters.
                            StickerPackListCategoryBased(stickerPackList, "Animated");
                        }

                    }
                }, 200);

                break;
            case R.id.greetingslayout:

                scaleDown.setTarget(findViewById(R.id.greetingslayout));
                scaleDown.setTarget(findViewById(R.id.greetingslayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Greetings set.
                            StickerPackListCategoryBased(stickerPackList, "Greetings");
                        }

                    }
                }, 200);

                break;
            case R.id.otherslayout:

                scaleDown.setTarget(findViewById(R.id.otherslayout));
                scaleDown.setTarget(findViewById(R.id.otherslayout));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Filters to the Others set.
                            StickerPackListCategoryBased(stickerPackList, "Others");
                        }


                    }
                }, 200);

                break;
            case R.id.all:
                scaleDown.setTarget(findViewById(R.id.all));
                scaleDown.setTarget(findViewById(R.id.all));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (stickerPackList != null) {
                            // Shows every pack again through a new adapter, undoing an earlier
                            // filter in the current shuffled order.
                            StickerPackListCategoryBased(stickerPackList, "All");
                        }

                    }
                }, 200);

                break;
            case R.id.c1Memes:
                scaleDown.setTarget(findViewById(R.id.c1Memes));
                scaleDown.setTarget(findViewById(R.id.c1Memes));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // All four tag tiles open CaegoryOnlineScreen with no extras and no
                        // transition animation.
                        final Intent intent = new Intent(HomeActivityOffline.this, CaegoryOnlineScreen.class);
                        startActivity(intent);
                    }
                }, 100);

                break;
            case R.id.c2Funny:
                scaleDown.setTarget(findViewById(R.id.c2Funny));
                scaleDown.setTarget(findViewById(R.id.c2Funny));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(HomeActivityOffline.this, CaegoryOnlineScreen.class);
                        startActivity(intent);
                    }
                }, 100);

                break;
            case R.id.c3Movies:
                scaleDown.setTarget(findViewById(R.id.c3Movies));
                scaleDown.setTarget(findViewById(R.id.c3Movies));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(HomeActivityOffline.this, CaegoryOnlineScreen.class);
                        startActivity(intent);
                    }
                }, 100);

                break;
            case R.id.c4Celeb:
                scaleDown.setTarget(findViewById(R.id.c4Celeb));
                scaleDown.setTarget(findViewById(R.id.c4Celeb));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(HomeActivityOffline.this, CaegoryOnlineScreen.class);
                        startActivity(intent);
                    }
                }, 100);

                break;
            case R.id.lovequiz:

                scaleDown.setTarget(findViewById(R.id.lovequiz));
                scaleDown.setTarget(findViewById(R.id.lovequiz));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the same screen as the quiz drawer item, after a 100 ms delay.
                        final Intent intent = new Intent(getApplicationContext(), PlayerNameActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }, 100);

                break;
            case R.id.lovememory:
                scaleDown.setTarget(findViewById(R.id.lovememory));
                scaleDown.setTarget(findViewById(R.id.lovememory));
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the same screen as the lovememory drawer item; the drawer menu and
                        // this switch both use the id R.id.lovememory.
                        final Intent intent = new Intent(getApplicationContext(), LoveMemoryScreen.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }, 100);

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customHAndler != null) {
            customHAndler.removeCallbacks(null);
        }
        // Asks the runtime for a collection each time the screen pauses; the runtime may ignore
        // the request.
        System.gc();
    }
}
