package com.ads.h

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {
    /**
     * Opens the store page of the app with that package id.
     */
    fun moreApp(context: Context, id: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun rateApp(context: Context) {
        moreApp(context, context.packageName)
    }
}
