/*
 * Plays the game under Robolectric with native drawing, so the board's pixels can be read and
 * tapped by position. Two tests go through GameActivity and its hand-off to the results screen.
 * The rest build a bare TileView laid out at 320 by 480 with a Recorder as listener and draw
 * frames by hand. Every song lasts 4000 ms here, so the song percent is the elapsed milliseconds
 * divided by 40.
 */
package com.lorreren.nanatsupianoanime

import android.content.Intent
import android.graphics.Color
import android.os.Looper.getMainLooper
import android.os.Vibrator
import android.widget.TextView
import com.google.gson.Gson
import com.lorreren.nanatsupianoanime.model.GameOver
import com.lorreren.nanatsupianoanime.model.Music
import com.lorreren.nanatsupianoanime.mvvm.game.GameActivity
import com.lorreren.nanatsupianoanime.mvvm.gameover.GameOverActivity
import com.lorreren.nanatsupianoanime.widget.TileView
import com.lorreren.nanatsupianoanime.widget.TileViewListener
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameTest {

    private val app = RuntimeEnvironment.getApplication()

    // The host's part: Robolectric's media player plays any song as 4 s long
    @Before
    fun setUp() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun gamePlaysTheSongScoresTapsAndEndsOnAWrongTap() {
        val music = Music(R.raw.low_tone, "Low Tone", 10f)
        val intent = Intent(app, GameActivity::class.java).putExtra("EXTRA_MUSIC", Gson().toJson(music))
        val activity = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        idle()
        val board = Board(activity.requireViewById(R.id.tileView))
        val start = board.blackCol(2)
        // Scans a window a quarter of the board high, centred on row 2, for a white pixel inside
        // the black start block.
        val y0 = board.y(2) - board.bitmap.height / 8
        assertTrue((y0 until y0 + board.bitmap.height / 4).any { board.bitmap.getPixel(board.x(start), it) == Color.WHITE })
        val score = activity.requireViewById<TextView>(R.id.tvScore)
        board.tapBlack(2)
        assertEquals("1", score.text)
        board.tapBlack(1)
        assertEquals("2", score.text)
        // A white tile ends the game lost; percent is 0 because the clock never moved past the
        // song's start.
        board.tapWhite(0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameOverActivity::class.java.name, next.component?.className)
        val over = Gson().fromJson(next.getStringExtra("EXTRA_GAME_OVER"), GameOver::class.java)
        assertEquals(GameOver(music, 2, 0, true), over)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun songEndingWithUntappedBlocksEndsTheGameOnce() {
        val intent = Intent(app, GameActivity::class.java)
            .putExtra("EXTRA_MUSIC", Gson().toJson(Music(R.raw.low_tone, "Low Tone", 10f)))
        val activity = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        idle()
        // One frame each half second: the 4 s song ends and its check runs before an untapped
        // block reaches the bottom
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(500))
        val board = Board(activity.requireViewById(R.id.tileView))
        board.tapBlack(2)
        // Fourteen half-second steps make 7 s, past the 4 s song.
        repeat(14) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val over = Gson().fromJson(shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_GAME_OVER"), GameOver::class.java)
        assertEquals(true, over.lost)
        // Later frames must not end the game a second time
        repeat(100) { board.draw() }
        // The earlier read removed the first start, so null here means no second results screen
        // was launched.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /**
     * Keeps the latest values each callback reports, for the bare-view tests to assert on.
     */
    private class Recorder : TileViewListener {
        var score = 0
        var percent = 0
        var over: Triple<Int, Int, Boolean>? = null
        override fun onGameReset() {}
        override fun onGameStart() {}
        override fun onGameOver(score: Int, percent: Int, lost: Boolean) { over = Triple(score, percent, lost) }
        override fun onGameUpdate(score: Int, percent: Int) { this.score = score; this.percent = percent }
    }

    /**
     * JUnit makes a new test instance per test, so each test starts with a fresh Recorder.
     */
    private val listener = Recorder()

    private fun board(mixed: Boolean): Pair<TileView, Board> {
        val view = TileView(app)
        view.init(R.raw.low_tone, 10f, mixed, listener)
        // Laying out gives the view a size without an activity, which drawing and tapping need.
        view.layout(0, 0, 320, 480)
        return view to Board(view)
    }

    /**
     * Reads the private speed field by reflection; renaming that field breaks these tests.
     */
    private fun speedOf(view: TileView) =
        TileView::class.java.getDeclaredField("speed").apply { isAccessible = true }.getFloat(view)

    @Test
    fun tallBlockScoresTwo() {
        val (_, board) = board(mixed = true)
        // One random block is drawn tall each frame: wait for the START block to be the tall one,
        // which then covers the gap row above its own row
        repeat(1000) { if (!board.isBlack(board.blackCol(2), 239)) board.draw() }
        board.tapBlack(2)
        assertEquals(2, listener.score)
    }

    @Test
    fun untappedBlockLeavingTheScreenEndsTheGameLost() {
        val (_, board) = board(mixed = false)
        board.tapBlack(2)
        // Drawing stops once the game reports over. Score 1 is the start tap, and percent is 0
        // because no clock time passed.
        repeat(100) { if (listener.over == null) board.draw() }
        assertEquals(Triple(1, 0, true), listener.over)
        // Losing also sets the vibrator going.
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun percentFollowsTheSongPosition() {
        val (_, board) = board(mixed = false)
        board.tapBlack(2)
        // 1000 of 4000 ms is 25 percent, which reaches the listener with the next scored tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000))
        board.tapBlack(1)
        assertEquals(2, listener.score)
        assertEquals(25, listener.percent)
    }

    @Test
    fun speedRisesOncePerNewMultipleOfThePercentStep() {
        val (view, board) = board(mixed = false)
        board.tapBlack(2)
        // 400 ms is 10 percent: two calls at that step raise speed from 10 to 11 once only, and
        // another 400 ms, reaching 20 percent, adds the next step.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        board.tapBlack(1)
        view.gainSpeedByPercent(1f, 10)
        view.gainSpeedByPercent(1f, 10)
        assertEquals(11f, speedOf(view))
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        board.tapBlack(0)
        view.gainSpeedByPercent(1f, 10)
        assertEquals(12f, speedOf(view))
    }
}
