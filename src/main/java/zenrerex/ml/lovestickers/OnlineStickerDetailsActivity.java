/*
 * Downloads every sticker image of the pack held by TempConstantClass, shows the pack in a
 * three-column preview grid, and on a button tap turns the downloaded bitmaps into a WhatsApp
 * sticker pack. onCreate starts one GetImageFromUrl per URL, and each one appends its bitmap to
 * stickerBitmapList. The button calls createPack, which checks the count and builds Sticker
 * entries under a random packId. DownloadFileFromURL then writes the tray and sticker files under
 * mainpath, records the pack in Hawk and calls Addtowhatsapp to send the enable intent. The single
 * progressDialog field is replaced by createPack and dismissed by whichever step finishes.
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class OnlineStickerDetailsActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the app's files directory plus "/stickers_asset"; the static save methods
     * build their folders on it, so they depend on onCreate having run first.
     */
    public static String mainpath;


    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView refreshiT;
    TextView AddWhats;
    RecyclerView StickerRecycler;
    /**
     * 0 means the Add button accepts a tap, 1 means a tap is being handled.
     */
    int allowClick;
    ImageView p1;
    ImageView expandedStickerView;
    int showPackdownloading = 0;
    /**
     * Shared by all GetImageFromUrl tasks; each doInBackground resets it and then fills it with
     * its own result.
     */
    Bitmap bitmapp;
    LinearLayout LoadingPackLayout;
    AlertDialog progressDialog;
    ImageView hiddenImage;
    TextView PacksName;
    MainOnlineDetailsPreviewAdapter stickerDetailsAdapter;
    StickersOnlineConstantClass stickersOnlineConstantClass;
    List<String> mDownloadFiles;
    public AdManagerInterstitialAd mAdManagerInterstitialAd;
    ImageView Back;

    private FirebaseAnalytics mFirebaseAnalytics;
    List<String> mEmojis;
    List<Sticker> mStickers = new ArrayList<>();

    private String packId;
    private StickerPack stickerPack;

    private Bitmap TrayImage;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private static final int ADD_PACK = 22200;
    FrameLayout bannerFrame;
    RelativeLayout AdsRelativelayout;
    RelativeLayout ads_relative;
    RelativeLayout AdBannerRectangle;
    RelativeLayout bgadlayoutInline;
    FrameLayout adlayoutInlineView;

    Dialog dialogadload;
    String CurrentPackName;

    int PackIdToUnlock;
    /**
     * Static, so every instance of this activity shares one scheduler thread for the delayed
     * banner load.
     */
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();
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

        // This first dialog covers the initial downloads; the first finished download or the
        // 10-second fallback below dismisses it.
        progressDialog = new SpotsDialog.Builder()
                .setContext(OnlineStickerDetailsActivity.this)
                .setTheme(R.style.Custom)
                .setMessage("Making it ready for you")
                .setCancelable(true)
                .build();
        progressDialog.show();


        // Fallback dismissal in case no download finishes within 10 seconds.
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

        mainpath = (getFilesDir() + "/stickers_asset");

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        StickerRecycler = findViewById(R.id.detailsstickersrecyclerview);
        // nextInt(99999) gives 0 to 99998, so the id falls in 10000 to 109998; for example a draw
        // of 4321 gives "14321". Each onCreate draws a new id.
        packId = String.valueOf(new Random().nextInt(99999) + 10000);

        allowClick = 0;

        hiddenImage = findViewById(R.id.absss);
        PacksName = findViewById(R.id.packsname);
        expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);

        LoadingPackLayout = findViewById(R.id.loading);

        LoadingPackLayout.setVisibility(View.VISIBLE);
        StickerRecycler.setVisibility(View.GONE);

        StickersOnlineConstantClass heldPack = TempConstantClass.getTempstickersOnlineConstantClass();
        stickersOnlineConstantClass=heldPack;

        showPackdownloading = 0;
        if (heldPack != null) {
            // With no held pack, stickerList stays empty and no download starts.
            stickerList = heldPack.getStickersArray();
        }
        // execute() queues the tasks on AsyncTask's serial executor, so bitmaps arrive in
        // stickerList order. A failed download still adds a null entry, keeping the two lists the
        // same length until createPack drops it.
        for (int i = 0; i < stickerList.size(); i++) {

            Log.i("www", "stickerList=" + i + " " + stickerList.get(i));
            new GetImageFromUrl(hiddenImage).execute(stickerList.get(i));
        }


        refreshiT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate builds a new instance, so downloads restart with an empty bitmap list
                // and a new packId.
                recreate();
            }
        });

        final StickersOnlineConstantClass shownPack = heldPack;

        if (shownPack != null) {
            PacksName.setText("" + shownPack.getPackName());
            CurrentPackName = "" + shownPack.getPackName();
            PackIdToUnlock = shownPack.getPackId();

        }

        if (stickerDetailsAdapter == null) {
            // The grid previews the URLs in stickerList, not the downloaded bitmaps.
            stickerDetailsAdapter = new MainOnlineDetailsPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), stickerList, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),
                    shownPack,expandedStickerView

            );
            StickerRecycler.setAdapter(stickerDetailsAdapter);

        }
        StickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));

        // Runs after one second whether or not the downloads have finished; createPack later
        // checks how many bitmaps arrived.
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
            public void onClick(View v) {


                // Taps while allowClick is 1 only show a toast.
                if (allowClick == 0) {
                    allowClick = 1;

                    Animator scaleDown;
                    scaleDown = AnimatorInflater.loadAnimator(OnlineStickerDetailsActivity.this, R.anim.scale_down2);

                    Animator scaleUp = AnimatorInflater.loadAnimator(OnlineStickerDetailsActivity.this, R.anim.scale_up2);


                    AnimatorSet animset = new AnimatorSet();

                    Animator Scale_down = AnimatorInflater.loadAnimator(OnlineStickerDetailsActivity.this, R.anim.scale_down2);
                    Scale_down.setTarget(AddWhats);

                    Animator Scale_up = AnimatorInflater.loadAnimator(OnlineStickerDetailsActivity.this, R.anim.scale_up2);
                    Scale_up.setTarget(AddWhats);


                    AnimatorSet Composite = new AnimatorSet();
                    Composite.playSequentially(Scale_down, Scale_up);
                    Composite.start();


                    // createPack may return without building a pack when fewer than 3 or more than
                    // 30 bitmaps arrived.
                    createPack();


                    // The guard is cleared after 10 ms, so it only blocks taps in that short
                    // window; saving continues in DownloadFileFromURL.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowClick = 0;

                        }
                    }, 10);
                } else {
                    Toast.makeText(OnlineStickerDetailsActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
                }


            }
        });
        Back = findViewById(R.id.back);

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // With ads removed, the banner containers are hidden instead of being filled.
        if (!Constant.removeAds) {

            Runnable loadBanner = new Runnable() {
                @Override
                public void run() {

                    if (AdsManagerQ.getInstance() != null) {
                        AdsManagerQ.getInstance().loadadmobbannerAd(OnlineStickerDetailsActivity.this, bannerFrame, ads_relative, getResources().getString(R.string.smallinlinebannerid));

                    }

                }

            };
            // The banner load runs 2 seconds later on the shared scheduled executor.
            worker.schedule(loadBanner, 2, TimeUnit.SECONDS);
        } else {
            bannerFrame.setVisibility(View.GONE);
            AdsRelativelayout.setVisibility(View.GONE);
            AdBannerRectangle.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches one image URL and appends the decoded bitmap, or null on failure, to
     * stickerBitmapList.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView imageView) {
            this.imageView = imageView;
        }

        protected Bitmap doInBackground(String... url) {
            String imageURL = url[0];
            // Reset first so a failed open or decode returns null instead of a bitmap left by an
            // earlier task.
            bitmapp = null;
            try {
                InputStream in = new URL(imageURL).openStream();
                bitmapp = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmapp;

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Appends in completion order, which follows stickerList order because execute() runs
            // the tasks one after another.
            stickerBitmapList.add(result);
            // The first finished download dismisses the opening dialog; the checks avoid touching
            // a dialog of an activity that is closing or destroyed.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
                progressDialog.dismiss();
            }


        }
    }

    /**
     * Numbers the cache files written by getFileFromBitmap: stickers1.png, stickers2.png and so
     * on.
     */
    Integer counter = 0;
    List<String> stickerList = new ArrayList<>();
    List<Bitmap> stickerBitmapList = new ArrayList<>();


    /**
     * Drops failed downloads, then builds the pack only for 3 to 30 bitmaps, the sticker count
     * WhatsApp accepts per pack; outside that range it returns silently.
     */
    public void createPack() {
        // Removing the singleton null clears every failed download, not just the first.
        stickerBitmapList.removeAll(Collections.singleton(null));
        if (stickerBitmapList.size() < 3) {

            return;
        }
        if (stickerBitmapList.size() > 30) {

            return;
        }

        // Replaces the field, so Addtowhatsapp or the error path in DownloadFileFromURL dismisses
        // this new dialog.
        progressDialog = new SpotsDialog.Builder()
                .setContext(OnlineStickerDetailsActivity.this)
                .setTheme(R.style.Custom)
                .setMessage("Please Wait...")
                .setCancelable(true)
                .build();
        progressDialog.show();

        mStickers = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();


        // One empty emoji string, and this one list is shared by every sticker.
        mEmojis.add("");

        stickerPack = new StickerPack(packId, "6", "88", "tray_image.png", "tray_image.png");

        for (int i = 0; i < stickerBitmapList.size(); i++) {
            // Names follow bitmap order; three bitmaps give sticker_0.webp, sticker_1.webp and
            // sticker_2.webp, which DownloadFileFromURL also uses as file names.
            String stickerName = "sticker_" + i + ".webp";

            mStickers.add(new Sticker(stickerName, stickerName, stickerName, mEmojis));
            mDownloadFiles.add(stickerName);
        }

        // The sticker list is stored in Hawk under the pack id and read back from there into the
        // pack.
        Hawk.put(stickerPack.identifier, mStickers);
        stickerPack.setStickers(Hawk.get(stickerPack.identifier, new ArrayList<Sticker>()));

        new DownloadFileFromURL().execute();

    }

    /**
     * Dismisses the dialog, then asks WhatsApp to enable the pack with this packId, the provider
     * authority and the current pack name.
     */
    public void Addtowhatsapp() {

        try {
            progressDialog.dismiss();

            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", packId);
            intent.putExtra("sticker_pack_authority", "zenrerex.ml.lovestickers.provider.StickerContentProvider");
            intent.putExtra("sticker_pack_name", CurrentPackName + "");

            startActivityForResult(intent, ADD_PACK);



            try {

                // Analytics failures are only logged and do not stop the add flow.
                Bundle bundle = new Bundle();
                bundle.putString("packAdded", CurrentPackName + "");
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);

            } catch (Exception ed) {

                Timber.tag("events").d(ed);
            }


        } catch (ActivityNotFoundException e) {

            // Thrown by startActivityForResult when no activity handles the WhatsApp intent.
            Toast.makeText(this, "Your phone don't have WhatsApp", Toast.LENGTH_SHORT).show();


        }
    }

    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Saves the tray image and the sticker images of the pack in a background thread
         */
        @Override
        protected String doInBackground(String... params) {
            // The first downloaded bitmap doubles as the tray icon.
            TrayImage = stickerBitmapList.get(0);

            try {


                // The tray image is scaled to 96 by 96 and written under the pack folder in "try".
                SaveTryImage(Bitmap.createScaledBitmap(TrayImage, 96, 96, false), "tray_image.png", stickerPack.identifier);

                int i;
                // Hawk may give back null, so an empty list is used in that case.
                ArrayList<StickerPack> stickerPacks = Hawk.get("whatsapp_sticker_packs", new ArrayList<StickerPack>());
                if (stickerPacks == null) {
                    stickerPacks = new ArrayList<>();
                }

                // Drops any stored pack with the same id; i-- makes the loop recheck the index
                // that the next element has shifted into.
                for (i = 0; i < stickerPacks.size(); i++) {

                    if (Objects.equals(stickerPacks.get(i).identifier, packId)) {
                        stickerPacks.remove(i);
                        i--;

                    }
                }

                List<Sticker> pack = stickerPack.getStickers();
                int position = 0;
                for (Sticker sticker : pack) {
                    // position walks stickerBitmapList in step with the stickers, which createPack
                    // built from the same count.
                    Bitmap resource = stickerBitmapList.get(position);
                    Log.i("wwww", "doInBackground resource" + resource);

                    // Non-square images are centre-cropped to a square first so the 512 by 512
                    // scale keeps proportions.
                    if (resource.getWidth() != resource.getHeight()) {
                        resource = getResizedBitmap(resource);
                    }

                    SaveImage(Bitmap.createScaledBitmap(resource, 512, 512, false), sticker.imageFileName, stickerPack.identifier);
                    position++;

                    // Percent done; after the 3rd of 12 stickers this gives 3 * 100 / 12 = 25.
                    publishProgress("" + ((position * 100) / stickerPack.getStickers().size()));
                }

                // Listed only once its tray and stickers are written.
                stickerPacks.add(stickerPack);
                Hawk.put("whatsapp_sticker_packs", stickerPacks);
            } catch (Exception e) {
                // Any failure, including the RuntimeException thrown by the save methods, ends
                // here and becomes the error message.
                return e.toString();
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        /**
         * After completing background task
         * Sends the pack to WhatsApp, unless saving failed (error then holds the message)
         **/
        @Override
        protected void onPostExecute(String error) {

            // A non-null result means saving failed, so WhatsApp is not asked to add a partial
            // pack.
            if (error != null) {
                progressDialog.dismiss();
                Toast.makeText(OnlineStickerDetailsActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            Addtowhatsapp();


        }

    }

    public static void SaveTryImage(Bitmap finalBitmap, String image_name,
                                    String folderName) {
        // Writes to mainpath/folderName/try/.
        String root = mainpath + "/" + folderName;
        File myDir = new File(root + "/try");
        myDir.mkdirs();

        // Strips ".png", turns spaces into underscores and adds ".png" back; "tray image.png"
        // becomes "tray_image.png".
        String fname = image_name.replace(".png", "");
        fname = fname.replace(" ", "_");
        fname += ".png";

        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 40 does not change the output.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so the caller's catch sees the failure.
            throw new RuntimeException(e);
        }


    }


    public static void SaveImage(Bitmap finalBitmap, String image_name,
                                 String folderName) {
        String root = mainpath + "/" + folderName;
        File myDir = new File(root);
        myDir.mkdirs();
        File file = new File(myDir, image_name);
        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Stickers are stored as WEBP at quality 90 directly in the pack folder.
            finalBitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("error when save", e.getMessage());
            throw new RuntimeException(e);
        }


    }

    /**
     * Crops the largest centred square from the source.
     */
    public Bitmap getResizedBitmap(final Bitmap source) {
        int x;
        int y;
        Bitmap resizedBitmap = null;

        if (source.getWidth() >= source.getHeight()) {

            // Landscape example: 600 by 400 gives x = 300 - 200 = 100, so the 400 by 400 square
            // starting at x 100 is kept.
            x = source.getWidth() / 2 - source.getHeight() / 2;
            y = 0;

            resizedBitmap = Bitmap.createBitmap(
                    source,
                    x,
                    y,
                    source.getHeight(),
                    source.getHeight()
            );

        } else {

            x = 0;
            // Portrait example: 400 by 600 gives y = 300 - 200 = 100 and a 400 by 400 square.
            y = source.getHeight() / 2 - source.getWidth() / 2;

            resizedBitmap = Bitmap.createBitmap(
                    source,
                    x,
                    y,
                    source.getWidth(),
                    source.getWidth()
            );
        }
        return resizedBitmap;
    }

    /**
     * Squares and scales the bitmap to 512 by 512, then writes it as a PNG in the cache directory.
     */
    public File getFileFromBitmap(Bitmap bitmap) {

        Bitmap resource;
        if (bitmap.getWidth() != bitmap.getHeight()) {
            resource = getResizedBitmap(bitmap);
        } else {
            resource = bitmap;
        }

        Bitmap scaled = Bitmap.createScaledBitmap(resource, 512, 512, false);

        // The counter rises on every call, so each file gets a new name.
        counter++;
        File file = new File(getApplicationContext().getCacheDir(), "stickers" + counter + ".png");
        OutputStream os;
        try {
            os = new FileOutputStream(file);
            scaled.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();

        } catch (IOException e) {
        }
        // The File is returned even when writing threw an IOException.
        return file;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
