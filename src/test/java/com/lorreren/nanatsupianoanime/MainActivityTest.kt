/*
 * Starts the song list under Robolectric and checks its rows against the stored records, the
 * spinning disk, the consent dialog's two answers, and where play and back lead. Records and
 * consent are written and read through prefs() around the launches.
 */
package com.lorreren.nanatsupianoanime

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.model.Music
import com.lorreren.nanatsupianoanime.mvvm.game.GameActivity
import com.lorreren.nanatsupianoanime.mvvm.main.ExitActivity
import com.lorreren.nanatsupianoanime.mvvm.main.MainActivity
import com.lorreren.nanatsupianoanime.widget.PausableRotateAnimation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Idling after setup runs posted work, so the rows and the dialog are in place before the test
     * looks.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun appStartsToOneRowPerRawSong() {
        val activity = launch()
        // The application Robolectric created is the app's own class.
        assertTrue(activity.application is GameApplication)
        assertEquals(setOf("High Tone", "Low Tone"), rows(activity).keys)
    }

    @Test
    fun rowsShowStoredRecordsAndTheDiskTurns() {
        // Committed before launch so the list reads them when it builds its rows.
        prefs().edit().putInt("PREF_MUSIC_SCORE_BEST${R.raw.low_tone}", 120)
            .putInt("PREF_MUSIC_SCORE_STARS${R.raw.low_tone}", 2).commit()
        val activity = launch()
        val low = rows(activity).getValue("Low Tone")
        val high = rows(activity).getValue("High Tone")
        assertEquals("Best Score: 120", low.requireViewById<TextView>(R.id.tvBest).text)
        // Two stored stars fill the first two images; the song with no record shows 0 and three
        // borders.
        assertEquals(listOf(R.drawable.ic_star_fill, R.drawable.ic_star_fill, R.drawable.ic_star_border), starsOf(low))
        assertEquals("Best Score: 0", high.requireViewById<TextView>(R.id.tvBest).text)
        assertEquals(List(3) { R.drawable.ic_star_border }, starsOf(high))
        assertTrue(activity.requireViewById<View>(R.id.rivDiskSpin).animation is PausableRotateAnimation)
    }

    @Test
    fun acceptStoresConsentAndTheDialogStaysAwayNextStart() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.accept).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(prefs().getBoolean("ads_consent", false))
        launch()
        // ShadowDialog keeps every dialog shown during the test, so a count still at 1 means the
        // second start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun declineLeavesToExitAndAsksAgainNextStart() {
        val activity = launch()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.decline).performClick()
        assertEquals(ExitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Declining stores nothing, which is why the next start asks again: two dialogs shown in
        // all.
        assertFalse(prefs().contains("ads_consent"))
        launch()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun playAsksForAnAdThenOpensTheGameWithTheSong() {
        prefs().edit().putInt("PREF_MUSIC_SCORE_BEST${R.raw.low_tone}", 70).commit()
        val activity = launch()
        val progress = activity.requireViewById<View>(R.id.progressBar)
        rows(activity).getValue("Low Tone").requireViewById<View>(R.id.btnPlay).performClick()
        // The progress bar covers the wait for the ad until the looper runs, then the game opens.
        assertEquals(View.VISIBLE, progress.visibility)
        idle()
        assertEquals(View.GONE, progress.visibility)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component?.className)
        val music = Gson().fromJson(intent.getStringExtra("EXTRA_MUSIC"), Music::class.java)
        // Speed 10, best 70 from the stored record, and 0 stars because none were stored.
        assertEquals(Music(R.raw.low_tone, "Low Tone", 10f, 70, 0), music)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOpensTheExitScreenOverTheList() {
        val activity = launch()
        activity.onBackPressed()
        assertEquals(ExitActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Unlike play, back keeps the list alive beneath the exit screen.
        assertFalse(activity.isFinishing)
    }
}
