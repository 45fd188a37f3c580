/*
 * Shows the result of a finished song and decides where the player goes next. The GameOver result
 * arrives as a JSON string extra and is decoded lazily when setupOnCreate first reads it. setupUI
 * draws it into the bound views, scores up to three stars from the percent and lost flag, and
 * hands both to GameOverViewModel for storage. The replay and main menu buttons each request an
 * interstitial first and navigate only once that ad is dismissed or fails, then finish this
 * screen.
 */
package com.lorreren.nanatsupianoanime.mvvm.gameover

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pellaria.admob.ui.IFrogoMixedAdsInterstitial
import com.pellaria.log.FLog
import com.pellaria.sdk.FrogoSinglePreference
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.R
import com.lorreren.nanatsupianoanime.core.BaseActivity
import com.lorreren.nanatsupianoanime.databinding.ActivityGameOverBinding
import com.lorreren.nanatsupianoanime.model.GameOver
import com.lorreren.nanatsupianoanime.mvvm.game.GameActivity
import com.lorreren.nanatsupianoanime.mvvm.main.MainActivity
import com.lorreren.nanatsupianoanime.util.GameUtils
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel

class GameOverActivity : BaseActivity<ActivityGameOverBinding>() {

    /**
     * Koin resolves this lazily, so the view model and its repository exist only after something
     * reads the property.
     */
    private val gameOverViewModel: GameOverViewModel by viewModel()

    override fun setupViewBinding(): ActivityGameOverBinding {
        return ActivityGameOverBinding.inflate(layoutInflater)
    }

    override fun setupViewModel() {
        // Reading the property forces the lazy Koin delegate to create the view model during this
        // setup step.
        gameOverViewModel
    }

    override fun setupOnCreate(savedInstanceState: Bundle?) {
        // This is the first access to gameOver, so the intent extra is parsed here.
        setupUI(gameOver)
    }

    /**
     * Keeps the decoded result, so the button handlers reuse the same object instead of parsing
     * the extra again.
     */
    private val gameOver by lazy {
        val mainObj = intent.getStringExtra("EXTRA_GAME_OVER")
        // The target type must be given, otherwise Gson returns a Map instead of the data class
        Gson().fromJson(mainObj, GameOver::class.java)
    }

