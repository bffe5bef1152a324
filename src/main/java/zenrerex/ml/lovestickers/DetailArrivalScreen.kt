/*
 * Shows one image, fetched from a URL passed in the launching intent, and lets the user share it
 * or save it to the device's Pictures folder. onCreate loads the image with Glide into a zoomable
 * PhotoView and keeps the decoded bitmap in bitmappp, which both click handlers hand to shareImage
 * or saveImage. Each button first records its action in shouldShare and logs an analytics event,
 * then checks write permission. When a runtime request is needed, onRequestPermissionsResult reads
 * shouldShare to resume that same action after access is granted. A banner ad is loaded only when
 * the network is up and ads are not removed.
 */
package zenrerex.ml.lovestickers

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Random

import zenrerex.ml.lovestickers.emojimaker.emojimaker.SingleMediaScanner

class DetailArrivalScreen : AppCompatActivity() {
    var bgadlayout: RelativeLayout? = null
    var adLayoutview: FrameLayout? = null
    /**
     * Set by each button before the permission check, so the permission callback knows whether to
     * share (true) or save (false).
     */
    var shouldShare: Boolean = false
    val TAG = "abcdefg"
    /**
     * Decoded image from the Glide request; stays null until the load succeeds.
     */
    var bitmappp: Bitmap? = null
    var bitmapdrawable: VectorDrawable? = null
    private var mCoinCount = 0

    // The countdown timer.
    private var mCountDownTimer: CountDownTimer? = null

    // The time remaining in the timer.
    private var mTimeRemaining: Long = 0

