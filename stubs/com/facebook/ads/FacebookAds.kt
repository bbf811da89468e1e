// Stand-in for Facebook's Audience Network SDK, an ad service that is not rebuilt here: only the
// members that unnamed/Facebook.kt calls. Every load answers as a network with nothing to serve: no
// fill, through the ad's listener, on the main thread.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

interface Ad

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        @JvmField
        val NO_FILL = AdError(1001, "No fill")
    }
}

interface AdListener {
    fun onError(ad: Ad, adError: AdError)

    fun onAdLoaded(ad: Ad)

    fun onAdClicked(ad: Ad)

    fun onLoggingImpression(ad: Ad)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)

    fun onInterstitialDismissed(ad: Ad)
}

enum class AdSize(val height: Int) { BANNER_HEIGHT_50(50), RECTANGLE_HEIGHT_250(250) }

private fun Ad.noFill(listener: AdListener?) {
    Handler(Looper.getMainLooper()).post { listener?.onError(this, AdError.NO_FILL) }
}

class AdView(context: Context, val placementId: String?, val adSize: AdSize) : View(context), Ad {

    class AdViewLoadConfig(val listener: AdListener?)

    class Builder {
        private var listener: AdListener? = null

        fun withAdListener(listener: AdListener) = apply { this.listener = listener }

        fun build() = AdViewLoadConfig(listener)
    }

    fun buildLoadAdConfig() = Builder()

    fun loadAd(config: AdViewLoadConfig) = noFill(config.listener)

    // No ad is ever filled, so the view takes no room.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)
}

class InterstitialAd(val context: Context, val placementId: String?) : Ad {

    class InterstitialLoadAdConfig(val listener: InterstitialAdListener?)

    class Builder {
        private var listener: InterstitialAdListener? = null

        fun withAdListener(listener: InterstitialAdListener) = apply { this.listener = listener }

        fun build() = InterstitialLoadAdConfig(listener)
    }

    fun buildLoadAdConfig() = Builder()

    fun loadAd(config: InterstitialLoadAdConfig) = noFill(config.listener)

    /**
     * Never reached: no ad ever loads.
     */
    fun show() = false
}
