// Stand-in for the maker's com.pellaria.sdk library (not to be had): one named preference file.
package com.pellaria.sdk

import android.content.Context

/**
 * The same SharedPreferences file that FrogoSinglePreference.getSp opens under this name.
 */
class FrogoPreference(context: Context, name: String) {

    private val sp = FrogoSinglePreference.getSp(context, name)

    fun savePrefInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }
}
