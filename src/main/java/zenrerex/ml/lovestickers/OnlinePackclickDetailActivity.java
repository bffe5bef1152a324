/*
 * Shows an online sticker pack taken from TempConstantClass, downloads each of its sticker images,
 * turns them into a locally stored pack and lets the user offer that pack to WhatsApp. onCreate
 * starts one GetImageFromUrl task per URL. Each result, null for a failed download, is appended to
 * stickerBitmapList, and once the list has as many entries as there are URLs, createPack builds
 * the StickerPack and its Sticker entries, stores them with Hawk and runs DownloadFileFromURL.
 * That task writes the tray and sticker images under mainpath and adds the pack to the stored
 * "whatsapp_sticker_packs" list. The allowClick flag ties these steps to the Add button, and
 * Addtowhatsapp then sends packId in an intent.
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

public class OnlinePackclickDetailActivity extends AppCompatActivity {
    /**
     * Holds one entry per URL in the order results arrive, including null for a failed download.
     * createPack strips the nulls, after which position i here is the bitmap written as
     * sticker_i.webp.
     */
    List<Bitmap> stickerBitmapList = new ArrayList<>();
    List<Sticker> mStickers = new ArrayList<>();
    List<String> mEmojis;
    List<String> mDownloadFiles;

    /**
     * It is static, so one supervisor serves every instance of this activity.
     */
    static final AnrSupervisor anrsupervisor = new AnrSupervisor();
    /**
     * onCreate sets this to the files directory plus "/stickers_asset". The static SaveImage and
     * SaveTryImage build every path from it, so they depend on onCreate having run first.
     */
    public static String mainpath;
    private StickerPack stickerPack;
    StickersOnlineConstantClass stickersOnlineConstantClass;
    ImageView hiddenImage;
    /**
     * getFileFromBitmap pre-increments this, so the cache files are named stickers1.png,
     * stickers2.png and so on.
     */
    Integer counter = 0;
    TextView AddWhats, PacksName;
    /**
     * onCreate draws this in the range 10000 to 109998, because nextInt(99999) gives 0 to 99998
     * and 10000 is added. It becomes the pack identifier, the Hawk key of its sticker list, its
     * folder name and the id sent to WhatsApp. Each recreate draws a new one.
     */
    private String packId;
    Bitmap bitmapp;
    private Bitmap TrayImage;
    /**
     * This is the request code under which the WhatsApp intent is started.
     */
    private static final int ADD_PACK = 22200;
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";

    ProgressBar progressBar;
    AlertDialog progressDialog;
    ImageView p1, Back,refreshiT;
    /**
     * This is the loop index of the download loop in onCreate, kept as a field.
     */
    int stickerIndex = 0;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    List<String> stickerList;
    TempConstantClass tempConstantClass;
    MainOnlineDetailsPreviewAdapter stickerDetailsAdapter;
    ImageView expandedStickerView;
    String CurrentPackName;
    int PackIdToUnlock;

    RecyclerView StickerRecycler;
    RelativeLayout AdBannerRectangle,AdsRelativelayout,ads_relative;
    FrameLayout bannerFrame;
    boolean isLoadingAds;
    RelativeLayout bgadlayoutInline;
    FrameLayout adlayoutInlineView;

    int showPackdownloading = 0;
    /**
     * A value of 0 lets the next Add tap through, and 1 makes taps show "Please Wait...". onCreate
     * sets 1, a successful DownloadFileFromURL sets 0, and each accepted tap sets 1 again for 1.5
     * seconds.
     */
    int allowClick = 0;

    private FirebaseAnalytics mFirebaseAnalytics;

    private RewardedInterstitialAd rewardedInterstitialAd;
    public AdManagerInterstitialAd mAdManagerInterstitialAd;
    Dialog dialogadload;

    LinearLayout LoadingPackLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activityonlinesticker_details);

        AdsRelativelayout = findViewById(R.id.top_relative);
        ads_relative = findViewById(R.id.ads_relative);
        bannerFrame = findViewById(R.id.banner_adsview);

        AdBannerRectangle = findViewById(R.id.mainlayoutinlinebaner);
        bgadlayoutInline = findViewById(R.id.ads_relativeinline);
        adlayoutInlineView = findViewById(R.id.banner_adsview_inline);

        progressBar = findViewById(R.id.progressbar);
        // Only DownloadFileFromURL.onPostExecute hides this bar. If the pack is never written, it
        // stays visible.
        progressBar.setVisibility(View.VISIBLE);

        allowClick = 1;

        expandedStickerView = findViewById(R.id.sticker_details_expanded_sticker);
        refreshiT = findViewById(R.id.refreshheredet);

        AddWhats = findViewById(R.id.addwhats);
        AddWhats.setText("Please wait...");
        AddWhats.setEnabled(false);
        // The path must be set before any save task runs, because the static save methods read it.
        mainpath = getFilesDir() + "/stickers_asset";

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        StickerRecycler = findViewById(R.id.detailsstickersrecyclerview);
        // random identifier for the pack created from the downloaded stickers
        packId = String.valueOf(new Random().nextInt(99999) + 10000);

        hiddenImage = findViewById(R.id.absss);

        PacksName = findViewById(R.id.packsname);

        LoadingPackLayout = findViewById(R.id.loading);

         LoadingPackLayout.setVisibility(View.VISIBLE);
         StickerRecycler.setVisibility(View.GONE);


        stickersOnlineConstantClass = new StickersOnlineConstantClass();
        tempConstantClass = new TempConstantClass();
        // The fresh instance from two lines above is replaced by the one TempConstantClass
        // returns. All pack data below is read from it.
        stickersOnlineConstantClass= TempConstantClass.getTempstickersOnlineConstantClass();

        showPackdownloading = 0;

        stickerList = new ArrayList<>();

        // Without a sticker list the method stops here, before the listeners, adapter, delayed
        // reveal and ads are set up. The loading view then stays, and Add stays disabled as
        // "Please wait...".
        if (stickersOnlineConstantClass.getStickersArray() == null) {
            return;
        }

        stickerList = stickersOnlineConstantClass.getStickersArray();

        Log.i("bbbbb", "stickerList.size()=" + stickerList.size() + " ");


        // AsyncTask.execute uses the default serial executor, so the downloads run one after
        // another and their results reach onPostExecute in URL order.
        for (stickerIndex = 0; stickerIndex < stickerList.size(); stickerIndex++) {
            Log.i("bbbbb", "stickerList=" + stickerIndex + " " + stickerList.get(stickerIndex));
            new GetImageFromUrl(hiddenImage).execute(stickerList.get(stickerIndex));
        }


        refreshiT.setOnClickListener(view -> {
            // recreate runs onCreate again, so a new packId is drawn and every image is downloaded
            // again.
            recreate();
        });

        PacksName.setText(""+stickersOnlineConstantClass.getPackName());
        CurrentPackName = ""+stickersOnlineConstantClass.getPackName();
        PackIdToUnlock = stickersOnlineConstantClass.getPackId();

        stickerDetailsAdapter = new MainOnlineDetailsPreviewAdapter(getLayoutInflater(), R.drawable.sticker_error,
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                stickerList, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding)
                , stickersOnlineConstantClass, expandedStickerView);
        StickerRecycler.setAdapter(stickerDetailsAdapter);
        StickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));


        // After one second the grid and an enabled Add button are shown, whatever the state of the
        // downloads. Taps still only get the toast until allowClick is 0.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                 LoadingPackLayout.setVisibility(View.GONE);
                 StickerRecycler.setVisibility(View.VISIBLE);
                AddWhats.setText("Add to WhatsApp");
                AddWhats.setEnabled(true);
            }
        },1000);



        AddWhats.setOnClickListener(view -> {
            // An accepted tap blocks further taps for 1.5 seconds. For example, taps at 0 ms and
            // 800 ms give one WhatsApp intent and one toast, and a further tap at 1600 ms is
            // accepted again.
            if (allowClick == 0) {
                allowClick = 1;

                AnimatorInflater.loadAnimator(OnlinePackclickDetailActivity.this, R.anim.scale_down2);
                AnimatorInflater.loadAnimator(OnlinePackclickDetailActivity.this, R.anim.scale_up2);
                new AnimatorSet();

                final Animator scaleDown = AnimatorInflater.loadAnimator(OnlinePackclickDetailActivity.this, R.anim.scale_down2);
                scaleDown.setTarget(AddWhats);
                final Animator scaleUp = AnimatorInflater.loadAnimator(OnlinePackclickDetailActivity.this, R.anim.scale_up2);
                scaleUp.setTarget(AddWhats);

                AnimatorSet set = new AnimatorSet();
                // The button shrinks and grows back as feedback for the tap.
                set.playSequentially(scaleDown, scaleUp);
                set.start();


                Addtowhatsapp();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        allowClick = 0;
                    }
                }, 1500);

            } else {
                Toast.makeText(OnlinePackclickDetailActivity.this, "Please Wait...", Toast.LENGTH_SHORT).show();
            }

        });

        Back = findViewById(R.id.back);
        Back.setOnClickListener(view -> {
            onBackPressed();
            finish();
        });


        // Ads load only when they are not removed and the ad manager instance exists. With ads
        // removed, or with no manager, the banner and rectangle containers are hidden instead.
        if (!Constant.removeAds) {
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())) {

                if(AdsManagerQ.getInstance() != null) {

                    AdsManagerQ.getInstance().loadadmobbannerAd(OnlinePackclickDetailActivity.this, bannerFrame, ads_relative, getResources().getString(R.string.smallinlinebannerid));
                    AdsManagerQ.getInstance().loadInLineAdaptiveBannerAd(OnlinePackclickDetailActivity.this, adlayoutInlineView, bgadlayoutInline , AdSize.MEDIUM_RECTANGLE);
                }

                else
                {
                    bannerFrame.setVisibility(View.GONE);
                    AdsRelativelayout.setVisibility(View.GONE);

                    AdBannerRectangle.setVisibility(View.GONE);
                }


            }
        }
        else
        {
            bannerFrame.setVisibility(View.GONE);
            AdsRelativelayout.setVisibility(View.GONE);

            AdBannerRectangle.setVisibility(View.GONE);
        }
    }


    public void createPack() {
        Log.i("tttt", "createPack");
        // Failed downloads were stored as null. For example, 10 URLs with 2 failures leave 8
        // bitmaps, which become sticker_0 to sticker_7.
        stickerBitmapList.removeAll(Collections.singleton(null));

        if (stickerBitmapList.size() > 0) {
            // The first remaining bitmap becomes the tray icon.
            TrayImage = stickerBitmapList.get(0);
        }

        Log.i("tttt", "TrayImage=" + TrayImage);

        Log.i("tttt", "stickerBitmapList.size() =" + stickerBitmapList.size());
        // A pack is only built for 3 to 30 downloaded stickers (failed downloads are dropped
        // above). Outside that range nothing is stored or written, and Add keeps refusing taps.
        if (stickerBitmapList.size() < 3) {

            return;
        }

        if (stickerBitmapList.size() > 30) {

            return;
        }


        mStickers = new ArrayList<>();
        mEmojis = new ArrayList<>();
        mDownloadFiles = new ArrayList<>();
        // This single empty emoji entry is shared by every Sticker built below.
        mEmojis.add("");

        String publisherWebsite = "";
        String privacyPolicyWebsite = "";
        String trayImageDefaultName = "tray_image.png";

        // The tray file name given here matches the file that SaveTryImage writes for this pack.
        stickerPack = new StickerPack(packId,
                "" + publisherWebsite,
                "" + privacyPolicyWebsite,
                trayImageDefaultName,
                "" + trayImageDefaultName);
        stickerPack.name = CurrentPackName;

        for (int i = 0; i < stickerBitmapList.size(); i++) {


            // File names follow bitmap positions, so DownloadFileFromURL can pair the i-th sticker
            // with stickerBitmapList.get(i).
            mStickers.add(new Sticker(
                    "sticker_" + i + ".webp"
                    ,
                    "sticker_" + i + ".webp"
                    , "sticker_" + i + ".webp", mEmojis));

            mDownloadFiles.add("sticker_" + i + ".webp");
        }


        // The list is stored under the pack identifier and read back, so the pack carries what
        // Hawk now holds for that key.
        Hawk.put(stickerPack.identifier, mStickers);
        stickerPack.setStickers(Hawk.get(stickerPack.identifier, new ArrayList<>()));

        // This task writes the bitmaps already held in memory and fetches nothing from the
        // network.
        new DownloadFileFromURL().execute();
    }


    /**
     * Writes the pack off the main thread in three steps: first the tray, then each sticker, and
     * last the updated pack list in Hawk. doInBackground returns null on success or the exception
     * text on failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.i("tttt", "stickerBitmapList.size() =" + stickerBitmapList.size());


        }

        @Override
        protected String doInBackground(String... params) {

            TrayImage = stickerBitmapList.get(0);

            try {
                // The tray is scaled to 96x96 and written as a PNG in the pack's "try" subfolder.
                // A failure throws out of SaveTryImage, so the task ends before the pack list is
                // touched.
                SaveTryImage(Bitmap.createScaledBitmap(TrayImage, 96, 96, false), "tray_image.png", stickerPack.identifier);


                // Stored entries carrying this packId are dropped, so the list keeps at most one
                // entry for it. The i-- re-checks the slot that the removal shifted into place.
                ArrayList<StickerPack> storedPacks = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
                if (storedPacks == null) {
                    storedPacks = new ArrayList<>();
                }
                for (int i = 0; i < storedPacks.size(); i++) {

                    if (Objects.equals(storedPacks.get(i).identifier, packId)) {
                        storedPacks.remove(i);
                        i--;
                    }
                }

                int index = 0;

                // createPack built one Sticker per bitmap, so index runs from 0 to size-1 in step
                // with stickerBitmapList.
                for (Sticker sticker : stickerPack.getStickers()) {
                    Bitmap resource = stickerBitmapList.get(index);
                    Log.i("wwww", "doInBackground resource" + resource);


                    // crop to a square before scaling
                    if (resource.getWidth() != resource.getHeight()) {
                        resource = getResizedBitmap(resource);
                    }


                    // Each sticker is written as a 512x512 WebP file under its sticker_i.webp name
                    // in mainpath/packId.
                    SaveImage(Bitmap.createScaledBitmap(resource, 512, 512, false), sticker.imageFileName, stickerPack.identifier);
                    // The increment comes before the progress value, so the percentage counts the
                    // sticker just saved. With 4 stickers, after the third the value is 3*100/4 =
                    // 75, and integer division truncates 1*100/3 to 33. onProgressUpdate ignores
                    // these values.
                    index++;

                    // progress in percent of the saved stickers
                    publishProgress("" + ((index) * 100 / stickerPack.getStickers().size()));
                }

                // Listed only once its tray and stickers are written.
                storedPacks.add(stickerPack);

                Hawk.put("whatsapp_sticker_packs", storedPacks);

            } catch (Exception e) {
                // Any exception ends the task here, including the RuntimeException thrown by the
                // save methods. Files already written stay on disk, but the pack is not added to
                // the stored list.
                return e.toString();
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {

        }


        @Override
        protected void onPostExecute(String error) {
            // Runs on the main thread once the background writes have ended; Add accepts taps
            // only when they succeeded (error holds the message otherwise).
            progressBar.setVisibility(View.GONE);
            if (error != null) {
                Toast.makeText(OnlinePackclickDetailActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            allowClick = 0;



        }

    }

    /**
     * Sends the ENABLE_STICKER_PACK intent with packId, the content provider authority and the
     * pack name. The id equals the identifier that DownloadFileFromURL stored. The analytics event
     * is logged as soon as the intent starts, not when WhatsApp accepts the pack. Without an app
     * for the action, only the toast appears.
     */
    public void Addtowhatsapp() {


        try {
            Intent intent = new Intent();
            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra(EXTRA_STICKER_PACK_ID, packId);
            intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, "zenrerex.ml.lovestickers.provider.StickerContentProvider");
            intent.putExtra(EXTRA_STICKER_PACK_NAME, ""+CurrentPackName);
            startActivityForResult(intent, ADD_PACK);
            try {

                Bundle bundle = new Bundle();
                bundle.putString("packAdded", ""+CurrentPackName);

                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("OnlinePacks", bundle);


            } catch (Exception e) {
                // An analytics failure is only logged and does not affect the intent already
                // started.
                Timber.tag("events").d(e);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Your phone don't have WhatsApp", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Writes BITMAP as a PNG to mainpath/mFolderName/try, replacing any file of that name. Every
     * ".png" is removed, spaces become underscores and ".png" is appended, so "tray image.png"
     * becomes "tray_image.png". PNG is lossless, so the quality value 40 has no effect. Failures
     * are rethrown as RuntimeException.
     */
    public static void SaveTryImage(Bitmap BITMAP, String filename, String mFolderName) {


        String downloadPath = mainpath + "/" + mFolderName + "/try";

        File dir = new File(downloadPath);
        if (!dir.exists())
            dir.mkdirs();


        filename = filename.replace(".png", "");
        filename = filename.replace(" ", "_");
        filename += ".png";
        File file = new File(dir, filename);


        if (file.exists()) {
            file.delete();

        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BITMAP.compress(Bitmap.CompressFormat.PNG, 40, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception exception) {

            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

    }

    /**
     * Writes BITMAP as a WebP at quality 90 to mainpath/mFolderName, using the file name as given
     * and replacing an existing file. Failures are rethrown as RuntimeException, which
     * DownloadFileFromURL turns into its error result.
     */
    public static void SaveImage(Bitmap BITMAP, String filename, String mFolderName) {


        String fullPath = mainpath + "/" + mFolderName;


        File dir = new File(fullPath);
        if (!dir.exists())
            dir.mkdirs();

        File file = new File(dir, filename);

        if (file.exists()) {

            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BITMAP.compress(Bitmap.CompressFormat.WEBP, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception exception) {

            exception.printStackTrace();
            Log.v("error when save", exception.getMessage());
            throw new RuntimeException(exception);
        }

    }


    // crops the centre square of the bitmap
    public Bitmap getResizedBitmap(Bitmap bitmap) {


        // For landscape 800x600 the crop starts at x = 400 - 300 = 100 and takes 600x600. For
        // portrait 300x500 it starts at y = 250 - 150 = 100 and takes 300x300. A square bitmap
        // takes the first branch and is cropped whole from 0,0.
        if (bitmap.getWidth() >= bitmap.getHeight()) {

            bitmap = Bitmap.createBitmap(
                    bitmap,
                    bitmap.getWidth() / 2 - bitmap.getHeight() / 2,
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight()
            );

        } else {

            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                    bitmap.getWidth(),
                    bitmap.getWidth()
            );
        }
        return bitmap;
    }

    /**
     * Produces a 512x512 PNG in the cache directory, centre-cropping non-square input first. Write
     * errors are ignored, and the File is returned whether or not writing succeeded.
     */
    public File getFileFromBitmap(Bitmap bitmap) {


        Bitmap bmOut;

        Bitmap resultBitmap;
        if (bitmap.getWidth() != bitmap.getHeight()) {
            resultBitmap = getResizedBitmap(bitmap);
        } else {
            resultBitmap = bitmap;
        }

        bmOut = Bitmap.createScaledBitmap(resultBitmap, 512, 512, false);
        OutputStream stream;
        File file = new File(getApplicationContext().getCacheDir(), "stickers" + ++counter + ".png");
        try {
            stream = new FileOutputStream(file);
            bmOut.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();

        } catch (IOException e) {
        }

        return file;
    }


    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView imageView) {
            this.imageView = imageView;
        }


        @Override
        protected Bitmap doInBackground(String... url) {
            String stringUrl = url[0];
            // This is the activity field shared by all download tasks. It is reset first so that a
            // failed fetch returns null rather than an earlier task's bitmap.
            bitmapp = null;
            InputStream inputStream;
            try {
                inputStream = new URL(stringUrl).openStream();
                // decodeStream gives null when the data is not an image, and a caught IOException
                // also leaves the result null.
                bitmapp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmapp;
        }


        @Override
        protected void onPostExecute(Bitmap bitmapp) {
            super.onPostExecute(bitmapp);


            // Null results are added too, so the count still reaches the number of URLs when
            // downloads fail. createPack removes them later.
            stickerBitmapList.add(bitmapp);

            Log.i("bbbbbb", "---------------stickerBitmapList.size="
                    + stickerBitmapList.size() + "     stickerList.size=" + stickerList.size());

            // The comparison is with the URL count, so createPack runs on the last result. With an
            // empty URL list no task starts and createPack is never called.
            if (stickerBitmapList.size() >= stickerList.size()) {


                // Taps on Add are answered with "Please Wait..." until the pack's files are
                // written, because onCreate sets allowClick to 1.
                createPack();

            }

        }




    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both onStart and onResume start the supervisor, so a fresh launch calls start twice
        // before onPause stops it.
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
