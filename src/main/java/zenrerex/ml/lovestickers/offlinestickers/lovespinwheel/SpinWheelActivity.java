/*
 * Shows a decision wheel whose slices come from a preset picked by the "Wheel" intent extra or
 * from choices the user types, along with a sticker pack list, a banner ad and an occasional
 * interstitial. onCreate picks the preset through WheelSetterFunction, which fills
 * constantClassChoiceList and the ItemColor fields. LoadSpinLayoutFunction then turns that list
 * into LuckyItem slices in data and wires the play button and the landing listener. The edit
 * dialog makes TempconstantClassChoiceList the same list object as constantClassChoiceList, and
 * its Done button rebuilds the wheel by calling LoadSpinLayoutFunction again. A spin picks a
 * random slice index and shuffles the result text every 100 ms for 6 s; isWheelSpinning blocks new
 * spins until the wheel reports where it landed. Sharing renders the result card to a cached PNG
 * and sends it through a FileProvider Uri.
 */
package zenrerex.ml.lovestickers.offlinestickers.lovespinwheel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.PermissionsUtils;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Render;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPackListAdapter;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

import timber.log.Timber;

/**
 * Implements ChoicesAdapter.MyInterface so the choice rows in the edit dialog can call ImgClicks
 * to delete an entry.
 */
public class SpinWheelActivity extends AppCompatActivity implements ChoicesAdapter.MyInterface {

    /**
     * Editable title above the wheel; WheelSetterFunction fills it for each preset, and Done in
     * the edit dialog replaces it with the typed question.
     */
    EditText TitleText;
    /**
     * wheelCoinsText shows the result: a preset's starting text, then random slice texts during a
     * spin, then the text of the slice the wheel landed on.
     */
    TextView wheelCoinsText, TextTotalSpins;
    RelativeLayout play, AdViewBanner;
    LuckyWheelView luckyWheelView;
    AdsManagerQ adsManagerQ;
    ArrayList<OfflineStickerPack> stickerPackList;

    RecyclerView RecyclerViewChoices;
    ChoicesAdapter adapterChoices;

    OfflineStickerPackListAdapter adapter;
    LinearLayoutManager layoutManager;
    RecyclerView recycler_view_list;

    FrameLayout adLayoutFrame;
    /**
     * Interstitial taken from adsManagerQ in showInterstitial; the delayed runnable that shows the
     * ad reads this field when it fires.
     */
    InterstitialAd mAdManagerInterstitialAd;
    RelativeLayout bgAdLayoutRelative;
    CardView SharePicLayout;
    String WheelType;
    /**
     * One Dialog reused for every interstitial: loadingAd reconfigures and shows it, while
     * showInterstitial and dismissProgressDialog dismiss it.
     */
    Dialog adDialogueLoad;

    /**
     * Slices currently on the wheel. The index from getRandomIndex and the index passed to
     * LuckyRoundItemSelected are both positions in this list, which LoadSpinLayoutFunction
     * replaces on every rebuild.
     */
    List<LuckyItem> data = new ArrayList<>();
    /**
     * Parsed with Integer.parseInt on every rebuild and every spin, so it must stay a decimal
     * integer string.
     */
    String TotalSpins = "0";
    /**
     * True from a tap on play until the wheel reports its landed slice; taps in between start
     * nothing.
     */
    Boolean isWheelSpinning = false;

    int intTotalSpins;
    /**
     * Fallback slice texts. LoadSpinLayoutFunction overwrites the text of every slice it adds
     * whenever the choice list holds 2 to 8 entries.
     */
    String ItemText1 = "Me";
    String ItemText2 = "Partner";
    String ItemText3 = "Me";
    String ItemText4 = "Partner";
    String ItemText5 = "Me";
    String ItemText6 = "Partner";
    String ItemText7 = "Me";
    String ItemText8 = "Partner";

    /**
     * Zero until WheelSetterFunction runs, so a wheel of an unknown type keeps these values.
     */
    int ItemColor1 = 0;
    int ItemColor2 = 0;
    int ItemColor3 = 0;
    int ItemColor4 = 0;
    int ItemColor5 = 0;
    int ItemColor6 = 0;
    int ItemColor7 = 0;
    int ItemColor8 = 0;

