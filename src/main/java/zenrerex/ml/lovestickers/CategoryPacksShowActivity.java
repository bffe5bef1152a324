/*
 * Shows the sticker packs of one category, taken from TempConstantClass, in a single-column list
 * and puts paid packs behind a rewarded ad. A connectivity receiver registered in onCreate calls
 * NoInternetScreen, which either builds the list or shows the offline layout; the list is built
 * nowhere else. Tapping a pack reaches onPackSelected, which reads a per-pack unlock flag from the
 * default shared preferences and either opens OnlineCategoryclickDetailActivity at once or offers
 * the rewarded-ad dialog. Earning the reward writes that flag and shows a congratulations dialog
 * whose dismissal opens the detail screen. Banner and rewarded ads load through AdsManagerQ unless
 * Constant.removeAds is set.
 */
package zenrerex.ml.lovestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import timber.log.Timber;

/**
 * Implements the adapter's click listener, so the adapter built in NoInternetScreen hands each
 * tapped pack to onPackSelected.
 */
public class CategoryPacksShowActivity extends AppCompatActivity implements CategoryPackItemAdapter.OnlinePackClickListner {
    ImageView goback, REFRESHHERE;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;


    /**
     * The packs shown here; onCreate replaces the empty list with TempConstantClass.getListTemp(),
     * and a null result makes NoInternetScreen return before any adapter is set.
     */
    List<CategoryOnlineConstantClass> StickerClassListCatfiltered = new ArrayList<>();

    RelativeLayout AdsRelativelayout;
    RelativeLayout ads_relative;
    FrameLayout bannerFrame;

    RecyclerView AllPacksRV;
    TextView title;

    Bundle extras;
    int OnlinePackID;
    String OnlinePackNAME;
    FirebaseAnalytics mFirebaseAnalytics;


    CategoryPackItemAdapter stickerPackItemAdapter;


    RelativeLayout YesInternetAVailableScreen, bgadlayout, Loading;
    LinearLayout NoInternetAVailableScreen, Refresh;


    List<CategoryOnlineConstantClass> StickerConstantClassList = new ArrayList<>();

    /**
     * Last connectivity state seen by the receiver; starting at false means the first connected
     * broadcast always builds the list.
     */
    private boolean isConnected = false;
    LinearLayoutManager layoutManager;
    FrameLayout adLayoutview;
    boolean isLoadingAds;