    private fun setupUI(it: GameOver) {
        binding.apply {
            tvSongTitle.text = it.dataMusic.title
            tvScore.text = it.score.toString()
            // Shows the higher of the stored best and this run's score, so a new record appears
            // right away even though savePref writes it afterwards.
            tvBest.text = String.format("Best Score: %s", max(it.dataMusic.best, it.score))

            // Counts the filled stars to store; it ends between 0 and 3.
            var stars = 0

            // Every star is reset to empty first, so only the checks below decide which ones get
            // filled.
            star1.setImageResource(R.drawable.ic_star_border)
            star2.setImageResource(R.drawable.ic_star_border)
            star3.setImageResource(R.drawable.ic_star_border)

            // Thresholds are strict: percent 5 gives no star and 60 gives two. Percent 90 gives
            // three only when the run was not lost, otherwise two.
            if (it.percent > 5) {
                star1.setImageResource(R.drawable.ic_star_rating)
                stars++
            }
            if (it.percent > 55) {
                star2.setImageResource(R.drawable.ic_star_rating)
                stars++
            }
            if (it.percent > 85 && !it.lost) {
                star3.setImageResource(R.drawable.ic_star_rating)
                stars++
            }

            gameOverViewModel.savePref(it, stars)

            // The click parameter is named _ so that `it` inside the callbacks still refers to the
            // GameOver result, not the clicked View.
            btnReplay.setOnClickListener { _ ->

                val gson = Gson()

                // The ad settings string is read from preferences on each click, and the helpers
                // derive the AdMob and Unity interstitial IDs from it with argument 2.
                val mSinglePref = FrogoSinglePreference.Load.loadPrefString(sharedPreferences, "PREF_ADMOB")
                val mAdmobInterstitialID = GameUtils.getAdmobAdsID(mSinglePref, 2)
                val mUnityInterstitialID = GameUtils.getUnityAdsID(mSinglePref, 2)

                FLog.d("Admob Interstitial[2] : $mAdmobInterstitialID")
                FLog.d("Unity Interstitial[2] : $mUnityInterstitialID")

                showAdmobXUnityAdInterstitial(
                    mAdmobInterstitialID,
                    mUnityInterstitialID,
                    object: IFrogoMixedAdsInterstitial {

                        // The same navigation is repeated in onAdFailed, so replay still works
                        // when no ad can be shown.
                        override fun onAdDismissed(network: String, message: String) {
                            FLog.d("onAdDismissed Button Replay Clicked")
                            val intent = Intent(this@GameOverActivity, GameActivity::class.java)
                            // The song data goes to GameActivity as JSON under EXTRA_MUSIC, and
                            // finish closes this screen so Back does not return to it.
                            val extraData = gson.toJson(it.dataMusic)
                            intent.putExtra("EXTRA_MUSIC", extraData)
                            FLog.d("Activity : GameActivity")
                            FLog.d("Data     : Extra Data (Music) : $extraData")
                            startActivity(intent)
                            finish()
                        }

                        override fun onAdLoaded(network: String, message: String) {
                            FLog.d("onAdLoaded Button Replay Clicked")
                        }

                        override fun onAdFailed(network: String, errorMessage: String) {
                            FLog.d("onAdFailedToLoad Button Replay Clicked")
                            val intent = Intent(this@GameOverActivity, GameActivity::class.java)
                            val extraData = gson.toJson(it.dataMusic)
                            intent.putExtra("EXTRA_MUSIC", extraData)
                            FLog.d("Activity : GameActivity")
                            FLog.d("Data     : Extra Data (Music) : $extraData")
                            startActivity(intent)
                            finish()
                        }

                        override fun onAdShowed(network: String, message: String) {
                            FLog.d("onAdShowed Button Replay Clicked")
                        }

                        override fun onClicked(network: String, message: String) {}

                        // The ad library toggles the progress bar while it requests the
                        // interstitial.
                        override fun onHideAdRequestProgress(network: String, message: String) {
                            binding.progressBar.visibility = View.GONE

                        }

                        override fun onShowAdRequestProgress(network: String, message: String) {
                            binding.progressBar.visibility = View.VISIBLE
                        }


                    }
                )
            }

            // Follows the same ad-then-navigate flow as replay, but uses argument 1 for the ad IDs
            // and opens MainActivity with no extras.
            btnMainMenu.setOnClickListener {

                val mSinglePref = FrogoSinglePreference.Load.loadPrefString(sharedPreferences, "PREF_ADMOB")
                val mAdmobInterstitialID = GameUtils.getAdmobAdsID(mSinglePref, 1)
                val mUnityInterstitialID = GameUtils.getUnityAdsID(mSinglePref, 1)

                FLog.d("Admob Interstitial[1] : $mAdmobInterstitialID")
                FLog.d("Unity Interstitial[1] : $mUnityInterstitialID")

                showAdmobXUnityAdInterstitial(
                    mAdmobInterstitialID,
                    mUnityInterstitialID,
                    object :
                        IFrogoMixedAdsInterstitial {

                        override fun onAdDismissed(network: String, message: String) {
                            FLog.d("onAdDismissed Button btnMainMenu Clicked")
                            FLog.d("Activity : MainActivity")
                            startActivity(Intent(this@GameOverActivity, MainActivity::class.java))
                            finish()
                        }

                        override fun onAdLoaded(network: String, message: String) {
                            FLog.d("onAdLoaded Button btnMainMenu Clicked")
                        }

                        // A failed ad still leads to the main menu, so the button works without an
                        // ad.
                        override fun onAdFailed(network: String, errorMessage: String) {
                            FLog.d("onAdFailedToLoad Button btnMainMenu Clicked")
                            FLog.d("Activity : MainActivity")
                            startActivity(Intent(this@GameOverActivity, MainActivity::class.java))
                            finish()
                        }

                        override fun onAdShowed(network: String, message: String) {
                            FLog.d("onAdShowed Button btnMainMenu Clicked")
                        }

                        override fun onClicked(network: String, message: String) {}

                        override fun onHideAdRequestProgress(network: String, message: String) {
                            binding.progressBar.visibility = View.GONE
                        }

                        override fun onShowAdRequestProgress(network: String, message: String) {
                            binding.progressBar.visibility = View.VISIBLE
                        }

                    }
                )
            }


            share.setOnClickListener { shareApp() }
        }
    }
}
