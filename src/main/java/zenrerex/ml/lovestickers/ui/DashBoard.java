/*
 * Serves as the category dashboard of the sticker app. It receives the offline sticker pack list
 * through its launching intent, shows a banner ad unless ads are removed, and turns taps on
 * category cards into filtered lists handed to StickerPackDetailsActivity. Most card taps first
 * play a scale-down/scale-up bounce through ButtonAnimation, then post the real action 500 ms
 * later on a Handler so the bounce is seen before navigation. The emoji maker card may put up a
 * loading dialog and an interstitial from the AdsManagerQ singleton before opening the pack
 * creator. One Dialog field is shared by the loading, guide and permission dialogs, replaced by
 * rateDialog, and dismissed in onDestroy.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.NewArrivall;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.Render;
import zenrerex.ml.lovestickers.adapter.ViewPagerAdapterEmoji;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.offlinestickers.LoveMeterActivity;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.StickerPackDetailsActivity;
import zenrerex.ml.lovestickers.offlinestickers.lovespinwheel.AllWheelsActivity;
import zenrerex.ml.lovestickers.services.RemoveAds;

import timber.log.Timber;

/**
 * Back navigation from both the toolbar arrow and the system back key returns to
 * HomeActivityOffline with the same pack list and finishes this screen, so DashBoard does not stay
 * on the back stack behind it.
 */
public class DashBoard extends AppCompatActivity {

