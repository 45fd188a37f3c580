// Stand-in for the maker's com.pellaria.admob library (not to be had): the stored ad config, read by Gson.
package com.pellaria.admob.model

data class FrogoMonetizeId(
    val unityGameID: String = "",
    val admobInterstitialID: List<String> = emptyList(),
    val unityInterstitialID: List<String> = emptyList()
)
