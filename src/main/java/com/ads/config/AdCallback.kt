package com.ads.config

/**
 * Reports once whether an ad, the config fetch or the rate dialog succeeded.
 */
interface AdCallback {
    fun onResult(result: Boolean)
}
