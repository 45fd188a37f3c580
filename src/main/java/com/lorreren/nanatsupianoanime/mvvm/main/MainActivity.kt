/*
 * Shows the song list and starts the game for the chosen song. setupViewModel asks MainViewModel
 * to load the songs and observes dataMusic, and setupRV builds the recycler from each list it
 * receives. For each row, the binding callback reads the song's best score and star count from
 * sharedPreferences into its Music object and draws them. The row's play button requests an
 * interstitial ad. When the ad fails or is dismissed, that Music is serialized to JSON and
 * GameActivity is started. Back opens ExitActivity.
 */
package com.lorreren.nanatsupianoanime.mvvm.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pellaria.admob.ui.IFrogoMixedAdsInterstitial
import com.pellaria.log.FLog
import com.pellaria.recycler.core.FrogoRecyclerNotifyListener
import com.pellaria.recycler.core.IFrogoBindingAdapter
import com.pellaria.sdk.FrogoSinglePreference
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.R
import com.lorreren.nanatsupianoanime.core.BaseActivity
import com.lorreren.nanatsupianoanime.databinding.ActivityMainBinding
import com.lorreren.nanatsupianoanime.databinding.ItemSongBinding
import com.lorreren.nanatsupianoanime.model.Music
import com.lorreren.nanatsupianoanime.mvvm.game.GameActivity
import com.lorreren.nanatsupianoanime.util.GameUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val mainViewModel: MainViewModel by viewModel()

    override fun setupViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun setupViewModel() {
        // Loading before observing still works because LiveData gives the latest value to an
        // observer once it becomes active, so the posted list still reaches setupRV.
        mainViewModel.getDataMusicFromRaw()
        mainViewModel.dataMusic.observe(this, {
            // Each emission rebuilds the recycler from the new list.
            setupRV(it)
        })
    }

    override fun setupOnCreate(savedInstanceState: Bundle?) {
        setupUI()
        checkAdsConsent()
    }

    private fun setupRV(data: List<Music>) {

        val callback = object : IFrogoBindingAdapter<Music, ItemSongBinding> {

            override fun setViewBinding(parent: ViewGroup): ItemSongBinding {
                return ItemSongBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            }

            override fun setupInitComponent(
                binding: ItemSongBinding,
                data: Music,
                position: Int,
                notifyListener: FrogoRecyclerNotifyListener<Music>
            ) {

                // The keys are built from the song id, so a song with id 7 reads
                // PREF_MUSIC_SCORE_BEST7 and PREF_MUSIC_SCORE_STARS7. The values are stored on the
                // Music object itself, so they travel in the JSON handed to GameActivity.
                val prefTag = "PREF_MUSIC_SCORE_BEST${data.id}"
                val prefTagStars = "PREF_MUSIC_SCORE_STARS${data.id}"
                data.best = FrogoSinglePreference.Load.loadPrefInt(
                    sharedPreferences,
                    prefTag
                )

                data.stars = FrogoSinglePreference.Load.loadPrefInt(
                    sharedPreferences,
                    prefTagStars
                )

                binding.run {
                    tvSongTitle.text = data.title
                    tvBest.text = String.format("Best Score: %s", data.best)

                    // All three stars are reset to the border icon first because a row view may be
                    // reused for another song. Without the reset, the previous song's filled stars
                    // would remain.
                    star1.setImageResource(R.drawable.ic_star_border)
                    star2.setImageResource(R.drawable.ic_star_border)
                    star3.setImageResource(R.drawable.ic_star_border)

                    // Stars fill cumulatively: with stars = 2 the first two checks pass and star3
                    // stays bordered, and zero or a negative value leaves all three bordered.
                    if (data.stars >= 1) {
                        star1.setImageResource(R.drawable.ic_star_fill)
                    }
                    if (data.stars >= 2) {
                        star2.setImageResource(R.drawable.ic_star_fill)
                    }
                    if (data.stars >= 3) {
                        star3.setImageResource(R.drawable.ic_star_fill)
                    }

                    binding.btnPlay.setOnClickListener {

                        // The ad IDs are recomputed on every tap from the stored PREF_ADMOB
                        // string, each taken at index 0 by GameUtils.
                        val mSinglePref = FrogoSinglePreference.Load.loadPrefString(sharedPreferences, "PREF_ADMOB")
                        val admobAdsID = GameUtils.getAdmobAdsID(mSinglePref, 0)
                        val unityAdsID = GameUtils.getUnityAdsID(mSinglePref, 0)

                        FLog.d("Admob Interstitial[0] : $admobAdsID")
                        FLog.d("Unity Interstitial[0] : $unityAdsID")

                        // GameActivity is reached only through this callback: onAdFailed and
                        // onAdDismissed both start it, while the loaded, showed and clicked events
                        // do nothing.
                        showAdmobXUnityAdInterstitial(
                            admobAdsID,
                            unityAdsID,
                            object : IFrogoMixedAdsInterstitial {
                                override fun onAdLoaded(network: String, message: String) {}
                                override fun onAdFailed(network: String, errorMessage: String) {
                                    val intent = Intent(this@MainActivity, GameActivity::class.java)
                                    val json = Gson().toJson(data)
                                    intent.putExtra("EXTRA_MUSIC", json)
                                    FLog.d("Activity : ${GameActivity::class.java.simpleName}")
                                    FLog.d("Data     : Extra Data (Music) : $json")
                                    startActivity(intent)
                                    // finish removes this list screen from the back stack once the
                                    // game has been started.
                                    finish()
                                }

                                override fun onAdShowed(network: String, message: String) { }

                                // Runs the same navigation as the failure path, after the user
                                // closes the ad.
                                override fun onAdDismissed(network: String, message: String) {
                                    val intent = Intent(this@MainActivity, GameActivity::class.java)
                                    val json = Gson().toJson(data)
                                    intent.putExtra("EXTRA_MUSIC", json)
                                    FLog.d("Activity : ${GameActivity::class.java.simpleName}")
                                    FLog.d("Data     : Extra Data (Music) : $json")
                                    startActivity(intent)
                                    finish()
                                }
                                override fun onClicked(network: String, message: String) { }

                                // Progress events from the ad request toggle the screen's progress
                                // bar through checkProgress.
                                override fun onShowAdRequestProgress(network: String, message: String) { checkProgress(true) }
                                override fun onHideAdRequestProgress(network: String, message: String) { checkProgress(false) }
                            })
                    }
                }

            }

            override fun onItemClicked(
                binding: ItemSongBinding,
                data: Music,
                position: Int,
                notifyListener: FrogoRecyclerNotifyListener<Music>
            ) { }

            override fun onItemLongClicked(
                binding: ItemSongBinding,
                data: Music,
                position: Int,
                notifyListener: FrogoRecyclerNotifyListener<Music>
            ) { }
        }

        binding.frogoRvSong.injectorBinding().addData(data)
            .createLayoutLinearVertical(false)
            .addCallback(callback)
            .build()
    }

    private fun setupUI(){
        spiningView(binding.rivDiskSpin)
    }

    /**
     * super is not called, so Back never closes this activity. Instead it opens ExitActivity on
     * top, where the exit button closes the stack.
     */
    override fun onBackPressed() {
        FLog.d("Activity : ${ExitActivity::class.java.simpleName}")
        startActivity(Intent(this, ExitActivity::class.java))
    }

    fun checkProgress(state: Boolean) {
        if (state){
            binding.progressBar.visibility = View.VISIBLE
        } else {
            // GONE is used rather than INVISIBLE, so the hidden bar takes no layout space.
            binding.progressBar.visibility = View.GONE
        }
    }

}
