// Stand-in for the maker's com.pellaria.log library (not to be had): debug lines to Android's log.
package com.pellaria.log

import android.util.Log

object FLog {
    fun d(message: String) {
        Log.d("FLog", message)
    }
}
