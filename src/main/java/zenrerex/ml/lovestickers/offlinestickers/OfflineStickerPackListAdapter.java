/*
 * Drives a RecyclerView whose rows are offline sticker packs plus horizontal category and tag
 * strips, choosing each row's layout from the pack's own view type. Pack rows load tray and
 * preview images with Glide, place small native ads on some rows, badge a fixed set of packs as
 * premium, and on tap open StickerPackDetailsActivity with the whole list and the tapped position,
 * sometimes after an interstitial. A daily counter in the "myPref" SharedPreferences tracks
 * rewarded ads; two in one day hide the premium badges and the watch-ads card, and the date check
 * on each bind resets the counter on a new day. onCreateViewHolder sets up state that binding and
 * clicks read later: the context, the loading dialog, the ad manager and a PrefManager built on a
 * background thread.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import static android.content.Context.MODE_PRIVATE;
import static zenrerex.ml.lovestickers.ui.HomeActivityOffline.ListPosition;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import zenrerex.ml.AdEvent;
import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.FilterCategory;
import zenrerex.ml.lovestickers.Manager.PrefManager;
import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Render;
import zenrerex.ml.lovestickers.StickersOnlineConstantClass;
import zenrerex.ml.lovestickers.model.AdController;
import zenrerex.ml.lovestickers.ui.SplashActivity;

import timber.log.Timber;

/*
 * The adapter that populates a view showing a list of sticker packs.
 */
