/*
 * Shows online sticker packs in up to ten category rows plus one extra horizontal row, all fetched
 * as JSON once a connected network is reported. Registering NetworkChangeReceiver in onCreate
 * leads to NoInternetScreen. That method either shows the offline layout, or resets the lists and
 * starts GetStickers and GetStickersMisc, whose onPostExecute methods fill the rows on the main
 * thread. The activity is the click listener for both adapters: a tapped pack opens its detail
 * screen, or first goes through a rewarded-ad dialog whose reward stores a "packdownload" flag in
 * the default SharedPreferences. The preferences, jsonStr and the pack lists are written by the
 * background tasks and read on the main thread, while onStop, onRestart and onDestroy keep the
 * tasks and the receiver in step with the lifecycle.
 */
package zenrerex.ml.lovestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import java.util.Locale;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the click interface of both adapters, so each overload of onPackSelected gets taps
 * from one kind of row: CategoryOnlineConstantClass from the ten category rows and
 * StickersOnlineConstantClass from the misc row.
 */
public class CaegoryOnlineScreen extends AppCompatActivity implements CategoryPackItemAdapter.OnlinePackClickListner, StickerPackItemAdapter.OnlinePackClickListner {

    /**
     * Holds only the misc row's layout manager; RV_Setter gives each category row its own new
     * LinearLayoutManager instead.
     */
    LinearLayoutManager layoutManager;

 TextView viewmoremisc;
    RelativeLayout AdsRelativelayout;

    RelativeLayout ads_relative;
    FrameLayout bannerFrame;

    /**
     * Parcelable list taken from the launching intent. It is read here only to hand it back to
     * HomeActivityOffline when a screen opened from a notification is left.
     */
    ArrayList<OfflineStickerPack> stickerPackList;

 TextView viewMoreCat1, viewMoreCat2, viewMoreCat3, viewMoreCat4, viewMoreCat5, viewMoreCat6, viewMoreCat7, viewMoreCat8, viewMoreCat9, viewMoreCat10;


    /**
     * Field named like its type. In a new expression the name resolves to the class, and elsewhere
     * to this field. After RV_Setter the field holds the adapter of the last non-empty category
     * row.
     */
    CategoryPackItemAdapter CategoryPackItemAdapter;
 StickerPackItemAdapter stickerPackItemAdapter;

    ImageView goback,REFRESHHERE;
    ScrollView MainScrollView;
    /**
     * Raw intent extras. onCreate copies them into the notification-target fields only when all
     * three are non-null.
     */
    String PackID, PackNAME, PackCATEGORY;

    /**
     * Packs of the first category row. RV_Setter replaces this list and the nine below with new
     * lists on every run before it buckets the packs.
     */
    List<CategoryOnlineConstantClass> StickerClassListCat1 = new ArrayList<>();

    /**
     * Set from the intent when it names a pack. The name is handed to every category adapter, and
     * the category picks the row that RV_Setter scrolls into view.
     */
    String OnlinePackNAMEFromNot, CategoryFromNot;
    /**
     * Covers the content while data loads. NoInternetScreen toggles it together with the two
     * screens below, and RV_Setter or the misc task hides it once a row has been filled.
     */
    RelativeLayout Loading;
    RelativeLayout YesInternetAVailableScreen;

    LinearLayout NoInternetAVailableScreen;
    LinearLayout Refresh;
    /**
     * Pack id from the intent. RV_Setter uses it directly as the adapter position in the matching
     * row; it stays 0 when no pack is named.
     */
    int ScrollidFromNot;
    /**
     * Response body shared by both tasks, each of which overwrites it in its own doInBackground.
     * The values do not clash because execute runs the two tasks one after the other on the serial
     * executor.
     */
    String jsonStr;
    /**
     * Name of the pack tapped last. The reward listeners build the preference key from this field
     * as it stands when the reward arrives, not from the dialog's argument.
     */
    String PackNameToUnlock;
    /**
     * Registered in onCreate and unregistered in onDestroy. Its callbacks drive the first load and
     * every reload after a reconnection.
     */
    private NetworkChangeReceiver receiver;
    Bundle extras;

    /**
     * Default SharedPreferences, first assigned inside a task's doInBackground and read by
     * onPackSelected. Keys have the form "packdownload" + pack name, and the value is "yes" once
     * the pack is unlocked.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Category names in server order. NoInternetScreen creates the list anew and the background
     * thread fills it, so the field is null until the first load starts; index i names row i+1.
     */
    List<String> CategoryNamesList;

    /**
     * Horizontal rows for categories one to ten: row n shows StickerClassListCatn under header
     * Catn, and RVmisc shows StickerConstantClassList under misc.
     */
    RecyclerView Rv1, Rv2, Rv3, Rv4, Rv5, Rv6, Rv7, Rv8, Rv9, Rv10;
 RecyclerView RVmisc;


    TextView Cat1, Cat2, Cat3, Cat4, Cat5, Cat6, Cat7, Cat8, Cat9, Cat10,misc;


    /**
     * The tasks currently loading. NoInternetScreen replaces both on each reconnection, and onStop
     * cancels whichever one has not finished.
     */
    GetStickers task1;
    GetStickersMisc task2;

    /**
     * Address of the JSON document that GetStickers parses. It must hold a "categoriesnames" array
     * of objects with a "name", and a "packs" array.
     */
    String PACKURLMAIN = "https://eu2.contabostorage.com/0a3c156c60e840bea5fe6d4b45c1a088:lovestickers1/json/lovestickers1_packs_online_2.json";

    /**
     * All packs parsed by GetStickers, before they are split into rows. NoInternetScreen resets
     * it, and so does the start of each doInBackground.
     */
    List<CategoryOnlineConstantClass> categroyConstantClassList = new ArrayList<>();

    List<CategoryOnlineConstantClass> StickerClassListCat2 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat3 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat4 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat5 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat6 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat7 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat8 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat9 = new ArrayList<>();
    List<CategoryOnlineConstantClass> StickerClassListCat10 = new ArrayList<>();
    /**
     * True once a connected network has been reported and a load started. It keeps repeated
     * connectivity broadcasts from restarting the load, and onStop clears it when it cuts a load
     * short.
     */
    private boolean isConnected = false;
    /**
     * Launch source from the intent. With the value "notificationse", back and the back arrow open
     * HomeActivityOffline instead of only finishing; it is null when the extra is absent, which is
     * why the checks test for null first.
     */
    String comingFrom ="";

