// Stand-in for the Fast Android Networking library: see AndroidNetworking.kt.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import java.net.URL

enum class Priority { LOW, MEDIUM, HIGH, IMMEDIATE }

class ANRequest(private val url: String, val priority: Priority) {

    class GetRequestBuilder(private val url: String) {
        private var priority = Priority.MEDIUM

        fun setPriority(priority: Priority) = apply { this.priority = priority }

        fun build() = ANRequest(url, priority)
    }

    /**
     * Reads the whole body on a thread of its own and reports the parsed object, or any failure
     * as onError, on the main thread.
     */
    fun <T> getAsObject(type: Class<T>, listener: ParsedRequestListener<T>) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val body = URL(url).openStream().use { it.readBytes().toString(Charsets.UTF_8) }
                val response = Gson().fromJson(body, type) ?: throw IllegalStateException("empty body")
                main.post { listener.onResponse(response) }
            } catch (e: Exception) {
                main.post { listener.onError(ANError(e)) }
            }
        }.start()
    }
}
