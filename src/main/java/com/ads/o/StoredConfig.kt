package com.ads.o

import android.content.Context
import com.ads.config.ConfigADS
import com.ads.h.getData
import com.ads.model.AppConfig
import com.google.gson.Gson

/**
 * The config that init stored, or null when none is stored.
 */
fun Context.getStoredConfig(): AppConfig? {
    val json = getData(this, ConfigADS.CONFIG_ADS)
    return if (json == "") null else Gson().fromJson(json, AppConfig::class.java)
}