    /**
     * activity is this screen and is used to build the shared dialog.
     */
    Activity activity;
    /**
     * context holds the application context; it is used to inflate animators and build intents,
     * and activities started directly through it need FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    ImageView backGOO,goPremium;
    /**
     * Shared dialog reused by permissionDialogue, GuideDialogue, EmojiGuideDialogue and loadingAd,
     * each of which swaps in its own content view; rateDialog assigns a fresh themed Dialog here,
     * so later helpers and onDestroy then work on that one.
     */
    Dialog dialog;
    PrefManager prf;
    public static final String EXTRA_STICKER_PACK_DATA_DashBoard_List = "all_dashboard_list";
    /**
     * Packs received in the launch intent; null when the extra is absent, which is why every
     * category tap checks it before filtering.
     */
    ArrayList<OfflineStickerPack> stickerPackList;
    CardView all,couple,emojiMaker,animated,loveBanners,greetings,heartEmojis,birthday,spinWheel;
    Toolbar toolbar;
    CardView loveMeter;
    /**
     * Set from the AdsManagerQ singleton only if it already exists at creation; otherwise it stays
     * null until the emoji maker tap reads the singleton again.
     */
    AdsManagerQ adsManagerQ;
    FrameLayout adLayoutFrame;
    NavigationView navigationView;
    RelativeLayout AdViewBanner,bgAdLayoutRelative;
    /**
     * Interstitial fetched from adsManagerQ.getAd() on each emoji maker tap; null means no ad is
     * ready and navigation goes straight to the pack creator.
     */
    InterstitialAd mAdManagerInterstitialAd;
    /**
     * Step images for the emoji tutorial pager; rebuilt on every EmojiGuideDialogue call.
     */
    ArrayList<Integer> emojiTutDataArrayList;
    ViewPager viewPager;
    ImageView newArrival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // The order matters: initVars creates dialog and prf, and initViews looks up the views
        // that initFunc and initListeners then dereference, so running them out of order would hit
        // null references.
        initVars();
        initViews();
        initFunc();
        initListeners();

    }

    private void initVars() {
        activity = this;
        context = getApplicationContext();
        // The key must match the one used by the screen that starts this activity and by the
        // return intents to HomeActivityOffline, which forward the same list.
        stickerPackList =  getIntent().getParcelableArrayListExtra("sticker_pack_list");

        // Built on the activity rather than the application context, because a Dialog needs an
        // activity window token to be shown.
        dialog = new Dialog(activity);
        prf = new PrefManager(context);
        // Guards against the singleton not being created yet; in that case adsManagerQ remains
        // null.
        if (AdsManagerQ.getInstance() != null)
            adsManagerQ = AdsManagerQ.getInstance();

    }

    private void initViews() {
        couple = findViewById(R.id.couple_packs);
        all = findViewById(R.id.all_packs);
        heartEmojis = findViewById(R.id.heartsEmojis);
        emojiMaker = findViewById(R.id.emojiMaker);
        animated = findViewById(R.id.animated);
        loveBanners = findViewById(R.id.loveBanners);
        greetings = findViewById(R.id.Greetings);
        birthday = findViewById(R.id.Birthday);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        backGOO = findViewById(R.id.goBackkk);
        goPremium = findViewById(R.id.premium);
        newArrival = findViewById(R.id.whatsisnew);
        loveMeter = findViewById(R.id.love_tester);
        spinWheel = findViewById(R.id.spin_wheel);
        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);
    }

    private void initFunc() {
        setSupportActionBar(toolbar);
        // Constant.removeAds is read here only once at creation, so banner and premium button
        // visibility stay as set until the activity is recreated, even if the flag changes
        // meanwhile.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
            goPremium.setVisibility(View.GONE);
        } else {
            if (AdsManagerQ.getInstance() != null) {
                // The banner goes into adLayoutFrame, with bgAdLayoutRelative passed as its
                // surrounding container; nothing is loaded when the singleton does not exist yet.
                AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.bannerid));
            }
            goPremium.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        // The toolbar back arrow does exactly what onBackPressed does.
        backGOO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DashBoard.this,HomeActivityOffline.class);
                i.putParcelableArrayListExtra("sticker_pack_list",stickerPackList);
                startActivity(i);
                finish();
            }
        });

        emojiMaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 500 ms delay lets the bounce play first; removeAds is read when the delayed
                // runnable runs, not at the moment of the tap.
                ButtonAnimation(emojiMaker);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Constant.removeAds) {
                            Intent intent = new Intent(context, CreatePackScreenOne.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter,R.anim.exit);
                        } else {
                            if (AdsManagerQ.getInstance() != null) {
                                // The field is taken from the singleton here too, since initVars
                                // set it only when the singleton already existed at creation time.
                                adsManagerQ = AdsManagerQ.getInstance();
                                // A ready interstitial first turns the shared dialog into the
                                // loading screen; the inner 750 ms post then dismisses that dialog
                                // and shows the ad, so about 1.25 s pass between tap and ad.
                                mAdManagerInterstitialAd = adsManagerQ.getAd();
                                if (mAdManagerInterstitialAd != null) {
                                    loadingAd(DashBoard.this);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.dismiss();
                                            mAdManagerInterstitialAd.show(DashBoard.this);
                                            // The callback is attached right after show(); the
                                            // creator screen is opened from the dismissed and
                                            // failed callbacks only, never from the showed
                                            // callback, so it appears after the ad is gone or
                                            // could not be shown.
                                            mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    // The static counter picks the unit for the next
                                                    // preloaded interstitial by parity: odd uses
                                                    // staticinterstitialid, even uses staticInterAd.
                                                    // Since the showed callback also increments it, one
                                                    // shown-then-closed ad starting at 0 goes to 1 on
                                                    // show (staticinterstitialid) and to 2 on dismiss
                                                    // (staticInterAd).
                                                    Constant.countforchangeinterstitial++;
                                                    if (Constant.countforchangeinterstitial % 2 != 0) {
                                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                                                    } else {
                                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticInterAd));
                                                    }
                                                    Intent intent = new Intent(context, CreatePackScreenOne.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.enter,R.anim.exit);
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    Intent intent = new Intent(context, CreatePackScreenOne.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.enter,R.anim.exit);
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    // The interstitial impression is recorded through
                                                    // AdEvent before the next ad is requested.
                                                    AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, getApplicationContext());
                                                    Constant.countforchangeinterstitial++;
                                                    if (Constant.countforchangeinterstitial % 2 != 0) {
                                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticinterstitialid));
                                                    } else {
                                                        adsManagerQ.createInterstitialstaticAd(getApplicationContext(), getResources().getString(R.string.staticInterAd));
                                                    }
                                                }
                                            });
                                        }
                                    }, 750);
                                    // Registered as soon as the ad is fetched, before the 750 ms
                                    // delay, so it is already in place when the ad shows. Each
                                    // field is stored as a string; a value of 1500 micros, for
                                    // example, is logged as valueMicros "1500".
                                    mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                        @Override
                                        public void onPaidEvent(@NonNull AdValue adValue) {
                                            Bundle params = new Bundle();
                                            params.putString("currency", adValue.getCurrencyCode());
                                            params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                            params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                            params.putString("network", "Interstitial");
                                            // Analytics failures are only written to Timber under
                                            // the events tag, so the ad flow carries on.
                                            try {
                                                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(DashBoard.this);
                                                firebaseAnalytics.logEvent("paid_ad_impressions", params);
                                            } catch (Exception e) {
                                                Timber.tag("events").d(e);
                                            }
                                        }
                                    });
                                } else {
                                    // No ready interstitial: open the creator immediately, with
                                    // the same transition as the ad paths.
                                    Intent intent = new Intent(context, CreatePackScreenOne.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter,R.anim.exit);
                                }
                            } else {
                                // Without the ads singleton there is nothing to show, so
                                // navigation proceeds directly.
                                Intent intent = new Intent(context, CreatePackScreenOne.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter,R.anim.exit);
                            }
                        }
                    }
                }, 500);

            }
        });

        // This card opens the same NewArrivall screen as the new-arrival icon in the toolbar.
        loveBanners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(loveBanners);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), NewArrivall.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                },500);
            }
        });

        couple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(couple);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a pack list the tap plays the bounce and does nothing else.
                        if(stickerPackList!=null) {
                            passListCategoryBased(stickerPackList, "Couple");
                        }
                    }
                },500);
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(all);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(stickerPackList!=null) {
                            // "All" skips identifier matching and passes every pack through in its
                            // original order.
                            passListCategoryBased(stickerPackList, "All");
                        }
                    }
                },500);
            }
        });

        heartEmojis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(heartEmojis);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(stickerPackList!=null) {
                            // This card asks for the combined heart and emoji selection, not
                            // either set alone.
                            passListCategoryBased(stickerPackList, "Hearts&Emojis");
                        }
                    }
                },500);

            }
        });

        greetings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(greetings);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(stickerPackList!=null) {
                            passListCategoryBased(stickerPackList, "Greeting");
                        }
                    }
                },500);
            }
        });

        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(birthday);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(stickerPackList!=null) {
                            passListCategoryBased(stickerPackList,"Birthday");
                        }
                    }
                },500);
            }
        });

        animated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(animated);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(stickerPackList!=null) {
                            passListCategoryBased(stickerPackList, "Animated");
                        }
                    }
                },500);
            }
        });

        // Opens the RemoveAds screen after the bounce; the button is hidden when ads are already
        // removed.
        goPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAnimation(goPremium);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        purchaseActivity();
                    }
                },500);
            }
        });

        newArrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAnimation(newArrival);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bounce is played a second time here, as the new screen is launched
                        // 500 ms after the tap.
                        ButtonAnimation(newArrival);
                        Intent intent = new Intent(getApplicationContext(), NewArrivall.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                },500);
            }
        });

        loveMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAnimation(loveMeter);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Lists are handed over through TempConstantClass's static setters rather
                        // than intent extras. The short list is a copy of at most the first five
                        // packs: 12 packs give items 0 to 4, and 3 packs give all 3. The full list
                        // is passed as is, and a null list stays null in both.
                        TempConstantClass.setMainStickerList(stickerPackList == null ? null : new ArrayList<>(stickerPackList.subList(0, Math.min(5, stickerPackList.size()))));
                        TempConstantClass.setMainStickerListall(stickerPackList);
                        Intent intent = new Intent(getApplicationContext(), LoveMeterActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                },500);
            }
        });

        spinWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other cards, this one navigates at once, so the bounce plays during
                // the transition; it hands over the same five-pack short list and full list as the
                // love meter card.
                ButtonAnimation(spinWheel);
                TempConstantClass.setMainStickerList(stickerPackList == null ? null : new ArrayList<>(stickerPackList.subList(0, Math.min(5, stickerPackList.size()))));
                TempConstantClass.setMainStickerListall(stickerPackList);
                Intent intent = new Intent(getApplicationContext(), AllWheelsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });
    }

    /**
     * Builds a new list of the packs whose identifier is in the category's fixed set, keeping
     * input order, then opens StickerPackDetailsActivity at position 0 of that list. Only one
     * category string can match per call, so each pack is added at most once; a name matching no
     * branch yields an empty list that is still sent. Identifiers are compared as exact strings,
     * so "2" matches only "2", not "a2" or "29".
     */
    private void passListCategoryBased(ArrayList<OfflineStickerPack> list, String category) {
        ArrayList <OfflineStickerPack>filtered = new  ArrayList<>();
        for(int i=0 ; i<list.size(); i++){
            if(category.equals("All")){
                filtered.add(list.get(i));
            }
            // The && short-circuits, so a pack's identifier is read only when the category matches
            // this branch.
            if(category.equals("Fun")&&
                    (list.get(i).identifier.equals("1") ||
                        list.get(i).identifier.equals("8") ||
                        list.get(i).identifier.equals("9")
                    )){
                filtered.add(list.get(i));
            }
            if(category.equals("Emoji")&&
                    (list.get(i).identifier.equals("16") ||
                    list.get(i).identifier.equals("17") ||
                    list.get(i).identifier.equals("53") ||
                    list.get(i).identifier.equals("55") ||
                    list.get(i).identifier.equals("67") ||
                    list.get(i).identifier.equals("69") ||
                    list.get(i).identifier.equals("72")
            )){
                filtered.add(list.get(i));
            }
            // Some identifiers belong to more than one set, such as "2" in both Couple and
            // Animated, so the same pack can appear under several cards.
            if(category.equals("Couple")&&
                    (list.get(i).identifier.equals("a2") ||
                    list.get(i).identifier.equals("a3") ||
                    list.get(i).identifier.equals("a4") ||
                    list.get(i).identifier.equals("a10") ||
                    list.get(i).identifier.equals("2") ||
                    list.get(i).identifier.equals("46") ||
                    list.get(i).identifier.equals("54") ||
                    list.get(i).identifier.equals("62") ||
                    list.get(i).identifier.equals("74") ||
                    list.get(i).identifier.equals("81") ||
                    list.get(i).identifier.equals("82") ||
                    list.get(i).identifier.equals("83")
            )){
                filtered.add(list.get(i));
            }
            if(category.equals("Hearts")&&
                    (list.get(i).identifier.equals("29") ||
                    list.get(i).identifier.equals("30") ||
                    list.get(i).identifier.equals("39") ||
                    list.get(i).identifier.equals("40") ||
                    list.get(i).identifier.equals("41") ||
                    list.get(i).identifier.equals("42") ||
                    list.get(i).identifier.equals("48") ||
                    list.get(i).identifier.equals("50") ||
                    list.get(i).identifier.equals("58") ||
                    list.get(i).identifier.equals("63") ||
                    list.get(i).identifier.equals("68")
            )){
                filtered.add(list.get(i));
            }
            // The set is every Hearts identifier followed by every Emoji identifier, plus "87",
            // which is in neither of those two sets.
            if(category.equals("Hearts&Emojis")&&
                    (list.get(i).identifier.equals("29") ||
                            list.get(i).identifier.equals("30") ||
                            list.get(i).identifier.equals("39") ||
                            list.get(i).identifier.equals("40") ||
                            list.get(i).identifier.equals("41") ||
                            list.get(i).identifier.equals("42") ||
                            list.get(i).identifier.equals("48") ||
                            list.get(i).identifier.equals("50") ||
                            list.get(i).identifier.equals("58") ||
                            list.get(i).identifier.equals("63") ||
                            list.get(i).identifier.equals("68") ||
                //for emoji
                            list.get(i).identifier.equals("16") ||
                            list.get(i).identifier.equals("17") ||
                            list.get(i).identifier.equals("53") ||
                            list.get(i).identifier.equals("55") ||
                            list.get(i).identifier.equals("67") ||
                            list.get(i).identifier.equals("69") ||
                            list.get(i).identifier.equals("72") ||
                            list.get(i).identifier.equals("87")

            )){
                filtered.add(list.get(i));
            }
            if(category.equals("Animated")&&
                    (list.get(i).identifier.equals("2") ||
                    list.get(i).identifier.equals("3") ||
                    list.get(i).identifier.equals("4") ||
                    list.get(i).identifier.equals("5") ||
                    list.get(i).identifier.equals("6") ||
                    list.get(i).identifier.equals("7")
            )){
                filtered.add(list.get(i));
            }
            if(category.equals("Greeting")&&
                    (list.get(i).identifier.equals("35") ||
                    list.get(i).identifier.equals("36") ||
                    list.get(i).identifier.equals("37") ||
                    list.get(i).identifier.equals("52") ||
                    list.get(i).identifier.equals("86")

            )){
                filtered.add(list.get(i));
            }
            if(category.equals("Food")&&
                    (list.get(i).identifier.equals("a8") ||
                    list.get(i).identifier.equals("a9") ||
                    list.get(i).identifier.equals("59")
            )){
                filtered.add(list.get(i));
            }
            // Birthday has a single identifier, so it yields at most the packs with identifier
            // "38".
            if(category.equals("Birthday")&&
                    (list.get(i).identifier.equals("38")
            )){
                filtered.add(list.get(i));
            }
        }
        // Any exception while building or starting the intent is caught and dropped, so the tap
        // then has no visible effect.
        try {
            final Intent intent = new Intent(context, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack_list", filtered);
            // Position 0 opens the details screen on the first pack of the filtered list.
            intent.putExtra(HomeActivityOffline.ListPosition, 0);
            intent.putExtra("comingFrom", "DashBoard");
            // NEW_TASK is needed because this launch goes through the application context rather
            // than through the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }


    /**
     * For Button Click Animation
     */
    @SuppressLint("ResourceType")
    public void ButtonAnimation(Object image) {
        // Fresh animators are inflated on every call, so each tap gets its own pair and
        // overlapping taps on different cards don't share animator state.
        Animator scaleDown = AnimatorInflater.loadAnimator(context, R.anim.scale_down2);
        Animator scaleup = AnimatorInflater.loadAnimator(context, R.anim.scale_up2);
        AnimatorSet animatorSet = new AnimatorSet();
        scaleDown = AnimatorInflater.loadAnimator(context, R.anim.scale_down2);
        scaleDown.setTarget(image);
        scaleup = AnimatorInflater.loadAnimator(context, R.anim.scale_up2);
        scaleup.setTarget(image);
        animatorSet = new AnimatorSet();
        // playSequentially starts the scale-up only after the scale-down ends; the target is an
        // Object because Animator.setTarget accepts any object with the animated properties.
        animatorSet.playSequentially(scaleDown, scaleup);
        animatorSet.start();
    }

    /**
     * Configures the shared dialog as a non-cancelable notice with a privacy-policy link and a
     * got-it button. show() sits outside the try, so the dialog is still shown when part of the
     * setup throws.
     */
    public void permissionDialogue(final Activity context) {
        try {
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.5f);
            dialog.setContentView(R.layout.permisiondialogue);
            // The swing is posted 100 ms later so it runs after the content view is set and the
            // dialog is showing, when fullview can be found.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Render render = new Render(context);
                    render.setAnimation(MyUtil.Swing(dialog.findViewById(R.id.fullview)));
                    render.start();
                }
            }, 100);
            // The 0.7 dim set here replaces the 0.5 set above.
            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setDimAmount(0.7f);
            }
            Button gotItBtn = (Button)dialog.findViewById(R.id.gotItt);
            TextView privacy_policy = (TextView) dialog.findViewById(R.id.ppp);
            privacy_policy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    String url = "https://policy.example/privacy-policy";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // resolveActivity checks for a browser first; when none exists a toast is
                    // shown instead of letting startActivity throw ActivityNotFoundException.
                    if (i.resolveActivity(getPackageManager()) != null) {
                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), " Please install a web-browser", Toast.LENGTH_LONG).show();
                    }
                }
            });
            gotItBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }

        dialog.show();
    }

    public void purchaseActivity() {
        Intent intent = new Intent(getApplicationContext(), RemoveAds.class);
        startActivity(intent);
    }

    /**
     * Shows the shared dialog with the item_slide_8 layout, centered on a transparent background
     * with a 0.7 dim; window styling is applied again after show(). Any exception during setup is
     * swallowed, so the dialog may not appear at all.
     */
    public void GuideDialogue() {

        try {
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(.0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setContentView(R.layout.item_slide_8);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setDimAmount(0.7f);
            }
            Button gotItBtn = (Button)dialog.findViewById(R.id.gotItt);

            gotItBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Cancelable tutorial on the shared dialog: a ViewPager over five step images with a "Step n"
     * label and a forward arrow. The image list and adapter are rebuilt on every call, so repeated
     * calls never add extra pages.
     */
    public void EmojiGuideDialogue(final Context context) {

        try {
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(.0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setContentView(R.layout.emojiguide_layout);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setDimAmount(0.7f);
            }
            Button gotItBtn = (Button)dialog.findViewById(R.id.gotItt);
            final TextView tutstepTxt = (TextView)dialog.findViewById(R.id.tutstep);
            final ImageView goforward = (ImageView) dialog.findViewById(R.id.goforward);
            emojiTutDataArrayList = new ArrayList<>();

            emojiTutDataArrayList.add(R.drawable.e1);

            emojiTutDataArrayList.add(R.drawable.e2);

            emojiTutDataArrayList.add(R.drawable.e3);

            emojiTutDataArrayList.add(R.drawable.e4);

            emojiTutDataArrayList.add(R.drawable.e5);


            viewPager = (ViewPager)dialog.findViewById(R.id.view_pager);

            ViewPagerAdapterEmoji adapter = new ViewPagerAdapterEmoji(dialog.getContext(), emojiTutDataArrayList);

            viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions 0 to 3 keep the forward arrow visible and position 4, the fifth
                    // and last image, hides it; any other position leaves label and arrow
                    // unchanged.
                    if (position == 0){
                        tutstepTxt.setText("Step 1");
                        goforward.setVisibility(View.VISIBLE);
                    } else if (position == 1){
                        tutstepTxt.setText("Step 2");
                        goforward.setVisibility(View.VISIBLE);

                    }else if (position == 2){
                        tutstepTxt.setText("Step 3");
                        goforward.setVisibility(View.VISIBLE);

                    } else if (position == 3){
                        tutstepTxt.setText("Step 4");
                        goforward.setVisibility(View.VISIBLE);

                    } else if (position == 4){
                        tutstepTxt.setText("Step 5");
                        goforward.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            gotItBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    @SuppressLint("ResourceType")
    public void rateDialog(final boolean close) {
        dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        // This call sizes the activity's own window, not the dialog's.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlmp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        wlmp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().setAttributes(wlmp);
        // This overrides the earlier setCancelable(true); back is then handled only by the key
        // listener below.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        final LinearLayout linearLayoutFeedBack = (LinearLayout) dialog.findViewById(R.id.linear_layout_feedback);
        final LinearLayout linear_layout_rate= (LinearLayout) dialog.findViewById(R.id.linear_layout_rate);
        final TextView tx_submit = (TextView) dialog.findViewById(R.id.submit);
        final TextView cancel = (TextView) dialog.findViewById(R.id.tx_later);
        final ImageView imgClose = (ImageView) dialog.findViewById(R.id.add_close_img);
        final Button btnSend = (Button) dialog.findViewById(R.id.buttun_send_feedback);
        Button btnCancel = (Button) dialog.findViewById(R.id.button_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss(); }
        });
        final EditText edt_feedback = (EditText) dialog.findViewById(R.id.edit_text_feed_back);
        tx_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Ratings of 3.5 and above open the store page: 4 stars opens it, while 3 stars
                // only shows the sent-message toast. Both paths store NOT_RATE_APP as TRUE in
                // PrefManager.
                if (ratingBar.getRating() >= 3.5) {
                    prf.setString("NOT_RATE_APP","TRUE");
                    final String appPackageName = getApplication().getPackageName();
                    try {
                        // The market: scheme needs a store app; when none can handle it,
                        // ActivityNotFoundException triggers the https fallback.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else {
                    prf.setString("NOT_RATE_APP","TRUE");
                    Toasty.success(getApplicationContext(),getResources().getString(R.string.message_sended),Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Opens the store page whatever the rating and leaves the dialog open.
        btnSend.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prf.setString("NOT_RATE_APP","TRUE");
                final String appPackageName = getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning true for every key makes the dialog consume all key events; back
                // dismisses it and, when close is true, also finishes the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (close) {
                        finish();
                    }
                }
                return true;
            }
        });

        dialog.show();
    }


    /**
     * Turns the shared dialog into a non-cancelable loading screen shown before an interstitial.
     * It never dismisses itself, so the caller must dismiss dialog, as the emoji maker flow does
     * 750 ms later.
     */
    public void loadingAd(Context context) {

        try {
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(.0f);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.setContentView(R.layout.loadingad);

            // The swing is posted 100 ms after setup, using the context argument to build the
            // Render.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Render render = new Render(context);
                    render.setAnimation(MyUtil.Swing(dialog.findViewById(R.id.fullview)));
                    render.start();
                }
            }, 100);
            dialog.show();
            // Background and gravity are applied again once the window exists after show().
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setDimAmount(0.7f);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog window from outliving its activity,
        // which Android reports as a leaked window.
        dismissProgressDialog();
        super.onDestroy();
    }


    public void dismissProgressDialog() {
        // The isShowing check makes this a no-op when no dialog is up.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; explicit navigation back to HomeActivityOffline with the pack list
        // replaces the default finish.
        Intent i =new Intent(DashBoard.this,HomeActivityOffline.class);
        i.putParcelableArrayListExtra("sticker_pack_list",stickerPackList);
        startActivity(i);
        finish();
    }

}
