/*
 * Shows a scrolling list of fifty fixed image addresses in a RecyclerView and, when conditions
 * allow, loads a banner ad into this screen's layout. onCreate inflates the layout, then runs one
 * task on a single-thread executor that only logs and posts back to the main looper, where the
 * list is filled and the RecyclerView, its adapter and two image buttons are wired. Because that
 * posted block runs only after onCreate returns, the ad request below it is issued first, and the
 * view fields stay null until then. The refresh button only asks the adapter to rebind the
 * unchanged list.
 */
package zenrerex.ml.lovestickers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import zenrerex.ml.lovestickers.adapter.DataAdapter

class NewArrivall : AppCompatActivity() {
    /**
     * Stays null until the posted main-thread block assigns it, and the click listeners that
     * dereference these fields with !! are set inside that same block, after assignment.
     */
    var recyclerView: RecyclerView? = null
    var refresh: ImageView? = null
    var backgo: ImageView? = null
    var Manager: LinearLayoutManager? = null
    /**
     * Starts empty for each activity instance and gets fifty entries, in order, each time the
     * posted block runs; the adapter is built over this same list object.
     */
    var ImgUrls: ArrayList<String> = ArrayList()
    var adapter: DataAdapter? = null
    var bgadlayout: RelativeLayout? = null
    var adLayoutview: FrameLayout? = null
    var adBanner: RelativeLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_arrivall)
        // Turns off every StrictMode thread-policy check for the calling thread, here the main
        // thread, so disk or network work on it is neither reported nor penalised.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        bgadlayout = findViewById(R.id.ads_relative)
        adLayoutview = findViewById(R.id.banner_adsview)
        adBanner = findViewById(R.id.top_relative)
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // Bound to the main looper, so code posted through it runs on the UI thread, where views
        // may be touched.
        val handler = Handler(Looper.getMainLooper())
        // Background step hands over to the main thread, which fills the list and sets up the views
        executor.execute {
            // No loading happens here; the background step only logs before handing control back.
            Log.d("EXECUTOR_TAG", "run:  BG Thread ended...")
            handler.post {
                // Appended in order, giving fifty entries before the adapter is created.
                ImgUrls.add("https://storage.example/banners/banner_001.png")
                ImgUrls.add("https://storage.example/banners/banner_002.png")
                ImgUrls.add("https://storage.example/banners/banner_003.png")
                ImgUrls.add("https://storage.example/banners/banner_004.png")
                ImgUrls.add("https://storage.example/banners/banner_005.png")
                ImgUrls.add("https://storage.example/banners/banner_006.png")
                ImgUrls.add("https://storage.example/banners/banner_007.png")
                ImgUrls.add("https://storage.example/banners/banner_008.png")
                ImgUrls.add("https://storage.example/banners/banner_009.png")
                ImgUrls.add("https://storage.example/banners/banner_010.png")
                ImgUrls.add("https://storage.example/banners/banner_011.png")
                ImgUrls.add("https://storage.example/banners/banner_012.png")
                ImgUrls.add("https://storage.example/banners/banner_013.png")
                ImgUrls.add("https://storage.example/banners/banner_014.png")
                ImgUrls.add("https://storage.example/banners/banner_015.png")
                ImgUrls.add("https://storage.example/banners/banner_016.png")
                ImgUrls.add("https://storage.example/banners/banner_017.png")
                ImgUrls.add("https://storage.example/banners/banner_018.png")
                ImgUrls.add("https://storage.example/banners/banner_019.png")
                ImgUrls.add("https://storage.example/banners/banner_020.png")
                ImgUrls.add("https://storage.example/banners/banner_021.png")
                ImgUrls.add("https://storage.example/banners/banner_022.png")
                ImgUrls.add("https://storage.example/banners/banner_023.png")
                ImgUrls.add("https://storage.example/banners/banner_024.png")
                ImgUrls.add("https://storage.example/banners/banner_025.png")
                ImgUrls.add("https://storage.example/banners/banner_026.png")
                ImgUrls.add("https://storage.example/banners/banner_027.png")
                ImgUrls.add("https://storage.example/banners/banner_028.png")
                ImgUrls.add("https://storage.example/banners/banner_029.png")
                ImgUrls.add("https://storage.example/banners/banner_030.png")
                ImgUrls.add("https://storage.example/banners/banner_031.png")
                ImgUrls.add("https://storage.example/banners/banner_032.png")
                ImgUrls.add("https://storage.example/banners/banner_033.png")
                ImgUrls.add("https://storage.example/banners/banner_034.png")
                ImgUrls.add("https://storage.example/banners/banner_035.png")
                ImgUrls.add("https://storage.example/banners/banner_036.png")
                ImgUrls.add("https://storage.example/banners/banner_037.png")
                ImgUrls.add("https://storage.example/banners/banner_038.png")
                ImgUrls.add("https://storage.example/banners/banner_039.png")
                ImgUrls.add("https://storage.example/banners/banner_040.png")
                ImgUrls.add("https://storage.example/banners/banner_041.png")
                ImgUrls.add("https://storage.example/banners/banner_042.png")
                ImgUrls.add("https://storage.example/banners/banner_043.png")
                ImgUrls.add("https://storage.example/banners/banner_044.png")
                ImgUrls.add("https://storage.example/banners/banner_045.png")
                ImgUrls.add("https://storage.example/banners/banner_046.png")
                ImgUrls.add("https://storage.example/banners/banner_047.png")
                ImgUrls.add("https://storage.example/banners/banner_048.png")
                ImgUrls.add("https://storage.example/banners/banner_049.png")
                ImgUrls.add("https://storage.example/banners/banner_050.png")
                Log.d("EXECUTOR_TAG", "run: UI Thread")
                // The cast throws if the view is missing or is not a RecyclerView, which would
                // crash inside the posted block.
                recyclerView = findViewById<View>(R.id.newarivals_rv) as RecyclerView
                refresh = findViewById(R.id.REfreshlist)
                backgo = findViewById(R.id.goBackd)
                // Vertical by default, so rows stack top to bottom.
                Manager = LinearLayoutManager(this)
                recyclerView!!.layoutManager = Manager
                adapter = DataAdapter(this, ImgUrls)
                recyclerView!!.adapter = adapter
                // No entries are added or removed, so this only forces all rows to rebind from the
                // same list.
                refresh!!.setOnClickListener { adapter!!.notifyDataSetChanged() }
                // Delegates to the default back handling, which normally finishes this activity.
                backgo!!.setOnClickListener { onBackPressed() }
            }
        }
        // The one task runs to its end; the idle thread then stops.
        executor.shutdown()
        // Runs on the main thread during onCreate, before the posted list setup; it needs a
        // network, the removeAds flag off and a non-null manager instance, and does nothing
        // otherwise.
        if (AdsUtils.isNetworkAvailabel(this)) {
            if (!Constant.removeAds) {
                if (AdsManagerQ.getInstance() != null) {
                    // The banner goes into adLayoutview, with bgadlayout passed alongside it and
                    // the unit id read from string resources.
                    AdsManagerQ.getInstance().loadadmobbannerAd(this, adLayoutview, bgadlayout,
                        this.getResources().getString(R.string.smallinlinebannerid))
                }
            }
        }
    }

}
