/*
 * Opens the results screen with a GameOver in its intent, as GameActivity sends it. It checks what
 * the screen shows, what it saves under the song's PREF_MUSIC_SCORE_BEST and
 * PREF_MUSIC_SCORE_STARS keys, and where its two leave buttons go. The song list then reads those
 * saved records back.
 */
package com.lorreren.nanatsupianoanime

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.model.GameOver
import com.lorreren.nanatsupianoanime.model.Music
import com.lorreren.nanatsupianoanime.mvvm.game.GameActivity
import com.lorreren.nanatsupianoanime.mvvm.gameover.GameOverActivity
import com.lorreren.nanatsupianoanime.mvvm.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameOverActivityTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Results stars use these two drawables; the song list shows the same record with ic_star_fill
     * instead.
     */
    private val rating = R.drawable.ic_star_rating
    private val border = R.drawable.ic_star_border

    private fun launch(gameOver: GameOver): GameOverActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameOverActivity::class.java)
            .putExtra("EXTRA_GAME_OVER", Gson().toJson(gameOver))
        return Robolectric.buildActivity(GameOverActivity::class.java, intent).setup().get()
    }

    private fun text(activity: GameOverActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    @Test
    fun resultsAreSavedAndShowOnTheSongList() {
        // 90 percent without losing earns all three stars, and 450 beats an empty record.
        val results = launch(GameOver(Music(R.raw.low_tone, "Low Tone", 10f), 450, 90, false))
        assertEquals(listOf("Low Tone", "450", "Best Score: 450"),
            listOf(R.id.tvSongTitle, R.id.tvScore, R.id.tvBest).map { text(results, it) })
        assertEquals(List(3) { rating }, starsOf(results.window.decorView))
        // Preferences persist within the test, so the list opened afterwards shows the saved 450
        // and three stars.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val row = rows(main).getValue("Low Tone")
        assertEquals("Best Score: 450", row.requireViewById<TextView>(R.id.tvBest).text)
        assertEquals(List(3) { R.drawable.ic_star_fill }, starsOf(row))
    }

    @Test
    fun starRulesAndRecordsThatNeverGoDown() {
        // percent, lost, stored best, stored stars, score -> stars shown, best shown, saved stars
        val cases = listOf(
            listOf(5, false, 0, 0, 10) to Triple(listOf(border, border, border), 10, 0),
            listOf(6, false, 300, 2, 450) to Triple(listOf(rating, border, border), 450, 2),
            listOf(90, true, 500, 0, 100) to Triple(listOf(rating, rating, border), 500, 2),
            listOf(86, false, 0, 1, 50) to Triple(listOf(rating, rating, rating), 50, 3)
        )
        for ((given, expected) in cases) {
            // The stored record comes in with the Music itself, so each case is judged against its
            // own given[2] and given[3], not against what the case before it saved.
            val music = Music(R.raw.high_tone, "High Tone", 10f, given[2] as Int, given[3] as Int)
            val activity = launch(GameOver(music, given[4] as Int, given[0] as Int, given[1] as Boolean))
            // 5 percent earns no star and 6 earns one; 90 percent lost earns two, while 86 percent
            // unlost earns three.
            assertEquals(expected.first, starsOf(activity.window.decorView))
            assertEquals("Best Score: ${expected.second}", text(activity, R.id.tvBest))
            // Saved values are the larger of stored and new: best max(300, 450) is 450 in case
            // two, and stars stay at the stored 2 there although only one star is shown.
            assertEquals(expected.second, prefs().getInt("PREF_MUSIC_SCORE_BEST${R.raw.high_tone}", -1))
            assertEquals(expected.third, prefs().getInt("PREF_MUSIC_SCORE_STARS${R.raw.high_tone}", -1))
        }
    }

    /**
     * Plays a lost game below the stored record and presses one leave button. The progress bar
     * shows at once, hides only after the looper runs the pending work, and the screen finishes
     * with the next screen started.
     */
    private fun leave(button: Int, next: Class<*>): Intent {
        val activity = launch(GameOver(Music(R.raw.low_tone, "Low Tone", 10f, 30, 1), 20, 40, true))
        val progress = activity.requireViewById<View>(R.id.progressBar)
        activity.requireViewById<View>(button).performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        idle()
        assertEquals(View.GONE, progress.visibility)
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.also { assertEquals(next.name, it.component?.className) }
    }

    @Test
    fun replayOpensTheGameWithTheSameSong() {
        val intent = leave(R.id.btnReplay, GameActivity::class.java)
        // The replay gets the song back exactly as it came in, record fields 30 and 1 included.
        assertEquals(Music(R.raw.low_tone, "Low Tone", 10f, 30, 1),
            Gson().fromJson(intent.getStringExtra("EXTRA_MUSIC"), Music::class.java))
    }

    @Test
    fun mainMenuOpensTheSongList() {
        leave(R.id.btnMainMenu, MainActivity::class.java)
    }
}
