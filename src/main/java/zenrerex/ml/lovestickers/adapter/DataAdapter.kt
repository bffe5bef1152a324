/*
 * Shows a list of images fetched from URL strings and keeps them locked until the user watches a
 * rewarded ad or ads are switched off. Binding a row loads its image with Glide and asks the
 * AdsManagerQ singleton to load a rewarded ad. Tapping a row opens DetailArrivalScreen with that
 * URL when Constant.removeAds is set or the list is unlocked; otherwise it shows a watch-ad
 * dialog. A completed reward sets the top-level `unlocked` flag and shows a congratulations dialog
 * that refreshes the list, while a failure shows an "oops" dialog that resets the flag. The flag
 * and the dialogs are top-level properties, so every DataAdapter instance in the process shares
 * them.
 */
package zenrerex.ml.lovestickers.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics

import es.dmoral.toasty.Toasty

import zenrerex.ml.AdEvent
import zenrerex.ml.lovestickers.AdsManagerQ
import zenrerex.ml.lovestickers.Constant
import zenrerex.ml.lovestickers.DetailArrivalScreen
import zenrerex.ml.lovestickers.MyUtil
import zenrerex.ml.lovestickers.R
import zenrerex.ml.lovestickers.Render
import zenrerex.ml.lovestickers.model.AdController

/**
 * Set from the AdsManagerQ singleton in onCreateViewHolder and read in the item click handler.
 */
var adManager: AdsManagerQ? = null
var mRewardedVideoAd: RewardedInterstitialAd? = null
/**
 * Overwritten on every item tap with the result of adManager's getAd().
 */
var mAdManagerInterstitialAd: InterstitialAd? = null
/**
 * 1 means unlocked and 0 means locked. The reward callback and the congratulations dialog set it
 * to 1, and the oops dialog sets it back to 0.
 */
var unlocked = 0
/**
 * Rebuilt on every bind, so the watch-ad dialog shown after a tap is the one made by the most
 * recent bind, not by the tapped row.
 */
var newshowdialogue: Dialog? = null
/**
 * Replaced on every bind and filled in by loadingad().
 */
var addialogueLoad: Dialog? = null
var TAG = "MainActivity"
private val dialog: Dialog? = null
var adRequest: AdManagerAdRequest? = null

/**
 * Each adapter position maps to one entry of ImgUrls, so the item count is the list size and the
 * index is passed on as the detail screen's "URL" extra.
 */