    List<String> Previews = new ArrayList<>();
    String jsonStr;
    List<String> CategoryNamesList;
    private NetworkChangeReceiver receiver;
    /**
     * PackNameToUnlock holds the name of the last tapped pack and forms the preference key
     * "packdownload" + name that the reward listener writes; comingFrom starts as "" so the back
     * button works when no extras arrive.
     */
    String PackNameToUnlock, comingFrom = "", categroyNAme = "";
    String CurrentPackName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_packs_show);

        goback = findViewById(R.id.goBack);
        REFRESHHERE = findViewById(R.id.refreshhere);
        StickerClassListCatfiltered = TempConstantClass.getListTemp();


        AdsRelativelayout = findViewById(R.id.top_relative);
        ads_relative = findViewById(R.id.ads_relative);
        bannerFrame = findViewById(R.id.banner_adsview);
        AllPacksRV = findViewById(R.id.allpacksrv);
        title = findViewById(R.id.titlecategory);


        YesInternetAVailableScreen = findViewById(R.id.YesInternet);
        NoInternetAVailableScreen = findViewById(R.id.nointernetlayout);
        Loading = findViewById(R.id.loading);
        Refresh = findViewById(R.id.refresh);


        // The first pack's category names the screen, so every pack in the list is shown under
        // that one title.
        if (StickerClassListCatfiltered != null) {
            title.setText(StickerClassListCatfiltered.get(0).getPackCategory());
        }


        // The refresh button plays a shrink-then-grow animation and then rebuilds the whole
        // activity, which re-registers the receiver and reloads the list and ads.
        Refresh.setOnClickListener(view -> {


            // Load the animation from XML and set it as the target of the AnimatorSet
            Animator scaleDown = AnimatorInflater.loadAnimator(this, R.anim.scale_down2);
            scaleDown.setTarget(Refresh);

            // Load the animation from XML and set it as the target of the AnimatorSet
            Animator Scaleup = AnimatorInflater.loadAnimator(this, R.anim.scale_up2);
            Scaleup.setTarget(Refresh);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(scaleDown, Scaleup);
            animatorSet.start();

            // The 100 ms delay lets the press animation begin before recreate() tears down the
            // views.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    recreate();
                }
            }, 100);

        });


        // Registered here and unregistered in onDestroy; every connectivity broadcast runs
        // NoInternetScreen through the receiver, which is the only path that fills the list.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);

        // getString can return null for a missing key, so comingFrom may be null even though its
        // field default is ""; the back handler checks for both.
        extras = getIntent().getExtras();
        if (extras != null) {
            OnlinePackID = extras.getInt("OnlinePackID");
            OnlinePackNAME = extras.getString("OnlinePackNAME");
            comingFrom = extras.getString("comingFrom");

        }


        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When opened from a notification there is no earlier screen to return to, so the
                // home activity is started with the full sticker list and the "fromNtoD" flag
                // before this one finishes.
                if (comingFrom != null && comingFrom.equals("notificationse")) {

                    Intent i = new Intent(CategoryPacksShowActivity.this, HomeActivityOffline.class);
                    i.putExtra("fromNtoD", "y");
                    i.putParcelableArrayListExtra("sticker_pack_list", TempConstantClass.getMainStickerListall());
                    startActivity(i);
                    finish();
                } else {
                    finish();
                }

            }
        });

        // Unlike the animated Refresh button, this one rebuilds the activity immediately.
        REFRESHHERE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });


        // With ads enabled and a network present, a rewarded ad is preloaded for the unlock dialog
        // and a banner is loaded into bannerFrame; without the AdsManagerQ instance, or with ads
        // removed, the banner areas are hidden. With no network neither branch runs and the banner
        // views stay as laid out.
        if (!Constant.removeAds) {
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {

                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadrewardedAd(this, getResources().getString(R.string.rewardedad));
                    AdsManagerQ.getInstance().loadadmobbannerAd(this, bannerFrame, ads_relative, getResources().getString(R.string.smallinlinebannerid));
                } else {
                    bannerFrame.setVisibility(View.GONE);
                    AdsRelativelayout.setVisibility(View.GONE);
                }
            }
        } else {
            bannerFrame.setVisibility(View.GONE);
            AdsRelativelayout.setVisibility(View.GONE);
        }


    }


    /**
     * Offers to unlock a paid pack by watching a rewarded ad; the pack object is passed on to
     * showcongratulations so the detail screen can open after the reward.
     */
    public void showVideoAdPackDownloadDialoged(CategoryOnlineConstantClass stickersOnlineConstantClass) {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.watch_ad_unlock_stickers);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);
        LinearLayout watch_ad = dialog.findViewById(R.id.watch_ad);
        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // The offer dialog closes first; then either the preloaded ad plays or, when no ad manager
        // or no loaded ad exists, the oops dialog appears instead.
        watch_ad.setOnClickListener(view -> {
            dialog.dismiss();
            // With no ad manager or no rewarded ad loaded yet, the oops dialog is shown instead.
            if (AdsManagerQ.getInstance() != null && AdsManagerQ.getInstance().mRewardedAd != null) {

                AdsManagerQ.getInstance().mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {


                        // Relies on PackNameToUnlock set by onPackSelected before this dialog
                        // opened; for a pack named "Roses" the key "packdownloadRoses" becomes
                        // "yes", which moves its next tap to the last branch of onPackSelected.
                        preferences = PreferenceManager.getDefaultSharedPreferences(CategoryPacksShowActivity.this);
                        editor = preferences.edit();
                        editor.putString("packdownload" + PackNameToUnlock, "yes");
                        editor.apply();

                        dialog.dismiss();

                        // The congratulations dialog, not this callback, starts the detail
                        // activity once it is dismissed.
                        showcongratulations(stickersOnlineConstantClass);


                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("packRewardedAdd", "" + PackNameToUnlock);
                            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);

                        } catch (Exception e) {
                            Timber.tag("events").d(e);

                        }


                        AdEvent.AdAnalysis(AdController.AdType.REWARDED, CategoryPacksShowActivity.this);


                    }
                });
                // Each outcome of showing the ad (failed, shown, impression, dismissed) requests a
                // fresh rewarded ad, so the next unlock has one ready.
                AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        AdsManagerQ.getInstance().loadrewardedAd(CategoryPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        AdsManagerQ.getInstance().loadrewardedAd(CategoryPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        dialog.dismiss();
                        AdsManagerQ.getInstance().loadrewardedAd(CategoryPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        AdsManagerQ.getInstance().loadrewardedAd(CategoryPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                    }
                });
                // Logs the ad's reported revenue (currency, precision type and value in micros) to
                // analytics; any exception is swallowed so logging cannot disturb the ad flow.
                AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("currency", adValue.getCurrencyCode());
                            bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                            bundle.putString("valueMicros", String.valueOf(adValue.getValueMicros()));

                            FirebaseAnalytics.getInstance(CategoryPacksShowActivity.this).logEvent("paid_ad_impressions", bundle);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                dialog.dismiss();
                oopsdialogue();

            }
        });
        dialog.show();

    }


    /**
     * Tells the user no rewarded ad is available; the close and okay buttons both just dismiss it,
     * and it is cancelable.
     */
    public void oopsdialogue() {


        Dialog dialogd = new Dialog(this);
        dialogd.setContentView(R.layout.no_dialogue);
        dialogd.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.main_dialog_background));
        dialogd.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogd.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogd.setCancelable(true);

        dialogd.show();
        dialogd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogd.dismiss();
            }
        });
        LinearLayout ok = dialogd.findViewById(R.id.okay);
        ImageView cls = dialogd.findViewById(R.id.close);

        cls.setOnClickListener(view -> {
            dialogd.dismiss();

        });

        ok.setOnClickListener(view -> {
            dialogd.dismiss();

        });


    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }


    /**
     * Confirms the unlock; both buttons dismiss it and show a toast, and the dismiss listener then
     * stores the pack in TempConstantClass and opens the detail activity.
     */
    public void showcongratulations(CategoryOnlineConstantClass stickersOnlineConstantClass) {
        Dialog dialogg = new Dialog(this);
        dialogg.setContentView(R.layout.congratulations_dialogue);
        dialogg.getWindow().setBackgroundDrawable(this.getDrawable(R.drawable.main_dialog_background));
        dialogg.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogg.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Not cancelable, so back presses and outside taps cannot close it; only its two buttons
        // reach the dismiss listener that opens the pack.
        dialogg.setCancelable(false);


        dialogg.show();

        // The navigation lives in the dismiss listener so that both buttons lead to the same
        // result.
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogg.dismiss();


                Log.d("Rewarded", "onRewarded ");

                TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
                Intent myIntent = new Intent(CategoryPacksShowActivity.this, OnlineCategoryclickDetailActivity.class);
                startActivity(myIntent);

            }
        });

        LinearLayout ok = dialogg.findViewById(R.id.okay);
        ImageView cls = dialogg.findViewById(R.id.close);

        cls.setOnClickListener(view -> {
            dialogg.dismiss();
            Toasty.success(getApplicationContext(), "Now you can use this Pack").show();


        });

        ok.setOnClickListener(view -> {
            dialogg.dismiss();
            Toasty.success(getApplicationContext(), "Now you can use this Pack").show();

        });

    }


    /**
     * Chooses what a tap does from the stored unlock flag and the pack's paid value. Example: an
     * unpaid "yes" pack with no stored flag shows the ad dialog, or opens directly when ads are
     * removed; after the reward stores "yes" the same pack opens directly. A flag other than null
     * or "yes", or a paid value other than "yes" or "no", matches no branch and the tap does
     * nothing.
     */
    @Override
    public void onPackSelected(CategoryOnlineConstantClass stickersOnlineConstantClass) {


        PackNameToUnlock = stickersOnlineConstantClass.getPackName();

        Log.i("qqqqqqqqqqqqqqqqqq", "Allowpack=" + PackNameToUnlock + "   getPaidpack=" + stickersOnlineConstantClass.getPaidPack());


        // preferences is assigned in NoInternetScreen's connected branch before the adapter
        // exists, so it is set by the time any tap arrives here.
        String Allowpack = preferences.getString("packdownload" + PackNameToUnlock, null);

        Log.i("qqqqq", "Allowpack=" + Allowpack + "   getPaidpack=" + stickersOnlineConstantClass.getPaidPack());

        // Locked paid pack: shows the ad offer, or, when ads are removed, logs the event and opens
        // the pack without a reward.
        if (Allowpack == null && stickersOnlineConstantClass.getPaidPack().equals("yes")) {

            if (!Constant.removeAds) {
                showVideoAdPackDownloadDialoged(TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass));
            } else {

                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);

                } catch (Exception e) {
                    Timber.tag("events").d(e);

                }


                TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
                Intent myIntent = new Intent(CategoryPacksShowActivity.this, OnlineCategoryclickDetailActivity.class);
                startActivity(myIntent);
            }


        }


        // Free pack never unlocked: log and open.
        if (Allowpack == null && stickersOnlineConstantClass.getPaidPack().equals("no")) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);

            } catch (Exception e) {
                Timber.tag("events").d(e);

            }

            TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
            Intent myIntent = new Intent(CategoryPacksShowActivity.this, OnlineCategoryclickDetailActivity.class);
            startActivity(myIntent);

        }

        // Free pack that also carries an unlock flag: log and open.
        if (Allowpack != null && Allowpack.equals("yes") && stickersOnlineConstantClass.getPaidPack().equals("no")) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);

            } catch (Exception e) {
                Timber.tag("events").d(e);

            }


            TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
            Intent myIntent = new Intent(CategoryPacksShowActivity.this, OnlineCategoryclickDetailActivity.class);
            startActivity(myIntent);


        }


        // Paid pack already unlocked by a reward: log and open without showing the ad again.
        if (Allowpack != null && Allowpack.equals("yes") && stickersOnlineConstantClass.getPaidPack().equals("yes")) {

            try {
                Bundle bundle = new Bundle();
                bundle.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);

            } catch (Exception e) {
                Timber.tag("events").d(e);

            }

            TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
            Intent myIntent = new Intent(CategoryPacksShowActivity.this, OnlineCategoryclickDetailActivity.class);
            startActivity(myIntent);

        }


    }


    /**
     * Switches between the list and the offline layout; when connected it also loads the
     * preferences used by onPackSelected and builds the adapter over the filtered packs.
     */
    public void NoInternetScreen(Boolean isConnected) {

        Log.i("yyyy", "-----------------caliing");

        if (isConnected) {
            preferences = PreferenceManager.getDefaultSharedPreferences(CategoryPacksShowActivity.this);
            editor = preferences.edit();
            Log.i("wwww", " isConnected=" + isConnected);
            YesInternetAVailableScreen.setVisibility(View.VISIBLE);
            Loading.setVisibility(View.VISIBLE);
            CategoryNamesList = new ArrayList<>();


            NoInternetAVailableScreen.setVisibility(View.GONE);


            // With no pack list the loading view stays visible and no adapter is attached.
            if (StickerClassListCatfiltered == null)
                return;

            stickerPackItemAdapter = new CategoryPackItemAdapter(this, StickerClassListCatfiltered, true, this, 2, OnlinePackNAME);
            AllPacksRV.setAdapter(stickerPackItemAdapter);

            // A grid with a span count of 1 lays the packs out as a single column.
            layoutManager = new GridLayoutManager(getApplicationContext(), 1);
            AllPacksRV.setLayoutManager(layoutManager);
            Loading.setVisibility(View.GONE);


        } else {
            Log.i("wwww", " isConnected=" + isConnected);

            YesInternetAVailableScreen.setVisibility(View.GONE);
            Loading.setVisibility(View.GONE);


            NoInternetAVailableScreen.setVisibility(View.VISIBLE);


        }

    }


    /**
     * Inner class, so it can update the activity's isConnected field and call NoInternetScreen
     * directly.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v("LOG_TAG", "Receieved notification about network status");
            isNetworkAvailable(context);


        }

        /**
         * Scans every network the system reports; the first one in the CONNECTED state ends the
         * scan. If none is connected, or the manager or its array is null, the state drops to
         * disconnected.
         */
        private void isNetworkAvailable(Context context) {


            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();


                if (info != null) {
                    for (NetworkInfo anInfo : info) {


                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {

                            // Rebuilds the list only on a change from disconnected to connected,
                            // so repeated connected broadcasts do not recreate the adapter.
                            if (!isConnected) {
                                isConnected = true;


                                NoInternetScreen(isConnected);


                            }


                            // Returns whether or not the state changed, so the disconnected
                            // handling below runs only when no network is connected.
                            return;


                        }

                    }
                }
            }


            // Unlike the connected path, this runs on every broadcast with no network, showing the
            // offline layout again each time.
            isConnected = false;
            NoInternetScreen(isConnected);


        }
    }


}
