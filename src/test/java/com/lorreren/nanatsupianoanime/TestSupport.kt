/*
 * Helpers for Robolectric tests of the piano game: they open the game's preference file, run
 * pending main-looper work, read star icons and song rows off views, and drive a TileView through
 * Board. Board reads every colour from one bitmap snapshot of the view, so call draw() again after
 * taps or other changes before checking tiles.
 */
package com.lorreren.nanatsupianoanime

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorreren.nanatsupianoanime.widget.TileView
import com.pellaria.recycler.FrogoRecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication()
    .getSharedPreferences("PREF_GAME_NANATSU_-_PIANO_DEADLY_SINS", 0)

fun idle() = shadowOf(getMainLooper()).idle()

fun starsOf(view: View) = listOf(R.id.star1, R.id.star2, R.id.star3)
    .map { shadowOf(view.requireViewById<ImageView>(it).drawable).createdFromResId }

/** The song list's rows, in list order, by the title each shows. */
fun rows(activity: Activity): Map<String, View> {
    val list = activity.requireViewById<FrogoRecyclerView>(R.id.frogoRvSong)
    // Only rows laid out at this moment count, and if two rows show the same title, the later one
    // is kept.
    return (0 until list.childCount).map { list.getChildAt(it) }
        .associateBy { it.requireViewById<TextView>(R.id.tvSongTitle).text.toString() }
}

/** Reads the tile board off its pixels (with GraphicsMode NATIVE) and taps it by row and column. */
class Board(private val view: TileView) {
    val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)

    init { draw() }

    fun draw() {
        bitmap.eraseColor(Color.TRANSPARENT)
        view.draw(Canvas(bitmap))
    }

    /**
     * Centre of a column in a 4-wide grid, using integer division; with width 400, column 1 gives
     * 100 * 1 + 50 = 150.
     */
    fun x(col: Int) = view.width / 4 * col + view.width / 8

    fun y(row: Int) = view.height / 4 * row + view.height / 8

    fun isBlack(col: Int, y: Int) = bitmap.getPixel(x(col), y) == Color.parseColor("#D300FF")

    /**
     * Throws NoSuchElementException when no column in that row shows the tile colour.
     */
    fun blackCol(row: Int) = (0 until 4).first { isBlack(it, y(row)) }

    fun tap(col: Int, row: Int) {
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x(col).toFloat(), y(row).toFloat(), 0)
        view.dispatchTouchEvent(event)
    }

    fun tapBlack(row: Int) = tap(blackCol(row), row)

    /**
     * Taps the next column to the right, wrapping round, so a black tile in column 3 gives a tap
     * on column 0.
     */
    fun tapWhite(row: Int) = tap((blackCol(row) + 1) % 4, row)
}
