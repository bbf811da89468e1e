/*
 * Shared string constants: ad size names, the default config address, and key names. The loader
 * uses CONFIG_ADS as the key for the downloaded JSON.
 */
package com.ads.config

interface ConfigADS {
    interface Size {
        companion object {
            const val BANNER = "BANNER"
            const val MEDIUM_RECTANGLE = "MEDIUM_RECTANGLE"
        }
    }

    companion object {
        const val URL_CONFIG =
            "https://raw.githubusercontent.com/example-user/volumebooster/main/config_ads.json"

        /**
         * Same key that init passes to setData.
         */
        const val CONFIG_ADS = "CONFIG_ADS"

        const val OLD_ID = "OLD_ID"
        const val NEW_ID = "NEW_ID"

        const val MAIN = "MAIN"
        const val SETTING = "SETTING"
    }
}
