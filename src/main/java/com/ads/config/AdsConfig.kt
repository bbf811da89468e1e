/*
 * Fetches an AppConfig over HTTP at low priority and hands its JSON form to setData under the
 * CONFIG_ADS key. It then tells the caller the outcome as a boolean.
 */
package com.ads.config

import android.content.Context
import android.util.Log
import com.ads.model.AppConfig
import com.ads.h.setData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

// Downloads the remote ads configuration, stores it in preferences and reports success to the callback
fun Context.init(callback: AdCallback) {

    // When the system property ads.config.url is set, it replaces the built-in
    // ConfigADS.URL_CONFIG address.
    AndroidNetworking.get(System.getProperty("ads.config.url", ConfigADS.URL_CONFIG))
        .setPriority(Priority.LOW)
        .build()
        .getAsObject(AppConfig::class.java, object : ParsedRequestListener<AppConfig> {

            override fun onResponse(response: AppConfig?) {
                // A null parsed response throws here, so onResult is not reached in that case.
                setData(this@init, ConfigADS.CONFIG_ADS, response!!.toJSON())
                callback.onResult(true)
            }

            override fun onError(anError: ANError?) {
                Log.e("DATAA2", "$anError")
                // On failure setData is never called, so nothing is written.
                callback.onResult(false)
            }
        })
}
