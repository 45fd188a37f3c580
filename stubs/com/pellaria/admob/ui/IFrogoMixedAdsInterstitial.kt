// Stand-in for the maker's com.pellaria.admob library (not to be had): interstitial callbacks.
package com.pellaria.admob.ui

interface IFrogoMixedAdsInterstitial {
    fun onShowAdRequestProgress(network: String, message: String)
    fun onHideAdRequestProgress(network: String, message: String)
    fun onAdLoaded(network: String, message: String)
    fun onAdShowed(network: String, message: String)
    fun onClicked(network: String, message: String)
    fun onAdDismissed(network: String, message: String)
    fun onAdFailed(network: String, errorMessage: String)
}
