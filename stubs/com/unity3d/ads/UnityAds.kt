// Plain stand-in for the Unity Ads SDK: remembers the game id it was initialised with; loads no ads.
package com.unity3d.ads

import android.content.Context

object UnityAds {

    var gameId: String? = null

    fun initialize(context: Context, gameId: String) {
        this.gameId = gameId
    }

    /**
     * True at once here, unlike the Unity Ads SDK, whose initialisation completes asynchronously.
     */
    fun isInitialized(): Boolean = gameId != null
}
