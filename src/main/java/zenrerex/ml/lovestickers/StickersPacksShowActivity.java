/*
 * Shows the online sticker packs in a one-column list and gates each pack behind a rewarded ad
 * unless ads are removed or the pack was already unlocked. onCreate takes any list left in
 * TempConstantClass and registers NetworkChangeReceiver. Connectivity broadcasts drive
 * NoInternetScreen, which either draws that list or starts GetStickers to download and parse the
 * pack JSON through HttpHandler and draw it in onPostExecute. A tap reaches onPackSelected, which
 * opens OnlinePackclickDetailActivity directly or after the reward listener stores an unlock flag
 * in default SharedPreferences. The receiver is registered in onCreate and unregistered in
 * onDestroy, and recreate() runs through both.
 */
package zenrerex.ml.lovestickers;

import static android.content.ContentValues.TAG;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * StickerPackItemAdapter is given this activity as its OnlinePackClickListner, so a tap on a list
 * row comes back here through onPackSelected.
 */
public class StickersPacksShowActivity extends AppCompatActivity implements StickerPackItemAdapter.OnlinePackClickListner {

    FirebaseAnalytics mFirebaseAnalytics;

    FrameLayout adLayoutview;

    RecyclerView AllPacksRV;
    /**
     * Shared by the UI thread and GetStickers: onCreate sets it from TempConstantClass,
     * doInBackground replaces it with a fresh list, and NoInternetScreen and onPostExecute read it
     * to build the adapter.
     */
    List <StickersOnlineConstantClass> StickerConstantClassList= new ArrayList<>();
    FrameLayout bannerFrame;
    RelativeLayout ads_relative;

    ImageView goback;
    /**
     * Set on each tap and read later by the reward listener, so the unlock flag written after an
     * ad belongs to the pack tapped most recently.
     */
    String PackNameToUnlock;
    RelativeLayout bgadlayout;

    RelativeLayout AdsRelativelayout;
    RelativeLayout YesInternetAVailableScreen;
    LinearLayout NoInternetAVailableScreen;
    LinearLayout Refresh;
    RelativeLayout Loading;
    /**
     * Starts false, so the first broadcast that finds a connected network always draws the list.
     * See NetworkChangeReceiver for how it suppresses redraws.
     */
    private boolean isConnected = false;


    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    LinearLayoutManager layoutManager;
    boolean isLoadingAds;

    StickerPackItemAdapter stickerPackItemAdapter;


    List<String> Previews = new ArrayList();
    private NetworkChangeReceiver receiver;

    /**
     * Read from the launching extras and used as a 1-based list position: an id of 5 scrolls the
     * list to position 4. Bundle.getInt gives 0 when the key is absent.
     */
    int OnlinePackID;
    String OnlinePackNAME;
    Bundle extras;
/**
 * Only the value "notificationse" changes back navigation. getString returns null when the key is
 * missing, which is why both back paths check for null first.
 */
String comingFrom="";

