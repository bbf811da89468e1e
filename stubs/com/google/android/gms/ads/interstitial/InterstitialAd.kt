// Stand-in for Google's AdMob SDK: see ../AdMob.kt. A load never fills.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Never reached: no ad ever loads.
     */
    fun show(activity: Activity) {}

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Unlike AdMob, which may fill and call onAdLoaded, this stub always posts a no-fill
            // failure.
            Handler(Looper.getMainLooper()).post { callback.onAdFailedToLoad(LoadAdError.NO_FILL) }
        }
    }
}