public class OfflineStickerPackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    MyInterface myInterface;
    private static final String TAG = "aaaaaaaaaaa";
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Re-read from the activity on each pack bind and in the reward callbacks, so these fields
     * hold only the latest lookup.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Cached in onCreateViewHolder when the AdsManagerQ singleton exists; the pack click takes
     * interstitials from it and asks it to preload the next one.
     */
    AdsManagerQ adManager;
    /**
     * Replaced by a new horizontal manager on every category or tag row bind.
     */
    LinearLayoutManager linearLayoutManager;
    Context ctx;
    Boolean isConnected;
    int Other;
    int typeed;
    public List<StickersOnlineConstantClass> stickersOnlineConstantList;
    /**
     * Start empty; only the longer constructors replace them, and rows of type 3 and 4 bind their
     * strips from these lists.
     */
    List<CategoryModel> categoryList = new ArrayList<>();
    List<TagModel> tagList = new ArrayList<>();
    OfflineItemCategoryAdapter offlineCategoryAdapter;
    OnlineItemTagAdapter tagAdapter;

    /**
     * Invoked from the tag row's item clicks with the tag id; while null, tag clicks are ignored.
     */
    OnTagClickListener tagClickListener;
    OnCategoryClickListener categoryClickListener;
    OnlinePackClickListner onlinePackClickListner;
    OnPackClickListener onPackClickListener;
    OnSliderClickListener sliderClickListener;
    public PackClickListner packClickListner;
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the pack itself: 1 is a pack card and 2 to 4 use the
        // item_categories strip layout; onCreateViewHolder and onBindViewHolder switch on the same
        // value.
        return stickerPacks.get(position).getViewType();
    }

    /**
     * Built lazily by getFilter and reused for every later call.
     */
    private FilterCategory filter;
    private ArrayList<OfflineStickerPack> stickerPacksUpdate;

    /**
     * Set to the same list object as stickerPacks by the constructors that also take the online
     * list; the other constructors leave it null.
     */
    List<OfflineStickerPack> filterList;

    @Override
    public Filter getFilter() {
        // Created on the first call with the current filterList and this adapter; every later call
        // returns that same instance.
        if (filter == null) {
            filter = new FilterCategory(filterList, this);
        }
        return filter;
    }


    /**
     * Callback contracts that hosting screens implement and register through the setClickListener
     * overloads.
     */
    public interface OnPackClickListener {
        void onPackClick(int position, ArrayList<OfflineStickerPack> stickerPackList);
    }
    public interface PackClickListner {
        void onPackSelected(StickersOnlineConstantClass pack);
    }
    public interface OnlinePackClickListner {
        void onPackSelected(StickersOnlineConstantClass packitem);
    }
    public interface OnCategoryClickListener {
        void onCategoryClick(String catId);
    }
    public interface OnTagClickListener {
        void onTagClick(int catId);
    }
    public interface OnSliderClickListener {
        void onSliderClick(int catId);
    }

    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(OfflineStickerPack pack);
    }

    public interface MyInterface {
        void CategoryClicked(String category);
    }

    /**
     * Leaves activity null; binding a pack row while ads are enabled reads preferences through
     * activity, as does the rewarded flow, so screens with ads need an overload that sets it.
     */
    public OfflineStickerPackListAdapter(Context ctx, ArrayList<OfflineStickerPack> stickerPacks) {
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
    }
    public OfflineStickerPackListAdapter(Activity activity, Context ctx, ArrayList<OfflineStickerPack> stickerPacks) {
        this.activity = activity;
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
    }

    /**
     * Fullest overload: besides the packs it keeps the online list, the category and tag lists for
     * the strip rows and the connection flag, and points filterList at stickerPacks so filtering
     * starts from the same list object.
     */
    public OfflineStickerPackListAdapter(
            Activity activity,
            Context ctx,
            ArrayList<OfflineStickerPack> stickerPacks,
            List<StickersOnlineConstantClass> stickersOnlineConstantList,
            List<CategoryModel> categoryList,
            List<TagModel> tagList,
            Boolean isConnected
    ) {
        this.activity = activity;
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
        this.stickersOnlineConstantList = stickersOnlineConstantList;
        this.categoryList = categoryList;
        this.tagList = tagList;
        this.isConnected = isConnected;
        this.filterList = stickerPacks;
    }

    public OfflineStickerPackListAdapter(Activity activity, Context ctx, ArrayList<OfflineStickerPack> stickerPacks,
                                         int other) {
        this.activity = activity;
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
        this.Other = other;
    }

    /**
     * Same as the fullest overload but without tags, so any tag row binds from the empty default
     * list.
     */
    public OfflineStickerPackListAdapter(
            Activity activity,
            Context ctx,
            ArrayList<OfflineStickerPack> stickerPacks,
            List<StickersOnlineConstantClass> stickersOnlineConstantList,
            List<CategoryModel> categoryList,
            Boolean isConnected
    ) {
        this.activity = activity;
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
        this.stickersOnlineConstantList = stickersOnlineConstantList;
        this.categoryList = categoryList;
        this.isConnected = isConnected;
        this.filterList = stickerPacks;
    }

    /**
     * Sets packs, activity and the online list only; category and tag rows would show empty
     * strips.
     */
    public OfflineStickerPackListAdapter(
            Activity activity,
            Context ctx,
            ArrayList<OfflineStickerPack> stickerPacks,
            List<StickersOnlineConstantClass> stickersOnlineConstantList
    ) {
        this.activity = activity;
        this.ctx = ctx;
        this.stickerPacks = stickerPacks;
        this.stickersOnlineConstantList = stickersOnlineConstantList;
        this.filterList = stickerPacks;
    }



    /**
     * Needed for preferences, dialogs, ad display and recreation; null when the two-argument
     * constructor was used.
     */
    Activity activity;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // ctx is overwritten with the RecyclerView's context, so later binding and clicks use that
        // context rather than the one given to the constructor.
        ctx = parent.getContext();
        sharedPreferences = parent.getContext().getSharedPreferences("myPref", MODE_PRIVATE);
        // PrefManager is built off the main thread; prefManager stays unset until that task runs,
        // and an exception during construction is swallowed, leaving it unset.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    prefManager = new PrefManager(ctx);
                } catch (Exception e) {
                }
            }
        });
        // A fresh loading dialog replaces the previous one each time a holder is created;
        // loadingAd and the interstitial flow use whichever is current.
        adDialogueLoad = new Dialog(ctx);
        // If the singleton is not available yet, adManager keeps its earlier value, which is null
        // before the first success.
        if (AdsManagerQ.getInstance() != null) {
            adManager = AdsManagerQ.getInstance();
        }
        // Only types 1 to 4 map to holders; any other value returns null, so every pack's
        // getViewType must stay in that range.
        switch (viewType) {
            case 1:
                viewHolder = new StickerPackListItemViewHolder(layoutInflater.inflate(R.layout.sticker_packs_list_item, parent, false));
                break;
            case 2:
                viewHolder = new OnlinePackMainViewHolder(layoutInflater.inflate(R.layout.item_categories, parent, false));
                break;

            case 3:
                viewHolder = new OfflineCategoryViewHolder(layoutInflater.inflate(R.layout.item_categories, parent, false));
                break;
            // Type 4 reuses the category holder; the bind step fills its strip with tags instead
            // of categories.
            case 4:
                viewHolder = new OfflineCategoryViewHolder(layoutInflater.inflate(R.layout.item_categories, parent, false));
                break;
            default:

                viewHolder = null;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is read from the pack again rather than from the holder, so it matches
        // getItemViewType for the same position.
        int viewType = stickerPacks.get(position).getViewType();
        switch (viewType) {
            case 1:
                StickerPackListItemViewHolder packListItemViewHolder = (StickerPackListItemViewHolder) holder;
                // every fifth row after the first few carries a native ad
                if( position!=0 && position!=1 && position!=2 && position%5==0) {
                    // On a qualifying row, for example position 5 or 10, the ad shows only if ads
                    // are on and a network is available; with no network the container keeps
                    // whatever visibility the recycled row had.
                    if (!Constant.removeAds) {
                        if (AdsUtils.isNetworkAvailabel(ctx)) {
                            packListItemViewHolder.mainlayoutinlinedbtm.setVisibility(View.VISIBLE);
                            if (AdsManagerQ.getInstance() != null) {
                                // The small native ad is requested into this row's view every time
                                // the row is bound.
                                AdsManagerQ.getInstance().showNativeAdsmall(activity,ctx.getResources().getString(R.string.nativeid2), packListItemViewHolder.nativeAdviewbtm);
                            }

                        }
                    } else {
                        packListItemViewHolder.mainlayoutinlinedbtm.setVisibility(View.GONE);
                    }
                }else {
                    packListItemViewHolder.mainlayoutinlinedbtm.setVisibility(View.GONE);

                }
                final OfflineStickerPack pack = stickerPacks.get(position);
                // Wakes any threads waiting on this pack's monitor before the row is filled.
                synchronized (pack) {
                    pack.notify();
                    pack.notifyAll();
                }

                // Packs lacking an identifier or tray file skip the badge, card, image and text
                // setup, but their preview strip below is still rebuilt.
                if (pack.identifier == null || pack.trayImageFile == null) {

                } else {
                    if (!Constant.removeAds) {
                        // Reads the rewarded-ad counter and today's date as dd-MM-yyyy; equality
                        // of the two date strings decides whether the stored counter belongs to
                        // today.
                        sharedPreferences = activity.getSharedPreferences("myPref", MODE_PRIVATE);
                        editor = sharedPreferences.edit();
                        int HaveSeenTwoAdsCount = sharedPreferences.getInt("HaveSeenTwoAdsCount", 0);
                        Calendar calendar = Calendar.getInstance();
                        String dateformat = "dd-MM-yyyy";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
                        String CurrentDate = simpleDateFormat.format(calendar.getTime());
                        // HaveSeenTwoAdsonDate is written after the second reward and by the
                        // new-day reset below; until then the default makes every day read as the
                        // current day and the count carries over.
                        String SavedDate = sharedPreferences.getString("HaveSeenTwoAdsonDate", CurrentDate);
                        if (SavedDate.equals(CurrentDate)) {
                            // The watch-ads card shows only on the row at position 4, with
                            // progress text such as (1/2) after one reward.
                            if (HaveSeenTwoAdsCount < 2 && position == 4) {
                                packListItemViewHolder.watchtwoadcard.setVisibility(View.VISIBLE);
                                packListItemViewHolder.textcountads.setText("(" + HaveSeenTwoAdsCount + "/2)");
                                packListItemViewHolder.watchtwoadcard.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the card starts the rewarded flow for this
                                        // activity.
                                        showrewardedad24hours();
                                    }
                                });

                            } else {
                                packListItemViewHolder.watchtwoadcard.setVisibility(View.GONE);
                            }
                        } else {
                            // a new day resets the rewarded ad counter
                            editor = activity.getSharedPreferences("myPref", MODE_PRIVATE).edit();
                            editor.putInt("HaveSeenTwoAdsCount", 0);
                            editor.putString("HaveSeenTwoAdsonDate", CurrentDate);
                            editor.apply();
                            if (position == 4) {
                                packListItemViewHolder.watchtwoadcard.setVisibility(View.VISIBLE);
                            } else {
                                packListItemViewHolder.watchtwoadcard.setVisibility(View.GONE);
                            }
                        }

                        // HaveSeenTwoAdsCount is the value read before any reset above; below two,
                        // packs in a fixed identifier set get the premium badge, and from two on
                        // no badge is shown.
                        if (HaveSeenTwoAdsCount < 2) {
                            if (pack.identifier.equals("a2") || pack.identifier.equals("88") || pack.identifier.equals("90") || pack.identifier.equals("2") || pack.identifier.equals("l14") || pack.identifier.equals("c32")||
                                    pack.identifier.equals("a10") || pack.identifier.equals("18") || pack.identifier.equals("20")|| pack.identifier.equals("23")||
                                    pack.identifier.equals("76") || pack.identifier.equals("25") || pack.identifier.equals("30")|| pack.identifier.equals("a1")||

                                    pack.identifier.equals("43") || pack.identifier.equals("45") || pack.identifier.equals("52")|| pack.identifier.equals("57")|| pack.identifier.equals("62")||
                                    pack.identifier.equals("74") || pack.identifier.equals("82") || pack.identifier.equals("83")||
                                    pack.identifier.equals("200") || pack.identifier.equals("201") || pack.identifier.equals("203")||
                                    pack.identifier.equals("202") || pack.identifier.equals("204") || pack.identifier.equals("206")||
                                    pack.identifier.equals("207") || pack.identifier.equals("210") ||
                                    pack.identifier.equals("7")||
                                    pack.identifier.equals("q4") || pack.identifier.equals("q7") || pack.identifier.equals("q8")
                            ) {
                                packListItemViewHolder.premium.setVisibility(View.VISIBLE);
                            } else {
                                packListItemViewHolder.premium.setVisibility(View.GONE);

                            }
                        }else {
                            packListItemViewHolder.premium.setVisibility(View.GONE);

                        }
                    }else {
                        // With ads removed neither the premium badge nor the watch-ads card
                        // appears.
                        packListItemViewHolder.premium.setVisibility(View.GONE);
                        packListItemViewHolder.watchtwoadcard.setVisibility(View.GONE);
                    }

                    // Tray image, publisher, short formatted size and name all come from the pack.
                    Glide.with(ctx)
                            .load(StickerPackLoader.getStickerAssetUri(pack.identifier, pack.trayImageFile))
                            .into(packListItemViewHolder.trayimage);

                    packListItemViewHolder.publisherView.setText(pack.publisher);
                    packListItemViewHolder.filesizeView.setText(Formatter.formatShortFileSize(ctx, pack.getTotalSize()));
                    packListItemViewHolder.titleView.setText(pack.name);
                }
                // The preview strip is cleared first because recycled holders still carry the
                // previous pack's images.
                packListItemViewHolder.imageRowView.removeAllViews();
                if (pack.getStickers() != null) {
                    packListItemViewHolder.noStickers.setText(pack.getStickers().size() + " Stickers");
                    // At most maxNumberOfStickersInARow previews are added: a limit of 5 on a
                    // 3-sticker pack adds 3 images, and a limit of 0 adds none.
                    int maxNumberOfStickersToShow = Math.min(maxNumberOfStickersInARow, pack.getStickers().size());
                    for (int i = 0; i < maxNumberOfStickersToShow; i++) {
                        ImageView stickerImageView = (ImageView) LayoutInflater.from(ctx)
                                .inflate(R.layout.sticker_packs_list_image_item, packListItemViewHolder.imageRowView, false);

                        Glide.with(ctx)
                                .load(StickerPackLoader.getStickerAssetUri(pack.identifier, pack.getStickers().get(i).imageFileName))
                                .into(stickerImageView);

                        // Extra spacing is the minimum gap minus the margins the image layout
                        // already has: with a 16px minimum and 4px on each side, 8px is added to
                        // the right margin.
                        final int marginBetweenImages = minMarginBetweenImages - ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).leftMargin - ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).rightMargin;


                        // The last image gets no extra right margin, and none is added when the
                        // existing margins already reach the minimum.
                        if (i != maxNumberOfStickersToShow - 1 && marginBetweenImages > 0) {
                            ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).setMargins(((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).leftMargin,
                                    ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).topMargin,
                                    ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).rightMargin + marginBetweenImages,
                                    ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams()).bottomMargin);
                            stickerImageView.setLayoutParams(stickerImageView.getLayoutParams());
                        }
                        packListItemViewHolder.imageRowView.addView(stickerImageView);
                    }
                    // The animated indicator is updated only when the pack has a sticker list.
                    packListItemViewHolder.animatedStickerPackIndicator.setVisibility(pack.animatedStickerPack ? View.VISIBLE : View.GONE);
                }


                // Every branch ends by opening StickerPackDetailsActivity with the full list, this
                // row's position under ListPosition and the origin label; they differ only in
                // whether an interstitial runs first.
                packListItemViewHolder.container.setOnClickListener(v -> {
                    if (AdsUtils.isNetworkAvailabel(ctx)) {
                        if (!Constant.removeAds) {
                            // an interstitial is shown on every third pack click
                            if (AdLogic % 3 == 0) {
                                if (AdsManagerQ.getInstance() != null) {
                                    // Takes whatever interstitial the manager holds; when it has
                                    // none, the tap falls through to direct navigation.
                                    mAdManagerInterstitialAd = adManager.getAd();
                                    if (mAdManagerInterstitialAd != null) {
                                        // The loading dialog covers a 750 ms pause before the ad
                                        // is shown on the main thread.
                                        loadingAd();
                                        customHAndler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The dialog is closed first so it does not stay on
                                                // screen above or after the ad.
                                                if (adDialogueLoad != null && adDialogueLoad.isShowing()) {
                                                    adDialogueLoad.dismiss();
                                                }
                                                mAdManagerInterstitialAd.show(activity);
                                                mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                    @Override
                                                    public void onAdDismissedFullScreenContent() {
                                                        // Navigation to the details screen waits 50 ms after
                                                        // the ad closes.
                                                        customHAndler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Intent intent = new Intent(ctx.getApplicationContext(), StickerPackDetailsActivity.class);
                                                                intent.putExtra("show_up_button", true);
                                                                intent.putExtra("sticker_pack_list", stickerPacks);
                                                                intent.putExtra("comingFrom", "HomeActivityOffline");
                                                                intent.putExtra(ListPosition, position);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                                ctx.startActivity(intent);
                                                            }
                                                        },50);

                                                    }

                                                    @Override
                                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                        Intent intent = new Intent(ctx.getApplicationContext(), StickerPackDetailsActivity.class);
                                                        intent.putExtra("show_up_button", true);
                                                        intent.putExtra("sticker_pack_list", stickerPacks);
                                                        intent.putExtra("comingFrom", "HomeActivityOffline");
                                                        intent.putExtra(ListPosition, position);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        ctx.startActivity(intent);
                                                        // A failed show still opens the details screen, then
                                                        // asks the manager to load a fresh interstitial.
                                                        adManager.createInterstitialstaticAd(ctx.getApplicationContext(), ctx.getResources().getString(R.string.packclickinterstitialid));
                                                    }

                                                    @Override
                                                    public void onAdShowedFullScreenContent() {
                                                        // Each shown interstitial is recorded and the next
                                                        // one is requested at once, so a later qualifying
                                                        // tap may find one ready.
                                                        AdEvent.AdAnalysis(AdController.AdType.INTERSTITIAL, ctx.getApplicationContext());
                                                        adManager.createInterstitialstaticAd(ctx.getApplicationContext(), ctx.getResources().getString(R.string.packclickinterstitialid));
                                                    }
                                                });
                                            }
                                        }, 750);


                                        // Revenue for the impression is logged to Firebase
                                        // Analytics as paid_ad_impressions with currency,
                                        // precision, micros value and the Interstitial label;
                                        // logging errors only go to Timber.
                                        mAdManagerInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                                            @Override
                                            public void onPaidEvent(AdValue adValue) {
                                                Bundle params = new Bundle();
                                                params.putString("currency", adValue.getCurrencyCode());
                                                params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                                params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                                                params.putString("network", "Interstitial");
                                                try {
                                                    FirebaseAnalytics.getInstance(ctx).logEvent("paid_ad_impressions", params);
                                                } catch (Exception e) {
                                                    Timber.tag("events").d(e);
                                                }
                                            }
                                        });


                                    } else {
                                        Intent intent = new Intent(ctx.getApplicationContext(), StickerPackDetailsActivity.class);
                                        intent.putExtra("show_up_button", true);
                                        intent.putExtra("sticker_pack_list", stickerPacks);
                                        intent.putExtra("comingFrom", "HomeActivityOffline");
                                        intent.putExtra(ListPosition, position);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        ctx.startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(ctx.getApplicationContext(), StickerPackDetailsActivity.class);
                                    intent.putExtra("show_up_button", true);
                                    intent.putExtra("sticker_pack_list", stickerPacks);
                                    intent.putExtra("comingFrom", "HomeActivityOffline");
                                    intent.putExtra(ListPosition, position);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    ctx.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(ctx.getApplicationContext(), StickerPackDetailsActivity.class);
                                intent.putExtra("show_up_button", true);
                                intent.putExtra("sticker_pack_list", stickerPacks);
                                intent.putExtra("comingFrom", "HomeActivityOffline");
                                intent.putExtra(ListPosition, position);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                ctx.startActivity(intent);
                            }
                            // Counted after the branch runs, starting from 1: the first three taps
                            // see 1, 2 and 3, so the third shows an interstitial, then the sixth,
                            // the ninth and so on; taps while offline or with ads removed do not
                            // advance it.
                            AdLogic++;

                        }else {
                            // With ads removed the counter is left alone and the details screen
                            // opens directly.
                            Intent intent = new Intent(ctx, StickerPackDetailsActivity.class);
                            intent.putExtra("show_up_button", true);
                            intent.putExtra("sticker_pack_list", stickerPacks);
                            intent.putExtra("comingFrom", "HomeActivityOffline");
                            intent.putExtra(ListPosition, position);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            ctx.startActivity(intent);

                        }

                    } else {
                        // Offline taps skip every ad check and open the details screen straight
                        // away.
                        Intent intent = new Intent(ctx, StickerPackDetailsActivity.class);
                        intent.putExtra("show_up_button", true);
                        intent.putExtra("sticker_pack_list", stickerPacks);
                        intent.putExtra("comingFrom", "HomeActivityOffline");
                        intent.putExtra(ListPosition, position);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        ctx.startActivity(intent);

                    }

                });
                break;


            case 3:
                OfflineCategoryViewHolder offlineCategoryViewHolder = (OfflineCategoryViewHolder) holder;
                // A new inner adapter over categoryList is built on every bind, so changes to that
                // list show once this row is rebound.
                offlineCategoryAdapter = new OfflineItemCategoryAdapter(activity, categoryList);
                offlineCategoryViewHolder.recycle_view_category.setAdapter(offlineCategoryAdapter);
                // The strip scrolls horizontally; fixed size tells RecyclerView that item changes
                // do not resize the strip itself.
                linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                offlineCategoryViewHolder.recycle_view_category.setHasFixedSize(true);
                offlineCategoryViewHolder.recycle_view_category.setAdapter(offlineCategoryAdapter);
                offlineCategoryViewHolder.recycle_view_category.setLayoutManager(linearLayoutManager);

                break;

            case 4:
                OfflineCategoryViewHolder categoryViewHolder = (OfflineCategoryViewHolder) holder;
                // Tag rows bind tagList the same way and forward each item click as a tag id to
                // tagClickListener.
                tagAdapter = new OnlineItemTagAdapter(activity, tagList);
                categoryViewHolder.recycle_view_category.setAdapter(tagAdapter);
                linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                categoryViewHolder.recycle_view_category.setHasFixedSize(true);
                categoryViewHolder.recycle_view_category.setAdapter(tagAdapter);
                categoryViewHolder.recycle_view_category.setLayoutManager(linearLayoutManager);


                tagAdapter.setClickListener(new OnlineItemTagAdapter.OnTAgItemClickListener() {
                    @Override
                    public void onTagItemClick(int tagId) {

                        if (tagClickListener != null) {

                            tagClickListener.onTagClick(tagId);

                        }
                    }
                });


                break;
        }

    }


    AdManagerAdRequest adRequest;
    /**
     * Holds the interstitial taken for the latest ad tap; the delayed show reads this field, not a
     * local copy.
     */
    public InterstitialAd mAdManagerInterstitialAd;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Assigned from the background task in onCreateViewHolder; used when the congratulations
     * dialog is closed.
     */
    PrefManager prefManager;
    /**
     * Tap counter for interstitial pacing, kept per adapter instance, so a new adapter starts
     * again from 1.
     */
    int AdLogic=1;
    /**
     * Posts to the main looper, so the delayed ad, navigation and animation work runs on the UI
     * thread.
     */
    Handler customHAndler = new Handler(Looper.getMainLooper());


    Dialog adDialogueLoad ;
    /**
     * Shows adDialogueLoad as a non-cancelable, centered overlay with a transparent background and
     * the screen behind dimmed to 0.7; any exception, such as one from a dialog not yet created,
     * is swallowed and no dialog appears.
     */
    public void loadingAd() {
        try {
            adDialogueLoad.setCancelable(false);
            adDialogueLoad.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            adDialogueLoad.setContentView(R.layout.loadingad);

            // The swing animation starts 100 ms later, after show below has run, and targets the
            // fullview child of the loadingad layout.
            customHAndler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Render render = new Render(ctx);

                    render.setAnimation(MyUtil.Swing(adDialogueLoad.findViewById(R.id.fullview)));
                    render.start();

                }
            }, 100);

            adDialogueLoad.show();
            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            adDialogueLoad.getWindow().setGravity(Gravity.CENTER);

            adDialogueLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (adDialogueLoad.getWindow() != null) {
                adDialogueLoad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//must be before setDimAmount() call
                adDialogueLoad.getWindow().setDimAmount(.7f);
            }
        } catch (Exception e) {

        }
    }



    /**
     * Plays scale_down2 then scale_up2 in sequence on the given target, loading the animators from
     * the activity's application context.
     */
    public void ButtonAnimation(Object object) {

        AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_down2);

        AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_up2);
        AnimatorSet animSet = new AnimatorSet();
        Animator scaleDown = AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_down2);
        scaleDown.setTarget(object);
        Animator scaleUp = AnimatorInflater.loadAnimator(activity.getApplicationContext(), R.anim.scale_up2);
        scaleUp.setTarget(object);
        animSet.playSequentially(scaleDown, scaleUp);
        animSet.start();

    }




    private void setAddButtonAppearance(ImageView addButton, OfflineStickerPack pack) {
        if (pack.getIsWhitelisted()) {
            addButton.setClickable(false);
            addButton.setOnClickListener(null);
            setBackground(addButton);
        } else {
            TypedValue outValue = new TypedValue();
            ctx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            addButton.setBackgroundResource(outValue.resourceId);
        }
    }

    @SuppressLint("NewApi")
    private void setBackground(View addButton) {
        addButton.setBackground(null);
    }


    @Override
    public int getItemCount() {
        // Counts every entry in stickerPacks, including category and tag rows, since those rows
        // are packs with other view types.
        return stickerPacks.size();
    }


    /**
     * Changing only the margin does not rebind rows and takes effect as rows are bound later,
     * while a new sticker limit refreshes the whole list.
     */
    public void setImageRowSpec(int maxNumberOfStickersInARow, int minMarginBetweenImages) {
        this.minMarginBetweenImages = minMarginBetweenImages;
        if (this.maxNumberOfStickersInARow != maxNumberOfStickersInARow) {
            this.maxNumberOfStickersInARow = maxNumberOfStickersInARow;
            notifyDataSetChanged();
        }
    }

    public ArrayList<OfflineStickerPack> stickerPacks;
    /**
     * Zero until setImageRowSpec runs, so preview strips stay empty before then.
     */
    private int maxNumberOfStickersInARow;
    private int minMarginBetweenImages;


    /**
     * Swaps the list reference without notifying the adapter or touching filterList; the caller
     * must call a notify method for the change to show.
     */
    public void setStickerPackList(ArrayList<OfflineStickerPack> stickerPackList) {
        this.stickerPacks = stickerPackList;
    }

    Dialog dialogadload;

    public void loadingad(Context context) {
        try {
            dialogadload.setCancelable(false);
            dialogadload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogadload.getWindow().setDimAmount(0f);
            dialogadload.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialogadload.setContentView(R.layout.loadingad);

            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Render render = new Render(context);

                    render.setAnimation(MyUtil.Swing(dialogadload.findViewById(R.id.fullview)));
                    render.start();

                }
            }, 100);

            dialogadload.show();
            dialogadload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialogadload.getWindow().setGravity(Gravity.CENTER);
            dialogadload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //get screen height and width
            int width = 0;
            int height = 0;
            width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.45);


            //set layout
            dialogadload.getWindow().setLayout(width, height);
            if (dialogadload.getWindow() != null) {
                dialogadload.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//must be before setDimAmount() call
                dialogadload.getWindow().setDimAmount(.7f);
            }
        } catch (Exception e) {

        }
    }


    /**
     * The overloads differ only by listener type; each call replaces the previously stored
     * listener of that type.
     */
    public void setClickListener(OnPackClickListener onPackClickListener) {
        this.onPackClickListener = onPackClickListener;
    }

    public void setClickListener(OnlinePackClickListner onlinePackClickListner) {
        this.onlinePackClickListner = onlinePackClickListner;

    }

    public void setClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.categoryClickListener = onCategoryClickListener;

    }
    public void setClickListener(OnTagClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;

    }
    public void setClickListener(OnSliderClickListener onSliderClickListener) {
        this.sliderClickListener = onSliderClickListener;

    }


    /**
     * Shows both ad buttons' done markers and disables those buttons, then opens a non-cancelable
     * dialog styled with the main dialog background.
     */
    public void showcongratulations(StickerPackListItemViewHolder packListItemViewHolder) {
        packListItemViewHolder.adbtnimage1.setVisibility(View.VISIBLE);
        packListItemViewHolder.adbtnimage2.setVisibility(View.VISIBLE);
        packListItemViewHolder.layoutadbtn1.setEnabled(false);
        packListItemViewHolder.layoutadbtn2.setEnabled(false);
        packListItemViewHolder.layoutadbtn1.setClickable(false);
        packListItemViewHolder.layoutadbtn2.setClickable(false);

        Dialog congrats = new Dialog(activity);

        congrats.setContentView(R.layout.congratulations_dialogue);

        congrats.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.main_dialog_background));
        congrats.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        congrats.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        congrats.setCancelable(false);
        congrats.show();

        // The current time is stored under PrefKey.DateTime; a failure there is ignored so the
        // dialog still works.
        try {
            Date date = new Date(System.currentTimeMillis());
            long millis = date.getTime();
            AppPreference.getInstance(ctx).setLong(PrefKey.DateTime, millis);
        } catch (Exception e) {

        }


        // Every way out of the dialog writes watchedadsboth as 1 through prefManager and opens
        // SplashActivity; the two buttons also show a success toast first.
        congrats.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                prefManager.setString("watchedadsboth","1");
                congrats.dismiss();
                activity.startActivity(new Intent(activity, SplashActivity.class));
            }
        });
        LinearLayout okay = congrats.findViewById(R.id.okay);

        ImageView cancel = congrats.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefManager.setString("watchedadsboth","1");
                congrats.dismiss();
                Toasty.success(activity, "Now you can use All premium Sticker Pack for free.").show();
                activity.startActivity(new Intent(activity, SplashActivity.class));


            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefManager.setString("watchedadsboth","1");

                congrats.dismiss();
                Toasty.success(activity, "Now you can use All premium Sticker Pack for free").show();
                activity.startActivity(new Intent(activity, SplashActivity.class));

            }
        });
    }


    /**
     * Looks up views for a no-internet notice, a loading state and one online pack card from its
     * item view; a view missing from the inflated layout leaves its field null.
     */
    public static class GenericViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_NoInternet;
        LinearLayout ll_Loading;
        ImageView PackImage;
        TextView PackName;
        TextView NoofStickers;


        public GenericViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_NoInternet = itemView.findViewById(R.id.nointernetll);
            ll_Loading = itemView.findViewById(R.id.loading);
            PackImage = itemView.findViewById(R.id.onlinepackimg);
            PackName = itemView.findViewById(R.id.packName);
            NoofStickers = itemView.findViewById(R.id.noofstickers);

        }
    }

    /**
     * Shown when no rewarded ad is loaded: a cancelable notice whose close and okay views only
     * dismiss it.
     */
    public void oopsdialogue() {
        Dialog no = new Dialog(activity);
        no.setContentView(R.layout.no_dialogue);

        no.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.main_dialog_background));
        no.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        no.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        no.setCancelable(true);
        no.show();

        no.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                no.dismiss();
            }
        });
        LinearLayout okay = no.findViewById(R.id.okay);

        ImageView cancel = no.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no.dismiss();

            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                no.dismiss();

            }
        });
    }
    /**
     * Same scale down then scale up sequence as ButtonAnimation, but loaded with ctx and targeting
     * a view.
     */
    public void playAnim(View v) {
        Animator scaleDown = AnimatorInflater.loadAnimator(ctx, R.anim.scale_down2);

        Animator scaleUp = AnimatorInflater.loadAnimator(ctx, R.anim.scale_up2);
        AnimatorSet animSet = new AnimatorSet();

        scaleDown.setTarget(v);
        scaleUp.setTarget(v);
        animSet.playSequentially(scaleDown, scaleUp);
        animSet.start();
    }
    public static View getvieww(View view) {
        return view;
    }
    /**
     * Runs one rewarded ad held by the AdsManagerQ singleton, which is dereferenced without a null
     * check, so it must exist before the card is tapped.
     */
    private void showrewardedad24hours() {
        if (AdsManagerQ.getInstance().mRewardedAd == null) {
            Log.d(TAG, "The rewarded interstitial ad wasn't ready yet.");
            oopsdialogue();
            return;
        }
        // Callbacks are set before show so every outcome of this showing reaches them; a failed
        // show changes nothing.
        AdsManagerQ.getInstance().mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
                // The paid listener is attached once the ad is on screen and logs its value to
                // Firebase Analytics like the interstitial one, without a network label.
                AdsManagerQ.getInstance().mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        Bundle params = new Bundle();
                        params.putString("currency", adValue.getCurrencyCode());
                        params.putString("precision", String.valueOf(adValue.getPrecisionType()));
                        params.putString("valueMicros", String.valueOf(adValue.getValueMicros()));
                        try {
                            FirebaseAnalytics.getInstance(activity).logEvent("paid_ad_impressions", params);
                        } catch (Exception e) {
                            Log.d("events", e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // If the count is still below two when the ad closes, the activity is recreated so
                // rows rebind and read the new count, such as (1/2).
                sharedPreferences = activity.getSharedPreferences("myPref", MODE_PRIVATE);
                editor = activity.getSharedPreferences("myPref", MODE_PRIVATE).edit();
                int HaveSeenTwoAdsCount = sharedPreferences.getInt("HaveSeenTwoAdsCount", 0);
                if (HaveSeenTwoAdsCount < 2) {
                    activity.recreate();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
            }
        });


        // Showing the ad passes the reward listener, which is the only place the persisted counter
        // grows.
        AdsManagerQ.getInstance().mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d(TAG, "The user earned the reward.");

                sharedPreferences = activity.getSharedPreferences("myPref", MODE_PRIVATE);
                editor = activity.getSharedPreferences("myPref", MODE_PRIVATE).edit();
                // Increments the stored count: 0 becomes 1, which requests another rewarded ad,
                // while 1 becomes 2 and unlocks the packs for the day.
                int HaveSeenTwoAdsCount = sharedPreferences.getInt("HaveSeenTwoAdsCount", 0);
                HaveSeenTwoAdsCount++;
                editor.putInt("HaveSeenTwoAdsCount", HaveSeenTwoAdsCount);
                editor.apply();
                Calendar calendar = Calendar.getInstance();
                String dd = "dd-MM-yyyy";
                SimpleDateFormat format = new SimpleDateFormat(dd);
                String formatteddate = format.format(calendar.getTime());

                Log.d("wwww", "CurrentDate=" + formatteddate);
                // two watched ads unlock the premium packs for the day
                if (HaveSeenTwoAdsCount >= 2) {
                    // Saving today's date ties the count of two to today, so a bind on a later day
                    // sees a different date and resets the counter.
                    editor.putString("HaveSeenTwoAdsonDate", formatteddate);
                    Log.d("wwww", "SavedDate=" + formatteddate);
                    editor.apply();
                    // The unlock is recorded both in the static Constant.removeAdsreward flag and
                    // in AppPreference, where RemoveAdsPrefs is stored as false.
                    Constant.removeAdsreward = true;
                    AppPreference pref = AppPreference.getInstance(activity);
                    boolean x = false;
                    pref.setBoolean(PrefKey.RemoveAdsPrefs, x);
                    Toast.makeText(ctx, "Now you can use the premium packs free for 24 hours. Enjoy!", Toast.LENGTH_SHORT).show();

                    activity.recreate();
                } else {
                    // Loads the next rewarded ad so the second watch has one ready.
                    AdsManagerQ.getInstance().loadrewardedAd(activity, activity.getResources().getString(R.string.rewardedad));

                }
                // Every earned reward, first or second, is recorded as a rewarded ad event.
                AdEvent.AdAnalysis(AdController.AdType.REWARDED, activity);

            }
        });


    }
}
