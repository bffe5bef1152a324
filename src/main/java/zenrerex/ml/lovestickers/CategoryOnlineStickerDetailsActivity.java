/*
 * Shows one online sticker pack as a three-column grid and lets the user add it to WhatsApp.
 * onCreate takes the pack data from a static holder and starts one GetImageFromUrl task per
 * sticker URL. Each task appends its decoded bitmap, or null on failure, to stickerBitmapList. A
 * tap on the add button runs createPack, which builds a StickerPack from whatever bitmaps have
 * arrived. DownloadFileFromURL then writes the tray and sticker files under mainpath, records the
 * pack in Hawk, and ends in Addtowhatsapp, which sends the enable intent. Banner ads and an ANR
 * supervisor run alongside this flow.
 */
package zenrerex.ml.lovestickers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import zenrerex.ml.lovestickers.anr.AnrSupervisor;

import timber.log.Timber;

public class CategoryOnlineStickerDetailsActivity extends AppCompatActivity {
    private StickerPack stickerPack;
    String CurrentPackName;
    ImageView hiddenImage;
    ImageView Back;
    TextView PacksName;
    /**
     * Click gate for the add button: 0 accepts a tap, and 1 means a tap is being handled and later
     * taps only show a toast.
     */
    int allowClick;
    LinearLayout LoadingPackLayout;
    Bitmap bitmapp;
    CategoryOnlineConstantClass stickersOnlineConstantClass;

    TextView AddWhats;
    ImageView refreshiT, placeholderImage, expandedStickerView;
    int showPackdownloading = 0;
    /**
     * Sticker image URLs taken from the pack data. It stays empty when the holder returns null,
     * and then no download starts.
     */
    List<String> stickerList = new ArrayList<>();
    /**
     * Decoded bitmaps in the order their tasks complete, with null entries for failed downloads.
     * Only createPack strips the nulls.
     */
    List<Bitmap> stickerBitmapList = new ArrayList<>();
    private Bitmap TrayImage;
    /**
     * Random pack id. It names the pack's file directory, its Hawk key and the id sent in the
     * intent.
     */
    private String packId;

    List<Sticker> mStickers = new ArrayList<>();
    List<String> mEmojis;
    List<String> mDownloadFiles;

    /**
     * Suffix for cache file names in getFileFromBitmap. It grows by one on each call.
     */
    Integer counter = 0;
    /**
     * Static so that the static SaveImage and SaveTryImage can build paths. It must be set in
     * onCreate before they run, or paths start with "null".
     */
    public static String mainpath;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RecyclerView StickerRecycler;
    AlertDialog progressDialog;
    /**
     * Request code passed with the enable-pack intent.
     */
    private static final int ADD_PACK = 22200;
    OnlineDetailsPreviewAdapter stickerDetailsAdapter;
    RelativeLayout AdsRelativelayout;
    RelativeLayout ads_relative;
    FrameLayout bannerFrame;
    RelativeLayout AdBannerRectangle;
    RelativeLayout bgadlayoutInline;
    FrameLayout adlayoutInlineView;
    private FirebaseAnalytics mFirebaseAnalytics;
    Dialog dialogadload;
    int PackIdToUnlock;
    public AdManagerInterstitialAd mAdManagerInterstitialAd;
    private RewardedInterstitialAd rewardedInterstitialAd;

