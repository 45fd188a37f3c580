/*
 * Stores a finished song's star rating and best score through the repository, under keys that end
 * in the song id. Each saved value is the larger of the one carried in dataMusic and the new one,
 * so a weaker run cannot lower it; for example, stored 2 stars and a new 1 keeps 2.
 */
package com.lorreren.nanatsupianoanime.mvvm.gameover

import android.app.Application
import com.lorreren.nanatsupianoanime.core.BaseViewModel
import com.lorreren.nanatsupianoanime.model.GameOver
import com.lorreren.nanatsupianoanime.source.GameRepository

class GameOverViewModel(
    private val context: Application,
    private val repository: GameRepository
) : BaseViewModel(context, repository) {

    fun savePref(gameOver: GameOver, stars: Int) {
        repository.savePrefInt(
            "PREF_MUSIC_SCORE_STARS" + gameOver.dataMusic.id,
            Math.max(gameOver.dataMusic.stars, stars)
        )
        repository.savePrefInt(
            "PREF_MUSIC_SCORE_BEST" + gameOver.dataMusic.id,
            Math.max(gameOver.dataMusic.best, gameOver.score)
        )
    }
}
