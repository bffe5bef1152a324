/*
 * This activity shows one online sticker pack read from the static holder in TempConstantClass and
 * downloads each sticker URL into a bitmap, one AsyncTask per URL. When as many results have
 * arrived as there are URLs, createPack builds a StickerPack from the bitmaps. DownloadFileFromURL
 * then writes the tray and WEBP files under the app's files/stickers_asset/<packId> folder and
 * lists the pack in Hawk. The Add button sends WhatsApp's enable-sticker-pack intent carrying the
 * same random pack id and the provider authority. The allowClick field gates that button across
 * the upload, the writer task and each tap. Banner ads load unless Constant.removeAds is set.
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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class OnlineCategoryclickDetailActivity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult in Addtowhatsapp.
     */
    private final static int ADD_PACK = 22200;
    /**
     * Extra keys for the WhatsApp intent: the pack id, the content provider authority and the
     * display name.
     */
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    List<String> stickerList;
    CategoryOnlineConstantClass stickersOnlineConstantClass;
    TextView PacksName;
    ImageView hiddenImage, refreshiT, Back, p1;
    String CurrentPackName;
    LinearLayout LoadingPackLayout;
    ProgressBar progressBar;
    int showPackdownloading = 0;
    int PackIdToUnlock;
    TextView AddWhats;
    OnlineDetailsPreviewAdapter stickerDetailsAdapter;
    TempConstantClass tempConstantClass;
    Bitmap bitmapp;
    /**
     * Filled by GetImageFromUrl.onPostExecute in arrival order, with nulls for failed fetches.
     * Index 0 becomes the tray image, and index i becomes sticker_i.webp.
     */
    List<Bitmap> stickerBitmapList = new ArrayList<>();

    RecyclerView StickerRecycler;
    List<Sticker> mStickers = new ArrayList<>();
    List<String> mEmojis;
    List<String> mDownloadFiles;
    private StickerPack stickerPack;
    /**
     * Random per onCreate, so a recreate() writes and offers the pack under a new id.
     */
    private String packId;
    private Bitmap TrayImage;

    AlertDialog progressDialog;
    Dialog dialogadload;
    /**
     * Static, so one supervisor is shared by every instance of this activity.
     */
    static final AnrSupervisor anrsupervisor = new AnrSupervisor();
    /**
     * Suffix for the cache file names in getFileFromBitmap; it grows by one on each call.
     */
    Integer counter = 0;
    int allowClick = 0;

    FrameLayout bannerFrame;
    FrameLayout adlayoutInlineView;
    RelativeLayout AdBannerRectangle, AdsRelativelayout, ads_relative, bgadlayoutInline;
    ImageView expandedStickerView;
    /**
     * Static and set in onCreate; the static SaveTryImage and SaveImage build their paths from it,
     * so they rely on onCreate having run first.
     */
    public static String mainpath;
    boolean isLoadingAds;
    int stickerIndex = 0;
    private FirebaseAnalytics mFirebaseAnalytics;


    private RewardedInterstitialAd rewardedInterstitialAd;

    public AdManagerInterstitialAd mAdManagerInterstitialAd;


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

        progressBar = findViewById(R.id.progressbar);
        // Stays visible until DownloadFileFromURL.onPostExecute hides it, whether the write
        // succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);

        // Starts at 1 so taps are refused until the pack's files are written; DownloadFileFromURL's
        // onPostExecute resets it to 0.
        allowClick = 1;

        expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);

        refreshiT = findViewById(R.id.refreshheredet);
        AddWhats = findViewById(R.id.addwhats);
        AddWhats.setText("Please wait...");
        AddWhats.setEnabled(false);
        mainpath = this.getFilesDir() + "/stickers_asset";
        preferences = PreferenceManager.getDefaultSharedPreferences(OnlineCategoryclickDetailActivity.this);
        editor = preferences.edit();
        StickerRecycler = findViewById(R.id.detailsstickersrecyclerview);
        // nextInt(99999) yields 0 to 99998, so the id lies between 10000 and 109998. For example,
        // a draw of 4321 gives "14321".
        packId = String.valueOf(new Random().nextInt(99999) + 10000);
        hiddenImage = findViewById(R.id.absss);
        PacksName = findViewById(R.id.packsname);
        LoadingPackLayout = findViewById(R.id.loading);
        LoadingPackLayout.setVisibility(View.VISIBLE);
        StickerRecycler.setVisibility(View.GONE);

        stickersOnlineConstantClass = new CategoryOnlineConstantClass();
        tempConstantClass = new TempConstantClass();

        // Replaces the instance created just above. When the holder is null, stickerList stays
        // empty, no download starts, and onCreate returns before the adapter, the Add and Back
        // handlers and the ads are set up.
        stickersOnlineConstantClass = TempConstantClass.getTempstickersOnlineConstantClasscategory();
        showPackdownloading = 0;

        stickerList = new ArrayList<>();

        if (stickersOnlineConstantClass != null) {
            if (stickersOnlineConstantClass.getStickersArray().size() > 0) {

                if (stickersOnlineConstantClass.getStickersArray() == null)
                    return;
                stickerList = stickersOnlineConstantClass.getStickersArray();
            }
            // Concatenation with "" turns a null pack name into the text "null" rather than
            // throwing.
            PacksName.setText("" + stickersOnlineConstantClass.getPackName());
            CurrentPackName = "" + stickersOnlineConstantClass.getPackName();
            PackIdToUnlock = stickersOnlineConstantClass.getPackId();


        }

        stickerIndex = 0;
        // One task per URL, so five URLs start five tasks and the fifth result triggers
        // createPack. With an empty list createPack never runs, and Add keeps refusing taps.
        while (stickerIndex < stickerList.size()) {
            new GetImageFromUrl(hiddenImage).execute(stickerList.get(stickerIndex));
            stickerIndex++;
        }

        refreshiT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the activity, which reruns onCreate with a fresh packId, an empty
                // bitmap list and new downloads.
                recreate();
            }
        });

        if (stickersOnlineConstantClass == null)
            return;
        if (stickersOnlineConstantClass.getStickersArray() == null)


            return;
        stickerDetailsAdapter = new OnlineDetailsPreviewAdapter(
                getLayoutInflater(),
                R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                stickerList,
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding), stickersOnlineConstantClass, expandedStickerView);
        StickerRecycler.setAdapter(stickerDetailsAdapter);
        StickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // After a fixed one second this shows the grid and relabels the button, whether or not
        // downloads have finished. Taps are still refused until allowClick drops to 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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
            public void onClick(View v) {
                // A tap is accepted only while allowClick is 0. It blocks further taps, plays the
                // shrink-then-grow animation, sends the intent, and reopens the button 1.5 seconds
                // later.
                if (allowClick == 0) {
                    allowClick = 1;
                    Animator scaleDown = AnimatorInflater.loadAnimator(OnlineCategoryclickDetailActivity.this, R.anim.scale_down2);
                    Animator scaleUp = AnimatorInflater.loadAnimator(OnlineCategoryclickDetailActivity.this, R.anim.scale_up2);
                    AnimatorSet animatorSet = new AnimatorSet();
                    scaleDown = AnimatorInflater.loadAnimator(OnlineCategoryclickDetailActivity.this, R.anim.scale_down2);
                    scaleDown.setTarget(AddWhats);
                    scaleUp = AnimatorInflater.loadAnimator(OnlineCategoryclickDetailActivity.this, R.anim.scale_up2);
                    scaleUp.setTarget(AddWhats);
                    animatorSet.playSequentially(scaleDown, scaleUp);
                    animatorSet.start();
                    Addtowhatsapp();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowClick = 0;
                        }
                    }, 1500);
                } else {
                    Toast.makeText(OnlineCategoryclickDetailActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed already finishes this activity by default, and the extra finish()
                // call makes sure it closes.
                onBackPressed();
                finish();
            }
        });
        if (!Constant.removeAds) {
            // Without a network connection nothing is loaded and the ad layouts are left as
            // inflated.
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(OnlineCategoryclickDetailActivity.this, bannerFrame, ads_relative, getResources().getString(R.string.smallinlinebannerid));
                    AdsManagerQ.getInstance().loadInLineAdaptiveBannerAd(OnlineCategoryclickDetailActivity.this, adlayoutInlineView, bgadlayoutInline, AdSize.MEDIUM_RECTANGLE);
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
        // Removes every null entry, so five fetches with one failure leave four bitmaps.
        stickerBitmapList.removeAll(Collections.singleton(null));
        if (stickerBitmapList.size() > 0) {
            TrayImage = stickerBitmapList.get(0);
        }
        // Failed downloads are dropped above. Packs outside 3 to 30 stickers are never built or
        // written, matching WhatsApp's per-pack limits, and Add keeps refusing taps.
        if (stickerBitmapList.size() < 3) {

            return;
        }
        if (stickerBitmapList.size() > 30) {

            return;
        }
        mStickers = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();
        // All stickers share this one list holding a single empty emoji string.
        mEmojis.add("");
        // "tray_image.png" is the same name that DownloadFileFromURL writes through SaveTryImage.
        stickerPack = new StickerPack(packId, "", "", "tray_image.png", "tray_image.png");
        stickerPack.name = CurrentPackName;
        // Stickers are named by position. Four bitmaps give sticker_0.webp to sticker_3.webp, and
        // the writer task pairs each name with the bitmap at that same index.
        for (int i = 0; i < stickerBitmapList.size(); i++) {
            mStickers.add(new Sticker("sticker_" + i + ".webp", "sticker_" + i + ".webp", "sticker_" + i + ".webp", mEmojis));
            mDownloadFiles.add("sticker_" + i + ".webp");
        }
        // The sticker list is stored in Hawk under the pack identifier, then read back into the
        // pack, so the pack holds the stored list.
        Hawk.put(stickerPack.identifier, mStickers);
        stickerPack.setStickers(Hawk.get(stickerPack.identifier, new ArrayList<>()));
        new DownloadFileFromURL().execute();
    }

    /**
     * Sends WhatsApp the id, authority and name. If no app handles the action,
     * startActivityForResult throws ActivityNotFoundException and a toast is shown instead. A
     * failure while logging the analytics event is only logged and does not stop the add.
     */
    public void Addtowhatsapp() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra(EXTRA_STICKER_PACK_ID, packId);
            intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "zenrerex.ml.lovestickers.provider.StickerContentProvider");
            intent.putExtra(EXTRA_STICKER_PACK_NAME, "" + CurrentPackName);
            this.startActivityForResult(intent, ADD_PACK);

            try {
                Bundle params = new Bundle();
                params.putString("packAdded", "" + CurrentPackName);
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", params);
            } catch (Exception e) {
                Timber.tag("events").d(e);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Your phone don't have WhatsApp", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes into a "try" subfolder of the pack folder and overwrites any older file. Any failure
     * is rethrown as RuntimeException, which DownloadFileFromURL.doInBackground catches.
     */
    public static void SaveTryImage(Bitmap bitmap, String image_name, String foldername) {

        String path = mainpath + "/" + foldername;
        File dir = new File(path + "/try");
        dir.mkdirs();
        // Any ".png" is dropped, spaces become underscores, and the extension is added back, so
        // "my tray.png" becomes "my_tray.png".
        image_name = image_name.replace(".png", "").replace(" ", "_") + ".png";
        File file = new File(dir, image_name);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 40 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 40, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes a WEBP at quality 90 to <mainpath>/<foldername>/<image_name>, replacing any earlier
     * file. Failures are logged and rethrown as RuntimeException.
     */
    public static void SaveImage(Bitmap bitmap, String image_name, String foldername) {

        String path = mainpath + "/" + foldername;
        File dir = new File(path);
        dir.mkdirs();
        File file = new File(dir, image_name);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            e.printStackTrace();

            Log.v("error when save", e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Despite its name this downloads nothing: it writes a 96x96 tray image and each sticker as a
     * 512x512 WEBP, then registers the pack in Hawk's "whatsapp_sticker_packs".
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Reads index 0 again because this task can only start after createPack has removed
            // the nulls.
            TrayImage = stickerBitmapList.get(0);
            try {
                SaveTryImage(Bitmap.createScaledBitmap(TrayImage, 96, 96, false), "tray_image.png", stickerPack.identifier);
                ArrayList<StickerPack> storedPacks = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
                if (storedPacks == null) {
                    storedPacks = new ArrayList<>();
                }
                // Drops any stored pack that already has this id. The i-- step keeps the index on
                // the element that shifted into the freed slot, so two matches in a row are both
                // removed.
                for (int i = 0; i < storedPacks.size(); i++) {
                    StickerPack pack = storedPacks.get(i);

                    if (Objects.equals(pack.identifier, packId)) {
                        storedPacks.remove(i);
                        i--;
                    }
                }

                int position = 0;
                for (Sticker sticker : stickerPack.getStickers()) {
                    Bitmap bitmap = stickerBitmapList.get(position);
                    // A non-square bitmap is first center-cropped to a square, so that the 512x512
                    // scale does not stretch it.
                    if (bitmap.getWidth() != bitmap.getHeight()) {
                        bitmap = getResizedBitmap(bitmap);
                    }
                    bitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false);
                    SaveImage(bitmap, sticker.imageFileName, stickerPack.identifier);

                    position++;
                    // Integer percent done: after 3 of 4 stickers this gives 300 / 4 = 75.
                    // onProgressUpdate ignores the value.
                    publishProgress("" + (position * 100) / stickerPack.getStickers().size());
                }
                // Listed only once its tray and stickers are written.
                storedPacks.add(stickerPack);
                Hawk.put("whatsapp_sticker_packs", storedPacks);
            } catch (Exception e) {
                // The exception text is handed to onPostExecute as the error, and storedPacks is
                // not saved in that case.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String error) {

            progressBar.setVisibility(View.GONE);
            // error holds the message when the pack could not be written; Add keeps refusing taps.
            if (error != null) {
                Toast.makeText(OnlineCategoryclickDetailActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            allowClick = 0;

        }

    }

    /**
     * Center-crops to a square whose side is the shorter edge. For 800x600 the crop starts at x =
     * 400 - 300 = 100 and is 600x600. For 600x800 it starts at y = 100.
     */
    public Bitmap getResizedBitmap(Bitmap original) {
        Bitmap output = null;
        if (original.getWidth() >= original.getHeight()) {

            output = Bitmap.createBitmap(
                    original,
                    original.getWidth() / 2 - original.getHeight() / 2,
                    0,
                    original.getHeight(),
                    original.getHeight()
            );

        } else {

            output = Bitmap.createBitmap(
                    original,
                    0,
                    original.getHeight() / 2 - original.getWidth() / 2,
                    original.getWidth(),
                    original.getWidth()
            );
        }
        return output;
    }

    /**
     * Center-crops to a square if needed, scales to 512x512, and writes a PNG named
     * stickers<counter>.png to the cache directory. If the write throws IOException, the error is
     * swallowed and the File is returned anyway.
     */
    public File getFileFromBitmap(Bitmap b) {
        Bitmap myBitmap = b;
        if (b.getWidth() != b.getHeight()) {
            myBitmap = getResizedBitmap(b);
        }
        myBitmap = Bitmap.createScaledBitmap(myBitmap, 512, 512, false);
        counter++;

        File f = new File(getApplicationContext().getCacheDir(), "stickers" + counter + ".png");
        try {
            OutputStream outStream = null;
            outStream = new FileOutputStream(f);
            myBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
        }
        return f;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start runs on both onStart and onResume, so a normal launch calls it twice, while only
        // onPause calls stop.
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


    /**
     * The given ImageView is stored but never drawn into. Each result is only passed to
     * stickerBitmapList.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Each task fetches exactly one URL, the first parameter passed to execute.
            String stringUrl = strings[0];
            bitmapp = null;
            InputStream inputStream;
            try {
                inputStream = new URL(stringUrl).openStream();
                // decodeStream returns null when the data cannot be decoded. An IOException also
                // leaves the result null, and onPostExecute counts that null like any other
                // result.
                bitmapp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmapp;

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Null results are appended too, so the count below still reaches stickerList.size()
            // when some downloads fail; createPack drops them.
            stickerBitmapList.add(bitmap);

            // once every sticker has been fetched, build the pack
            if (stickerBitmapList.size() >= stickerList.size()) {
                createPack();
            }

        }
    }
}
