/*
 * Reaches the exit screen the way the app does, by pressing back on the song list, then checks
 * each of its three buttons. Share opens a chooser around a plain-text send, rate views the store
 * page, and exit finishes the screen.
 */
package com.lorreren.nanatsupianoanime

import android.content.Intent
import android.view.View
import com.lorreren.nanatsupianoanime.mvvm.main.ExitActivity
import com.lorreren.nanatsupianoanime.mvvm.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitActivityTest {

    /**
     * Each test's application starts Koin again, so the global context is stopped after every
     * test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun exitScreenSharesRatesAndCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        // Built from the intent the list actually started, so the screen sees the same extras.
        val exit = Robolectric.buildActivity(ExitActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val store = "https://play.google.com/store/apps/details?id=com.lorreren.nanatsupianoanime"

        exit.requireViewById<View>(R.id.btnSharePianoApp).performClick()
        // nextStartedActivity removes the intent it returns, so each button's check sees only its
        // own start.
        val chooser = shadowOf(exit).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Nanatsu - Piano Deadly Sins\n$store", share.getStringExtra(Intent.EXTRA_TEXT))

        exit.requireViewById<View>(R.id.btnRate).performClick()
        val rate = shadowOf(exit).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(store, rate.dataString)

        exit.requireViewById<View>(R.id.btnExit).performClick()
        assertTrue(exit.isFinishing)
    }
}
