// Stand-in for the maker's com.pellaria.admob library (not to be had): the activity base with its
// share and rate intents; its ads are a plain stand-in that never shows one.
package com.pellaria.admob.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.unity3d.ads.UnityAds

abstract class FrogoSdkAdmobActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: VB

    abstract fun setupViewBinding(): VB

    abstract fun setupViewModel()

    abstract fun setupOnCreate(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setupViewBinding()
        setContentView(binding.root)
        setupViewModel()
        setupOnCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    fun setupHideSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    fun shareApp(packageName: String, appName: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, appName)
        intent.putExtra(Intent.EXTRA_TEXT, "$appName\n${storeLink(packageName)}")
        startActivity(Intent.createChooser(intent, appName))
    }

    fun rateApp(packageName: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(packageName))))
    }

    private fun storeLink(packageName: String) =
        "https://play.google.com/store/apps/details?id=$packageName"

    fun setupUnityAdApp(usePolicyPrivacy: Boolean, gameId: String) {
        UnityAds.initialize(this, gameId)
    }

    // No ad network here: the request shows its progress, then ends as failed on the next turn
    // of the main loop, so the caller goes on as without an ad.
    fun showAdmobXUnityAdInterstitial(
        admobId: String,
        unityId: String,
        callback: IFrogoMixedAdsInterstitial
    ) {
        callback.onShowAdRequestProgress("admob", admobId)
        Handler(Looper.getMainLooper()).post {
            callback.onHideAdRequestProgress("admob", admobId)
            callback.onAdFailed("admob", "no ad network in this build")
        }
    }
}
