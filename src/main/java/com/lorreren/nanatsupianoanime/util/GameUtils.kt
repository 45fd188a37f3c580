/*
 * Reads one interstitial ad ID by index from a JSON string parsed with Gson, returning empty text
 * for empty JSON, and capitalizes each space-separated word.
 */
package com.lorreren.nanatsupianoanime.util

import com.pellaria.admob.model.FrogoMonetizeId
import com.google.gson.Gson

object GameUtils {

    fun getAdmobAdsID(adsId: String, index: Int): String {
        return if (adsId != "") {
            // An index beyond the parsed ID list throws instead of returning empty text.
            Gson().fromJson(adsId, FrogoMonetizeId::class.java)
                .admobInterstitialID[index]
        } else {
            ""
        }
    }

    fun getUnityAdsID(adsId: String, index: Int): String {
        return if (adsId != "") {
            Gson().fromJson(adsId, FrogoMonetizeId::class.java)
                .unityInterstitialID[index]
        } else {
            ""
        }
    }

    fun wordFirstCap(str: String): String {
        val arr = str.trim { it <= ' ' }.split(" ".toRegex()).toTypedArray()
        val sb = StringBuilder()
        // Runs of spaces split into empty pieces, which are skipped without adding a space:
        // "nanatsu   piano" gives "Nanatsu Piano".
        for (i in arr.indices) {
            val itSub = arr[i].trim { it <= ' ' }
            if (itSub.isNotEmpty()) {
                sb.append(itSub[0].uppercaseChar())
                sb.append(itSub.substring(1))
                if (i < arr.size - 1) {
                    sb.append(' ')
                }
            }
        }
        return sb.toString()
    }


}
