/*
 * Runs one play of a song. The song arrives as JSON in the launching intent, is decoded on first
 * use and sets up the tile board at creation. The board then calls back through TileViewListener:
 * the activity shows each score, raises the board's speed and, on game over, packs the song with
 * the score, percent and lost flag into the results screen's intent. Pause, resume and destroy are
 * passed on to the board.
 */
package com.lorreren.nanatsupianoanime.mvvm.game

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.core.BaseActivity
import com.lorreren.nanatsupianoanime.databinding.ActivityGameBinding
import com.lorreren.nanatsupianoanime.model.GameOver
import com.lorreren.nanatsupianoanime.model.Music
import com.lorreren.nanatsupianoanime.mvvm.gameover.GameOverActivity
import com.lorreren.nanatsupianoanime.widget.TileViewListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Plays the song of "EXTRA_MUSIC" on the tile board and hands the result to the results screen.
 */
class GameActivity : BaseActivity<ActivityGameBinding>(), TileViewListener {

    private val gameViewModel: GameViewModel by viewModel()

    private val music by lazy {
        Gson().fromJson(intent.getStringExtra("EXTRA_MUSIC"), Music::class.java)
    }

    override fun setupViewBinding(): ActivityGameBinding {
        return ActivityGameBinding.inflate(layoutInflater)
    }

    override fun setupViewModel() {
        // Touching the lazy delegate is what makes Koin create the view model here.
        gameViewModel
    }

    override fun setupOnCreate(savedInstanceState: Bundle?) {
        // False leaves out the tall blocks that GameTest turns on by passing true.
        binding.tileView.init(music.id, music.speed, false, this)
    }

    override fun onGameReset() {}

    override fun onGameStart() {}

    /**
     * Calling the gain on every update does no harm: GameTest shows repeated calls within one
     * tenth add one step only, 10f to 11f at 10 percent.
     */
    override fun onGameUpdate(score: Int, percent: Int) {
        binding.tvScore.text = score.toString()
        // One more speed step at every tenth of the song
        binding.tileView.gainSpeedByPercent(1f, 10)
    }

    override fun onGameOver(score: Int, percent: Int, lost: Boolean) {
        val intent = Intent(this, GameOverActivity::class.java)
        intent.putExtra("EXTRA_GAME_OVER", Gson().toJson(GameOver(music, score, percent, lost)))
        startActivity(intent)
        // Finishing keeps back from returning to the ended board.
        finish()
    }

    override fun onPause() {
        super.onPause()
        binding.tileView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.tileView.resume()
    }

    override fun onDestroy() {
        binding.tileView.release()
        super.onDestroy()
    }
}