    /**
     * Packs for the misc row, built by GetStickersMisc. When the row's view-more link is tapped,
     * the list goes to StickersPacksShowActivity through TempConstantClass.
     */
    List<StickersOnlineConstantClass> StickerConstantClassList = new ArrayList<>();

    @Override
    protected void onStop() {
        super.onStop();

        // A cancelled task gets onCancelled instead of onPostExecute, so RV_Setter and the misc
        // row setup are skipped once the screen has stopped. cancel(true) also interrupts the
        // worker thread if it is still running. A load cut short clears isConnected, so onRestart
        // loads again.
        if(task1 != null && task1.getStatus() != AsyncTask.Status.FINISHED){
            task1.cancel(true);
            isConnected = false;
        }
        if(task2 != null && task2.getStatus() != AsyncTask.Status.FINISHED){
            task2.cancel(true);
            isConnected = false;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A load that onStop cut short starts again when a network is connected.
        receiver.isNetworkAvailable(this);
    }

    /**
     * Builds the UI, reads the notification extras, wires the buttons, registers the connectivity
     * receiver and loads the banner. No data is fetched here directly; the first fetch follows the
     * receiver's first onReceive.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caegory_online_screen);

        // onCreate runs on the main thread, so this runnable runs at once. The flag keeps the
        // screen on while this activity's window is visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        extras = getIntent().getExtras();
        if (extras != null) {
            // The pack list is read straight from the intent; the other extras come from the same
            // bundle through extras.
            stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");
            PackID = extras.getString("pack_id");
            PackNAME = extras.getString("pack_name");
            PackCATEGORY = extras.getString("pack_category");
            comingFrom = extras.getString("comingFrom");

            if (PackID != null && PackNAME != null && PackCATEGORY != null) {

                if (PackID != null && PackNAME != null) {
                    // parseInt needs pack_id to be a decimal integer string; any other text throws
                    // NumberFormatException out of onCreate.
                    ScrollidFromNot = Integer.parseInt(PackID);
                    OnlinePackNAMEFromNot = PackNAME;
                    CategoryFromNot = PackCATEGORY;
                }

            }


        }

        AdsRelativelayout=(RelativeLayout)findViewById(R.id.top_relative);

        ads_relative = findViewById(R.id.ads_relative);
        bannerFrame = findViewById(R.id.banner_adsview);
        goback = findViewById(R.id.goBack);
        REFRESHHERE = findViewById(R.id.refreshhere);
        // The rewarded-ad request is posted 10 ms later on the main looper and is skipped when
        // AdsManagerQ has no instance. The unlock dialogs can only show an ad that has loaded into
        // mRewardedAd by the time they are tapped.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AdsManagerQ.getInstance()!=null){
                    AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                }
            }
        },10);


        // initview must run before any row code: it binds the views that RV_Setter and the misc
        // task use, and it starts the rows and headers hidden.
        initview();

        YesInternetAVailableScreen = findViewById(R.id.YesInternet);
        NoInternetAVailableScreen = findViewById(R.id.nointernetlayout);
        Loading = findViewById(R.id.loading);

        Refresh = findViewById(R.id.refresh);
        // The refresh button plays a scale-down then a scale-up and recreates the activity 100 ms
        // later. recreate runs onDestroy and then onCreate, so the receiver is registered again
        // and loading restarts from its first broadcast.
        Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animator scaleDown = AnimatorInflater.loadAnimator(CaegoryOnlineScreen.this, R.anim.scale_down2);
                scaleDown.setTarget(Refresh);
                final Animator scaleUp = AnimatorInflater.loadAnimator(CaegoryOnlineScreen.this, R.anim.scale_up2);
                scaleUp.setTarget(Refresh);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(scaleDown, scaleUp);
                animatorSet.start();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recreate();
                    }
                }, 100);


            }
        });

        // Same routing as onBackPressed: when the screen was opened from a notification, it starts
        // HomeActivityOffline with the pack list it was given, then finishes.
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(comingFrom !=null && comingFrom.equals("notificationse")) {
                    Intent intent = new Intent(CaegoryOnlineScreen.this, HomeActivityOffline.class);
                    intent.putExtra("fromNtoD", "y");
                    intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });
        // Recreates at once, without the animation and delay that the Refresh button uses.
        REFRESHHERE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets the current state soon
        // after registration. That first onReceive is what starts the initial load, through
        // NoInternetScreen.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, filter);


        // With ads removed, both banner containers are hidden. Otherwise the banner loads only
        // when AdsUtils reports a network; when it does not, the containers stay as the layout
        // sets them.
        if (Constant.removeAds) {
            bannerFrame.setVisibility(View.GONE);
            AdsRelativelayout.setVisibility(View.GONE);

        } else {
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(CaegoryOnlineScreen.this, bannerFrame, ads_relative, getResources().getString(R.string.smallinlinebannerid));
                } else {
                    bannerFrame.setVisibility(View.GONE);
                    AdsRelativelayout.setVisibility(View.GONE);
                }
            }
        }



    }

    /**
     * Dispatches on the stored unlock flag and the pack's paid value, and at most one branch runs.
     * No flag with paid "yes" shows the ad dialog, or opens the pack directly when ads are
     * removed. No flag with paid "no" opens it, and flag "yes" opens it whatever the paid value.
     * Other cases, such as a paid value other than "yes" or "no", or a stored flag other than
     * "yes", do nothing. Opening means logging an OnlinePacks event, storing the pack in
     * TempConstantClass and starting OnlineCategoryclickDetailActivity.
     */
    @Override
    public void onPackSelected(CategoryOnlineConstantClass stickersOnlineConstantClass) {
        boolean removeAds = Constant.removeAds;
        PackNameToUnlock = stickersOnlineConstantClass.getPackName();
        // preferences is assigned in a task's doInBackground, so this line depends on a load
        // having started before the first tap.
        String packDownload = preferences.getString("packdownload" + PackNameToUnlock, null);

        if (packDownload == null && stickersOnlineConstantClass.getPaidPack().equals("yes")) {
            // paid pack not unlocked yet: offer unlocking with a rewarded ad
            if (!removeAds) {
                showVideoAdPackDownloadDialoged(stickersOnlineConstantClass);
            } else {
                // A failure in analytics is only logged to Timber and never stops the pack from
                // opening.
                try {
                    Bundle params = new Bundle();
                    params.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
                } catch (Exception e) {

                    Timber.tag("events").d(e);
                }
                TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
                startActivity(new Intent(this, OnlineCategoryclickDetailActivity.class));
            }
        }

        if (packDownload == null && stickersOnlineConstantClass.getPaidPack().equals("no")) {
            try {
                Bundle params = new Bundle();
                params.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
            } catch (Exception e) {

                Timber.tag("events").d(e);
            }
            TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
            startActivity(new Intent(this, OnlineCategoryclickDetailActivity.class));

        }
        // A pack that was unlocked through an ad opens here. The same flag also opens a free pack,
        // so for an unlocked pack the paid value only chooses between two identical branches.
        if (packDownload != null) {
            if (packDownload.equals("yes") && stickersOnlineConstantClass.getPaidPack().equals("no")) {
                try {
                    Bundle params = new Bundle();
                    params.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
                } catch (Exception e) {

                    Timber.tag("events").d(e);
                }
                TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
                startActivity(new Intent(this, OnlineCategoryclickDetailActivity.class));
            }
            if (packDownload.equals("yes") && stickersOnlineConstantClass.getPaidPack().equals("yes")) {
                try {
                    Bundle params = new Bundle();
                    params.putString("packID", "" + stickersOnlineConstantClass.getPackName());
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
                } catch (Exception e) {

                    Timber.tag("events").d(e);
                }
                TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
                startActivity(new Intent(this, OnlineCategoryclickDetailActivity.class));
            }

        }

    }

    /**
     * Logs every misc-row tap first. It then opens OnlinePackclickDetailActivity when ads are
     * removed or the pack's flag is "yes", and otherwise shows the ad dialog. There is no paid
     * check, unlike the category overload, so every locked misc pack goes through the ad.
     */
    @Override
    public void onPackSelected(StickersOnlineConstantClass stickersOnlineConstantClass) {
        PackNameToUnlock = stickersOnlineConstantClass.getPackName();
        String packDownload = preferences.getString("packdownload" + PackNameToUnlock, null);

        try {
            Bundle params = new Bundle();
            params.putString("packID", "" + stickersOnlineConstantClass.getPackName());
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
        } catch (Exception e) {

            Timber.tag("events").d(e);
        }

        if (Constant.removeAds) {
            TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass);
            startActivity(new Intent(this, OnlinePackclickDetailActivity.class));
        } else if (packDownload != null && packDownload.equals("yes")) {
            TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass);
            startActivity(new Intent(this, OnlinePackclickDetailActivity.class));
        } else {
            // The dialog receives whatever setTempstickersOnlineConstantClass returns for this
            // pack.
            showVideoAdPackDownloadDialog(TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass));
        }
    }


    /**
     * Fetches PACKURLMAIN on the worker thread and parses the response twice, first for the
     * category names and then for the packs. Because the passes are separate, a malformed names
     * array does not stop the packs from loading, and the reverse also holds. onPostExecute hands
     * the result to RV_Setter on the main thread.
     */
    private class GetStickers extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onCancelled() {
            super.onCancelled();

            // This task, not the field: onRestart may already have put a new task there.
            cancel(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // These assignments make preferences available to onPackSelected. They run on the
            // worker thread, before the request is made.
            preferences = PreferenceManager.getDefaultSharedPreferences(CaegoryOnlineScreen.this);
            editor = preferences.edit();
            HttpHandler sh = new HttpHandler();
            // A new list for this run, so packs from an earlier run are never mixed in.
            categroyConstantClassList = new ArrayList<>();
            jsonStr = sh.makeServiceCall(PACKURLMAIN);

            Log.e("ContentValues", "Response from url: " + jsonStr);

            // makeServiceCall returns null on any connection or read failure, and that is the only
            // case that shows the toast and the offline layout. A body that is not valid JSON only logs.
            if (jsonStr != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);

                    JSONArray categoryArray = jsonObj.getJSONArray("categoriesnames");


                    Log.i("sssss", "stickerlist length=" + categoryArray.length());
                    String CategoryName;

                    // Names are appended in server order. A JSONException part way through keeps
                    // the names read so far, and RV_Setter uses only the first ten.
                    for (int i = 0; i < categoryArray.length(); i++) {

                        JSONObject category = categoryArray.getJSONObject(i);
                        CategoryName = category.getString("name");
                        Log.i("sssss", "CategoryName =" + CategoryName);

                        // This adds to the list that NoInternetScreen created just before it
                        // started this task.
                        CategoryNamesList.add(CategoryName);

                    }


                } catch (final JSONException e) {
                    Log.i("sssss", "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

                // The second pass parses the same string again. An error in one pack, such as a
                // missing key or a non-integer pack_id, ends the loop at that pack and keeps the
                // packs built before it.
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);

                    JSONArray packArray = jsonObj.getJSONArray("packs");


                    Log.i("ttttt", "packs length=" + packArray.length());

                    for (int i = 0; i < packArray.length(); i++) {

                        JSONObject pack = packArray.getJSONObject(i);

                        JSONObject packObject = packArray.getJSONObject(i);


                        JSONArray stickerArray = packObject.getJSONArray("pack_sticker_array");

                        List<String> stickerList = new ArrayList<>();


                        Log.i("ttttt", "stickerlist length=" + stickerArray.length());


                        // Each pack_sticker value is read with get(...).toString(), so a number or
                        // any other JSON value is kept as its text. Logging index j reads the item
                        // that was just added.
                        for (int j = 0; j < stickerArray.length(); j++) {
                            JSONObject sticker = stickerArray.getJSONObject(j);
                            stickerList.add(sticker.get("pack_sticker").toString());
                            Log.i("ttttt", "Images=" + stickerList.get(j));

                        }

                        // Arguments in order: id, name, preview image, category, paid value,
                        // sticker list. RV_Setter matches the category string against the names,
                        // and onPackSelected compares the paid value with "yes" and "no".
                        CategoryOnlineConstantClass categoryOnlineConstantClass = new CategoryOnlineConstantClass(
                                packObject.getInt("pack_id"),
                                packObject.getString("pack_name"),
                                packObject.getString("pack_preview_img"),
                                packObject.getString("pack_category"),
                                packObject.getString("pack_isPaid"),

                                stickerList
                        );


                        categroyConstantClassList.add(categoryOnlineConstantClass);

                    }
                } catch (final JSONException e) {
                    Log.i("ttttt", "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

            } else {
                Log.i("ttttt", "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast
                                .makeText(getApplicationContext(),
                                        "Couldn't get Packs Please Try again with Strong Internet Connection",
                                        Toast.LENGTH_LONG)
                                .show();
                        // The server is unreachable: the offline layout, until the next connection reloads.
                        isConnected = false;
                        NoInternetScreen(false);
                    }
                });

            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i("ttttt", "-----------------CaegoryOnlineScreen onPostExecute");
            // Skips filling the views when the activity is already finishing.
            if (!isFinishing()) {
                RV_Setter();
            }


        }

    }
    /**
     * Loads the misc row from a second JSON document with its own "packs" array. On the serial
     * executor it runs after GetStickers. A failed request only shows the toast; it does not
     * switch to the offline layout.
     */
    private class GetStickersMisc  extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onCancelled() {
            super.onCancelled();

            // This task, not the field: onRestart may already have put a new task there.
            cancel(true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            preferences = PreferenceManager.getDefaultSharedPreferences(CaegoryOnlineScreen.this);
            editor = preferences.edit();
            // Uses the HttpHandler nested in StickersPacksShowActivity rather than the one in this
            // class.
            StickersPacksShowActivity.HttpHandler sh = new StickersPacksShowActivity.HttpHandler();
            StickerConstantClassList = new ArrayList<>();
            Log.i("ttttt", "11111");
            Log.i("ttttt", "22222");
            Log.i("ttttt", "33333");
            Log.i("ttttt", "44444");
            Log.i("ttttt", "55555");
            String PACKURL = "https://eu2.contabostorage.com/0a3c156c60e840bea5fe6d4b45c1a088:lovecollagestickerpacks/Jsonfile%2Flovestickerspacksdownloadjson.json";

            jsonStr = sh.makeServiceCall(PACKURL);

            Log.e("ContentValues", "Response from url: " + jsonStr);

            // Null means no body came back. Only a toast follows, and the category rows and
            // isConnected stay as GetStickers left them.
            if (jsonStr != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);

                    JSONArray packArray= jsonObj.getJSONArray("packs");

                    for (int i = 0; i < packArray.length(); i++) {

                        JSONObject category = packArray.getJSONObject(i);

                        JSONObject packObject = packArray.getJSONObject(i);


                        JSONArray stickerArray = packObject.getJSONArray("pack_sticker_array");

                        List<String> stickerList = new ArrayList<>();


                        Log.i("ttttt", "stickerlist length=" + stickerArray.length());


                        for (int j = 0; j < stickerArray.length(); j++) {
                            JSONObject sticker = stickerArray.getJSONObject(j);
                            stickerList.add(sticker.get("pack_sticker").toString());
                            Log.i("ttttt", "Images=" + stickerList.get(j));

                        }

                        // Arguments in order: id, name, preview image, sticker count and sticker
                        // list; there is no category or paid value. A missing key throws and ends
                        // the loop, keeping the packs built before it.
                        StickersOnlineConstantClass stickersOnlineConstantClass = new StickersOnlineConstantClass(
                                packObject.getInt("pack_id"),
                                packObject.getString("pack_name"),
                                packObject.getString("pack_preview_img"),
                                packObject.getInt("pack_total_sticker"),

                                stickerList
                        );


                        StickerConstantClassList.add(stickersOnlineConstantClass);

                    }

                }  catch (final JSONException e) {
                    Log.e("ContentValues", "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }

            } else {
                Log.e("ContentValues", "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast
                                .makeText(getApplicationContext(),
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
            Log.i("wwwwwwwwwwwwwwww", "-----------------StickersPacksShowActivity onPostExecute");
            if (!isFinishing()) {


                Log.i("wwwwwwwwwwwwwwww", "-----------------MISCLISTTTT" + StickerConstantClassList);
                // A non-empty list shows the header, the row and its view-more link, and also
                // hides Loading, so Loading clears when either task fills a row. An empty list
                // hides all three.
                if (StickerConstantClassList != null && StickerConstantClassList.size() > 0) {
                    RVmisc.setVisibility(View.VISIBLE);
                    misc.setVisibility(View.VISIBLE);
                    viewmoremisc.setVisibility(View.VISIBLE);

                    // This activity is passed as the click listener, so taps in this row reach the
                    // StickersOnlineConstantClass overload of onPackSelected.
                    stickerPackItemAdapter = new StickerPackItemAdapter(
                                CaegoryOnlineScreen.this, StickerConstantClassList, true, CaegoryOnlineScreen.this,3,null);

                        RVmisc.setAdapter(stickerPackItemAdapter);


                        layoutManager = new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false);
                        RVmisc.setLayoutManager(layoutManager);


                        Loading.setVisibility(View.GONE);
                        // The link hands the list over through TempConstantClass.setListTempMisc
                        // and sends empty OnlinePackID and OnlinePackNAME extras.
                        viewmoremisc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent ListMainIntent = new Intent(getApplicationContext(), StickersPacksShowActivity.class);
                                ListMainIntent.putExtra("OnlinePackID", "");
                                ListMainIntent.putExtra("OnlinePackNAME", "");
                                TempConstantClass.setListTempMisc(StickerConstantClassList);

                                startActivity(ListMainIntent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);

                            }
                        });


                    } else {
                        RVmisc.setVisibility(View.GONE);
                        misc.setVisibility(View.GONE);
                        viewmoremisc.setVisibility(View.GONE);
                    }


                }




        }

    }
    /**
     * Registered with registerReceiver and no handler, so onReceive runs on the main thread for
     * each connectivity broadcast. It checks every network and switches the screen through
     * NoInternetScreen.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.v("LOG_TAG", "Receieved notification about network status");
            isNetworkAvailable(context);


        }

        /**
         * Any one network in the CONNECTED state counts as online, and the load restarts only when
         * the state goes from offline to online. For example, if Wi-Fi drops while mobile data
         * stays connected, this returns without a reload; offline followed by online reloads once.
         * When no network is connected, each call shows the offline layout again. onRestart also
         * calls this method directly.
         */
        private void isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                isConnected = true;
                                NoInternetScreen(isConnected);
                            }
                            return;
                        }
                    }
                }
            }
            // Reached when there is no connectivity service, the array is null, or no network is
            // connected.
            isConnected = false;
            NoInternetScreen(isConnected);

        }
    }

    /**
     * Switches between the content and offline layouts, and the online branch is the only place
     * where loads start. It resets the lists the tasks fill and starts both tasks, replacing task1
     * and task2. It changes views, so it must be called on the main thread.
     */
    public void NoInternetScreen(Boolean online) {
        Log.i("yyyy", "-----------------caliing");
        if (online) {

            Log.i("wwww", " isConnected=" + online);
            YesInternetAVailableScreen.setVisibility(View.VISIBLE);
            Loading.setVisibility(View.VISIBLE);
            NoInternetAVailableScreen.setVisibility(View.GONE);


            // Both lists are created here, before execute, so the worker thread adds to a list
            // that already exists.
            categroyConstantClassList = new ArrayList<>();

            CategoryNamesList = new ArrayList<>();
            // execute uses the serial executor, so the GetStickersMisc request begins only after
            // the doInBackground of GetStickers returns.
            task1 = new GetStickers();
            task1.execute();
            task2 = new GetStickersMisc();
            task2.execute();

        } else {

            Log.i("wwww", " isConnected=" + online);
            // The offline layout replaces everything, including Loading; rows already filled stay
            // as they are underneath.
            YesInternetAVailableScreen.setVisibility(View.GONE);
            Loading.setVisibility(View.GONE);
            NoInternetAVailableScreen.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Splits the packs into the ten category rows and fills them. Each pack is compared with each
     * of the first ten names in lower case under Locale.ROOT, and every match adds the pack to
     * that row. Example: with names "Love" and "Cute", a pack in category "LOVE" goes to row 1,
     * while a pack in "Sad" matches no name and shows in no row. A name that appears twice puts a
     * pack into both rows, and names after the tenth are ignored.
     */
    public void RV_Setter(){

        // New lists rather than clear(). The view-more listeners read these fields when tapped, so
        // they get this run's lists.
        StickerClassListCat1 = new ArrayList<>();
        StickerClassListCat2 = new ArrayList<>();
        StickerClassListCat3 = new ArrayList<>();
        StickerClassListCat4 = new ArrayList<>();
        StickerClassListCat5 = new ArrayList<>();
        StickerClassListCat6 = new ArrayList<>();
        StickerClassListCat7 = new ArrayList<>();
        StickerClassListCat8 = new ArrayList<>();
        StickerClassListCat9 = new ArrayList<>();
        StickerClassListCat10 = new ArrayList<>();

        // With no packs the whole block is skipped: the rows keep their visibility, and Loading is
        // not hidden here.
        if (categroyConstantClassList != null && categroyConstantClassList.size() > 0) {

            for (int i = 0; i < categroyConstantClassList.size(); i++) {

                // The size check comes first, so a short name list never reads past its end; with
                // an empty name list no pack is placed in any row.
                if (CategoryNamesList.size() > 0 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(0).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat1.add(categroyConstantClassList.get(i));
                }

                if (CategoryNamesList.size() > 1 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(1).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat2.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 2 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(2).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat3.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 3 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(3).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat4.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 4 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(4).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat5.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 5 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(5).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat6.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 6 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(6).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat7.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 7 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(7).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat8.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 8 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(8).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat9.add(categroyConstantClassList.get(i));
                }
                if (CategoryNamesList.size() > 9 && categroyConstantClassList.get(i).PackCategory.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(9).toLowerCase(Locale.ROOT))) {
                    StickerClassListCat10.add(categroyConstantClassList.get(i));
                }
            }

            // Headers take their names by index; a header whose row ends up empty is hidden
            // further down anyway.
            if (CategoryNamesList != null && CategoryNamesList.size() > 0) {
                Cat1.setText("" + CategoryNamesList.get(0));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 1) {
                Cat2.setText("" + CategoryNamesList.get(1));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 2) {
                Cat3.setText("" + CategoryNamesList.get(2));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 3) {
                Cat4.setText("" + CategoryNamesList.get(3));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 4) {
                Cat5.setText("" + CategoryNamesList.get(4));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 5) {
                Cat6.setText("" + CategoryNamesList.get(5));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 6) {
                Cat7.setText("" + CategoryNamesList.get(6));

            }

            if (CategoryNamesList != null && CategoryNamesList.size() > 7) {
                Cat8.setText("" + CategoryNamesList.get(7));

            }
            if (CategoryNamesList != null && CategoryNamesList.size() > 8) {
                Cat9.setText("" + CategoryNamesList.get(8));

            }


            if (CategoryNamesList != null && CategoryNamesList.size() > 9) {
                Cat10.setText("" + CategoryNamesList.get(9));

            }


            // The same pattern repeats for all ten rows. A non-empty list shows the row, its
            // header and its link, then attaches a new adapter that gets the notification pack
            // name and a new horizontal layout manager. An empty list hides all three.
            if (StickerClassListCat1 != null && StickerClassListCat1.size() > 0) {
                Rv1.setVisibility(View.VISIBLE);
                Cat1.setVisibility(View.VISIBLE);
                viewMoreCat1.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat1, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv1.setAdapter(CategoryPackItemAdapter);
                Rv1.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                // When the notification's category matches this row, the outer ScrollView scrolls
                // to the header in a posted runnable. The runnable runs after the pending layout,
                // so getTop reflects the header that has just been made visible.
                if (CategoryFromNot != null && CategoryNamesList.size() > 0) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(0).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat1.getTop());
                            }
                        });


                        // The horizontal row scrolls only when the id is no larger than the row's
                        // size. For example, id 3 in a row of 5 packs scrolls to position 3, while
                        // id 7 does nothing.
                        if (ScrollidFromNot <= StickerClassListCat1.size()) {
                            Rv1.scrollToPosition(ScrollidFromNot);
                            Log.i("qqqqqq", "1111111111 Rv1");
                        }

                    }
                }


                // Tapping view more stores this row's list in TempConstantClass and opens
                // CategoryPacksShowActivity with the enter and exit animations.
                viewMoreCat1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat1);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv1.setVisibility(View.GONE);
                Cat1.setVisibility(View.GONE);
                viewMoreCat1.setVisibility(View.GONE);
            }


            // Row 2 follows row 1 exactly, with name index 1, list StickerClassListCat2 and header
            // Cat2.
            if (StickerClassListCat2 != null && StickerClassListCat2.size() > 0) {
                Rv2.setVisibility(View.VISIBLE);
                Cat2.setVisibility(View.VISIBLE);
                viewMoreCat2.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat2, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv2.setAdapter(CategoryPackItemAdapter);

                Rv2.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 1) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(1).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat2.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat2.size()) {
                            Rv2.scrollToPosition(ScrollidFromNot);
                            Log.i("qqqqqq", "2222222222 Rv2");
                        }

                    }
                }
                viewMoreCat2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat2);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });

            } else {
                Rv2.setVisibility(View.GONE);
                Cat2.setVisibility(View.GONE);
                viewMoreCat2.setVisibility(View.GONE);
            }

            if (StickerClassListCat3 != null && StickerClassListCat3.size() > 0) {
                Rv3.setVisibility(View.VISIBLE);
                Cat3.setVisibility(View.VISIBLE);
                viewMoreCat3.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat3, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv3.setAdapter(CategoryPackItemAdapter);
                Rv3.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 2) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(2).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat3.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat3.size()) {
                            Rv3.scrollToPosition(ScrollidFromNot);
                            Log.i("qqqqqq", "3333333333 Rv3");
                        }

                    }
                }
                viewMoreCat3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat3);
                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv3.setVisibility(View.GONE);
                Cat3.setVisibility(View.GONE);
                viewMoreCat3.setVisibility(View.GONE);
            }

            if (StickerClassListCat4 != null && StickerClassListCat4.size() > 0) {
                Rv4.setVisibility(View.VISIBLE);
                Cat4.setVisibility(View.VISIBLE);
                viewMoreCat4.setVisibility(View.VISIBLE);


                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat4, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv4.setAdapter(CategoryPackItemAdapter);
                Rv4.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 3) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(3).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat4.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat4.size()) {
                            Rv4.scrollToPosition(ScrollidFromNot);
                            Log.i("qqqqqq", "444444444 Rv4");
                        }

                    }
                }
                viewMoreCat4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat4);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv4.setVisibility(View.GONE);
                Cat4.setVisibility(View.GONE);
                viewMoreCat4.setVisibility(View.GONE);
            }


            if (StickerClassListCat5 != null && StickerClassListCat5.size() > 0) {
                Rv5.setVisibility(View.VISIBLE);
                Cat5.setVisibility(View.VISIBLE);
                viewMoreCat5.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat5, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv5.setAdapter(CategoryPackItemAdapter);

                Rv5.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 4) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(4).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat5.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat5.size()) {
                            Rv5.scrollToPosition(ScrollidFromNot);
                            Log.i("qqqqqq", "555555555 Rv5");
                        }

                    }
                }
                viewMoreCat5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat5);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv5.setVisibility(View.GONE);
                Cat5.setVisibility(View.GONE);
                viewMoreCat5.setVisibility(View.GONE);
            }

            // Rows 6 to 10 use the same scrolling rule as row 1 but log nothing when they scroll.
            if (StickerClassListCat6 != null && StickerClassListCat6.size() > 0) {
                Rv6.setVisibility(View.VISIBLE);
                Cat6.setVisibility(View.VISIBLE);
                viewMoreCat6.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat6, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv6.setAdapter(CategoryPackItemAdapter);

                Rv6.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 5) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(5).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat6.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat6.size()) {
                            Rv6.scrollToPosition(ScrollidFromNot);
                        }

                    }
                }
                viewMoreCat6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat6);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv6.setVisibility(View.GONE);
                Cat6.setVisibility(View.GONE);
                viewMoreCat6.setVisibility(View.GONE);
            }

            if (StickerClassListCat7 != null && StickerClassListCat7.size() > 0) {
                Rv7.setVisibility(View.VISIBLE);
                Cat7.setVisibility(View.VISIBLE);
                viewMoreCat7.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat7, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv7.setAdapter(CategoryPackItemAdapter);

                Rv7.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 6) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(6).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat7.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat7.size()) {
                            Rv7.scrollToPosition(ScrollidFromNot);
                        }

                    }
                }
                viewMoreCat7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat7);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv7.setVisibility(View.GONE);
                Cat7.setVisibility(View.GONE);
                viewMoreCat7.setVisibility(View.GONE);
            }

            if (StickerClassListCat8 != null && StickerClassListCat8.size() > 0) {
                Rv8.setVisibility(View.VISIBLE);
                Cat8.setVisibility(View.VISIBLE);
                viewMoreCat8.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat8, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv8.setAdapter(CategoryPackItemAdapter);

                Rv8.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 7) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(7).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat8.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat8.size()) {
                            Rv8.scrollToPosition(ScrollidFromNot);
                        }

                    }
                }
                viewMoreCat8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat8);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv8.setVisibility(View.GONE);
                Cat8.setVisibility(View.GONE);
                viewMoreCat8.setVisibility(View.GONE);

            }

            if (StickerClassListCat9 != null && StickerClassListCat9.size() > 0) {
                Rv9.setVisibility(View.VISIBLE);
                Cat9.setVisibility(View.VISIBLE);
                viewMoreCat9.setVisibility(View.VISIBLE);

                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat9, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv9.setAdapter(CategoryPackItemAdapter);

                Rv9.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 8) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(8).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat9.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat9.size()) {
                            Rv9.scrollToPosition(ScrollidFromNot);
                        }

                    }
                }
                viewMoreCat9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat9);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });


            } else {
                Rv9.setVisibility(View.GONE);
                Cat9.setVisibility(View.GONE);
                viewMoreCat9.setVisibility(View.GONE);

            }

            // Row 10 is the last row: the checks stop at index 9, so an eleventh name never gets a
            // row.
            if (StickerClassListCat10 != null && StickerClassListCat10.size() > 0) {
                Rv10.setVisibility(View.VISIBLE);
                Cat10.setVisibility(View.VISIBLE);
                viewMoreCat10.setVisibility(View.VISIBLE);


                CategoryPackItemAdapter = new CategoryPackItemAdapter(CaegoryOnlineScreen.this, StickerClassListCat10, true, CaegoryOnlineScreen.this, 1, OnlinePackNAMEFromNot);
                Rv10.setAdapter(CategoryPackItemAdapter);

                Rv10.setLayoutManager(new LinearLayoutManager(CaegoryOnlineScreen.this, LinearLayoutManager.HORIZONTAL, false));

                if (CategoryFromNot != null && CategoryNamesList.size() > 9) {
                    if (CategoryFromNot.toLowerCase(Locale.ROOT).equals(CategoryNamesList.get(9).toLowerCase(Locale.ROOT))) {
                        MainScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                MainScrollView.scrollTo(0, Cat10.getTop());
                            }
                        });
                        if (ScrollidFromNot <= StickerClassListCat10.size()) {
                            Rv10.scrollToPosition(ScrollidFromNot);
                        }

                    }
                }
                viewMoreCat10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent ListMainIntent = new Intent(getApplicationContext(), CategoryPacksShowActivity.class);
                        TempConstantClass.setListTemp(StickerClassListCat10);

                        startActivity(ListMainIntent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                });
            }else{
                Rv10.setVisibility(View.GONE);
                Cat10.setVisibility(View.GONE);
                viewMoreCat10.setVisibility(View.GONE);
            }


            // Reached only when packs exist. The misc task also hides Loading when its row fills.
            Loading.setVisibility(View.GONE);


        }
    }


  /**
   * Binds the row, header and link views, and hides every row and header, misc included, until
   * data arrives. The view-more links are not hidden here; only RV_Setter and GetStickersMisc set
   * their visibility.
   */
  public void initview(){
      MainScrollView = findViewById(R.id.mainscroll);

      Rv1 = findViewById(R.id.Rv1);
      Rv2 = findViewById(R.id.Rv2);
      Rv3 = findViewById(R.id.Rv3);
      Rv4 = findViewById(R.id.Rv4);
      Rv5 = findViewById(R.id.Rv5);
      Rv6 = findViewById(R.id.Rv6);
      Rv7 = findViewById(R.id.Rv7);
      Rv8 = findViewById(R.id.Rv8);
      Rv9 = findViewById(R.id.Rv9);
      Rv10 = findViewById(R.id.Rv10);
      RVmisc = findViewById(R.id.allpacksrvmisc);


      Cat1 = findViewById(R.id.Cat1);
      Cat2 = findViewById(R.id.Cat2);
      Cat3 = findViewById(R.id.Cat3);
      Cat4 = findViewById(R.id.Cat4);
      Cat5 = findViewById(R.id.Cat5);
      Cat6 = findViewById(R.id.Cat6);
      Cat7 = findViewById(R.id.Cat7);
      Cat8 = findViewById(R.id.Cat8);
      Cat9 = findViewById(R.id.Cat9);
      Cat10 = findViewById(R.id.Cat10);



      misc = findViewById(R.id.miscCat);

      viewMoreCat1 = findViewById(R.id.viewmorecat1);
      viewMoreCat2 = findViewById(R.id.viewmorecat2);
      viewMoreCat3 = findViewById(R.id.viewmorecat3);
      viewMoreCat4 = findViewById(R.id.viewmorecat4);
      viewMoreCat5 = findViewById(R.id.viewmorecat5);
      viewMoreCat6 = findViewById(R.id.viewmorecat6);
      viewMoreCat7 = findViewById(R.id.viewmorecat7);
      viewMoreCat8 = findViewById(R.id.viewmorecat8);
      viewMoreCat9 = findViewById(R.id.viewmorecat9);
      viewMoreCat10 = findViewById(R.id.viewmorecat10);
      viewmoremisc = findViewById(R.id.miscViwmore);


      Rv1.setVisibility(View.GONE);
      Rv2.setVisibility(View.GONE);
      Rv3.setVisibility(View.GONE);
      Rv4.setVisibility(View.GONE);
      Rv5.setVisibility(View.GONE);
      Rv6.setVisibility(View.GONE);
      Rv7.setVisibility(View.GONE);
      Rv8.setVisibility(View.GONE);
      Rv9.setVisibility(View.GONE);
      Rv10.setVisibility(View.GONE);
      RVmisc.setVisibility(View.GONE);

      Cat1.setVisibility(View.GONE);
      Cat2.setVisibility(View.GONE);
      Cat3.setVisibility(View.GONE);
      Cat4.setVisibility(View.GONE);
      Cat5.setVisibility(View.GONE);
      Cat6.setVisibility(View.GONE);
      Cat7.setVisibility(View.GONE);
      Cat8.setVisibility(View.GONE);
      Cat9.setVisibility(View.GONE);
      Cat10.setVisibility(View.GONE);
      misc.setVisibility(View.GONE);
}
    /**
     * Unlock offer for a locked paid category pack. Watching the ad through to the reward stores
     * the flag and opens the congratulations dialog, and dismissing that dialog opens the pack.
     * Closing the offer only closes it.
     */
    public void showVideoAdPackDownloadDialoged(CategoryOnlineConstantClass stickersOnlineConstantClass) {

        final Dialog dialog = new Dialog(CaegoryOnlineScreen.this);
        dialog.setContentView(R.layout.watch_ad_unlock_stickers);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().
                getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // Cancelable, so back or a tap outside closes the offer the same way the close icon does.
        dialog.setCancelable(true);


        LinearLayout watch_ad = dialog.findViewById(R.id.watch_ad);

        ImageView close = dialog.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offer closes before the ad is shown. Without an AdsManagerQ instance or a
                // loaded ad the oops dialog is shown.
                dialog.dismiss();
                if (AdsManagerQ.getInstance() != null) {
                    if (AdsManagerQ.getInstance().mRewardedAd != null) {


                        // show is given this activity as its host. The reward callback writes
                        // "yes" under "packdownload" + PackNameToUnlock with apply, which updates
                        // memory at once and writes to disk in the background. A later
                        // onPackSelected for the same pack therefore opens it directly.
                        AdsManagerQ.getInstance().mRewardedAd.show(CaegoryOnlineScreen.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                preferences = PreferenceManager.getDefaultSharedPreferences(CaegoryOnlineScreen.this);
                                editor = preferences.edit();
                                editor.putString("packdownload" + PackNameToUnlock, "yes");
                                editor.apply();
                                dialog.dismiss();

                                showcongratulations(stickersOnlineConstantClass);

                                try {
                                    Bundle params = new Bundle();
                                    params.putString("packRewardedAdd", "" + PackNameToUnlock);

                                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
                                } catch (Exception e) {
                                    Timber.tag("events").d(e);
                                }

                            }
                        });
                        // Each of the four callbacks requests a new rewarded ad through
                        // AdsManagerQ: when the ad fails to show, when it shows, when it records
                        // an impression, and when it is dismissed.
                        AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                dialog.dismiss();
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }
                        });

                        // Paid events log the currency, the precision type and the value in
                        // micros, all as strings, under paid_ad_impressions. Any exception in the
                        // logging is swallowed.
                        AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                try {
                                    Bundle params = new Bundle();
                                    params.putString("currency", adValue.getCurrencyCode());
                                    params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));

                                    FirebaseAnalytics.getInstance(CaegoryOnlineScreen.this).logEvent("paid_ad_impressions", params);
                                } catch (Exception e) {
                                }

                            }
                        });

                    } else {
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
     * The same offer flow for packs in the misc row. The reward stores the same kind of flag, also
     * reports the reward through AdEvent.AdAnalysis, and leads to showcongratulationsMisc, which
     * opens OnlinePackclickDetailActivity.
     */
    public void showVideoAdPackDownloadDialog(StickersOnlineConstantClass stickersOnlineConstantClass) {

        final Dialog dialog = new Dialog(CaegoryOnlineScreen.this);
        dialog.setContentView(R.layout.watch_ad_unlock_stickers);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().
                getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.setCancelable(true);


        LinearLayout watch_ad = dialog.findViewById(R.id.watch_ad);

        ImageView close = dialog.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        watch_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (AdsManagerQ.getInstance() != null) {
                    if (AdsManagerQ.getInstance().mRewardedAd != null) {


                        AdsManagerQ.getInstance().mRewardedAd.show(CaegoryOnlineScreen.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                                preferences = PreferenceManager.getDefaultSharedPreferences(CaegoryOnlineScreen.this);
                                editor = preferences.edit();
                                // The key uses PackNameToUnlock, which the misc onPackSelected set
                                // to this pack's name before it opened the dialog.
                                editor.putString("packdownload" + PackNameToUnlock, "yes");
                                editor.apply();
                                dialog.dismiss();

                                showcongratulationsMisc(stickersOnlineConstantClass);

                                try {
                                    Bundle params = new Bundle();
                                    params.putString("packRewardedAdd", "" + PackNameToUnlock);

                                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
                                } catch (Exception e) {
                                    Timber.tag("events").d(e);
                                }
                                AdEvent.AdAnalysis(AdController.AdType.REWARDED, CaegoryOnlineScreen.this);

                            }
                        });
                        AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                dialog.dismiss();
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                AdsManagerQ.getInstance().loadrewardedAd(CaegoryOnlineScreen.this,getResources().getString(R.string.rewardedad));
                            }
                        });

                        AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                try {
                                    Bundle params = new Bundle();
                                    params.putString("currency", adValue.getCurrencyCode());
                                    params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));

                                    FirebaseAnalytics.getInstance(CaegoryOnlineScreen.this).logEvent("paid_ad_impressions", params);
                                } catch (Exception e) {
                                }

                            }
                        });

                    } else {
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
     * Non-cancelable success dialog, and opening the pack happens in its dismiss listener. Close
     * and okay each dismiss the dialog and show a toast, so both lead to
     * OnlinePackclickDetailActivity with the pack stored in TempConstantClass.
     */
    public void showcongratulationsMisc( StickersOnlineConstantClass stickersOnlineConstantClass) {

        final Dialog dialogg = new Dialog(CaegoryOnlineScreen.this);
        dialogg.setContentView(R.layout.congratulations_dialogue);
        dialogg.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogg.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogg.getWindow().
                getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogg.setCancelable(false);
        dialogg.show();
        // The listener is set after show but in the same main-thread turn, before any button can
        // dismiss the dialog. Calling dismiss inside it, on a dialog already dismissed, has no
        // further effect, so the pack opens once.
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                dialogg.dismiss();

                Log.d("Rewarded", "onRewarded ");

                TempConstantClass.setTempstickersOnlineConstantClass(stickersOnlineConstantClass);
                startActivity(new Intent(CaegoryOnlineScreen.this, OnlinePackclickDetailActivity.class));
            }
        });

        LinearLayout okay = dialogg.findViewById(R.id.okay);

        ImageView close = dialogg.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogg.dismiss();

                Toasty.success(getApplicationContext(), "Now you can use this Pack").show();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogg.dismiss();

                Toasty.success(getApplicationContext(), "Now you can use this Pack").show();
            }
        });

    }

    /**
     * Shown when no rewarded ad can be shown. It is cancelable, and both of its buttons only
     * dismiss it.
     */
    public void oopsdialogue() {

        final Dialog dialogd = new Dialog(CaegoryOnlineScreen.this);
        dialogd.setContentView(R.layout.no_dialogue);
        dialogd.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogd.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogd.getWindow().
                getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogd.setCancelable(true);
        dialogd.show();
        dialogd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogd.dismiss();
            }
        });

        LinearLayout okay = dialogd.findViewById(R.id.okay);

        ImageView close = dialogd.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Category counterpart of showcongratulationsMisc: its dismissal stores the pack with
     * setTempstickersOnlineConstantClasscategory and opens OnlineCategoryclickDetailActivity.
     */
    public void showcongratulations(CategoryOnlineConstantClass stickersOnlineConstantClass) {

        final Dialog dialogg = new Dialog(CaegoryOnlineScreen.this);
        dialogg.setContentView(R.layout.congratulations_dialogue);
        dialogg.getWindow().setBackgroundDrawable(getDrawable(R.drawable.main_dialog_background));
        dialogg.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogg.getWindow().
                getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialogg.setCancelable(false);
        dialogg.show();
        dialogg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                dialogg.dismiss();

                Log.d("Rewarded", "onRewarded ");

                TempConstantClass.setTempstickersOnlineConstantClasscategory(stickersOnlineConstantClass);
                startActivity(new Intent(CaegoryOnlineScreen.this, OnlineCategoryclickDetailActivity.class));
            }
        });

        LinearLayout okay = dialogg.findViewById(R.id.okay);

        ImageView close = dialogg.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogg.dismiss();

                Toasty.success(getApplicationContext(), "Now you can use this Pack").show();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogg.dismiss();

                Toasty.success(getApplicationContext(), "Now you can use this Pack").show();
            }
        });

    }

    /**
     * Replaces the default back handling without calling super, hence the lint suppression. The
     * routing is the same as the back arrow in onCreate.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if(comingFrom !=null && comingFrom.equals("notificationse")) {
            Intent intent = new Intent(CaegoryOnlineScreen.this, HomeActivityOffline.class);
            intent.putExtra("fromNtoD", "y");
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            startActivity(intent);
            finish();
        }else {
            finish();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onPause() {
        super.onPause();
        // System.gc only requests a collection; the runtime may ignore the request.
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. recreate runs this before the new onCreate
        // registers again, so each instance holds one registration.
        unregisterReceiver(receiver);
        System.gc();
    }

    /**
     * Blocking GET helper that must be called off the main thread, as GetStickers does. It returns
     * the whole body as text, or null.
     */
    public static class HttpHandler {

        private static final String TAG = HttpHandler.class.getSimpleName();

        public HttpHandler() {
        }

        /**
         * Any failure is logged and returns null, which callers treat as an unreachable server: a
         * malformed URL, a connection error, or an HTTP error status, since getInputStream throws
         * for those. A successful body is returned even when it is empty.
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
         * Reads line by line and appends '\n' after each line, so any line ending becomes '\n' and
         * the result always ends with one. For example, a body of "a", CR LF, "b" becomes "a", LF,
         * "b", LF. A read error part way returns the text read so far, and the stream is closed in
         * every case; InputStreamReader uses the platform default charset, which is UTF-8 on
         * Android.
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
