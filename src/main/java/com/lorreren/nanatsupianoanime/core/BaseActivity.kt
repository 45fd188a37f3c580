/*
 * Shared base for the game's ad-enabled screens: on creation it hides the system UI, then starts
 * Unity Ads from a monetize config stored as JSON in the game's preference file. Subclasses get
 * helpers for sharing and rating the app by its fixed package name, for spinning a view endlessly,
 * and for an ads-consent dialog. The Unity setup and the consent check both read the same lazily
 * opened preferences. The consent flag is written there only when the user accepts.
 */
package com.lorreren.nanatsupianoanime.core

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.viewbinding.ViewBinding
import com.pellaria.admob.model.FrogoMonetizeId
import com.pellaria.admob.ui.FrogoSdkAdmobActivity
import com.pellaria.sdk.FrogoApplication
import com.pellaria.sdk.FrogoSinglePreference
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.R
import com.lorreren.nanatsupianoanime.databinding.DialogConsentBinding
import com.lorreren.nanatsupianoanime.widget.CustomDialog
import com.lorreren.nanatsupianoanime.widget.ICustomDialog
import com.lorreren.nanatsupianoanime.widget.PausableRotateAnimation
import com.unity3d.ads.UnityAds

abstract class BaseActivity<VB: ViewBinding> : FrogoSdkAdmobActivity<VB>() {

    /**
     * Opened on first access, using the same file name as the FrogoPreference single in the Koin
     * repository module.
     */
    protected val sharedPreferences: SharedPreferences by lazy {
        FrogoSinglePreference.getSp(FrogoApplication.context, "PREF_GAME_NANATSU_-_PIANO_DEADLY_SINS")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupHideSystemUI()
        setupUnityAds()
    }

    // Initializes Unity Ads with the game id from the stored monetize config, if any
    private fun setupUnityAds() {
        // Skipped once the Unity SDK reports itself initialized, so later activities don't repeat
        // the setup.
        if (!UnityAds.isInitialized()) {
            val stringPref = FrogoSinglePreference.Load.loadPrefString(sharedPreferences, "PREF_ADMOB")
            // Gson parses only non-empty stored text into FrogoMonetizeId, whose unityGameID is
            // passed on.
            if (stringPref != "") {
                val admob = Gson().fromJson(stringPref, FrogoMonetizeId::class.java)
                val usePolicyPrivacy = false
                setupUnityAdApp(usePolicyPrivacy, admob.unityGameID)

            }
        }
    }

    protected fun shareApp() {
        val packageName = "com.lorreren.nanatsupianoanime"
        val appName = "Nanatsu - Piano Deadly Sins"
        shareApp(packageName, appName)
    }

    protected fun rateApp() {
        val packageName = "com.lorreren.nanatsupianoanime"
        rateApp(packageName)
    }

    protected fun spiningView(view: View) {
        val rotate = PausableRotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // At 25000 ms for each 0 to 360 degree turn around the view's centre, the view turns at a
        // constant 14.4 degrees per second.
        rotate.duration = 25000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        view.startAnimation(rotate)
    }

    // Shows the consent dialog until the user accepts; declining leaves the screen
    protected fun checkAdsConsent() {
        if (!FrogoSinglePreference.Load.loadPrefBoolean(sharedPreferences, "ads_consent")) {
            CustomDialog(this, R.style.AppTheme, object : ICustomDialog<DialogConsentBinding> {
                override fun setupViewBinding(layoutInflater: LayoutInflater): DialogConsentBinding {
                    return DialogConsentBinding.inflate(layoutInflater)
                }

                override fun setupUI(dialog: DialogInterface, dialogBinding: DialogConsentBinding) {

                    dialogBinding.accept.setOnClickListener {
                        FrogoSinglePreference.Save.savePrefBoolean(
                            sharedPreferences,
                            "ads_consent",
                            true
                        )
                        dialog.dismiss()
                    }

                    // Declining does not save the flag, so the dialog is shown again on the next
                    // check.
                    dialogBinding.decline.setOnClickListener {
                        onBackPressed()
                        dialog.dismiss()
                    }

                }

            }).show()
        }
    }

}
