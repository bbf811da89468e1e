package com.ads.u

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ads.config.AdCallback
import com.ads.config.init

/**
 * First screen: fetches the ads config, then hands over to onMain whatever the result.
 */
abstract class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init(object : AdCallback {
            override fun onResult(result: Boolean) {
                onMain()
            }
        })
    }

    abstract fun onMain()
}
