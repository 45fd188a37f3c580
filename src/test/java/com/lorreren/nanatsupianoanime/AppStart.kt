package com.lorreren.nanatsupianoanime

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.lorreren.nanatsupianoanime.mvvm.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start (not part of the test run): Robolectric as the host starts the application and
 * the launcher activity that the manifest names, then the first screen is printed and drawn to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted work so the song list has its rows before they are read.
        shadowOf(getMainLooper()).idle()
        for ((title, row) in rows(activity)) {
            // Only filled stars count, so the line shows the earned stars out of three.
            val stars = starsOf(row).count { it == R.drawable.ic_star_fill }
            println("Song: $title | ${row.requireViewById<TextView>(R.id.tvBest).text} | stars: $stars of 3")
        }
        // The consent dialog opens on every start until it is accepted.
        println("Consent dialog showing: ${ShadowDialog.getLatestDialog()?.isShowing == true}")
        val decor = activity.window.decorView
        // NATIVE graphics mode makes this draw real pixels at the laid-out window size.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // outputStream creates no folders, so target/ must already exist.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen drawn to target/main-screen.png")
        // Koin stays started otherwise, and the next application start would fail as already
        // started.
        stopKoin()
    }
}