    // Rewarded ad, set by loadRewardedAd().
    private var mRewardedAd: RewardedAd? = null
    private var mGameOver = false
    private var mGamePaused = false
    /**
     * Assigned in onCreate before any click can happen; the click handlers wrap their use of it in
     * try blocks.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null;
    private var mIsLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_arrival_screen)
        bgadlayout = findViewById<RelativeLayout>(R.id.ads_relative)
        adLayoutview = findViewById<FrameLayout>(R.id.banner_adsview)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@DetailArrivalScreen)

        val photoview = findViewById<PhotoView>(R.id.photo_view)
        val share = findViewById<ImageView>(R.id.shareee)
        val download = findViewById<ImageView>(R.id.download)
        val extras = intent.extras
        // The launching intent must carry extras, or the !! throws here; the URL string is the
        // model Glide loads below.
        val URL = extras!!.getString("URL")

        // Loading asBitmap lets the listener keep the same Bitmap the view shows, so sharing and
        // saving need no second download.
        Glide.with(this@DetailArrivalScreen).asBitmap().load(URL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        bitmappp = resource
                        // Returning false means the listener did not consume the event, so Glide
                        // still sets the bitmap into the PhotoView.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        Toast.makeText(this@DetailArrivalScreen,"This Banner will be loaded soon..Please Try again Once it's loaded",Toast.LENGTH_SHORT).show()
                        // With no image there is nothing to share or save, so the screen closes
                        // right after the toast.
                        finish()
                        return false
                    }
                }).into(photoview)

        share.setOnClickListener {
            shouldShare = true

            try {
                val params = Bundle()
                params.putString("noticlicks", "share")
                mFirebaseAnalytics!!.logEvent("NotificationsBanner", params)
            } catch (e: Exception) {
                Log.d("eventss", e.message!!)
            }

            // A false result means a permission request is now in flight; the share then runs
            // later from onRequestPermissionsResult.
            if (checkWritePermission()) {
                // A non-null drawable on the view is taken as the sign that the bitmap has loaded,
                // which is why bitmappp is dereferenced with !!.
                if (photoview.drawable != null) {
                    shareImage(this@DetailArrivalScreen, bitmappp!!)
                } else {
                    Toast.makeText(this@DetailArrivalScreen,"Please Wait to load image..",Toast.LENGTH_SHORT).show()
                }

            }
        }

        download.setOnClickListener {
            shouldShare = false
            try {
                val params = Bundle()
                params.putString("noticlicks", "download")
                mFirebaseAnalytics!!.logEvent("NotificationsBanner", params)
            } catch (e: Exception) {

            }
            if (checkWritePermission()) {
                if (photoview.drawable != null) {
                    // Saves under the fixed name "lovebanner"; below Q, saveImage adds a random
                    // number to it, while on Q and above the name goes to MediaStore as given.
                    saveImage(this@DetailArrivalScreen, "lovebanner", bitmappp!!)
                } else {
                    Toast.makeText(this@DetailArrivalScreen,"Please Wait to load image..",Toast.LENGTH_SHORT).show()

                }
            }

        }
        // The banner is requested only when the network is available, ads are not removed and the
        // AdsManagerQ instance exists.
        if (AdsUtils.isNetworkAvailabel(this@DetailArrivalScreen)) {
            if (!Constant.removeAds) {
                if (AdsManagerQ.getInstance() != null) {
                    AdsManagerQ.getInstance().loadadmobbannerAd(this@DetailArrivalScreen,adLayoutview, bgadlayout, resources.getString(R.string.bannerid))
                }
            }
        }

    }

    /**
     * Writes the bitmap as a PNG into Pictures/LoveStickers. On Q and above it inserts a
     * MediaStore row with display name, MIME type and relative path, then writes through the
     * resolver's stream. Below Q it writes straight to a file in the public Pictures directory.
     * Any exception, including a failed insert, is caught and shown as a toast.
     */
    fun saveImage(
            activity: Activity,
            imageName: String,
            bitmap: Bitmap
    ) {
        var filename = imageName
        try {

            var fileOutputStream: OutputStream? = null
            var dirr = ""
            val success: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dirr = (Environment.DIRECTORY_PICTURES + File.separator
                        + "LoveStickers")
                val resolver = activity.getContentResolver()
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dirr)
                // insert can return null; the !! then throws, and the catch below reports it to
                // the user.
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
                fileOutputStream = resolver.openOutputStream(imageUri)
            } else {
                dirr = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + "LoveStickers")
                val dir = File(dirr)
                if (!dir.exists()) {
                    // mkdir creates only the last folder, so it relies on the public Pictures
                    // directory already existing.
                    dir.mkdir()
                }
                // Adds a suffix from 0 to 9999, e.g. "lovebanner" plus 4821 gives
                // "lovebanner4821.png", so repeated saves usually get distinct files, though two
                // saves can still draw the same number.
                filename = imageName + Random().nextInt(10000)
                if (filename.contains("/") || filename.contains("/")) {
                    // Removes slashes so the name cannot reach into a subfolder of LoveStickers.
                    filename = filename.replace("/", "").replace("/", "")
                }
                val file = File(dirr, "$filename.png")
                fileOutputStream = FileOutputStream(file)
            }
            // PNG is lossless, so the quality value of 100 has no effect.
            // use closes the stream even when compress or flush throws.
            success = fileOutputStream!!.use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out).also { out.flush() } }
            // success is the return value of compress, which reports whether the PNG was written
            // to the stream.
            if (success) {
                // Passes the full path of the saved PNG to SingleMediaScanner.
                SingleMediaScanner(activity.getApplicationContext(), "$dirr" + File.separator + filename + ".png")
                // The toast names the folder relative to the storage root, e.g.
                // "Pictures/LoveStickers", on both branches.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.saved_to) + " '" + Environment.DIRECTORY_PICTURES + File.separator + "LoveStickers'", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.getApplicationContext(), "Sorry try again.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: java.lang.Exception){
            Log.d("imageSaveExc",e.toString())
            Toast.makeText(activity.getApplicationContext(), "$e", Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Writes the bitmap to cache/images/shared_image.png, overwriting the previous share each
     * time, exposes it through the app's FileProvider and opens a chooser with ACTION_SEND. Errors
     * are caught and shown as a toast.
     */
    fun shareImage(activity: Activity, bitmap: Bitmap) {

        try {
            val imagesFolder = File(activity.getCacheDir(), "images")
            if (!imagesFolder.exists()) imagesFolder.mkdir()
            val file: File?
            file = File(imagesFolder, "shared_image.png")
            // use closes the cache file stream even when compress or flush throws.
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            }
            // Replaces the process-wide VM policy with an empty one, turning off any StrictMode VM
            // checks from then on.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            // The authority string must match a FileProvider declared by the app, and
            // getUriForFile throws IllegalArgumentException when the file lies outside that
            // provider's configured paths.
            val uri: Uri = FileProvider.getUriForFile(
                    activity.getApplicationContext(),
                    "zenrerex.ml.lovestickers.fileprovider",
                    file
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app that receives the intent read the content URI without holding storage
            // permission itself.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            activity.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: java.lang.Exception) {
            Toast.makeText(activity.getApplicationContext(), "$e" + "share", Toast.LENGTH_SHORT).show()
            Log.i("ShareError", "$e")
        }
    }

    /**
     * Returns true when write access is held or not needed (Q and above: the cache and MediaStore
     * need none). Otherwise it starts an asynchronous request with code 100 and returns false, and
     * the action is resumed in onRequestPermissionsResult.
     */
    private fun checkWritePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        val permission = ContextCompat.checkSelfPermission(this@DetailArrivalScreen, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    100
            )

            false
        } else {
            true
        }
    }

    /**
     * Receives the answer to the request made in checkWritePermission and, once write access is
     * granted, redoes the share or save that was interrupted.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                if (permissions.isNotEmpty()) {
                    // permissions and grantResults are parallel arrays, so index i pairs each
                    // permission with its result.
                    for (i in permissions.indices) {
                        val permission = permissions[i]
                        val grantResult = grantResults[i]
                        if (permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                // shouldShare still holds the action from the last button press,
                                // because nothing else changes it in between.
                                if (shouldShare) {
                                    // A null bitmap means the image never loaded, so the action is
                                    // dropped without a message.
                                    if (bitmappp != null)
                                        shareImage(this@DetailArrivalScreen, bitmappp!!)
                                } else {
                                    if (bitmappp != null)
                                        // The name here is "stickers" plus the current
                                        // milliseconds, not the "lovebanner" name the button uses;
                                        // below Q a random suffix is added on top.
                                        saveImage(
                                                this@DetailArrivalScreen, "stickers" + System.currentTimeMillis(),
                                                bitmappp!!
                                        )
                                }
                            } else {
                                // On denial only this toast appears; the next button press asks
                                // again through checkWritePermission.
                                Toast.makeText(
                                        this@DetailArrivalScreen,
                                        "Please Allow the permission to proceed.",
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (permission == Manifest.permission.READ_CONTACTS) {
                        }
                    }
                }
            }

        }

    }

    /**
     * Requests a rewarded ad with the unit ID from resources. The result arrives asynchronously:
     * mRewardedAd holds the ad after a successful load and null after a failed one.
     */
    private fun loadRewardedAd() {

        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(this, resources.getString(R.string.rewardedad), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("abcdefgis",adError.message)
                mRewardedAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d("abcdefgis","Ad was loaded.")
                mRewardedAd = rewardedAd

            }
        })
    }
}
