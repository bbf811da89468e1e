package com.ads.ad

import android.app.Activity
import android.view.ViewGroup
import com.ads.h.toast
import com.ads.config.AdCallback
import com.ads.model.Ads
import com.ads.model.AppConfig
import com.ads.o.getO
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import kotlin.random.Random
import unnamed.ab
import unnamed.ai
import unnamed.fb
import unnamed.fi

class AdManager(var context: Activity)  {
    var oConfig : AppConfig

    init {
        // A config must already be available, because a null result throws here.
        oConfig = context.getO()!!
        // Unity Ads is initialised, in non-test mode, only when c_id is not empty.
        if (oConfig.ads!!.c_id != ""){
            UnityAds.initialize(context, oConfig.ads!!.c_id, false)
            val unityAdsListener = object : IUnityAdsListener {
                override fun onUnityAdsReady(placementId: String?) {}

                override fun onUnityAdsStart(placementId: String?) {}

                override fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?) {}

                override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {}
            }
            UnityAds.setListener(unityAdsListener)
        }
    }

    fun onB(key: String, rlAds: ViewGroup, size: String) {
        val o = oConfig
        if (o != null) {
            if (o.app_exists.onlyAdsMe){
                // Values 0 to 99 hold 50 even numbers, so the own banner is chosen about half the
                // time.
                when(Random.nextInt(0, 100)%2){
                    // The return skips the network banner entirely.
                    0 -> { oConfig.obBMe(context, rlAds, size); return }// Quảng cáo của tôi
                    else -> {}// ads admod + facebook
                }
            }
            b(key, o, rlAds, size)
        }
    }

    /**
     * Does nothing unless isShowAds is set. With onlyAdmod it goes to ab, otherwise to fb, and
     * both results are ignored.
     */
    fun b(key: String, it: AppConfig, rlAds: ViewGroup, size: String){
        if (it.app_exists.isShowAds) {// Quảng cáo có sẵn
            val ads: Ads? = it.ads
            if (ads != null && ads.onlyAdmod) {// Quảng cáo admod
                toast(context,"admod"+ads.banner_main)
                ab(
                    context,
                    it,
                    key,
                    "OLD_ID",
                    rlAds,
                    size,
                    object : AdCallback {
                        override fun onResult(success: Boolean) {}
                    }
                )
            } else {// Quảng cáo facebook
                toast(context,"fb"+ it.ads?.banner_main)
                context.fb(
                    it,
                    rlAds,
                    size,
                    object : AdCallback {
                        override fun onResult(success: Boolean) {}
                    }
                )
            }
        }
    }

    /**
     * The SETTING slot always uses MEDIUM_RECTANGLE, while MAIN takes the caller's size.
     */
    fun b(rlAds: ViewGroup) {
        onB("SETTING", rlAds, "MEDIUM_RECTANGLE")
    }

    fun showMainBanner(rlAds: ViewGroup, size: String) {
        onB("MAIN", rlAds, size)
    }

    /**
     * SETTING interstitials always pass percent 100.
     */
    fun i(i: AdCallback) {
        onI("SETTING", 100, i)
    }

    fun showMainInterstitial(percent: Int, i: AdCallback) {
        onI("MAIN", percent, i)
    }

    /**
     * Reports false at once when ads are disabled. When they are enabled, ads must be non-null.
     */
    fun i(key: String, percent: Int, i: AdCallback){
        val interstitialAds = oConfig
        if (interstitialAds != null) {
            if (interstitialAds.app_exists.isShowAds) {// Quảng cáo có sẵn
                if (oConfig.ads!!.onlyAdmod) {// Quảng cáo admod
                    toast(context,"iadmod")
                    ai(context,key,
                        "OLD_ID",oConfig,percent,
                        object : AdCallback {
                            override fun onResult(success: Boolean) {
                                i.onResult(success)
                            }
                        }
                    )
                } else {
                    toast(context,"ifb")// Quảng cáo facebook
                    context.fi(
                        oConfig,
                        key,
                        percent,
                        object : AdCallback {
                            override fun onResult(success: Boolean) {
                                i.onResult(success)
                            }
                        }
                    )
                }
            } else {
                i.onResult(false)
            }
        }
    }

    fun onI(key: String, percent: Int, i: AdCallback) {
        val o = oConfig
        if (o != null) {
            if (o.app_exists.onlyAdsMe) {
                when(Random.nextInt(0, 100)%2){
                    // The own interstitial is chosen about half the time and always reports true.
                    0 -> { oConfig.obIMe(context, i) }// Quảng cáo của tôi
                    else -> { this.i(key, percent, i) }// ads admod + facebook
                }
            } else {
                this.i(key, percent, i)
            }
        }
    }
}