    /**
     * Choices the wheel is built from, in slice order; its size picks the slice layout in
     * LoadSpinLayoutFunction. WheelSetterFunction appends to it without clearing it first.
     */
    List<ConstantClassChoice> constantClassChoiceList = new ArrayList<>();
    /**
     * Working list for the edit dialog; ShowChoicesDialogue points it at the same object as
     * constantClassChoiceList.
     */
    List<ConstantClassChoice> TempconstantClassChoiceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_wheel_activity);
        // onCreate runs on the main thread, so runOnUiThread runs this at once; the flag keeps the
        // display awake while this activity's window is visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // Created once here so loadingAd, showInterstitial and dismissProgressDialog all act on
        // the same dialog.
        adDialogueLoad = new Dialog(this);
        adsManagerQ = AdsManagerQ.getInstance();
        recycler_view_list = (RecyclerView) findViewById(R.id.sticker_pack_list);
        wheelCoinsText = (TextView) findViewById(R.id.wheelcoinstext);
        play = (RelativeLayout) findViewById(R.id.play);
        TitleText = (EditText) findViewById(R.id.titleText);
        luckyWheelView = (LuckyWheelView) findViewById(R.id.luckyWheel);
        SharePicLayout = (CardView) findViewById(R.id.sharepiclayout);

        bgAdLayoutRelative = findViewById(R.id.ads_relative);
        AdViewBanner = findViewById(R.id.top_relative);
        adLayoutFrame = findViewById(R.id.banner_adsview);


        // The banner is hidden when ads are switched off or no AdsManagerQ instance exists;
        // otherwise it loads into adLayoutFrame with the spin wheel banner id.
        if (Constant.removeAds) {
            AdViewBanner.setVisibility(View.GONE);
        } else if (AdsManagerQ.getInstance() != null) {

            AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutFrame, bgAdLayoutRelative, getResources().getString(R.string.banneridSpinWheel));
        } else {
            AdViewBanner.setVisibility(View.GONE);
        }

        // Any extras bundle must carry a "Wheel" string, because getString returns null for a
        // missing key and the first equals call would then throw. A value other than c1 to c5
        // skips WheelSetterFunction and leaves the choice list empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            WheelType = extras.getString("Wheel");
            if (WheelType.equals("c1")) {
                WheelSetterFunction("c1");
            }
            if (WheelType.equals("c2")) {
                WheelSetterFunction("c2");
            }
            if (WheelType.equals("c3")) {
                WheelSetterFunction("c3");
            }
            if (WheelType.equals("c4")) {
                WheelSetterFunction("c4");
            }
            if (WheelType.equals("c5")) {
                WheelSetterFunction("c5");
            }
        } else {
            // An intent with no extras at all falls back to the first preset.
            WheelType = "c1";
            WheelSetterFunction("c1");
        }

        stickerPackList = TempConstantClass.getMainStickerList();

        // Runs after WheelSetterFunction so the slices take the preset's choices and colours. Run
        // first, it would build from an empty list and from the ItemColor fields' initial zeros.
        LoadSpinLayoutFunction();


        // The background task only posts to the main looper, so the adapter and layout manager are
        // set on the UI thread after onCreate has returned. shutdown lets that single task finish
        // and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {


                        adapter = new OfflineStickerPackListAdapter(SpinWheelActivity.this, getApplicationContext(), stickerPackList, 1);
                        layoutManager = new LinearLayoutManager(SpinWheelActivity.this, LinearLayoutManager.VERTICAL, false);
                        // Tells RecyclerView that its own size does not depend on the adapter
                        // contents, so item changes need no relayout of the list itself.
                        recycler_view_list.setHasFixedSize(true);
                        recycler_view_list.setAdapter(adapter);
                        recycler_view_list.setLayoutManager(layoutManager);

                        // This listener fires on every global layout pass of the list, so
                        // recalculateColumnCount runs many times, not once.
                        recycler_view_list.getViewTreeObserver().addOnGlobalLayoutListener(SpinWheelActivity.this::recalculateColumnCount);


                        // Any pack tap opens HomeActivityOffline with the full list from
                        // getMainStickerListall; the position and stickerpacks arguments are not
                        // used.
                        adapter.setClickListener(new OfflineStickerPackListAdapter.OnPackClickListener() {
                            @Override
                            public void onPackClick(int position, ArrayList<OfflineStickerPack> stickerpacks) {
                                Intent intent = new Intent(SpinWheelActivity.this, HomeActivityOffline.class);

                                intent.putExtra("show_up_button", true);
                                intent.putExtra("sticker_pack_list", TempConstantClass.getMainStickerListall());
                                startActivity(intent);
                            }
                        });


                    }
                });
            }
        });
        executor.shutdown();


    }

    /**
     * Looks only at the view holder bound to adapter position 2. When that holder exists and has
     * view type 1, the adapter gets setImageRowSpec(5, 10); before that row is laid out, the
     * holder is null and nothing changes.
     */
    private void recalculateColumnCount() {

        RecyclerView.ViewHolder viewHolder = recycler_view_list.findViewHolderForAdapterPosition(2);
        if (viewHolder != null) {
            if (viewHolder.getItemViewType() == 1) {
                adapter.setImageRowSpec(5, 10);
            }
        }
    }


    /**
     * Shows the shared loading dialog before an interstitial. The swing animation on the fullview
     * view starts 100 ms after the call, once the shown dialog is attached. The dim starts at 0
     * and is raised to 0.7 after show. Any exception is swallowed, so showInterstitial carries on
     * either way.
     */
    public void loadingAd(Context context) {

        try {
            adDialogueLoad.setCancelable(false);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setDimAmount(0.0f);
            adDialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            adDialogueLoad.setContentView(R.layout.loadingad);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Render ren = new Render(context);
                    ren.setAnimation(MyUtil.Swing(adDialogueLoad.findViewById(R.id.fullview)));
                    ren.start();
                }
            }, 100);
            adDialogueLoad.show();
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            adDialogueLoad.getWindow().setGravity(Gravity.CENTER);
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (adDialogueLoad.getWindow() != null) {
                adDialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                adDialogueLoad.getWindow().setDimAmount(0.7f);
            }
        } catch (Exception e) {


        }


    }


    /**
     * Does nothing when ads are switched off, when no AdsManagerQ instance exists or when
     * adsManagerQ has no ad ready. Otherwise it shows the loading dialog, and 750 ms later it
     * dismisses that dialog and shows the interstitial. Both the showed and the dismissed
     * callbacks ask adsManagerQ for the next interstitial with the spin wheel ad id.
     */
    void showInterstitial() {

        if (Constant.removeAds) {
        } else {


            if (AdsManagerQ.getInstance() == null) {
                return;
            }
            mAdManagerInterstitialAd = adsManagerQ.getAd();
            if (mAdManagerInterstitialAd != null) {

                loadingAd(SpinWheelActivity.this);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The loading dialog closes just before the ad is shown, so the two do not
                        // overlap.
                        adDialogueLoad.dismiss();
                        mAdManagerInterstitialAd.show(SpinWheelActivity.this);

                        mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {


                                adsManagerQ.createInterstitialstaticAd(SpinWheelActivity.this, getResources().getString(R.string.spinWheelInterstitialid));
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Records the impression through AdEvent before asking for the
                                // replacement ad.
                                AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, SpinWheelActivity.this);
                                adsManagerQ.createInterstitialstaticAd(SpinWheelActivity.this, getResources().getString(R.string.spinWheelInterstitialid));
                            }
                        });
                    }
                }, 750);
                // Reports ad revenue to Firebase as paid_ad_impressions, with all three values
                // sent as strings. valueMicros counts millionths of the currency unit, so 25000
                // means 0.025.
                mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        Bundle adparam = new Bundle();
                        adparam.putString(FirebaseAnalytics.Param.CURRENCY, adValue.getCurrencyCode());
                        adparam.putString("precision", String.valueOf(adValue.getPrecisionType()));
                        adparam.putString("valueMicros", String.valueOf(adValue.getValueMicros()));

                        // Analytics errors are caught and logged under the events tag, so they do
                        // not escape the ad callback.
                        try {
                            FirebaseAnalytics.getInstance(SpinWheelActivity.this).logEvent("paid_ad_impressions", adparam);
                        } catch (Exception e) {
                            Timber.tag("events").d(e);
                        }
                    }
                });
            }
        }


    }


    /**
     * Closes the loading dialog if it is still up, so it is not left attached to a window that is
     * being torn down.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public void dismissProgressDialog() {
        if (adDialogueLoad != null && adDialogueLoad.isShowing()) {
            adDialogueLoad.dismiss();
        }
    }


    /**
     * Sets the title, the result text, the slice colours and the starting choices for one preset.
     * Every call first loads a default red, sky blue, yellow and green palette, which the matching
     * branch then overrides. Choices are appended to constantClassChoiceList, so a second call
     * would add a second set. The c1 branch leaves wheelCoinsText unchanged.
     */
    void WheelSetterFunction(String type) {


        ItemColor1 = getResources().getColor(R.color.app_Red);
        ItemColor2 = getResources().getColor(R.color.app_SkyBlue1);
        ItemColor3 = getResources().getColor(R.color.app_Yellow);
        ItemColor4 = getResources().getColor(R.color.app_Green2);
        ItemColor5 = getResources().getColor(R.color.app_Red);
        ItemColor6 = getResources().getColor(R.color.app_SkyBlue1);
        ItemColor7 = getResources().getColor(R.color.app_Yellow);
        ItemColor8 = getResources().getColor(R.color.app_Green2);

        if (type.equals("c1")) {


            TitleText.setText("Who Loves More?");


            ItemColor1 = getResources().getColor(R.color.app_Red);
            ItemColor2 = getResources().getColor(R.color.app_pink2);
            ItemColor3 = getResources().getColor(R.color.app_Red);
            ItemColor4 = getResources().getColor(R.color.app_pink2);
            ItemColor5 = getResources().getColor(R.color.app_Red);
            ItemColor6 = getResources().getColor(R.color.app_pink2);
            ItemColor7 = getResources().getColor(R.color.app_Red);
            ItemColor8 = getResources().getColor(R.color.app_pink2);


            // Two choices make LoadSpinLayoutFunction draw four slices, Me, Partner, Me, Partner,
            // in alternating red and pink2.
            ConstantClassChoice constantClassChoice1 = new ConstantClassChoice();
            constantClassChoice1.setChoiceText("Me");
            ConstantClassChoice constantClassChoice2 = new ConstantClassChoice();

            constantClassChoice2.setChoiceText("Partner");
            constantClassChoiceList.add(constantClassChoice1);
            constantClassChoiceList.add(constantClassChoice2);

        }


        if (type.equals("c2")) {
            TitleText.setText("What to Eat?");
            ItemColor1 = getResources().getColor(R.color.app_Red);
            ItemColor2 = getResources().getColor(R.color.app_SkyBlue1);
            ItemColor3 = getResources().getColor(R.color.app_Yellow);
            ItemColor4 = getResources().getColor(R.color.app_Green2);
            ItemColor5 = getResources().getColor(R.color.app_Red);
            ItemColor6 = getResources().getColor(R.color.app_SkyBlue1);
            ItemColor7 = getResources().getColor(R.color.app_Yellow);
            ItemColor8 = getResources().getColor(R.color.app_Green2);
            wheelCoinsText.setText("Salad");


            // Four choices give one slice each, coloured red, sky blue, yellow and green in list
            // order.
            ConstantClassChoice constantClassChoice1 = new ConstantClassChoice();
            constantClassChoice1.setChoiceText("Sandwhich");
            ConstantClassChoice constantClassChoice2 = new ConstantClassChoice();
            constantClassChoice2.setChoiceText("Burger");
            ConstantClassChoice constantClassChoice3 = new ConstantClassChoice();
            constantClassChoice3.setChoiceText("Salad");
            ConstantClassChoice constantClassChoice4 = new ConstantClassChoice();
            constantClassChoice4.setChoiceText("Chinese");
            constantClassChoiceList.add(constantClassChoice1);
            constantClassChoiceList.add(constantClassChoice2);
            constantClassChoiceList.add(constantClassChoice3);
            constantClassChoiceList.add(constantClassChoice4);

        }


        if (type.equals("c3")) {

            TitleText.setText("Yes or No");
            ItemColor1 = getResources().getColor(R.color.app_Purple);
            ItemColor2 = getResources().getColor(R.color.app_Purple2);
            ItemColor3 = getResources().getColor(R.color.app_Purple);
            ItemColor4 = getResources().getColor(R.color.app_Purple2);
            ItemColor5 = getResources().getColor(R.color.app_Purple);
            ItemColor6 = getResources().getColor(R.color.app_Purple2);
            ItemColor7 = getResources().getColor(R.color.app_Purple);
            ItemColor8 = getResources().getColor(R.color.app_Purple2);
            wheelCoinsText.setText("No");
            ConstantClassChoice constantClassChoice1 = new ConstantClassChoice();
            constantClassChoice1.setChoiceText("Yes");
            ConstantClassChoice constantClassChoice2 = new ConstantClassChoice();
            constantClassChoice2.setChoiceText("No");

            constantClassChoiceList.add(constantClassChoice1);
            constantClassChoiceList.add(constantClassChoice2);

        }


        if (type.equals("c4")) {

            TitleText.setText("HoneyMoon Place?");
            ItemColor1 = getResources().getColor(R.color.app_Red);
            ItemColor2 = getResources().getColor(R.color.app_orange);
            ItemColor3 = getResources().getColor(R.color.app_Red);
            ItemColor4 = getResources().getColor(R.color.app_orange);
            ItemColor5 = getResources().getColor(R.color.app_Red);
            ItemColor6 = getResources().getColor(R.color.app_orange);
            ItemColor7 = getResources().getColor(R.color.app_Red);
            ItemColor8 = getResources().getColor(R.color.app_orange);
            wheelCoinsText.setText("Spain");
            // Six choices give six slices in alternating red and orange.
            ConstantClassChoice constantClassChoice1 = new ConstantClassChoice();
            constantClassChoice1.setChoiceText("Spain");
            ConstantClassChoice constantClassChoice2 = new ConstantClassChoice();
            constantClassChoice2.setChoiceText("Itlay");
            ConstantClassChoice constantClassChoice3 = new ConstantClassChoice();
            constantClassChoice3.setChoiceText("Turkey");
            ConstantClassChoice constantClassChoice4 = new ConstantClassChoice();
            constantClassChoice4.setChoiceText("France");
            ConstantClassChoice constantClassChoice5 = new ConstantClassChoice();
            constantClassChoice5.setChoiceText("London");
            ConstantClassChoice constantClassChoice6 = new ConstantClassChoice();
            constantClassChoice6.setChoiceText("Saudia");
            constantClassChoiceList.add(constantClassChoice1);
            constantClassChoiceList.add(constantClassChoice2);
            constantClassChoiceList.add(constantClassChoice3);
            constantClassChoiceList.add(constantClassChoice4);
            constantClassChoiceList.add(constantClassChoice5);
            constantClassChoiceList.add(constantClassChoice6);

        }


        if (type.equals("c5")) {

            TitleText.setText("Is that Lie?");
            ItemColor1 = getResources().getColor(R.color.app_Red);
            ItemColor2 = getResources().getColor(R.color.app_Yellow);
            ItemColor3 = getResources().getColor(R.color.app_Purple);
            ItemColor4 = getResources().getColor(R.color.app_Purple2);
            ItemColor5 = getResources().getColor(R.color.app_Red);
            ItemColor6 = getResources().getColor(R.color.app_Yellow);
            ItemColor7 = getResources().getColor(R.color.app_Purple);
            ItemColor8 = getResources().getColor(R.color.app_Purple2);
            wheelCoinsText.setText("Yes");
            ConstantClassChoice constantClassChoice1 = new ConstantClassChoice();
            constantClassChoice1.setChoiceText("Yes");
            ConstantClassChoice constantClassChoice2 = new ConstantClassChoice();
            constantClassChoice2.setChoiceText("No");

            constantClassChoiceList.add(constantClassChoice1);
            constantClassChoiceList.add(constantClassChoice2);

        }


    }


    /**
     * Rebuilds the wheel from constantClassChoiceList and the ItemColor fields, then wires the
     * play button and the landing listener. Eight LuckyItems start with the ItemText and ItemColor
     * values. The size branches overwrite their texts and add only as many slices as they need, in
     * slot order, so slice k always takes ItemColor k.
     */
    void LoadSpinLayoutFunction() {

        Log.i("55555", "TotalSpins=" + TotalSpins);
        // A non-numeric TotalSpins would throw NumberFormatException here and stop the rebuild
        // before the wheel gets any data.
        intTotalSpins = Integer.parseInt(TotalSpins);

        luckyWheelView.setBorderColor(getResources().getColor(R.color.app_black));
        // A fresh list; the shuffle runnable and the landing listener read the field, so they see
        // only the newest slices.
        data = new ArrayList<>();


        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = ItemText1;
        luckyItem1.color = ItemColor1;
        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = ItemText2;
        luckyItem2.color = ItemColor2;
        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = ItemText3;
        luckyItem3.color = ItemColor3;
        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = ItemText4;
        luckyItem4.color = ItemColor4;
        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = ItemText5;
        luckyItem5.color = ItemColor5;
        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = ItemText6;
        luckyItem6.color = ItemColor6;
        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = ItemText7;
        luckyItem7.color = ItemColor7;
        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = ItemText8;
        luckyItem8.color = ItemColor8;


        // Only sizes 2 to 8 have a branch. Any other size leaves data empty, and a later spin then
        // calls getRandomIndex on zero slices.
        int listSize = constantClassChoiceList.size();

        // Two choices are doubled to four slices; for example, Yes and No become Yes, No, Yes, No.
        if (listSize == 2) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(1).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
        }


        // Three choices become six slices in the order 0, 1, 2, 0, 2, 1; for example, A, B and C
        // give A, B, C, A, C, B.
        if (listSize == 3) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem5.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem6.topText = constantClassChoiceList.get(1).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
            data.add(luckyItem5);
            data.add(luckyItem6);
        }

        // From four choices up to eight, each choice gets exactly one slice, in list order.
        if (listSize == 4) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(3).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
        }

        if (listSize == 5) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(3).getChoiceText();
            luckyItem5.topText = constantClassChoiceList.get(4).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
            data.add(luckyItem5);
        }

        if (listSize == 6) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(3).getChoiceText();
            luckyItem5.topText = constantClassChoiceList.get(4).getChoiceText();
            luckyItem6.topText = constantClassChoiceList.get(5).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
            data.add(luckyItem5);
            data.add(luckyItem6);
        }

        if (listSize == 7) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(3).getChoiceText();
            luckyItem5.topText = constantClassChoiceList.get(4).getChoiceText();
            luckyItem6.topText = constantClassChoiceList.get(5).getChoiceText();
            luckyItem7.topText = constantClassChoiceList.get(6).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
            data.add(luckyItem5);
            data.add(luckyItem6);
            data.add(luckyItem7);
        }


        if (listSize == 8) {
            luckyItem1.topText = constantClassChoiceList.get(0).getChoiceText();
            luckyItem2.topText = constantClassChoiceList.get(1).getChoiceText();
            luckyItem3.topText = constantClassChoiceList.get(2).getChoiceText();
            luckyItem4.topText = constantClassChoiceList.get(3).getChoiceText();
            luckyItem5.topText = constantClassChoiceList.get(4).getChoiceText();
            luckyItem6.topText = constantClassChoiceList.get(5).getChoiceText();
            luckyItem7.topText = constantClassChoiceList.get(6).getChoiceText();
            luckyItem8.topText = constantClassChoiceList.get(7).getChoiceText();
            data.add(luckyItem1);
            data.add(luckyItem2);
            data.add(luckyItem3);
            data.add(luckyItem4);
            data.add(luckyItem5);
            data.add(luckyItem6);
            data.add(luckyItem7);
            data.add(luckyItem8);
        }

        // Touch on the wheel is turned off, so the play button is the only way to start a spin.
        luckyWheelView.setData(data);
        luckyWheelView.setRound(6);
        luckyWheelView.setTouchEnabled(false);
        // Each rebuild installs a new click listener that replaces the previous one, so only one
        // spin handler is active at a time.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isWheelSpinning) {

                    // The landing slice is chosen here, before the animation starts.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    isWheelSpinning = true;
                    intTotalSpins = Integer.parseInt(TotalSpins);


                    // Shuffles the result text while the wheel is spinning
                    Handler customHAndler = new Handler(Looper.getMainLooper());
                    Runnable runnableCode = new Runnable() {
                        @Override
                        public void run() {
                            // Reschedules itself first, so it keeps firing every 100 ms until it
                            // is removed; over 6 s that is about 60 random texts.
                            customHAndler.postDelayed(this, 100);
                            if (data != null) {
                                if (data.size() > 0) {
                                    Random random = new Random();
                                    int randomNumber = random.nextInt(data.size());
                                    wheelCoinsText.setText(data.get(randomNumber).topText);
                                }
                            }
                        }
                    };
                    customHAndler.post(runnableCode);

                    // Stops the shuffle 6000 ms after the tap, whatever state the wheel is in at
                    // that moment.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            customHAndler.removeCallbacks(runnableCode);
                        }
                    }, 6000);


                }


            }
        });


        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // index is a position in data. Writing its text and clearing isWheelSpinning lets
                // the next tap on play start a new spin.
                wheelCoinsText.setText(data.get(index).topText);
                isWheelSpinning = false;


            }
        });


    }


    /**
     * Opens the choice editor. Tick adds the typed text to the working list, row deletions arrive
     * through ImgClicks, and Add toggles the input row while fewer than 8 choices exist. Done
     * applies the list to the wheel and sets the title. The dialog is not cancelable, and in this
     * method only Done with valid input dismisses it.
     */
    public void ShowChoicesDialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.edit_choices_dialogue);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);


        LinearLayout AddChoiceLayout = dialog.findViewById(R.id.add);
        RelativeLayout Add_layout = dialog.findViewById(R.id.add_layout);
        TextView DoneButton = dialog.findViewById(R.id.Done);
        ImageView tickButton = dialog.findViewById(R.id.tick);
        EditText cattext = dialog.findViewById(R.id.editcat);
        EditText QuestionText = dialog.findViewById(R.id.questionText);
        TextView morechoicesText = dialog.findViewById(R.id.morechoices);
        // The hint about too few choices stays hidden until Done finds fewer than two entries.
        morechoicesText.setVisibility(View.GONE);


        DoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // At least two entries are required because LoadSpinLayoutFunction has no branch
                // for 0 or 1 choices.
                if (TempconstantClassChoiceList.size() >= 2) {

                    // The aliasing at the end of ShowChoicesDialogue has already made both fields
                    // name one list, so this assignment keeps the same object.
                    constantClassChoiceList = TempconstantClassChoiceList;
                    // ItemText k takes entry k-1 only when the list holds more than k entries.
                    // With 3 choices, ItemText1 and ItemText2 change and ItemText3 keeps its old
                    // value.
                    if (constantClassChoiceList.size() > 1) {
                        ItemText1 = constantClassChoiceList.get(0).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 2) {
                        ItemText2 = constantClassChoiceList.get(1).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 3) {
                        ItemText3 = constantClassChoiceList.get(2).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 4) {
                        ItemText4 = constantClassChoiceList.get(3).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 5) {
                        ItemText5 = constantClassChoiceList.get(4).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 6) {
                        ItemText6 = constantClassChoiceList.get(5).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 7) {
                        ItemText7 = constantClassChoiceList.get(6).getChoiceText();
                    }
                    if (constantClassChoiceList.size() > 8) {
                        ItemText8 = constantClassChoiceList.get(7).getChoiceText();
                    }

                    // The wheel is rebuilt before the title is checked, so a rejected title still
                    // leaves the new slices on the wheel while the dialog stays open.
                    LoadSpinLayoutFunction();


                    String question = QuestionText.getText().toString();
                    if (question.length() > 0 && question != null) {

                        // The title must be 1 to 49 characters long; only then is the dialog
                        // dismissed.
                        if (question.length() < 50) {

                            TitleText.setText("" + question);
                            dialog.dismiss();
                            // Constant.counterforshow is a static counter, and the interstitial
                            // shows when the count becomes 1, 3, 5 and so on.
                            Constant.counterforshow++;
                            if ((Constant.counterforshow % 2) != 0) {
                                showInterstitial();
                            }

                            // The typed title stays on the wheel.
                            if (WheelType != null) {
                                try {
                                    // Logs the preset id under the key ENDED in a Spins event; any
                                    // failure is swallowed.
                                    Bundle bundle = new Bundle();
                                    if (WheelType != null) {
                                        bundle.putString("ENDED", WheelType);
                                    } else {
                                        bundle.putString("ENDED", "edited");
                                    }
                                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("Spins", bundle);
                                } catch (Exception e) {
                                }
                            }


                        } else {
                            Toast.makeText(SpinWheelActivity.this, "Too Long Question", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(SpinWheelActivity.this, "Please Enter Title Text", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    morechoicesText.setVisibility(View.VISIBLE);
                    Toast.makeText(SpinWheelActivity.this, "Please Enter Atleast 2 Choices", Toast.LENGTH_SHORT).show();

                }


            }
        }); //Done


        cattext.setText("");
        AddChoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Eight matches the eight LuckyItem slots that LoadSpinLayoutFunction can fill.
                if (constantClassChoiceList.size() < 8) {
                    if (Add_layout.getVisibility() == View.GONE) {
                        // A second tap on Add hides the input row again.
                        Add_layout.setVisibility(View.VISIBLE);
                    } else {
                        Add_layout.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(SpinWheelActivity.this, "Can't Add More", Toast.LENGTH_SHORT).show();
                }


            }
        });

        tickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String choiceText = cattext.getText().toString();
                // Empty input is ignored. The new choice goes to the end of the working list, and
                // a new adapter replaces the old one instead of notifying it.
                if (choiceText.length() > 0 && choiceText != null) {

                    ConstantClassChoice choice = new ConstantClassChoice();
                    choice.setChoiceText(choiceText);
                    TempconstantClassChoiceList.add(choice);
                    Add_layout.setVisibility(View.GONE);

                    adapterChoices = new ChoicesAdapter(SpinWheelActivity.this, TempconstantClassChoiceList, SpinWheelActivity.this);
                    RecyclerViewChoices.setAdapter(adapterChoices);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(SpinWheelActivity.this, 1);
                    mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    RecyclerViewChoices.setLayoutManager(mLayoutManager);
                    // Clears the input and hides the hint so the next choice can be typed.
                    cattext.setText("");
                    morechoicesText.setVisibility(View.GONE);
                }
            }
        });

        // From here on both fields name one list object, so additions from tick and removals from
        // ImgClicks change the wheel's choice list at once, and Done only rebuilds the wheel from
        // it. These lines run before show, so the first rows are bound to that list.
        TempconstantClassChoiceList = constantClassChoiceList;
        RecyclerViewChoices = (RecyclerView) dialog.findViewById(R.id.recyclerviewChoices);
        adapterChoices = new ChoicesAdapter(SpinWheelActivity.this, TempconstantClassChoiceList, SpinWheelActivity.this);
        RecyclerViewChoices.setAdapter(adapterChoices);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        RecyclerViewChoices.setLayoutManager(mLayoutManager);

        dialog.show();
    }


    /**
     * Picks uniformly among the slices in data; with 4 slices it returns 0 to 3. Random.nextInt
     * throws IllegalArgumentException when data is empty.
     */
    private int getRandomIndex() {
        return new Random().nextInt(data.size()) + 0;
    }

    /**
     * Dispatches by view id: back closes the activity, edit opens the choice editor, and share
     * sends a screenshot only when the write storage check passes.
     */
    public void ButtonsClicks(View v) {
        switch (v.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.edit:
                ShowChoicesDialogue();
                break;

            case R.id.linear_layout_share_more:
                if (PermissionsUtils.checkWriteStoragePermission(this)) {
                    ShareScreenshot();
                }
                break;
        }
    }


    /**
     * Removes the row at position from the working list, which is also the wheel's choice list,
     * then binds a new adapter. RecyclerViewChoices is assigned in ShowChoicesDialogue, so the
     * dialog must have been opened before this runs.
     */
    @Override
    public void ImgClicks(int position, String choiceText) {

        if (TempconstantClassChoiceList.size() > 0) {
            TempconstantClassChoiceList.remove(position);
            adapterChoices = new ChoicesAdapter(SpinWheelActivity.this, TempconstantClassChoiceList, SpinWheelActivity.this);
            RecyclerViewChoices.setAdapter(adapterChoices);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            RecyclerViewChoices.setLayoutManager(mLayoutManager);
        } else {
            Toast.makeText(this, "Can't delete", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the result card as an image, together with the app name and a store listing address
     * built from the package name. If getLocalBitmapUri returns null, no share starts.
     */
    public void ShareScreenshot() {
        // Installs a VM policy with no checks enabled, replacing whatever VM policy the process
        // had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        String packageName = getPackageName();
        Uri bmpUri = getLocalBitmapUri();
        if (bmpUri != null) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + packageName);
            intent.setType("image/*");
            // Lets the app picked in the chooser read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Spin Result"));

        }
    }

    /**
     * Renders the sharepiclayout card from its drawing cache to cache/images/shared_image.png and
     * returns its FileProvider Uri. On IOException it returns null.
     */
    public Uri getLocalBitmapUri() {
        CardView shareCard = (CardView) findViewById(R.id.sharepiclayout);
        shareCard.buildDrawingCache();
        Bitmap image = shareCard.getDrawingCache();
        Uri bmpUri = null;
        try {
            // The app's own cache needs no storage permission on any API level; the same file is
            // overwritten on every share.
            File path = new File(getCacheDir(), "images");
            path.mkdirs();
            File file = new File(path, "shared_image.png");

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider declared for the app whose paths cover the
            // images folder of the cache; otherwise getUriForFile throws IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(this, "zenrerex.ml.lovestickers.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;

    }


}
