/*
 * Callbacks through which TileView reports game state changes and score updates.
 */
package com.lorreren.nanatsupianoanime.widget

interface TileViewListener {

    fun onGameReset()

    fun onGameStart()

    fun onGameOver(score: Int, percent: Int, lost: Boolean)

    fun onGameUpdate(score: Int, percent: Int)

}
