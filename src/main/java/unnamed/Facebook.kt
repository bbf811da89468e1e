/*
 * Loads Facebook Audience Network ads using ad unit IDs from an AppConfig and reports the outcome
 * through an AdCallback. The banner path wraps a new AdView in a centered LinearLayout inside the
 * given container, reporting true on load or false on error. The interstitial path rolls a random
 * number against a percentage, shows a blocking progress dialog, loads the ad and shows it as soon
 * as it arrives. The last AdView, InterstitialAd and dialog created live in top-level variables
 * shared by every call, so each new call replaces the previous reference.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ads.config.AdCallback
import com.ads.model.Ads
import com.ads.model.AppConfig
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import java.util.Random

/**
 * Holds only the most recent banner; each showFacebookBanner call overwrites it.
 */
var adView: AdView? = null
var interstitialAd: InterstitialAd? = null

private val random: Random = Random()
/**
 * Every interstitial listener dismisses whichever dialog was created last, not necessarily its
 * own.
 */
var dialog: ProgressDialog? = null

fun Context.showFacebookBanner(
    appConfig: AppConfig, adContainer: ViewGroup, typeAd: String, callback: AdCallback
) {
    val ads: Ads? = appConfig.ads
    // Any typeAd other than "MEDIUM_RECTANGLE" uses the main banner ID and the 50-high size on the
    // next line.
    val idAdFb = if (typeAd == "MEDIUM_RECTANGLE") ads?.fb_banner else ads?.fb_banner_main
    adView = AdView(this, idAdFb, if (typeAd == "MEDIUM_RECTANGLE") AdSize.RECTANGLE_HEIGHT_250 else AdSize.BANNER_HEIGHT_50)
    val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
    )
    val llBanner = LinearLayout(this)
    llBanner.gravity = Gravity.CENTER
    llBanner.addView(adView)
    // The wrapper fills the container's width while its height wraps the ad.
    adContainer.addView(llBanner, params)
    val loadAdConfig: AdView.AdViewLoadConfig =
        adView!!.buildLoadAdConfig().withAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                callback.onResult(false)
                Log.e("onError", adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // The container is made visible only after a successful load; on error its
                // visibility is left as it was.
                adContainer.visibility = View.VISIBLE
                callback.onResult(true)
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {

            }
        }).build()
    adView!!.loadAd(loadAdConfig)
}

fun Context.showFacebookInterstitial(appConfig: AppConfig, typeAd: String?, percentage: Int, callback: AdCallback) {
    // nextInt(100) gives 0..99, so a percentage of 30 loads an ad for 30 of the 100 values; 100 or
    // more always loads, and 0 or less never does.
    val randomValue = random.nextInt(100)
    if (randomValue < percentage) {
        // Being non-cancelable, the dialog blocks the screen until the ad displays or fails.
        dialog = ProgressDialog(this)
        dialog!!.setMessage("Loadding...")
        dialog!!.setCancelable(false)
        dialog!!.show()

        val ads: Ads = appConfig.ads!!
        // Any typeAd other than "SETTING", including null, selects the main interstitial ID.
        val idAdFb: String? = if (typeAd == "SETTING") ads.fb_inter else ads.fb_inter_main
        interstitialAd = InterstitialAd(this, idAdFb)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                callback.onResult(true)
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                callback.onResult(false)
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // The ad is shown the moment it loads, so the caller never calls show itself.
                interstitialAd!!.show()
            }

            override fun onAdClicked(ad: Ad) {
                // Only dismissal reports, so one ad calls back once.
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }

        val loadAdConfig = interstitialAd!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        interstitialAd!!.loadAd(loadAdConfig)
    } else {
        // A roll at or above the percentage reports false at once, with no dialog and no load.
        callback.onResult(false)
    }
}

private const val TAG = "KISSAdsFB"
