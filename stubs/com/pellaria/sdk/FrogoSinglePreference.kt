// Stand-in for the maker's com.pellaria.sdk library (not to be had): SharedPreferences helpers.
package com.pellaria.sdk

import android.content.Context
import android.content.SharedPreferences

object FrogoSinglePreference {

    fun getSp(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    object Load {
        fun loadPrefString(sp: SharedPreferences, key: String): String = sp.getString(key, "") ?: ""

        fun loadPrefBoolean(sp: SharedPreferences, key: String): Boolean = sp.getBoolean(key, false)

        fun loadPrefInt(sp: SharedPreferences, key: String): Int = sp.getInt(key, 0)
    }

    object Save {
        fun savePrefBoolean(sp: SharedPreferences, key: String, value: Boolean) {
            sp.edit().putBoolean(key, value).apply()
        }
    }
}
