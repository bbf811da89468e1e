// Stand-in for the Fast Android Networking library, which no registry here serves: only the
// members that the config fetch calls. It does a real GET off the main thread, parses the body
// with Gson and reports on the main thread.
package com.androidnetworking

import com.androidnetworking.common.ANRequest

object AndroidNetworking {
    @JvmStatic
    fun get(url: String) = ANRequest.GetRequestBuilder(url)
}