class DataAdapter(private val context: Context, private val ImgUrls: ArrayList<String>) : RecyclerView.Adapter<DataAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.dataitemimage, viewGroup, false)
        // Caches the singleton in the top-level adManager only when it exists, so an earlier value
        // is never overwritten with null.
        if (AdsManagerQ.getInstance() != null) {
            adManager = AdsManagerQ.getInstance()
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A rewarded-ad load is requested on every bind, so each row that scrolls into view makes
        // one call.
        if (AdsManagerQ.getInstance() != null) {
            AdsManagerQ.getInstance().loadrewardedAd(
                context.applicationContext,
                context.resources.getString(R.string.rewardedad)
            )
        }
        // Fresh Dialog objects replace the shared ones each time a row binds.
        newshowdialogue = Dialog(context)
        addialogueLoad = Dialog(context)
        // The spinner uses a 3 px stroke and a 20 px radius and shows until the image arrives.
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.strokeWidth = 3f
        circularProgressDrawable.centerRadius = 20f
        circularProgressDrawable.start()
        // Disk and memory caching are both turned off, so every bind downloads the image again. A
        // failed load shows the comingsoon drawable.
        Glide.with(context)
            .load(ImgUrls[position])
            .placeholder(circularProgressDrawable)
            .dontAnimate()
            .error(R.drawable.comingsoon)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(viewHolder.img_android)
        // The lock icon is only ever hidden here. After a reward, notifyDataSetChanged rebinds
        // every row so this check runs again for each of them.
        if (unlocked == 1) {
            viewHolder.img_androidlockit.visibility = ImageView.GONE
        }
        viewHolder.itemView.setOnClickListener {
            // Counts every tap, whichever branch follows.
            Constant.counterfortemp++
            if (AdsManagerQ.getInstance() != null) {
                mAdManagerInterstitialAd = adManager?.getAd()
            }
            // removeAds is checked before the unlock flag. Only when neither applies is the
            // watch-ad dialog shown for this position.
            if (Constant.removeAds) {
                val intent = Intent(context, DetailArrivalScreen::class.java)
                intent.putExtra("URL", ImgUrls[position])
                context.startActivity(intent)
            } else if (unlocked == 1) {
                val intent = Intent(context.applicationContext, DetailArrivalScreen::class.java)
                intent.putExtra("URL", ImgUrls[position])
                context.startActivity(intent)
            } else {
                newshowdialogue(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return ImgUrls.size
    }

    /**
     * Looks up the image view and the lock overlay once per holder so binding does not search the
     * layout again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var img_android: ImageView
        var img_androidlockit: ImageView

        init {
            img_android = view.findViewById<View>(R.id.imagearrived) as ImageView
            img_androidlockit = view.findViewById<View>(R.id.lockIt) as ImageView
        }
    }

    /**
     * Styles and shows the shared watch-ad dialog and wires its buttons. Any exception inside,
     * such as a null dialog or window, is swallowed, and then no dialog appears.
     */
    fun newshowdialogue(position: Int) {
        try {
            newshowdialogue!!.setCancelable(true)
            newshowdialogue!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            newshowdialogue!!.window!!.setDimAmount(0f)
            newshowdialogue!!.window!!.attributes.windowAnimations = R.style.DialogTheme
            newshowdialogue!!.setContentView(R.layout.watch_ad_dialog)
            // The swing animation runs 100 ms after posting, so it starts after show() below has
            // run.
            Handler().postDelayed({
                val utils = Render(context)
                utils.setAnimation(MyUtil.Swing(newshowdialogue!!.findViewById(R.id.fullview)))
                utils.start()
            }, 100)
            newshowdialogue!!.show()
            // Once the dialog is showing, the dim amount is raised from the 0 set earlier to 0.7
            // with FLAG_DIM_BEHIND.
            newshowdialogue!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (newshowdialogue!!.window != null) {
                newshowdialogue!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                newshowdialogue!!.window!!.setDimAmount(0.7f)
            }
            val watchAd: LinearLayout = newshowdialogue!!.findViewById(R.id.watch_ad)
            // With no manager, the button shows the oops dialog. With a manager but no loaded
            // rewarded ad, the tap does nothing.
            watchAd.setOnClickListener {
                if (AdsManagerQ.getInstance() != null) {
                    if (AdsManagerQ.getInstance().mRewardedAd != null) {
                        if (AdsManagerQ.getInstance().mRewardedAd != null) {
                            // The reward callback marks the list unlocked, closes this dialog,
                            // shows the congratulations dialog and records a REWARDED ad event.
                            AdsManagerQ.getInstance().mRewardedAd!!.show(
                                context as Activity
                            ) { rewardItem ->
                                unlocked = 1
                                newshowdialogue!!.dismiss()
                                showcongratulations(position)
                                AdEvent.AdAnalysis(AdController.AdType.REWARDED, context)
                            }
                        }
                        if (AdsManagerQ.getInstance().mRewardedAd != null) {
                            AdsManagerQ.getInstance().mRewardedAd!!.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdClicked() {
                                        Log.d(TAG, "Ad was clicked.")
                                    }

                                    override fun onAdDismissedFullScreenContent() {
                                        Log.d(
                                            TAG,
                                            "Ad dismissed fullscreen content."
                                        )
                                        // After the ad closes, a new rewarded ad is requested so a
                                        // later tap can show one.
                                        AdsManagerQ.getInstance().loadrewardedAd(context, context.resources.getString(R.string.rewardedad))

                                    }

                                    override fun onAdFailedToShowFullScreenContent(
                                        adError: AdError
                                    ) {
                                        Log.e(
                                            TAG,
                                            "Ad failed to show fullscreen content."
                                        )
                                        // A failed show requests a new ad, then swaps this dialog
                                        // for the oops dialog, which leaves the list locked.
                                        AdsManagerQ.getInstance().loadrewardedAd(context, context.resources.getString(R.string.rewardedad))

                                        newshowdialogue!!.dismiss()
                                        oopsdialogue()
                                    }

                                    override fun onAdImpression() {
                                        // Clearing the reference on impression stops the same ad
                                        // from being shown twice. Until a reload finishes, the
                                        // watch button finds null and does nothing.
                                        AdsManagerQ.getInstance().mRewardedAd = null
                                        Log.d(TAG, "Ad recorded an impression.")
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        Log.d(TAG, "Ad showed fullscreen content.")
                                    }
                                }
                        }
                        // Sends each paid impression to Firebase Analytics, with currency,
                        // precision and micros as strings. For example, valueMicros 1500000 stands
                        // for 1.5 units of the currency.
                        AdsManagerQ.getInstance().mRewardedAd!!.setOnPaidEventListener { adValue: AdValue ->
                            val bundle = Bundle()
                            bundle.putString("currency", adValue.currencyCode)
                            bundle.putString("precision", adValue.precisionType.toString())
                            bundle.putString("valueMicros", adValue.valueMicros.toString())
                            try {
                                FirebaseAnalytics.getInstance(context).logEvent("paid_ad_imp_posterbanners_rewarded", bundle)
                            } catch (e: Exception) {
                                Log.d("events", e.message!!)
                            }
                        }
                    }
                } else {
                    newshowdialogue!!.dismiss()
                    oopsdialogue()
                }
            }
            val close: ImageView = newshowdialogue!!.findViewById(R.id.close)
            val scrn: TextView = newshowdialogue!!.findViewById(R.id.text1)
            scrn.text = "Watch Video Ad to unlock all\n Banner Images"
            close.setOnClickListener { newshowdialogue!!.dismiss() }
            // Returning true consumes every key event. Back closes the dialog and all other keys
            // are swallowed.
            newshowdialogue!!.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    newshowdialogue!!.dismiss()
                }
                true
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Any way of closing this dialog leaves `unlocked` at 1 and calls notifyDataSetChanged, so
     * every row drops its lock icon.
     */
    fun showcongratulations(position: Int) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.congratulations_dialogue)
        dialog.window!!.setBackgroundDrawable(
            context.getDrawable(R.drawable.main_dialog_background)
        )
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.attributes.windowAnimations = android.R.style.Animation_Dialog
        dialog.setCancelable(true)
        dialog.show()
        // Runs for every dismissal, including the back key, an outside tap and the two buttons
        // below.
        dialog.setOnDismissListener { dialog ->
            unlocked = 1
            dialog.dismiss()
            notifyDataSetChanged()
            Log.d(
                "Rewarded",
                "onRewarded "
            )
        }
        val okay = dialog.findViewById<LinearLayout>(R.id.okay)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val scrn = dialog.findViewById<TextView>(R.id.text2)
        scrn.text = "All Banner Images Unlocked"
        // Each button shows a toast and then dismisses, and the dismiss also triggers the listener
        // above, so the list is refreshed twice on these paths.
        close.setOnClickListener {
            unlocked = 1
            dialog.dismiss()
            Toasty.success(context, "Now you can use all Banners for free").show()
            notifyDataSetChanged()
            Log.d(
                "Rewarded",
                "onRewarded "
            )
        }
        okay.setOnClickListener {
            unlocked = 1
            dialog.dismiss()
            Toasty.success(context, "Now you can use all Banners for free").show()
            notifyDataSetChanged()
            Log.d(
                "Rewarded",
                "onRewarded "
            )
        }
    }

    /**
     * Tells the user the ad could not be shown. Every way of closing it leaves `unlocked` at 0, so
     * rows stay locked.
     */
    fun oopsdialogue() {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.no_dialogue)
        dialog.window!!.setBackgroundDrawable(
            context.getDrawable(R.drawable.main_dialog_background)
        )
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.attributes.windowAnimations = android.R.style.Animation_Dialog
        dialog.setCancelable(true)
        dialog.show()
        // Covers back-key and outside-tap dismissals, which the buttons below do not handle.
        dialog.setOnDismissListener { dialog ->
            unlocked = 0
            dialog.dismiss()
            Log.d(
                "Rewarded",
                "onRewarded "
            )
        }
        val okay = dialog.findViewById<LinearLayout>(R.id.okay)
        val close = dialog.findViewById<ImageView>(R.id.close)
        close.setOnClickListener {
            unlocked = 0
            dialog.dismiss()
            Log.d(
                "Rewarded",
                "onRewarded "
            )
        }
        okay.setOnClickListener {
            unlocked = 0
            dialog.dismiss()
            Log.d(
                "Rewarded",
                "onRewarded "
            )
        }
    }

    /**
     * Shows the shared loading dialog. It cannot be cancelled and is never dismissed here, so
     * whoever calls this must dismiss addialogueLoad. Its Render uses the parameter context, not
     * the adapter's.
     */
    fun loadingad(context: Context) {
        try {
            addialogueLoad!!.setCancelable(false)
            addialogueLoad!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addialogueLoad!!.window!!.setDimAmount(0f)
            addialogueLoad!!.window!!.attributes.windowAnimations = R.style.DialogTheme
            addialogueLoad!!.setContentView(R.layout.loadingad)
            // The 100 ms delay lets show() below run before the swing animation starts.
            Handler().postDelayed({
                val utils = Render(context)
                utils.setAnimation(MyUtil.Swing(addialogueLoad!!.findViewById(R.id.fullview)))
                utils.start()
            }, 100)
            addialogueLoad!!.show()
            addialogueLoad!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Centres the loading window. The dim then goes from 0 to 0.7 once FLAG_DIM_BEHIND is
            // added.
            addialogueLoad!!.window!!.setGravity(Gravity.CENTER)
            addialogueLoad!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (addialogueLoad!!.window != null) {
                addialogueLoad!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                addialogueLoad!!.window!!.setDimAmount(0.7f)
            }
        } catch (ignored: Exception) {
        }
    }
}
