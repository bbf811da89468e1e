package com.ads.model

import com.google.gson.Gson

/**
 * The ads config document: fetched by init, stored under CONFIG_ADS and read back by
 * getStoredConfig.
 */
class AppConfig {
    var ads: Ads? = null
    var app_exists: AppExists = AppExists()
    var apps: List<App>? = null

    fun toJSON(): String = Gson().toJson(this)
}

class Ads {
    var c_id: String = ""
    var onlyAdmod: Boolean = false
    var banner: String? = null
    var banner_main: String? = null
    var inter: String? = null
    var inter_main: String? = null
    var fb_banner: String? = null
    var fb_banner_main: String? = null
    var fb_inter: String? = null
    var fb_inter_main: String? = null
}

class AppExists {
    var onlyAdsMe: Boolean = false
    var isShowAds: Boolean = false
}

/**
 * One of the own apps advertised: its package id and its ad images.
 */
class App {
    var id: String = ""
    var inter: String? = null
    var banner_50: String? = null
    var banner_250: String? = null
}
