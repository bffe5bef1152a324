/*
 * Lists the sticker packs handed in through the sticker_pack_list extra in shuffled order, and
 * opens a pack's detail screen on click, sometimes behind an interstitial ad. onCreate wires the
 * screen in order: initVars reads the list and schedules interstitial preloading, initView finds
 * the views, initAction starts PackListTask and the delayed banner load, and initListeners hooks
 * up the category tiles and the home button. PackListTask builds the adapter and layout manager,
 * attaches them on the UI thread and then installs the pack click handler. onStop cancels an
 * unfinished task and onRestart runs a fresh one.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.CaegoryOnlineScreen;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Render;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import timber.log.Timber;

public class CategoryActivityOffline extends AppCompatActivity {
    RecyclerView recycler_view_list;
    OfflineStickerPackListAdapter adapter;
    ArrayList<OfflineStickerPack> stickerPackList;
    LinearLayoutManager layoutManager;
    /**
     * Holds the interstitial taken from the ads manager for the click that shows it; the delayed
     * show and its callbacks reuse it.
     */
    InterstitialAd mAdManagerInterstitialAd;
    AdsManagerQ adsManagerQ;
    /**
     * Ad click counter: it starts at 1 and grows after every pack click while ads are on, and an
     * ad is tried when it is a multiple of 3, so on the 3rd, 6th, 9th click and so on.
     */
    int AdLogic = 1;
    ImageView home;
    /**
     * One static single-thread scheduler shared by every instance of this screen; the banner load
     * task runs on its thread, not the UI thread.
     */
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();
    RelativeLayout AdViewBanner, bgAdLayoutRelative;
    FrameLayout adLayoutFrame;
    LinearLayout memes, celebrities, funny, moviess;
    /**
     * Loading overlay shown briefly before an interstitial; it is created in initVars, so
     * loadingAd and dismissProgressDialog rely on initVars having run.
     */
    Dialog adDialogueLoad;
    ProgressBar pBar;
    /**
     * Kept so onStop can cancel it and onRestart can tell whether it was cancelled.
     */
    PackListTask packListTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_offline);
        // Order matters: initVars sets the progress bar and dialog, and initView finds the list
        // and home views, before initAction starts the task that uses them and initListeners uses
        // the home view.
        initVars();
        initView();
        initAction();
        initListeners();
    }

    public void dismissProgressDialog() {
        // Dismissing only when showing avoids acting on a dialog that is absent or already closed.
        if (adDialogueLoad != null && adDialogueLoad.isShowing()) {
            adDialogueLoad.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Closing the overlay before the activity goes away keeps its window from outliving the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }


    private void initAction() {
        packListTask = new PackListTask();
        packListTask.execute();
        // With ads removed, the banner container is hidden and no banner is requested.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else {
            Runnable bannerAdTask = new Runnable() {
                @Override
                public void run() {
                    if (AdsManagerQ.getInstance() != null) {
                        AdsManagerQ.getInstance().loadadmobbannerAd(CategoryActivityOffline.this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.bannerid));

                    }
                }
            };
            // The banner request waits 2 seconds and then runs on the shared worker thread; the
            // null check skips it when no ads manager instance exists yet.
            worker.schedule(bannerAdTask, 2, TimeUnit.SECONDS);
        }
    }

    private void initListeners() {
        memes = findViewById(R.id.c1Memes);
        celebrities = findViewById(R.id.c4Celeb);
        funny = findViewById(R.id.c2Funny);
        moviess = findViewById(R.id.c3Movies);

        // All four category tiles start the same online category screen with no extras.
        memes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryActivityOffline.this, CaegoryOnlineScreen.class);
                startActivity(intent);
            }
        });
        celebrities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryActivityOffline.this, CaegoryOnlineScreen.class);
                startActivity(intent);
            }
        });
        funny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryActivityOffline.this, CaegoryOnlineScreen.class);
                startActivity(intent);
            }
        });
        moviess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoryActivityOffline.this, CaegoryOnlineScreen.class);
                startActivity(intent);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home simply closes this screen, returning to whatever started it.
                finish();
            }
        });
    }

    private void initView() {
        home = findViewById(R.id.dashBoard);
        recycler_view_list = (RecyclerView) findViewById(R.id.sticker_pack_list);
        bgAdLayoutRelative = (RelativeLayout) findViewById(R.id.ads_relative);
        AdViewBanner = (RelativeLayout) findViewById(R.id.top_relative);
        adLayoutFrame = (FrameLayout) findViewById(R.id.banner_adsview);
    }

    private void initVars() {
        pBar = (ProgressBar) findViewById(R.id.progressBar);
        // May be null if the extra is absent; shuffling in place changes the order the adapter
        // later receives, e.g. packs A, B, C may arrive as C, A, B.
        stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        if (stickerPackList != null) {
            Collections.shuffle(stickerPackList);
        }
        // After 1 second an interstitial is preloaded; the shared counter is incremented first, so
        // an odd result (e.g. 1 or 3) picks the first ad unit id and an even one (e.g. 2) picks
        // the second, alternating across visits.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adsManagerQ = AdsManagerQ.getInstance();
                Constant.countforchangeinterstitial = Constant.countforchangeinterstitial + 1;
                if ((Constant.countforchangeinterstitial % 2) != 0) {
                    adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid));
                } else {
                    adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.packclickinterstitialid2));
                }
            }
        }, 1000);
        // Only created here; loadingAd sets its look and content each time it is shown.
        adDialogueLoad = new Dialog(CategoryActivityOffline.this);

    }


    private void recalculateColumnCount() {
        // Called from the global layout listener added in doInBackground, so it runs after each
        // layout pass and can repeat the call many times.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = recycler_view_list.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        // Item of view type 1 at the first visible position gets a fixed row spec.
        if (viewHolder != null && viewHolder.getItemViewType() == 1) {
            adapter.setImageRowSpec(5, 10);
        }
    }

    public void loadingAd() {
        try {
            // Non-cancelable, so a tap or back press cannot close the overlay during the 750 ms
            // wait before the ad; the dim set to 0 here is raised to 0.7 after show.
            adDialogueLoad.setCancelable(false);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setDimAmount(0f);
            adDialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme; // setting custom animation for our dailog
            adDialogueLoad.setContentView(R.layout.loadingad);
            // The swing animation starts 100 ms later, once the dialog shown below is on screen.
            new Handler().postDelayed(() -> {
                Render render = new Render(getApplicationContext());
                render.setAnimation(MyUtil.Swing(adDialogueLoad.findViewById(R.id.fullview))); // adding our animation style here
                render.start();
            }, 100);
            adDialogueLoad.show();
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setGravity(Gravity.CENTER);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dim behind is enabled only after show, giving the final 0.7 dim level behind the
            // overlay.
            if (adDialogueLoad.getWindow() != null) {
                adDialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                adDialogueLoad.getWindow().setDimAmount(0.7f);
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the task when the screen stops before it has finished; a cancelled
        // AsyncTask skips onPostExecute, so onRestart runs it again.
        if (packListTask != null && packListTask.getStatus() != AsyncTask.Status.FINISHED) {
            packListTask.cancel(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An AsyncTask instance runs only once, so a cancelled task is replaced by a new one; a
        // finished task is left alone and nothing reloads.
        if (packListTask != null && packListTask.isCancelled()) {
            packListTask = new PackListTask();
            packListTask.execute();
        }
    }

    /**
     * The result type is RecyclerView, but doInBackground always returns null; the work happens
     * through the adapter and layoutManager fields it sets.
     */
    class PackListTask extends AsyncTask<Void, Void, RecyclerView> {
        @Override
        protected void onPostExecute(RecyclerView recyclerView) {
            super.onPostExecute(recyclerView);

            // Runs on the UI thread after doInBackground; the adapter field was set there, so the
            // click handler is attached to the new adapter.
            pBar.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setClickListener(new OfflineStickerPackListAdapter.OnPackClickListener() {
                    @Override
                    public void onPackClick(int position, ArrayList<OfflineStickerPack> stickerPacks) {
                        // With ads removed, the click goes straight to the detail screen with the
                        // chosen list and position.
                        if (Constant.removeAds) {
                            Intent intent = new Intent(CategoryActivityOffline.this, StickerPackDetailsActivity.class);
                            intent.putExtra("show_up_button", true);
                            intent.putExtra("sticker_pack_list", stickerPacks);
                            intent.putExtra("comingFrom", "HomeActivityOffline");
                            intent.putExtra(HomeActivityOffline.ListPosition, position);
                            startActivity(intent);
                        } else {
                            // E.g. AdLogic 3 or 6 tries an ad, while 4 or 5 navigates directly.
                            if (AdLogic % 3 == 0) {
                                // getAd may return null when no interstitial is ready; that case
                                // falls through to direct navigation below.
                                mAdManagerInterstitialAd = adsManagerQ.getAd();
                                if (mAdManagerInterstitialAd != null) {
                                    loadingAd();
                                    // After 750 ms the overlay closes and the ad shows; the
                                    // content callback is set right after show, in the same UI
                                    // thread pass.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adDialogueLoad.dismiss();
                                            mAdManagerInterstitialAd.show(CategoryActivityOffline.this);
                                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    // On dismissal a new interstitial is preloaded with
                                                    // the first ad unit id before the detail screen
                                                    // opens, so the next ad click can have one.
                                                    adsManagerQ.createInterstitialstaticAd(CategoryActivityOffline.this, getResources().getString(R.string.packclickinterstitialid));

                                                    Intent intent = new Intent(CategoryActivityOffline.this, StickerPackDetailsActivity.class);
                                                    intent.putExtra("show_up_button", true);
                                                    intent.putExtra("sticker_pack_list", stickerPacks);
                                                    intent.putExtra("comingFrom", "HomeActivityOffline");
                                                    intent.putExtra(HomeActivityOffline.ListPosition, position);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                    // If the ad cannot show, the user still reaches the
                                                    // detail screen, with no new ad preloaded here.
                                                    Intent intent = new Intent(CategoryActivityOffline.this, StickerPackDetailsActivity.class);
                                                    intent.putExtra("show_up_button", true);
                                                    intent.putExtra("sticker_pack_list", stickerPacks);
                                                    intent.putExtra("comingFrom", "HomeActivityOffline");
                                                    intent.putExtra(HomeActivityOffline.ListPosition, position);
                                                    startActivity(intent);

                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                    // Records the shown interstitial and starts
                                                    // preloading the next one while this ad is on
                                                    // screen.
                                                    AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, CategoryActivityOffline.this);
                                                    adsManagerQ.createInterstitialstaticAd(CategoryActivityOffline.this, getResources().getString(R.string.packclickinterstitialid));

                                                }
                                            });
                                        }
                                    }, 750);
                                    // Each paid impression is logged to Firebase Analytics as
                                    // paid_ad_impressions; valueMicros is the value in millionths
                                    // of the currency, e.g. 0.002 units is 2000.
                                    mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                        @Override
                                        public void onPaidEvent(@NonNull AdValue adValue) {
                                            Bundle params = new Bundle();
                                            params.putString("currency", adValue.getCurrencyCode());
                                            params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                            params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                            params.putString("network", "Interstitial");
                                            // A logging failure is only written to the log and
                                            // does not disturb the ad.
                                            try {
                                                FirebaseAnalytics.getInstance(CategoryActivityOffline.this).logEvent("paid_ad_impressions", params);
                                            } catch (Exception e) {
                                                Timber.tag("events").d(e);
                                            }
                                        }
                                    });
                                } else {
                                    Intent intent = new Intent(CategoryActivityOffline.this, StickerPackDetailsActivity.class);
                                    intent.putExtra("show_up_button", true);
                                    intent.putExtra("sticker_pack_list", stickerPacks);
                                    intent.putExtra("comingFrom", "HomeActivityOffline");
                                    intent.putExtra(HomeActivityOffline.ListPosition, position);
                                    startActivity(intent);

                                }
                            } else {
                                Intent intent = new Intent(CategoryActivityOffline.this, StickerPackDetailsActivity.class);
                                intent.putExtra("show_up_button", true);
                                intent.putExtra("sticker_pack_list", stickerPacks);
                                intent.putExtra("comingFrom", "HomeActivityOffline");
                                intent.putExtra(HomeActivityOffline.ListPosition, position);
                                startActivity(intent);

                            }
                            // Counts every click made with ads on, whether or not an ad was tried
                            // or shown.
                            AdLogic++;
                        }
                    }
                });
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar stays visible until onPostExecute hides it; a cancelled task never
            // reaches onPostExecute, so it stays shown.
            pBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected RecyclerView doInBackground(Void... voids) {
            // The adapter and layout manager are only constructed here; touching the RecyclerView
            // must wait for the UI thread.
            adapter = new OfflineStickerPackListAdapter(CategoryActivityOffline.this, CategoryActivityOffline.this, stickerPackList);
            layoutManager = new LinearLayoutManager(CategoryActivityOffline.this, LinearLayoutManager.VERTICAL, false);
            // Views may be changed only on the UI thread, so attaching the adapter, layout manager
            // and layout listener is posted there.
            CategoryActivityOffline.this.runOnUiThread(new Runnable() {
                public void run() {
                    recycler_view_list.setAdapter(adapter);
                    recycler_view_list.setLayoutManager(layoutManager);
                    recycler_view_list.getViewTreeObserver().addOnGlobalLayoutListener(() -> recalculateColumnCount());
                }
            });
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