    boolean isLoadingAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityonlinesticker_details);

        AdsRelativelayout = findViewById(R.id.top_relative);
        ads_relative = findViewById(R.id.ads_relative);
        bannerFrame = findViewById(R.id.banner_adsview);

        AdBannerRectangle = findViewById(R.id.mainlayoutinlinebaner);
        bgadlayoutInline = findViewById(R.id.ads_relativeinline);
        adlayoutInlineView = findViewById(R.id.banner_adsview_inline);


        progressDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).setMessage("Making it ready for you").setCancelable(true).build();
        progressDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 10000);
        refreshiT = findViewById(R.id.refreshheredet);
        AddWhats = findViewById(R.id.addwhats);
        AddWhats.setText("Please wait...");
        AddWhats.setEnabled(false);
        mainpath = getFilesDir() + "/stickers_asset";
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        StickerRecycler = findViewById(R.id.detailsstickersrecyclerview);
        // nextInt(99999) gives 0 to 99998, so ids fall between 10000 and 109998. Each onCreate,
        // including one caused by recreate, draws a new id.
        packId = String.valueOf(new Random().nextInt(99999) + 10000);
        allowClick = 0;
        hiddenImage = findViewById(R.id.absss);
        PacksName = findViewById(R.id.packsname);
        expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);
        LoadingPackLayout = findViewById(R.id.loading);
        LoadingPackLayout.setVisibility(View.VISIBLE);
        StickerRecycler.setVisibility(View.GONE);


        // Pack data arrives through a static holder, not the intent, so it must be set before this
        // activity starts.
        stickersOnlineConstantClass = TempConstantClass.getTempstickersOnlineConstantClasscategory();

        showPackdownloading = 0;

        if (stickersOnlineConstantClass != null) {

            stickerList = stickersOnlineConstantClass.getStickersArray();
        }


        for (int i = 0; i < stickerList.size(); i++) {

            Log.i("www", "stickerList=" + i + " " + stickerList.get(i));
            // Each URL gets its own task. All results land in the shared stickerBitmapList, not in
            // the passed view.
            new GetImageFromUrl(hiddenImage).execute(stickerList.get(i));
        }

        refreshiT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the activity, which restarts every download with an empty bitmap list
                // and a new pack id.
                recreate();

            }
        });

        if (stickersOnlineConstantClass != null) {
            PacksName.setText("" + stickersOnlineConstantClass.getPackName());
            CurrentPackName = "" + stickersOnlineConstantClass.getPackName();
            PackIdToUnlock = stickersOnlineConstantClass.getPackId();
        }

        if (stickerDetailsAdapter == null) {
            // The adapter is given URLs, not bitmaps, so the preview grid does not wait on
            // stickerBitmapList.
            stickerDetailsAdapter = new OnlineDetailsPreviewAdapter(
                    getLayoutInflater(),
                    R.drawable.sticker_error,
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                    stickerList,
                    getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                    stickersOnlineConstantClass,
                    expandedStickerView);
            StickerRecycler.setAdapter(stickerDetailsAdapter);
        }

        StickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));


        // The button is enabled after a fixed one second, whatever the download progress. A tap
        // before all downloads finish builds the pack from the bitmaps present at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingPackLayout.setVisibility(View.GONE);
                StickerRecycler.setVisibility(View.VISIBLE);
                AddWhats.setText("Add to WhatsApp");
                AddWhats.setEnabled(true);
            }
        }, 1000);


        AddWhats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (allowClick == 0) {
                    allowClick = 1;
                    Animator scaleDown = AnimatorInflater.loadAnimator(CategoryOnlineStickerDetailsActivity.this, R.anim.scale_down2);
                    Animator scaleUp = AnimatorInflater.loadAnimator(CategoryOnlineStickerDetailsActivity.this, R.anim.scale_up2);

                    AnimatorSet animatorSet = new AnimatorSet();
                    scaleDown = AnimatorInflater.loadAnimator(CategoryOnlineStickerDetailsActivity.this, R.anim.scale_down2);
                    scaleDown.setTarget(AddWhats);

                    scaleUp = AnimatorInflater.loadAnimator(CategoryOnlineStickerDetailsActivity.this, R.anim.scale_up2);
                    scaleUp.setTarget(AddWhats);

                    animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(scaleDown, scaleUp);
                    animatorSet.start();

                    // Runs at once, alongside the press animation, not after it.
                    createPack();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowClick = 0;
                        }
                    }, 10);
                } else {
                    Toast.makeText(CategoryOnlineStickerDetailsActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                }


            }
        });


        Back = findViewById(R.id.back);

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryOnlineStickerDetailsActivity.this.onBackPressed();
            }
        });


        // Ads load only when they are not removed and a network is available. With no network, the
        // containers are neither filled nor hidden.
        if (!Constant.removeAds) {

            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(this, bannerFrame, ads_relative,
                            getResources().getString(R.string.smallinlinebannerid));

                    AdsManagerQ.getInstance().loadInLineAdaptiveBannerAd(this, adlayoutInlineView, bgadlayoutInline,
                            AdSize.MEDIUM_RECTANGLE);
                } else {
                    bannerFrame.setVisibility(View.GONE);
                    AdsRelativelayout.setVisibility(View.GONE);
                    AdBannerRectangle.setVisibility(View.GONE);
                }

            }

        } else {
            bannerFrame.setVisibility(View.GONE);
            AdsRelativelayout.setVisibility(View.GONE);
            AdBannerRectangle.setVisibility(View.GONE);
        }


    }


    public void createPack() {
        // Removes every null entry, not just the first, so failed downloads leave no gaps in the
        // index that DownloadFileFromURL walks.
        stickerBitmapList.removeAll(Collections.singleton(null));

        // Failed downloads are dropped above. WhatsApp accepts only packs of 3 to 30 stickers.
        // Outside that range the tap does nothing and gives no message.
        if (stickerBitmapList.size() < 3) {
            return;
        }

        if (stickerBitmapList.size() > 30) {
            return;
        }

        // Replaces the field, so the dismiss calls in Addtowhatsapp and onPostExecute act on this
        // dialog.
        progressDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).setMessage("Please Wait...").setCancelable(true).build();
        progressDialog.show();


        mStickers = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();
        // One list holding one empty string, shared by every sticker built below.
        mEmojis.add("");


        stickerPack = new StickerPack(
                packId,
                "6",
                "88",
                "tray_image.png",
                "tray_image.png");

        for (int i = 0; i < stickerBitmapList.size(); i++) {

            // Files are numbered from zero by bitmap index. For example, four bitmaps give
            // sticker_0.webp to sticker_3.webp.
            mStickers.add(new Sticker("sticker_" + i + ".webp", "sticker_" + i + ".webp", "sticker_" + i + ".webp", mEmojis));
            mDownloadFiles.add("sticker_" + i + ".webp");
        }


        // The sticker list is stored under the pack id and then read back from Hawk into the pack.
        Hawk.put(stickerPack.identifier, mStickers);
        stickerPack.setStickers(Hawk.get(stickerPack.identifier, new ArrayList<Sticker>()));


        // Creates a new task on each tap. The files and the Hawk entry are written off the main
        // thread.
        new DownloadFileFromURL().execute();


    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... voids) {

            // The first surviving bitmap serves as the tray icon, scaled without filtering to
            // 96×96.
            TrayImage = stickerBitmapList.get(0);

            int position = 0;
            try {

                SaveTryImage(Bitmap.createScaledBitmap(TrayImage, 96, 96, false), "tray_image.png", stickerPack.identifier);

                // Reads the shared list of saved packs. A missing key yields an empty list.
                ArrayList<StickerPack> allStickerPacks = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
                if (allStickerPacks == null) {
                    allStickerPacks = new ArrayList<>();
                }
                // Drop any stored pack with the same id before adding the new one
                for (int i = 0; i < allStickerPacks.size(); i++) {
                    if (Objects.equals(allStickerPacks.get(i).identifier, packId)) {
                        allStickerPacks.remove(i);
                        // Steps back so that the element shifted into slot i is also checked.
                        // Repeated matches are all removed.
                        i--;
                    }
                }
                for (Sticker sticker : stickerPack.getStickers()) {

                    // position walks stickerBitmapList alongside the pack's stickers. Both lists
                    // have the same length because createPack builds one sticker per bitmap.
                    Bitmap resource = stickerBitmapList.get(position);
                    Log.i("wwww", "doInBackground resource" + resource);

                    // Non-square images are center-cropped first, so the 512×512 scale below does
                    // not stretch them.
                    if (resource.getWidth() != resource.getHeight()) {
                        resource = getResizedBitmap(resource);
                    }


                    SaveImage(Bitmap.createScaledBitmap(resource, 512, 512, false), sticker.imageFileName, stickerPack.identifier);


                    position++;
                    // Integer percent done. For example, after the 3rd of 4 stickers this sends
                    // 300 / 4 = 75. onProgressUpdate ignores it.
                    publishProgress("" + (position * 100) / stickerPack.getStickers().size());
                }
                // Listed only once its tray and stickers are written.
                allStickerPacks.add(stickerPack);
                Hawk.put("whatsapp_sticker_packs", allStickerPacks);
            } catch (Exception e) {
                // SaveImage and SaveTryImage rethrow write failures as RuntimeException and end up
                // here. The pack is then not added to the saved list.
                return e.toString();
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {
        }


        @Override
        protected void onPostExecute(String message) {

            // message holds the error when saving failed; WhatsApp is then not asked.
            if (message != null) {
                progressDialog.dismiss();
                Toast.makeText(CategoryOnlineStickerDetailsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            Addtowhatsapp();

        }
    }

    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView img) {
            this.imageView = img;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String stringUrl = url[0];
            // Writes the activity-wide field and returns it. The result stays null when opening
            // the stream throws IOException, or when BitmapFactory cannot decode the data.
            bitmapp = null;
            InputStream inputStream;
            try {
                inputStream = new URL(stringUrl).openStream();
                bitmapp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmapp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // Null results are appended too, so the count check below includes failed downloads.
            stickerBitmapList.add(result);

            // Closes the loading dialog once every URL in the pack has produced a result, failed
            // or not. For example, 5 URLs close it on the 5th result.
            if (stickerBitmapList.size() == stickersOnlineConstantClass.getStickersArray().size()) {
                progressDialog.dismiss();

            }

        }
    }

    public void Addtowhatsapp() {
        try {
            progressDialog.dismiss();
            Intent intent = new Intent();
            // Asks the app that handles this action to enable the pack. It passes the pack id,
            // this app's content provider authority and the pack name.
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

            intent.putExtra("sticker_pack_id", packId);
            intent.putExtra("sticker_pack_authority", "zenrerex.ml.lovestickers.provider.StickerContentProvider");
            intent.putExtra("sticker_pack_name", "" + CurrentPackName);
            startActivityForResult(intent, ADD_PACK);

            // Analytics runs in its own try, so a logging failure cannot prevent the intent from
            // being sent.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("packAdded", "" + CurrentPackName);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);
            } catch (Exception e) {
                Timber.tag("events").d(e);
            }


        } catch (ActivityNotFoundException e) {
            Toast.makeText(CategoryOnlineStickerDetailsActivity.this, "Your phone don't have WhatsApp", Toast.LENGTH_SHORT).show();
        }
    }

    public static void SaveTryImage(Bitmap bitmap, String name, String packtag) {

        // The tray goes to mainpath/<packtag>/try/, a subfolder of the sticker directory.
        String packPath = mainpath + "/" + packtag;
        File dir = new File(packPath + "/try");
        dir.mkdirs();
        // Strips every ".png", replaces spaces with underscores, and adds one ".png" back. For
        // example, "tray image.png" becomes "tray_image.png".
        name = name.replace(".png", "");
        name = name.replace(" ", "_") + ".png";

        File file = new File(dir, name);

        if (file.exists()) file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so Android ignores the quality value 40 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so that DownloadFileFromURL stops and reports the error instead of listing
            // a pack without a tray.
            throw new RuntimeException(e);
        }
    }


    public static void SaveImage(Bitmap bitmap, String name, String packtag) {

        String packPath = mainpath + "/" + packtag;
        // Sticker files sit directly in mainpath/<packtag>. An existing file with the same name is
        // deleted and rewritten.
        File dir = new File(packPath);
        dir.mkdirs();


        File file = new File(dir, name);
        if (file.exists()) file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Lossy WEBP at quality 90, unlike the lossless PNG used for the tray.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.v("error when save", e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public Bitmap getResizedBitmap(Bitmap bm) {

        // Crops the largest centered square. A 600×400 image gives x = 300 − 200 = 100 and a
        // 400×400 square. A 400×600 image gives y = 100 instead.
        if (bm.getWidth() >= bm.getHeight()) {
            return Bitmap.createBitmap(bm, bm.getWidth() / 2 - bm.getHeight() / 2, 0, bm.getHeight(), bm.getHeight());
        } else {
            return Bitmap.createBitmap(bm, 0, bm.getHeight() / 2 - bm.getWidth() / 2, bm.getWidth(), bm.getWidth());
        }

    }

    /**
     * Crops to a square, scales to 512×512 and writes a full-quality PNG into the cache directory
     * as stickers<counter>.png.
     */
    public File getFileFromBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() != bitmap.getHeight()) {
            bitmap = getResizedBitmap(bitmap);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false);
        counter++;
        File f = new File(getApplicationContext().getCacheDir(), "stickers" + counter + ".png");
        try {
            OutputStream os = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
        } catch (IOException e) {

        }

        return f;

    }

    /**
     * Static, so one supervisor is shared by every instance of this activity. It is started in
     * both onStart and onResume and stopped in onPause.
     */
    static final AnrSupervisor anrsupervisor = new AnrSupervisor();

    @Override
    protected void onResume() {
        super.onResume();

        anrsupervisor.start();
    }

    @Override
    protected void onStart() {
        super.onStart();

        anrsupervisor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        anrsupervisor.stop();
    }


}