    String CurrentPackName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers_packs_show);




        // The list is taken from TempConstantClass when the online home set it; otherwise
        // GetStickers fetches it. Either is displayed only after the receiver reports a connection.
        StickerConstantClassList=  TempConstantClass.getListTempMisc();

        // Default preferences hold one unlock flag per pack, stored under "packdownload" followed
        // by the pack name.
        preferences = PreferenceManager.getDefaultSharedPreferences(StickersPacksShowActivity.this);
        editor = preferences.edit();
        goback = findViewById(R.id.goBack);
        REFRESHHERE=findViewById(R.id.refreshhere);


        AdsRelativelayout = findViewById(R.id.top_relative);
        ads_relative = findViewById(R.id.ads_relative);
        bannerFrame = findViewById(R.id.banner_adsview);



        // Starts loading a rewarded ad early so that mRewardedAd may be ready when the user taps
        // watch ad. When AdsManagerQ has no instance nothing loads, and that button later shows
        // the oops dialog.
        if (AdsManagerQ.getInstance() != null) {
                AdsManagerQ.getInstance().loadrewardedAd(this,getResources().getString(R.string.rewardedad));
        }




        AllPacksRV = findViewById(R.id.allpacksrv);

        YesInternetAVailableScreen = findViewById(R.id.YesInternet);
        NoInternetAVailableScreen = findViewById(R.id.nointernetlayout);
        Loading = findViewById(R.id.loading);

        Refresh=findViewById(R.id.refresh);


        // Plays a scale-down then scale-up pulse on the button and recreates the activity 100 ms
        // later. The new instance runs onCreate again and waits for a new connectivity broadcast
        // before it draws.
        Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animator scaleDown = AnimatorInflater.loadAnimator(StickersPacksShowActivity.this, R.anim.scale_down2);
                scaleDown.setTarget(Refresh);

                Animator scaleUp = AnimatorInflater.loadAnimator(StickersPacksShowActivity.this, R.anim.scale_up2);
                scaleUp.setTarget(Refresh);

                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recreate();
                    }
                }, 100);

            }
        });

        // The receiver registered here is the only caller of NoInternetScreen. onDestroy
        // unregisters it, so each instance, including one made by recreate(), registers exactly
        // once.
        IntentFilter filter= new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver= new NetworkChangeReceiver();
        this.registerReceiver(receiver,filter);


        // Extras are optional. Without them OnlinePackID stays 0, OnlinePackNAME stays null and no
        // scroll happens.
        extras = getIntent().getExtras();
        if (extras != null) {
            OnlinePackID = extras.getInt("OnlinePackID");
            OnlinePackNAME = extras.getString("OnlinePackNAME");
            comingFrom=   extras.getString("comingFrom");
            // The splash sends the offline list; back hands it to HomeActivityOffline.
            if (getIntent().getParcelableArrayListExtra("sticker_pack_list") != null) {
                TempConstantClass.setMainStickerListall(getIntent().getParcelableArrayListExtra("sticker_pack_list"));
            }



        }

        // Uses the same rule as onBackPressed, so the on-screen back arrow and the system back key
        // lead to the same place.
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // A launch from a notification goes to HomeActivityOffline with the "fromNtoD"
                // flag and the offline list held in TempConstantClass. Any other launch simply
                // finishes.
                if (comingFrom != null && comingFrom.equals("notificationse")) {
                    Intent intent = new Intent(StickersPacksShowActivity.this, HomeActivityOffline.class);
                    intent.putExtra("fromNtoD", "y");
                    intent.putParcelableArrayListExtra("sticker_pack_list", TempConstantClass.getMainStickerListall());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });


        REFRESHHERE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();

            }
        });


    }
    ImageView REFRESHHERE;

    @Override
    public void onPackSelected(StickersOnlineConstantClass stickersOnlineConstantClass) {
        PackNameToUnlock = stickersOnlineConstantClass.getPackName();
        // With a pack named Hearts, this reads key "packdownloadHearts". It holds "yes" only after
        // the reward listener wrote it; otherwise it is null.
        String checkpackToReward = preferences.getString("packdownload" + PackNameToUnlock, null);


        // Logging is wrapped so that an analytics failure is only written to Timber and never
        // stops the pack from opening.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("packID", "" + stickersOnlineConstantClass.getPackName());
            FirebaseAnalytics.getInstance(this.getApplicationContext()).logEvent("OnlinePacks", bundle);


        } catch (Exception e) {
            Timber.tag("events").d(e);

        }



        // With ads removed, the unlock flag is ignored and every pack opens directly.
        if (Constant.removeAds) {

            TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass);
            startActivity(new Intent(StickersPacksShowActivity.this, OnlinePackclickDetailActivity.class));

        } else {


            if (checkpackToReward != null && checkpackToReward.equals("yes")) {
                // Detail activities get the chosen pack through TempConstantClass, not through
                // intent extras, so it is stored before startActivity.
                TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass);
                startActivity(new Intent(StickersPacksShowActivity.this, OnlinePackclickDetailActivity.class));
            } else {

                // The value returned by the TempConstantClass setter is passed to the dialog,
                // which later hands it to showcongratulations.
                showVideoAdPackDownloadDialog(TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass));


            }


        }




    }





    /**
     * true shows the list container with the loading view until the adapter is set; with a null or
     * empty list GetStickers fetches it and then draws it. false hides both and shows the offline
     * layout.
     */
    public void NoInternetScreen(Boolean checkInternet) {

        Log.i("yyyy", "-----------------caliing");


        if (checkInternet) {
            Log.i("wwww", " isConnected=" + checkInternet);
            YesInternetAVailableScreen.setVisibility(View.VISIBLE);
            Loading.setVisibility(View.VISIBLE);
            NoInternetAVailableScreen.setVisibility(View.GONE);
            // The list here is either the one from TempConstantClass or one left by an earlier
            // GetStickers run. A null or empty list falls to the fetch branch.
            if (StickerConstantClassList != null && StickerConstantClassList.size() > 0) {
                stickerPackItemAdapter = new StickerPackItemAdapter(StickersPacksShowActivity.this, StickerConstantClassList, true,this,1,OnlinePackNAME);
                AllPacksRV.setAdapter(stickerPackItemAdapter);
                AllPacksRV.setAdapter(stickerPackItemAdapter);
                // A span count of 1 makes the grid a single column.
                layoutManager = new GridLayoutManager(this.getApplicationContext(), 1);
                AllPacksRV.setLayoutManager(layoutManager);
                Loading.setVisibility(View.GONE);
                if (extras != null) {
                    // Reached from the receiver just after isConnected was set true. OnlinePackID
                    // 3 scrolls to position 2.
                    if (isConnected) {
                        AllPacksRV.scrollToPosition(OnlinePackID - 1);
                    }
                }

            } else {
                // Each connected call with no list starts a new AsyncTask, and Loading stays
                // visible until its onPostExecute finds packs.
                new GetStickers().execute();
            }

        } else {
            Log.i("wwww", " isConnected=" + checkInternet);

            YesInternetAVailableScreen.setVisibility(View.GONE);
            Loading.setVisibility(View.GONE);
            NoInternetAVailableScreen.setVisibility(View.VISIBLE);

        }
    }


    String jsonStr;

    public void FetchDataOnline() throws JSONException, IOException {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State
                .CONNECTED || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State
                .CONNECTED) {

            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                public void run() {
                    String json = jsonStr;


                }
            }, 10000);


        }


    }


    /**
     * Builds the unlock dialog for one locked pack. Close only dismisses it. Watch ad shows the
     * loaded rewarded ad or falls back to oopsdialogue, and only a granted reward unlocks the
     * pack.
     */
    public void showVideoAdPackDownloadDialog(StickersOnlineConstantClass stickersOnlineConstantClass) {


        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.watch_ad_unlock_stickers);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);

        LinearLayout watch_ad = dialog.findViewById(R.id.watch_ad);

        ImageView done = dialog.findViewById(R.id.close);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the full-screen ad starts, so it is not left
                // behind the ad whether or not the ad shows.
                dialog.dismiss();
                if (AdsManagerQ.getInstance() != null) {
                    if (AdsManagerQ.getInstance().mRewardedAd != null) {
                        AdsManagerQ.getInstance().mRewardedAd.show(StickersPacksShowActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {


                                // Handle the reward.
                                preferences = PreferenceManager.getDefaultSharedPreferences(StickersPacksShowActivity.this);
                                editor = preferences.edit();

                                // With this flag set to "yes", later taps on the same pack skip
                                // the ad in onPackSelected. apply() writes it to disk
                                // asynchronously.
                                editor.putString("packdownload" + PackNameToUnlock, "yes");
                                editor.apply();
                                dialog.dismiss();
                                showcongratulations(stickersOnlineConstantClass);
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("packRewardedAdd", "" + PackNameToUnlock);
                                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);



                                } catch (Exception e) {
                                    Timber.tag("events").d(e);
                                }


                                AdEvent.AdAnalysis(AdController.AdType.REWARDED,StickersPacksShowActivity.this);


                            }
                        });
                        // Every callback below starts loading a new rewarded ad, so a later tap on
                        // another locked pack can find mRewardedAd ready again.
                        AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                AdsManagerQ.getInstance().loadrewardedAd(StickersPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                AdsManagerQ.getInstance().loadrewardedAd(StickersPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                dialog.dismiss();
                                AdsManagerQ.getInstance().loadrewardedAd(StickersPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                AdsManagerQ.getInstance().loadrewardedAd(StickersPacksShowActivity.this, getResources().getString(R.string.rewardedad));
                            }
                        });
                        // Reports the ad revenue to analytics as currency code, precision type and
                        // value in micros, all as strings. Any exception here is swallowed.
                        AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {

                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("currency", adValue.getCurrencyCode());
                                    bundle.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    bundle.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                    FirebaseAnalytics.getInstance(StickersPacksShowActivity.this).logEvent("paid_ad_impressions", bundle);

                                } catch (Exception e) {

                                }


                            }
                        });
                    } else {
                        // No rewarded ad has loaded yet: the oops dialog tells the user so.
                        oopsdialogue();
                    }
                } else {

                    dialog.dismiss();

                    oopsdialogue();


                }

            }

        });


        dialog.show();


    }






    /**
     * Shows a title-less dialog on a transparent window with the adnotready layout. Tapping its
     * image is the only button that closes it, though back and outside taps also work because it
     * is cancelable.
     */
    public void NoAdDialogue() {


        Log.i("88888", "NoAdDialogue");

        Dialog dialog_provide = new Dialog(this);
        dialog_provide.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_provide.setContentView(R.layout.adnotready);
        dialog_provide.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Toast;
        dialog_provide.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_provide.setCancelable(true);
        dialog_provide.show();
        ImageView imageView = dialog_provide.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_provide.dismiss();
            }
        });
    }

    /**
     * Shows the no_dialogue message in the same framed style as the unlock dialog. Both the close
     * icon and the okay button only dismiss it, and nothing else happens afterwards.
     */
    public void oopsdialogue() {


        Dialog dialogd = new Dialog(this);
        dialogd.setContentView(R.layout.no_dialogue);
        dialogd.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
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
        ImageView close = dialogd.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogd.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogd.dismiss();


            }
        });


    }


    /**
     * Shows the congratulationpack_dialogue layout. Only the clo icon, or a cancel by back or an
     * outside tap, closes it, and its dismiss listener does nothing.
     */
    public void ShowCongratualtion() {


        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.congratulationpack_dialogue);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);

        LinearLayout watch_ad = dialog.findViewById(R.id.watch_ad);

        ImageView clo = dialog.findViewById(R.id.clo);
        clo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });


        dialog.show();


    }

    /**
     * Confirms an unlock after a rewarded ad, then tries to load a small banner into bannerFrame.
     * Opening the pack is tied to the dialog's dismissal rather than to a button, so either button
     * leads to the same place.
     */
    public void showcongratulations(StickersOnlineConstantClass stickersOnlineConstantClass) {

        Dialog dialogg = new Dialog(this);
        dialogg.setContentView(R.layout.congratulations_dialogue);
        dialogg.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogg.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogg.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Not cancelable, so back and outside taps do not close it. Only the close icon or okay
        // can dismiss it and trigger the detail screen.
        dialogg.setCancelable(false);
        dialogg.show();
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogg.dismiss();
                Log.d("Rewarded", "onRewarded ");
                // Same hand-off as onPackSelected: the pack goes into TempConstantClass before
                // OnlinePackclickDetailActivity starts.
                TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass);
                    startActivity(new Intent(StickersPacksShowActivity.this, OnlinePackclickDetailActivity.class));






            }
        });

        LinearLayout okk = dialogg.findViewById(R.id.okay);
        ImageView clo = dialogg.findViewById(R.id.close);
        clo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogg.dismiss();
                // The toast shows first, and then the dismiss listener above starts the detail
                // activity.
                Toasty.success(StickersPacksShowActivity.this.getApplicationContext(), "Now you can use this Pack").show();
            }
        });
        okk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogg.dismiss();
                Toasty.success(StickersPacksShowActivity.this.getApplicationContext(), "Now you can use this Pack").show();

            }

        });


        // The banner loads only if ads are not removed and a network is reachable. Without an
        // AdsManagerQ instance the banner frame and the top ad container are hidden instead. With
        // no network nothing changes.
        if (!Constant.removeAds) {
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(StickersPacksShowActivity.this, bannerFrame, ads_relative, getResources().getString(R.string.smallinlinebannerid));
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
     * Same navigation rule as the on-screen back arrow set up in onCreate.
     */
    @Override
    public void onBackPressed() {


        if (comingFrom != null && comingFrom.equals("notificationse")) {
            Intent intent = new Intent(StickersPacksShowActivity.this, HomeActivityOffline.class);
            intent.putExtra("fromNtoD", "y");
            intent.putParcelableArrayListExtra("sticker_pack_list", TempConstantClass.getMainStickerListall());
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so broadcasts stop reaching a destroyed
        // instance.
        unregisterReceiver(receiver);
    }



    /**
     * Listens for connectivity broadcasts and starts every drawing of the pack list (directly, or
     * through GetStickers). isConnected guards the rebuild: only a change from disconnected to
     * connected calls NoInternetScreen(true). Every broadcast that finds no connected network calls
     * NoInternetScreen(false) again.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v("LOG_TAG", "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        private void isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // Scans every network and acts on the first one in CONNECTED state. It redraws
                // only on a change from disconnected, then returns. For example, broadcasts of
                // connected, connected, none, connected draw, do nothing, show offline, then draw
                // again.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo networkInfo : info) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            {
                                if (!isConnected) {

                                    isConnected = true;
                                    NoInternetScreen(isConnected);


                                }
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when the service or the network array is null or when no network is
            // connected. The offline screen is shown again on every such broadcast.
            isConnected = false;

            NoInternetScreen(isConnected);


        }
    }


    /**
     * Downloads and parses the pack list off the UI thread in doInBackground. onPostExecute, on
     * the UI thread, builds the adapter only if at least one pack was parsed.
     */
    private class GetStickers extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            preferences = PreferenceManager.getDefaultSharedPreferences(StickersPacksShowActivity.this);
            editor = preferences.edit();


            HttpHandler sh = new HttpHandler();

            // The field is replaced before the request, so a failed download leaves an empty list.
            // onPostExecute then draws nothing, and Loading stays on screen.
            StickerConstantClassList= new ArrayList<>();

            Log.i("ttttt", "11111");

            Log.i("ttttt", "22222");

            Log.i("ttttt", "33333");

            Log.i("ttttt", "44444");

            Log.i("ttttt", "55555");


            List <String> Images= new ArrayList<>();

            // Making a request to url and getting response
            String url = "https://storage.example/stickerpacks/Jsonfile%2Fpacksdownload.json";
            // makeServiceCall returns null on any exception, including an HTTP error status that
            // makes getInputStream throw. The null case gets the toast below.
            jsonStr = sh.makeServiceCall(url);

            Log.e(TAG, "Response from url: " + jsonStr);


            if (jsonStr != null) {
                try {
                    // Expected shape: an object whose "packs" array holds entries with pack_id,
                    // pack_name, pack_preview_img, pack_total_sticker and a pack_sticker_array of
                    // objects each carrying "pack_sticker".
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray packs = jsonObj.getJSONArray("packs");

                    // looping through all packs
                    for (int i = 0; i < packs.length(); i++) {
                        JSONObject p = packs.getJSONObject(i);
                        JSONArray stickers = packs.getJSONObject(i).getJSONArray("pack_sticker_array");
                        JSONObject c = packs.getJSONObject(i);
                        List<String> stickerlist= new ArrayList<>();
                        Log.i("ttttt", "stickerlist length=" + stickers.length());

                        for (int j = 0; j < stickers.length(); j++) {
                            // Sticker entries are kept in the same order as in the JSON array.
                            // get() throws JSONException if an entry lacks "pack_sticker", which
                            // ends all parsing.
                            stickerlist.add(stickers.getJSONObject(j).get("pack_sticker").toString());
                            Log.i("ttttt", "Images=" + stickerlist.get(j));
                        }


                        // A missing or wrongly typed field throws here. Packs already added stay
                        // in the list, so if the third pack lacks pack_id, the first two are still
                        // shown.
                        StickersOnlineConstantClass stickersOnlineConstantClass= new StickersOnlineConstantClass(c.getInt("pack_id"),c.getString("pack_name"),c.getString("pack_preview_img"),c.getInt("pack_total_sticker"),stickerlist);
                        StickerConstantClassList.add(stickersOnlineConstantClass);

                    }
                }


                catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {



                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                // Toasts must be shown on the UI thread, and doInBackground runs on a worker
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(getApplicationContext(),
                                "Couldn't get Packs Please Try again with Strong Internet Connection",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            Log.i("wwww", "-----------------StickersPacksShowActivity " + "onPostExecute");

            // Skips all view work if the activity is already finishing when the download ends.
            if (!isFinishing()) {


                // Mirrors the connected branch of NoInternetScreen, including the one-column
                // layout and the scroll to OnlinePackID - 1.
                if (StickerConstantClassList != null && StickerConstantClassList.size() > 0) {

                    stickerPackItemAdapter = new StickerPackItemAdapter(StickersPacksShowActivity.this, StickerConstantClassList, true, StickersPacksShowActivity.this,1,OnlinePackNAME);
                    AllPacksRV.setAdapter(stickerPackItemAdapter);
                    AllPacksRV.setAdapter(stickerPackItemAdapter);
                    layoutManager = new GridLayoutManager(StickersPacksShowActivity.this.getApplicationContext(), 1);
                    AllPacksRV.setLayoutManager(layoutManager);
                    Loading.setVisibility(View.GONE);
                    if (extras != null) {
                        if (isConnected) {
                            AllPacksRV.scrollToPosition(OnlinePackID - 1);
                        }
                    }


                }

            }

        }

    }


    /**
     * Static and stateless apart from its log tag, so GetStickers creates one for each request
     * without any setup.
     */
    public static class HttpHandler {

        private static final String TAG = HttpHandler.class.getSimpleName();

        public HttpHandler() {
        }

        /**
         * Issues a plain GET and returns the whole body as text. Every failure, from a bad URL to
         * an I/O or HTTP error, is logged and gives null.
         */
        public String makeServiceCall(String reqUrl) {
            String response = null;
            try {
                URL url = new URL(reqUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // read the response
                InputStream in = new BufferedInputStream(conn.getInputStream());
                response = convertStreamToString(in);
            } catch (MalformedURLException e) {
                Log.e(TAG, "MalformedURLException: " + e.getMessage());
            } catch (ProtocolException e) {
                Log.e(TAG, "ProtocolException: " + e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
            return response;
        }

        /**
         * Reads the body line by line and appends '\n' after each line, so the result always ends
         * in a newline, and an empty body gives "". On a read error it returns what was read so
         * far, and the stream is closed in every case.
         */
        private String convertStreamToString(InputStream is) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }
    }
}
