// Stand-in for Google's AdMob SDK, an ad service that is not rebuilt here: only the members that
// unnamed/Admob.kt calls. Every load answers as a network with nothing to serve: no fill, through
// the ad's listener, on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

enum class AdSize(val width: Int, val height: Int) { BANNER(320, 50), MEDIUM_RECTANGLE(300, 250) }

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String) {
    companion object {
        @JvmField
        val NO_FILL = LoadAdError(3, "No fill.")
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String = ""
    var adListener: AdListener? = null

    // No ad is ever filled, so the view takes no room.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError.NO_FILL) }
    }
}
