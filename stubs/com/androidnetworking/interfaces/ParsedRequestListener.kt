// Stand-in for the Fast Android Networking library: see AndroidNetworking.kt.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface ParsedRequestListener<T> {
    fun onResponse(response: T?)

    fun onError(anError: ANError?)
}
