package zenrerex.ml.lovestickers.adapter

import android.app.Dialog
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import zenrerex.ml.lovestickers.AdsManagerQ

/**
 * Process-wide shared state: every ad and dialog reference starts null until assigned elsewhere,
 * so callers must null-check before use.
 */
var adManager: AdsManagerQ? = null
var mRewardedVideoAd: RewardedInterstitialAd? = null
var mAdManagerInterstitialAd: InterstitialAd? = null
var unlocked = 0
var newshowdialogue: Dialog? = null
var addialogueLoad: Dialog? = null
var TAG = "MainActivity"
private val dialog: Dialog? = null
var adRequest: AdManagerAdRequest? = null
