package com.ads.h

import android.content.Context

private fun prefs(context: Context) = context.getSharedPreferences("data", Context.MODE_PRIVATE)

/**
 * The string stored under key, or "" when none is.
 */
fun getData(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

fun setData(context: Context, key: String, value: String?) {
    prefs(context).edit().putString(key, value).apply()
}
