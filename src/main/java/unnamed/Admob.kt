/*
 * Loads AdMob banners and interstitials for the ids in AppConfig.ads and reports each outcome
 * through AdCallback. The banner view is added to the container at once, but the container is made
 * visible only when an ad loads. The interstitial first draws against percentage. It then shows
 * the dialog that Facebook.kt declares while loading, and dismisses it when either load result
 * arrives. True is reported only once the shown ad is dismissed, and idType appears only in log
 * messages.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.ads.config.AdCallback
import com.ads.model.AppConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Random

// The AdMob twins of showFacebookBanner and showFacebookInterstitial: the key MAIN takes the main
// ids, SETTING the others.

private val random: Random = Random()

fun showAdmobBanner(
    context: Activity, appConfig: AppConfig, key: String, idType: String,
    adContainer: ViewGroup, typeAd: String, callback: AdCallback
) {
    val ads = appConfig.ads
    val adView = AdView(context)
    adView.adSize = if (typeAd == "MEDIUM_RECTANGLE") AdSize.MEDIUM_RECTANGLE else AdSize.BANNER
    // Any key other than SETTING, MAIN included, uses banner_main, and a null id becomes an empty
    // unit id.
    adView.adUnitId = (if (key == "SETTING") ads?.banner else ads?.banner_main) ?: ""
    adView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            adContainer.visibility = View.VISIBLE
            callback.onResult(true)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.e(TAG, "$idType banner failed to load: " + error.message)
            callback.onResult(false)
        }
    }
    adContainer.addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}

fun showAdmobInterstitial(
    context: Activity, key: String, idType: String, appConfig: AppConfig, percentage: Int,
    callback: AdCallback
) {
    // nextInt(100) gives 0..99 and values above percentage skip, so a percentage of 30 loads for
    // the 31 values 0 to 30. A percentage of 99 or more always loads, and a negative one never
    // does; showFacebookInterstitial's check gives 30 values for 30.
    if (random.nextInt(100) > percentage) {
        callback.onResult(false)
        return
    }
    // dialog is the top-level var in Facebook.kt that both networks share, so the callbacks below
    // dismiss whichever dialog was stored last.
    dialog = ProgressDialog(context)
    dialog!!.setMessage("Loadding...")
    dialog!!.setCancelable(false)
    dialog!!.show()
    // A null ads throws here, after the dialog is already showing.
    val ads = appConfig.ads!!
    val id = (if (key == "SETTING") ads.inter else ads.inter_main) ?: ""
    InterstitialAd.load(context, id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            // The callback is set before show so that dismissal reaches the caller.
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    callback.onResult(true)
                }
            }
            dialog!!.dismiss()
            ad.show(context)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.e(TAG, "$idType interstitial failed to load: " + error.message)
            dialog!!.dismiss()
            callback.onResult(false)
        }
    })
}

/**
 * Being private, this TAG is visible only in this file, so it does not clash with the TAG of the
 * same name in Facebook.kt.
 */
private const val TAG = "KISSAdsAdmob"
