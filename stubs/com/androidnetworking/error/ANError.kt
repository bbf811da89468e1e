// Stand-in for the Fast Android Networking library: see AndroidNetworking.kt.
package com.androidnetworking.error

class ANError(cause: Throwable) : Exception(cause)
