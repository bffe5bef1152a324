/*
 * Shows a splash screen with an auto-cycling image slider while a background task loads and
 * validates the offline sticker packs, then sends the user to the next screen. onCreate first
 * updates two elapsed-time flags in PrefManager and schedules a daily broadcast alarm. It then
 * picks a loader task from the pack_id and online_pack_id launch extras. Each task fetches the
 * packs off the main thread, and its onPostExecute calls the matching show method, which starts
 * the destination activity with the pack list and finishes the splash. onPause cancels running
 * loads and onResume restarts the cancelled ones through the same entry methods.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.smarteist.autoimageslider.SliderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.CaegoryOnlineScreen;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Sticker;
import zenrerex.ml.lovestickers.StickersPacksShowActivity;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.TinyDB;
import zenrerex.ml.lovestickers.adapter.SplashSliderAdapter;
import zenrerex.ml.lovestickers.model.SplashSlider;
import zenrerex.ml.lovestickers.notifications.AlarmReceiverPacks;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackDetailsActivity;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackLoader;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackValidator;

/**
 * Implements PurchasesUpdatedListener so the billing library reports purchase results to
 * onPurchasesUpdated.
 */
public class SplashActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Filled from AdsManagerQ.getInstance() only when that instance is non-null; each ad
     * preloading step below does nothing when it is null.
     */
    AdsManagerQ adsManagerQ;
    BillingClient billingClient;

    private static final String MERCHANT_ID = null;
    private final boolean readyToPurchase = false;
    static int index;
    List<Sticker> mStickers;
    List<String> mEmojis;
    List<String> mDownloadFiles;
    TinyDB tinydb;
    Bundle extras;
    /**
     * Launch extras copied in onCreate. Which of PackID and OnlinePackID are null decides the
     * loader route, and the show methods read these fields again when the task finishes.
     */
    String PackID, PackNAME, OnlinePackID, PackCATEGORY;
    String key = "Key";
    private Integer position = 0;

    /**
     * Set by each task's onPostExecute from its weak reference and read by the delayed runnable in
     * LoadListAsyncTask; all tasks share this one field.
     */
    SplashActivity entryActivity;
    /**
     * One handle per loader route. onPause, onResume and onDestroy test each for null, so only a
     * route that was actually started is cancelled or restarted.
     */
    private LoadListAsyncTask loadListAsyncTask;
    private LoadListAsyncTaskNotification loadListAsyncTasknotification;
    private LoadListAsyncTaskNotificationFirebase loadListAsyncTasknotificationfirebase;
    private LoadListAsyncTaskNotificationContabo loadListAsyncTasknotificationcontabo;
    private LoadListAsyncTaskNotificationContaboCategory loadListAsyncTaskNotificationContaboCAtegory;
    SharedPreferences sharedpreferences;
    int value, getvaluefornotification;
    /**
     * List positions opened in turn by showStickerPackIndividual. The stored "launched" preference
     * is an index into this array, not the position itself.
     */
    static int[] numbers = {1, 2, 8, 10, 12, 14, 16, 32, 34, 36, 50, 55};
    int id;
    Date myDate;
    boolean checkState;
    ArrayList<OfflineStickerPack> stickerPacks;
    /**
     * Main-looper handler shared by the delayed ad loading, the delayed navigation and the
     * DateTime2 write; onDestroy clears all of its callbacks.
     */
    Handler customHAndler = new Handler(Looper.getMainLooper());
    /**
     * Broadcast to AlarmReceiverPacks with request code 1010, built in onCreate. Every scheduling
     * method reuses it, and AlarmManager replaces any earlier alarm set with the same
     * PendingIntent.
     */
    private PendingIntent pendingIntent;
    private static final long COUNTER_TIME = 5;
    ArrayList<SplashSlider> sliderDataArrayList;
    SliderView sliderView;
    private PrefManager prf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prf = new PrefManager(SplashActivity.this);

        // The "stickerss" file is only tested for the key; the timestamp itself is read through
        // AppPreference.
        sharedpreferences = getSharedPreferences("stickerss", Context.MODE_PRIVATE);
        if (sharedpreferences.contains(PrefKey.DateTime)) {
            myDate = new Date(AppPreference.getInstance(this.getApplicationContext()).getLong(PrefKey.DateTime));
            // Whole hours since DateTime, truncated. If DateTime is 10:00 and the time is now
            // 09:59 the next day, the difference is 23 hours and "timesup" becomes "0". At 10:00
            // it is 24 hours and "timesup" becomes "1".
            long diff = new Date(System.currentTimeMillis()).getTime() - myDate.getTime();
            long hours = diff / (1000L * 60 * 60);
            if (hours > 23) {

                prf.setString("timesup", "1");
            } else {

                prf.setString("timesup", "0");

            }
        }

        // Number of days (1..7, cycling weekly) since DateTime2
        if (sharedpreferences.contains(PrefKey.DateTime2)) {
            myDate = new Date(AppPreference.getInstance(this.getApplicationContext()).getLong(PrefKey.DateTime2));
            long diff = new Date(System.currentTimeMillis()).getTime() - myDate.getTime();
            // Whole days, truncated. The checks below run in order and the last one that matches
            // wins. days = 3 writes "2", then "3", then "4". days = 9 ends at "1" and also
            // restarts the count. A negative difference, from a clock set back, gives "1".
            long days = diff / (1000L * 60 * 60 * 24);
            if (days < 1) {
                prf.setString("daysgone", "1");

            }
            if (days >= 1) {
                prf.setString("daysgone", "2");
            }
            if (days >= 2) {
                prf.setString("daysgone", "3");
            }
            if (days >= 3) {
                prf.setString("daysgone", "4");
            }
            if (days >= 4) {
                prf.setString("daysgone", "5");
            }
            if (days >= 5) {
                prf.setString("daysgone", "6");
            }
            if (days >= 6) {
                prf.setString("daysgone", "7");
            }
            if (days >= 7) {
                prf.setString("daysgone", "1");
                // At seven days or more, DateTime2 is reset to now, so the next launch counts from
                // day one again. The write is posted to the main executor, and any exception it
                // throws is dropped.
                Executor executor = ContextCompat.getMainExecutor(getApplicationContext());
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final long dateTime2Service = new Date(System.currentTimeMillis()).getTime();
                            AppPreference.getInstance(getApplicationContext()).setLong(PrefKey.DateTime2, dateTime2Service);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }


        mStickers = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();
        mEmojis.add("");

        // On Android 12 and later FLAG_IMMUTABLE is used alone. Earlier versions also get
        // FLAG_UPDATE_CURRENT, which replaces the extras of a matching existing PendingIntent.
        Intent alarmIntent = new Intent(this, AlarmReceiverPacks.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 1010, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 1010, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // Runs on every launch. Setting the same PendingIntent again moves the existing alarm
        // rather than adding a second one.
        scheduleNotification();


        // slider
        sliderDataArrayList = new ArrayList<>();
        // Five local drawables cycle left to right at one second per slide while the packs load.
        sliderView = findViewById(R.id.slider);
        sliderDataArrayList.add(new SplashSlider(R.drawable.offslide1));
        sliderDataArrayList.add(new SplashSlider(R.drawable.offslide2));
        sliderDataArrayList.add(new SplashSlider(R.drawable.offslide3));
        sliderDataArrayList.add(new SplashSlider(R.drawable.offslide4));
        sliderDataArrayList.add(new SplashSlider(R.drawable.offslide5));
        SplashSliderAdapter adapter = new SplashSliderAdapter(SplashActivity.this, sliderDataArrayList);
        sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        sliderView.setSliderAdapter(adapter);
        sliderView.setScrollTimeInSec(1);
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();


        // Only a stored true turns ad removal on; a false value leaves Constant.removeAds as it
        // already was.
        checkState = AppPreference.getInstance(this.getApplicationContext()).getBoolean(PrefKey.RemoveAdsPrefs, false);

        if (checkState) {
            Constant.removeAds = true;
        }
        // Set to 5 before loading. Every loader task overwrites it with 3 when it finishes,
        // whether or not the load succeeded.
        prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 5);
        // This default survives only when the intent has no extras. With extras present it is
        // replaced by the online_pack_id extra, which may be null.
        OnlinePackID = "2";
        extras = getIntent().getExtras();
        if (extras != null) {
            PackID = extras.getString("pack_id");
            PackNAME = extras.getString("pack_name");
            OnlinePackID = extras.getString("online_pack_id");
            PackCATEGORY = extras.getString("pack_category");
        }
        // Routes: a non-empty pack_id alone goes to a single offline pack, online_pack_id alone to
        // the online category screen, and both together to the online pack list. Neither, or no
        // extras at all, gives the normal launch.
        if (extras != null) {
            if (PackID != null && OnlinePackID == null) {
                String isNotification = extras.getString("IsNotification", "No");

                // An empty pack_id falls back to the normal launch. Any other value goes to the
                // Firease loader, which parses it only when loading ends.
                if (PackID != null) {
                    if (!PackID.isEmpty()) {
                        offlineloadingnotificationFirease();
                    } else {
                        offlineloading();
                    }
                } else if (isNotification != null) {
                    if (isNotification.equals("Yes")) {
                        try {
                            offlineloadingnotification();
                        } catch (NumberFormatException ne) {
                            offlineloading();
                        }
                    } else {
                        offlineloading();
                    }
                } else {
                    offlineloading();
                }
            }
            // The category route reads online_pack_id, pack_name and pack_category only when its
            // task finishes.
            if (PackID == null && OnlinePackID != null) {

                try {
                    offlineloadingnotificationContaboCategory();
                } catch (NumberFormatException ne) {
                    offlineloading();
                }

            }
            // Both IDs present: opens the misc list with the named pack.
            if (PackID != null && OnlinePackID != null) {
                offlineloadingnotificationContabo();
            }
            if (PackID == null && OnlinePackID == null) {
                offlineloading();
            }
        } else {
            // No extras at all: the normal launch path.
            offlineloading();
        }


    }


    /**
     * Works like offlineloading, except that ad preloading is posted 100 ms later on customHAndler
     * and the task result goes to showStickerPackIndividual. Because onCreate runs on the main
     * looper too, the posted step cannot start before onCreate returns.
     */
    private void offlineloadingnotification() {
        customHAndler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdsManagerQ.getInstance() != null) {
                    adsManagerQ = AdsManagerQ.getInstance();
                    AdsManagerQ.getInstance().loadrewardedAd(SplashActivity.this, getResources().getString(R.string.rewardedad));
                    adsManagerQ.createInterstitialstaticAd(SplashActivity.this, getResources().getString(R.string.staticinterstitialid));
                }
            }
        }, 100);
        loadListAsyncTasknotification = new LoadListAsyncTaskNotification(SplashActivity.this);
        loadListAsyncTasknotification.execute();
    }

    /**
     * Ads are preloaded 100 ms later, as in the other notification routes, and the task result
     * goes to showStickerPackIndividualFirebase.
     */
    private void offlineloadingnotificationFirease() {
        customHAndler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdsManagerQ.getInstance() != null) {
                    adsManagerQ = AdsManagerQ.getInstance();
                    AdsManagerQ.getInstance().loadrewardedAd(SplashActivity.this, getResources().getString(R.string.rewardedad));
                    adsManagerQ.createInterstitialstaticAd(SplashActivity.this, getResources().getString(R.string.staticinterstitialid));
                }
            }
        }, 100);
        loadListAsyncTasknotificationfirebase = new LoadListAsyncTaskNotificationFirebase(SplashActivity.this);
        loadListAsyncTasknotificationfirebase.execute();
    }

    /**
     * Unlike the other routes, ads are preloaded with the application context rather than the
     * activity. The task result goes to showStickerPackIndividualContabo.
     */
    private void offlineloadingnotificationContabo() {
        customHAndler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdsManagerQ.getInstance() != null) {
                    adsManagerQ = AdsManagerQ.getInstance();
                    AdsManagerQ.getInstance().loadrewardedAd(getApplicationContext(), getResources().getString(R.string.rewardedad));
                    adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                }
            }
        }, 100);
        loadListAsyncTasknotificationcontabo = new LoadListAsyncTaskNotificationContabo(SplashActivity.this);
        loadListAsyncTasknotificationcontabo.execute();
    }

    /**
     * Ads are preloaded 100 ms later, and the task result goes to
     * showStickerPackIndividualContaboCategory.
     */
    private void offlineloadingnotificationContaboCategory() {
        customHAndler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdsManagerQ.getInstance() != null) {
                    adsManagerQ = AdsManagerQ.getInstance();
                    AdsManagerQ.getInstance().loadrewardedAd(SplashActivity.this, getResources().getString(R.string.rewardedad));
                    adsManagerQ.createInterstitialstaticAd(SplashActivity.this, getResources().getString(R.string.staticinterstitialid));
                }
            }
        }, 100);
        loadListAsyncTaskNotificationContaboCAtegory = new LoadListAsyncTaskNotificationContaboCategory(SplashActivity.this);
        loadListAsyncTaskNotificationContaboCAtegory.execute();
    }

    /**
     * Normal launch, also re-entered from onResume. Ads are requested at once, before the task
     * starts, and the result reaches showStickerPack one second after loading ends.
     */
    private void offlineloading() {
        if (AdsManagerQ.getInstance() != null) {
            adsManagerQ = AdsManagerQ.getInstance();
            AdsManagerQ.getInstance().loadrewardedAd(SplashActivity.this, getResources().getString(R.string.rewardedad));
            adsManagerQ.createInterstitialstaticAd(SplashActivity.this, getResources().getString(R.string.staticinterstitialid));
        }
        loadListAsyncTask = new LoadListAsyncTask(SplashActivity.this);
        loadListAsyncTask.execute();
    }


    /**
     * The list is never empty here, because every loader returns an error instead of an empty
     * list. With more than one pack, the first run opens the intro slides and later runs open the
     * offline home screen. With exactly one pack, its details screen opens directly.
     */
    private void showStickerPack(ArrayList<OfflineStickerPack> stickerPackList) {
        if (stickerPackList.size() > 1) {
            // first_run defaults to true, so a fresh install takes the intro branch once. The flag
            // is cleared before SlideActivity starts.
            if (AppPreference.getInstance(this).getBoolean("first_run", true)) {
                // DateTime2 is recorded 10 ms later on the handler. This timestamp starts the day
                // count that onCreate reads on later launches.
                customHAndler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final long dateTime2Service = new Date(System.currentTimeMillis()).getTime();
                            AppPreference.getInstance(getApplicationContext()).setLong(PrefKey.DateTime2, dateTime2Service);
                        } catch (Exception e) {

                        }
                    }
                }, 10);
                AppPreference.getInstance(this).setBoolean("first_run", false);
                Intent intent = new Intent(this.getApplicationContext(), SlideActivity.class);
                intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
                // NEW_TASK with CLEAR_TASK makes the destination the root of a fresh task, so Back
                // cannot return to the splash; finish() also removes it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Marks that the next screen was reached from the splash. The single-pack branch
                // below does not set this.
                TempConstantClass.setAllowFromSplash(1);
                finish();
                // Zero enter and exit animations make the switch away from the splash instant.
                overridePendingTransition(0, 0);

            } else {
                Intent intent = new Intent(this.getApplicationContext(), HomeActivityOffline.class);
                intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                TempConstantClass.setAllowFromSplash(1);
                finish();
                overridePendingTransition(0, 0);
            }

        } else {
            Intent intent = new Intent(this, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            // Only the one pack is passed, without the list or a position.
            intent.putExtra("sticker_pack", stickerPackList.get(0));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }


    /**
     * Picks the pack through numbers using the stored "launched" index, then advances the index
     * for the next call. Example: launched = 2 gives numbers[2] = 8, so list position 8 opens and
     * launched becomes 3. The index is updated after startActivity and finish(), which do not stop
     * this method.
     */
    private void showStickerPackIndividual(ArrayList<OfflineStickerPack> stickerPackList) {
        getvaluefornotification = prf.getInt("launched");
        try {
            final Intent intent = new Intent(this, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            intent.putExtra("comingFrom", "notificationse");
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            // The same value from numbers serves as both the list position extra and the index of
            // the pack handed over.
            intent.putExtra(HomeActivityOffline.ListPosition, numbers[getvaluefornotification]);
            intent.putExtra("sticker_pack", stickerPackList.get(numbers[getvaluefornotification]));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);

        } catch (NumberFormatException ne) {

        }
        // Advance to the next entry of numbers, wrapping around
        int nextIndex = getvaluefornotification + 1;
        if (nextIndex >= numbers.length) {
            value = 0;
            prf.setInt("launched", 0);
        } else {
            value = nextIndex;
            prf.setInt("launched", nextIndex);
        }
    }

    /**
     * Reached only with a non-empty PackID, so the PackID == null branch does not run from
     * onCreate. PackID must be a decimal index into the list. A non-numeric value or one outside
     * the list opens the normal launch's screen instead.
     */
    private void showStickerPackIndividualFirebase(ArrayList<OfflineStickerPack> stickerPackList) {
        getvaluefornotification = prf.getInt("launched");
        try {
            // With no PackID, the second pack in the list, index 1, opens.
            if (PackID == null) {
                final Intent intent = new Intent(this, StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", false);
                intent.putExtra("comingFrom", "notificationse");
                intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
                intent.putExtra(HomeActivityOffline.ListPosition, 1);
                intent.putExtra("sticker_pack", stickerPackList.get(1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);

            } else {
                final Intent intent = new Intent(this, StickerPackDetailsActivity.class);
                intent.putExtra("show_up_button", false);
                intent.putExtra("comingFrom", "notificationse");
                intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
                intent.putExtra(HomeActivityOffline.ListPosition, PackID);
                // pack_id "3" opens the pack at index 3. "abc", or an index past the end of the
                // list, throws before startActivity and is caught below.
                intent.putExtra("sticker_pack", stickerPackList.get(Integer.parseInt(PackID)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }

        } catch (NumberFormatException | IndexOutOfBoundsException ne) {
            // The fallback receives the same already validated list as a normal launch.
            showStickerPack(stickerPackList);
        }



    }

    /**
     * OnlinePackID must parse as an int. Otherwise the normal launch's screen opens instead.
     */
    private void showStickerPackIndividualContabo(ArrayList<OfflineStickerPack> stickerPackList) {
        getvaluefornotification = prf.getInt("launched");
        try {
            // Opens the online pack list screen rather than a details screen, with the offline
            // list passed along with the id and name.
            final Intent intent = new Intent(this, StickersPacksShowActivity.class);
            intent.putExtra("comingFrom", "notificationse");
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            // Parsing happens before startActivity, so "12" is passed as the int 12, while "12a"
            // throws before any activity starts.
            intent.putExtra("OnlinePackID", Integer.parseInt(OnlinePackID));
            intent.putExtra("OnlinePackNAME", PackNAME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);


        } catch (NumberFormatException ne) {
            // The normal launch's choice of screen, using the packs already loaded.
            showStickerPack(stickerPackList);
        }


    }

    /**
     * Forwards the online pack id, name and category under the keys the online screen reads. As
     * with the other paths, a non-numeric ID opens the normal launch's screen instead.
     */
    private void showStickerPackIndividualContaboCategory(ArrayList<OfflineStickerPack> stickerPackList) {
        getvaluefornotification = prf.getInt("launched");
        try {
            final Intent intent = new Intent(this, CaegoryOnlineScreen.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            // Passing the id through Integer.parseInt normalises it: "007" is forwarded as "7" and
            // "+5" as "5", while "7.0" throws and goes to the catch.
            intent.putExtra("pack_id", String.valueOf(Integer.parseInt(OnlinePackID)));
            intent.putExtra("pack_name", PackNAME);
            intent.putExtra("pack_category", PackCATEGORY);
            intent.putExtra("comingFrom", "notificationse");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);


        } catch (NumberFormatException ne) {
            showStickerPack(stickerPackList);
        }


    }

    /**
     * The body is empty, so a loader error leaves the splash on screen with its slider still
     * cycling.
     */
    private void showErrorMessage(String error) {
    }

    /**
     * Sets a daily alarm at 17:36 and another at 20:30, local time, each moved to tomorrow if
     * today's time has passed. A time still ahead today uses RTC_WAKEUP. A time moved to tomorrow
     * uses RTC, which does not wake the device and is delivered when it next wakes.
     */
    public void scheduleNotificationTWOTimes() {
        Calendar currentDateTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 17);
        startTime.set(Calendar.MINUTE, 36);
        startTime.set(Calendar.SECOND, 0);
        long alarmStartTime = startTime.getTimeInMillis();


        long currentTime = currentDateTime.getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The comparison is in epoch milliseconds, so a start time set to today but already past
        // takes the else branch.
        if (alarmStartTime >= currentTime) {

            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Adding one calendar day keeps the wall-clock time 17:36, even across a
            // daylight-saving change.
            startTime.add(Calendar.DATE, 1);
            alarmManager.setRepeating(AlarmManager.RTC, startTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        }


        Calendar currentDateTime2 = Calendar.getInstance();
        Calendar startTime2 = Calendar.getInstance();
        startTime2.set(Calendar.HOUR_OF_DAY, 20);
        startTime2.set(Calendar.MINUTE, 30);
        startTime2.set(Calendar.SECOND, 0);
        long alarmStartTime2 = startTime2.getTimeInMillis();


        long currentTime2 = currentDateTime2.getTimeInMillis();
        if (alarmStartTime2 >= currentTime2) {

            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startTime2.add(Calendar.DATE, 1);
            alarmManager.setRepeating(AlarmManager.RTC, startTime2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        }

    }

    /**
     * Daily alarm at 19:10 local time. If that is still ahead today, the alarm wakes the device.
     * Otherwise it starts 24 hours later as a non-waking RTC alarm. Example: a call at 20:00 gives
     * a first alarm tomorrow at 19:10, unless a clock change falls in between.
     */
    public void scheduleNotification() {


        Calendar currentDateTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 19);
        startTime.set(Calendar.MINUTE, 10);
        startTime.set(Calendar.SECOND, 0);
        long alarmStartTime = startTime.getTimeInMillis();


        long currentTime = currentDateTime.getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmStartTime >= currentTime) {

            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Adding 24 hours rather than one calendar day can shift the wall-clock time by an
            // hour when daylight saving changes overnight.
            startTime.add(Calendar.HOUR_OF_DAY, 24);
            alarmManager.setRepeating(AlarmManager.RTC, startTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        }

    }

    /**
     * Repeats about every twelve hours from 16:50, so it fires near 16:50 and 04:50. Unlike the
     * other scheduling methods, the start moved to tomorrow also uses RTC_WAKEUP.
     */
    public void scheduleNotificationTWOTimesTimer() {


        Calendar currentDateTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 16);
        startTime.set(Calendar.MINUTE, 50);
        startTime.set(Calendar.SECOND, 0);
        long alarmStartTime = startTime.getTimeInMillis();


        long currentTime = currentDateTime.getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmStartTime >= currentTime) {

            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
        } else {
            Intent intent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startTime.add(Calendar.DATE, 1);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);

        }

    }

    /**
     * Sets three repeating alarms on pendingIntent: 17:03 every 120000 ms (two minutes), 17:03
     * daily and 12:20 daily. Seconds and milliseconds are kept from the current time, and a time
     * already past today is not moved to tomorrow.
     */
    public void myAlarm() {
        AlarmManager alarmManager;

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 17);
        cal.set(Calendar.MINUTE, 3);


        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(System.currentTimeMillis());
        cal2.set(Calendar.HOUR_OF_DAY, 12);
        cal2.set(Calendar.MINUTE, 20);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), 120000L, pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);


    }

    /**
     * Only the ITEM_ALREADY_OWNED response leads to a query of in-app purchases. OK and every
     * other response code are ignored here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    if (list != null) {
                        AppPreference.getInstance(getApplicationContext()).getBoolean(PrefKey.RemoveAdsPrefs, true);
                    }
                }
            });

        }
    }

    void checkSubscription() {
    }


    /**
     * Cancels, with interruption, every task that is not already cancelled. It also removes all
     * pending runnables, so no delayed ad load, navigation or DateTime2 write runs after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadListAsyncTask != null && !loadListAsyncTask.isCancelled()) {
            loadListAsyncTask.cancel(true);
        }
        if (loadListAsyncTasknotification != null && !loadListAsyncTasknotification.isCancelled()) {
            loadListAsyncTasknotification.cancel(true);
        }
        if (loadListAsyncTasknotificationfirebase != null && !loadListAsyncTasknotificationfirebase.isCancelled()) {
            loadListAsyncTasknotificationfirebase.cancel(true);
        }
        if (loadListAsyncTasknotificationcontabo != null && !loadListAsyncTasknotificationcontabo.isCancelled()) {
            loadListAsyncTasknotificationcontabo.cancel(true);
        }
        if (loadListAsyncTaskNotificationContaboCAtegory != null && !loadListAsyncTaskNotificationContaboCAtegory.isCancelled()) {
            loadListAsyncTaskNotificationContaboCAtegory.cancel(true);
        }

        if (customHAndler != null) {
            customHAndler.removeCallbacksAndMessages(null);
        }
        System.gc();
    }

    @Override
    protected void onPause() {
        // Leaving the splash before loading finishes cancels the tasks that are still running;
        // onResume starts them again on return.
        super.onPause();
        // Only tasks in the RUNNING state are cancelled. A FINISHED task is left as it is, so
        // onResume will not start it again.
        if (loadListAsyncTask != null && loadListAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadListAsyncTask.cancel(true);
        }
        if (loadListAsyncTasknotification != null && loadListAsyncTasknotification.getStatus() == AsyncTask.Status.RUNNING) {
            loadListAsyncTasknotification.cancel(true);
        }
        if (loadListAsyncTasknotificationfirebase != null && loadListAsyncTasknotificationfirebase.getStatus() == AsyncTask.Status.RUNNING) {
            loadListAsyncTasknotificationfirebase.cancel(true);
        }
        if (loadListAsyncTasknotificationcontabo != null && loadListAsyncTasknotificationcontabo.getStatus() == AsyncTask.Status.RUNNING) {
            loadListAsyncTasknotificationcontabo.cancel(true);
        }
        if (loadListAsyncTaskNotificationContaboCAtegory != null && loadListAsyncTaskNotificationContaboCAtegory.getStatus() == AsyncTask.Status.RUNNING) {
            loadListAsyncTaskNotificationContaboCAtegory.cancel(true);
        }
        if (customHAndler != null) {
            customHAndler.removeCallbacks(null);
        }
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A load that onPause cancelled starts again, with the same route.
        if (loadListAsyncTask != null && loadListAsyncTask.isCancelled()) {
            offlineloading();
        }
        if (loadListAsyncTasknotification != null && loadListAsyncTasknotification.isCancelled()) {
            offlineloadingnotification();
        }
        if (loadListAsyncTasknotificationfirebase != null && loadListAsyncTasknotificationfirebase.isCancelled()) {
            offlineloadingnotificationFirease();
        }
        if (loadListAsyncTasknotificationcontabo != null && loadListAsyncTasknotificationcontabo.isCancelled()) {
            offlineloadingnotificationContabo();
        }
        if (loadListAsyncTaskNotificationContaboCAtegory != null && loadListAsyncTaskNotificationContaboCAtegory.isCancelled()) {
            offlineloadingnotificationContaboCategory();
        }
    }

    /**
     * Loader for the normal launch. The activity is held only weakly. In the result pair, first is
     * an error text and second is the pack list, and exactly one of them is non-null.
     */
    class LoadListAsyncTask extends AsyncTask<Void, Void, Pair<String, ArrayList<OfflineStickerPack>>> {
        private final WeakReference<SplashActivity> contextWeakReference;


        LoadListAsyncTask(SplashActivity context) {
            contextWeakReference = new WeakReference<>(context);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        /**
         * Runs off the main thread. A cleared reference or an empty pack list becomes an error
         * message. Any exception from fetching or validation is logged and returned as "", which
         * still counts as an error because only a null first marks success.
         */
        @Override
        protected Pair<String, ArrayList<OfflineStickerPack>> doInBackground(Void... voids) {
            try {
                final Context context = contextWeakReference.get();

                if (context != null) {
                    ArrayList<OfflineStickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (OfflineStickerPack stickerPack : stickerPackList) {
                        // Every pack is validated before any is returned, so a single invalid pack
                        // fails the whole load.
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                return new Pair<>("", null);
            }
        }

        /**
         * Runs on the main thread. On success the pack screen opens one second later through the
         * activity's handler, so the slider stays up at least that long. onDestroy's handler clear
         * drops this pending step.
         */
        @Override
        protected void onPostExecute(Pair<String, ArrayList<OfflineStickerPack>> stringListPair) {


            {
                entryActivity = contextWeakReference.get();
                prf = new PrefManager(SplashActivity.this);

                if (entryActivity != null) {
                    // A non-null message, including "", goes to showErrorMessage instead of
                    // navigating.
                    if (stringListPair.first != null) {
                        entryActivity.showErrorMessage(stringListPair.first);
                    } else {
                        entryActivity.customHAndler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                entryActivity.showStickerPack(stringListPair.second);


                            }
                        }, 1000);

                    }
                }
            }
            // Runs whether the load failed or the activity was gone, using the prf created just
            // above.
            prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 3);
        }


    }

    /**
     * Loads the same way as LoadListAsyncTask, but errors are not logged, and success goes
     * straight to showStickerPackIndividual with no added delay.
     */
    class LoadListAsyncTaskNotification extends AsyncTask<Void, Void, Pair<String, ArrayList<OfflineStickerPack>>> {
        private final WeakReference<SplashActivity> contextWeakReference;


        LoadListAsyncTaskNotification(SplashActivity context) {
            contextWeakReference = new WeakReference<>(context);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected Pair<String, ArrayList<OfflineStickerPack>> doInBackground(Void... voids) {
            try {
                final Context context = contextWeakReference.get();

                if (context != null) {
                    ArrayList<OfflineStickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (OfflineStickerPack stickerPack : stickerPackList) {
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                // Any exception becomes the "" error, with no log entry.
                return new Pair<>("", null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<OfflineStickerPack>> stringListPair) {


            {


                // Overwrites the shared entryActivity field that other tasks also write.
                entryActivity = contextWeakReference.get();
                prf = new PrefManager(SplashActivity.this);

                if (entryActivity != null) {
                    if (stringListPair.first != null) {
                        entryActivity.showErrorMessage(stringListPair.first);
                    } else {
                        entryActivity.showStickerPackIndividual(stringListPair.second);

                    }
                }
            }
            prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 3);
        }


    }

    /**
     * Loads the same way as LoadListAsyncTask, and on success hands the packs at once to
     * showStickerPackIndividualFirebase.
     */
    class LoadListAsyncTaskNotificationFirebase extends AsyncTask<Void, Void, Pair<String, ArrayList<OfflineStickerPack>>> {
        private final WeakReference<SplashActivity> contextWeakReference;


        LoadListAsyncTaskNotificationFirebase(SplashActivity context) {
            contextWeakReference = new WeakReference<>(context);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected Pair<String, ArrayList<OfflineStickerPack>> doInBackground(Void... voids) {
            try {
                final Context context = contextWeakReference.get();

                if (context != null) {
                    ArrayList<OfflineStickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (OfflineStickerPack stickerPack : stickerPackList) {
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                // Exceptions are returned as the "" error without logging.
                return new Pair<>("", null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<OfflineStickerPack>> stringListPair) {


            {


                entryActivity = contextWeakReference.get();
                prf = new PrefManager(SplashActivity.this);

                if (entryActivity != null) {
                    if (stringListPair.first != null) {
                        entryActivity.showErrorMessage(stringListPair.first);
                    } else {
                        // Navigation is immediate; the PackID parse and bounds checks happen
                        // inside the called method.
                        entryActivity.showStickerPackIndividualFirebase(stringListPair.second);

                    }
                }
            }
            prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 3);
        }


    }

    /**
     * Loads the same way as LoadListAsyncTask, and on success hands the packs at once to
     * showStickerPackIndividualContabo.
     */
    class LoadListAsyncTaskNotificationContabo extends AsyncTask<Void, Void, Pair<String, ArrayList<OfflineStickerPack>>> {
        private final WeakReference<SplashActivity> contextWeakReference;


        LoadListAsyncTaskNotificationContabo(SplashActivity context) {
            contextWeakReference = new WeakReference<>(context);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected Pair<String, ArrayList<OfflineStickerPack>> doInBackground(Void... voids) {
            try {
                final Context context = contextWeakReference.get();

                if (context != null) {
                    ArrayList<OfflineStickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (OfflineStickerPack stickerPack : stickerPackList) {
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                return new Pair<>("", null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<OfflineStickerPack>> stringListPair) {


            {


                entryActivity = contextWeakReference.get();
                prf = new PrefManager(SplashActivity.this);

                if (entryActivity != null) {
                    if (stringListPair.first != null) {
                        entryActivity.showErrorMessage(stringListPair.first);
                    } else {
                        // OnlinePackID is parsed only now, inside the called method, not when the
                        // task starts.
                        entryActivity.showStickerPackIndividualContabo(stringListPair.second);

                    }
                }
            }
            prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 3);
        }


    }

    /**
     * Loads the same way as LoadListAsyncTask, and on success hands the packs at once to
     * showStickerPackIndividualContaboCategory.
     */
    class LoadListAsyncTaskNotificationContaboCategory extends AsyncTask<Void, Void, Pair<String, ArrayList<OfflineStickerPack>>> {
        private final WeakReference<SplashActivity> contextWeakReference;


        LoadListAsyncTaskNotificationContaboCategory(SplashActivity context) {
            contextWeakReference = new WeakReference<>(context);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);


        }

        @Override
        protected Pair<String, ArrayList<OfflineStickerPack>> doInBackground(Void... voids) {
            try {
                final Context context = contextWeakReference.get();

                if (context != null) {
                    ArrayList<OfflineStickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    for (OfflineStickerPack stickerPack : stickerPackList) {
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                return new Pair<>("", null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<OfflineStickerPack>> stringListPair) {


            {


                entryActivity = contextWeakReference.get();
                prf = new PrefManager(SplashActivity.this);

                if (entryActivity != null) {
                    if (stringListPair.first != null) {
                        entryActivity.showErrorMessage(stringListPair.first);
                    } else {
                        // OnlinePackID, PackNAME and PackCATEGORY are read from the activity
                        // fields set in onCreate.
                        entryActivity.showStickerPackIndividualContaboCategory(stringListPair.second);

                    }
                }
            }
            // Runs whether the load failed or the activity was gone, as in the other loaders.
            prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 3);
        }


    }


}
