// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: initialize and
// setListener only keep what they are given.
package com.unity3d.ads

import android.app.Activity

interface IUnityAdsListener {
    fun onUnityAdsReady(placementId: String?)

    fun onUnityAdsStart(placementId: String?)

    fun onUnityAdsFinish(placementId: String?, result: UnityAds.FinishState?)

    fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?)
}

object UnityAds {
    enum class FinishState { ERROR, SKIPPED, COMPLETED }

    enum class UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    var gameId: String? = null
        private set
    var testMode = false
        private set
    var listener: IUnityAdsListener? = null
        private set

    @JvmStatic
    fun initialize(activity: Activity, gameId: String, testMode: Boolean) {
        this.gameId = gameId
        this.testMode = testMode
    }

    @JvmStatic
    fun setListener(listener: IUnityAdsListener) {
        this.listener = listener
    }
}
