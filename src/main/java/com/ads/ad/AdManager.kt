/*
 * Picks and shows banner and interstitial ads for one activity, using the AppConfig read from
 * storage once at construction and shared by every method. The public entry points pass a
 * placement key ("MAIN" or "SETTING") to showBanner or showInterstitial. When onlyAdsMe is set,
 * about half the calls go to the app's own ads in OwnAds and the rest go to the network methods.
 * The network methods choose AdMob when ads.onlyAdmod is true and Facebook otherwise. Unity Ads is
 * only initialized here, with a listener whose callbacks do nothing.
 */
package com.ads.ad

import android.app.Activity
import android.view.ViewGroup
import com.ads.h.toast
import com.ads.config.AdCallback
import com.ads.model.Ads
import com.ads.model.AppConfig
import com.ads.o.getStoredConfig
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import kotlin.random.Random
import unnamed.showAdmobBanner
import unnamed.showAdmobInterstitial
import unnamed.showFacebookBanner
import unnamed.showFacebookInterstitial

class AdManager(var context: Activity)  {
    var oConfig : AppConfig

    init {
        // Both this !! and ads!! on the next line throw if the stored config or its ads block is
        // null, so the manager cannot be built without them.
        oConfig = context.getStoredConfig()!!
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

    fun showBanner(key: String, rlAds: ViewGroup, size: String) {
        val o = oConfig
        if (o != null) {
            if (o.app_exists.onlyAdsMe){
                // nextInt(0, 100) returns 0..99, and exactly 50 of those values are even. For
                // example, 42 gives 0 and shows the own banner, then returns; 17 gives 1 and falls
                // through to the network banner.
                when(Random.nextInt(0, 100)%2){
                    0 -> { oConfig.showOwnBanner(context, rlAds, size); return }// Quảng cáo của tôi
                    else -> {}// ads admod + facebook
                }
            }
            // This is also reached when onlyAdsMe is false, so network banners are the default
            // path.
            showNetworkBanner(key, o, rlAds, size)
        }
    }

    /**
     * Does nothing unless isShowAds is set. With onlyAdmod it goes to showAdmobBanner, otherwise
     * to showFacebookBanner, and both results are ignored.
     */
    fun showNetworkBanner(key: String, config: AppConfig, rlAds: ViewGroup, size: String){
        if (config.app_exists.isShowAds) {// Quảng cáo có sẵn
            val ads: Ads? = config.ads
            if (ads != null && ads.onlyAdmod) {// Quảng cáo admod
                toast(context,"admod"+ads.banner_main)
                showAdmobBanner(
                    context,
                    config,
                    key,
                    "OLD_ID",
                    rlAds,
                    size,
                    object : AdCallback {
                        // The banner result is dropped here, so callers of showBanner never learn
                        // whether a banner loaded.
                        override fun onResult(success: Boolean) {}
                    }
                )
            } else {// Quảng cáo facebook
                toast(context,"fb"+ config.ads?.banner_main)
                context.showFacebookBanner(
                    config,
                    rlAds,
                    size,
                    object : AdCallback {
                        override fun onResult(success: Boolean) {}
                    }
                )
            }
        }
    }

    fun showSettingBanner(rlAds: ViewGroup) {
        showBanner("SETTING", rlAds, "MEDIUM_RECTANGLE")
    }

    fun showMainBanner(rlAds: ViewGroup, size: String) {
        showBanner("MAIN", rlAds, size)
    }

    fun showSettingInterstitial(callback: AdCallback) {
        // Always passes 100 as the percent, while showMainInterstitial lets the caller choose it.
        showInterstitial("SETTING", 100, callback)
    }

    fun showMainInterstitial(percent: Int, callback: AdCallback) {
        showInterstitial("MAIN", percent, callback)
    }

    fun showNetworkInterstitial(key: String, percent: Int, callback: AdCallback){
        val o = oConfig
        if (o != null) {
            if (o.app_exists.isShowAds) {// Quảng cáo có sẵn
                // Unlike showNetworkBanner, which sends a null ads block to Facebook, this !!
                // throws when ads is null.
                if (oConfig.ads!!.onlyAdmod) {// Quảng cáo admod
                    toast(context,"iadmod")
                    showAdmobInterstitial(context,key,
                        "OLD_ID",oConfig,percent,
                        object : AdCallback {
                            // Passes the network result straight through to the caller's callback.
                            override fun onResult(success: Boolean) {
                                callback.onResult(success)
                            }
                        }
                    )
                } else {
                    toast(context,"ifb")// Quảng cáo facebook
                    context.showFacebookInterstitial(
                        oConfig,
                        key,
                        percent,
                        object : AdCallback {
                            override fun onResult(success: Boolean) {
                                callback.onResult(success)
                            }
                        }
                    )
                }
            } else {
                // The caller still gets a result when network ads are switched off, so code
                // waiting on the callback can go on.
                callback.onResult(false)
            }
        }
    }

    fun showInterstitial(key: String, percent: Int, callback: AdCallback) {
        val o = oConfig
        if (o != null) {
            if (o.app_exists.onlyAdsMe) {
                when(Random.nextInt(0, 100)%2){
                    // Unlike showBanner, the even branch does not fall back to the network.
                    // showOwnInterstitial reports true on each exit, even when no app qualifies.
                    0 -> { oConfig.showOwnInterstitial(context, callback) }// Quảng cáo của tôi
                    else -> { showNetworkInterstitial(key, percent, callback) }// ads admod + facebook
                }
            } else {
                showNetworkInterstitial(key, percent, callback)
            }
        }
    }
}
