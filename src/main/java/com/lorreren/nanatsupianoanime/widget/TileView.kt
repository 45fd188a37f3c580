/*
 * Runs a falling-tiles rhythm game in a custom View, paced by a MediaPlayer track. onDraw is the
 * frame loop: while running, it moves six rows of four tiles down by speed each frame, sends rows
 * that have been tapped back to the top, and schedules the next frame. A row that falls off the
 * bottom untapped ends the game. Touch handling finds the tile under each new pointer, scores taps
 * on black tiles and ends the game on any other tile. The running and missed flags are shared by
 * drawing, touch and the music completion callback, and one of the init overloads must be called
 * to set up the player and listener.
 */
package com.lorreren.nanatsupianoanime.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import java.util.Random

class TileView : View, MediaPlayer.OnCompletionListener {

    private val cols = 4

    private val random = Random()

    private val line = Paint()

    /**
     * Pixels moved per frame, converted from this value with toPx; reset copies initSpeed into it
     * and gainSpeedByPercent raises it.
     */
    private var speed = 0f
    private var initSpeed = 5f
    private var percent = 0
    /**
     * The percent at which speed was last raised, so each step applies once.
     */
    private var progress = 0
    /**
     * Track length in milliseconds, read from the player in init and used to turn position into
     * percent.
     */
    private var duration = 0

    /**
     * Index of the row that fell off untapped; onDraw scrolls back until that row is visible.
     */
    private var miss = 0

    @Volatile
    private var missed = false
    @Volatile
    private var running = false
    @Volatile
    private var mixed = false

    private var player: MediaPlayer? = null

    private var score = 0

    private var imgTile = 0

    /**
     * Six rows, more than the four row heights that fit on screen, so recycled rows can queue
     * above the top edge.
     */
    private val blocks = Array(6) { Block() }


    private var listener: TileViewListener? = null

    private inner class Tile {

        val rect = RectF()
        val paint = Paint()

        var black = false
        var starter = false

        var image: Drawable? = null

        init {
            paint.color = Color.TRANSPARENT
        }

        /**
         * mutate gives each tile its own drawable state, so setting alpha here or in update does
         * not change other tiles that use the same image.
         */
        fun reset(black: Boolean) {
            this.black = black
            paint.color = if (black) Color.parseColor("#D300FF") else Color.TRANSPARENT
            if (imgTile != 0) image = resources.getDrawable(imgTile).mutate()
            image?.alpha = 0
        }

        /**
         * lost true colours the tile solid to show the fault; otherwise a tapped black tile fades
         * to alpha 30 and its image shows at 135.
         */
        fun update(lost: Boolean) {
            if (lost) paint.color = Color.parseColor("#D300FF")
            else paint.alpha = 30
            image?.alpha = if (lost) 0 else 135
        }

        fun draw(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, starter: Boolean) {
            this.starter = starter
            rect.set(left, top, right, bottom)
            canvas.drawRect(rect, paint)

            if (starter) {
                val text = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
                    color = Color.WHITE
                    textSize = toPx(26f)
                    textAlign = Paint.Align.CENTER
                }
                canvas.drawText("START", rect.centerX(), bottom - toPx(10f), text)
            }

            image?.let {
                val w = it.intrinsicWidth
                val h = it.intrinsicHeight
                // Offsets the image by two thirds of its own size; for example, a 60 px wide image
                // starts at left + 40.
                val x = (left + (w / 1.5)).toInt()
                val y = (top + (h / 1.5)).toInt()
                it.setBounds(x, y, x + w, y + h)
                it.draw(canvas)
            }
        }
    }

    private inner class Block {

        val tiles = Array(cols) { Tile() }

        var top = 0f
        var height = 0f

        var black = 0
        var lost = false

        var tall = false

        init {
            reset()
        }

        /**
         * lost means not yet tapped; reset marks the row untapped again, and picks a new black
         * column only when the row had been tapped.
         */
        fun reset() {
            if (!lost) black = random.nextInt(tiles.size)
            tiles.forEachIndexed { index, tile -> tile.reset(index == black) }
            lost = true
        }

        fun draw(canvas: Canvas, starter: Boolean) {
            // Integer width per column; each tile is inset by 1 px on the sides and bottom, which
            // leaves gaps between the tiles.
            val tileWidth = canvas.width / cols
            tiles.forEachIndexed { index, tile ->
                tile.draw(canvas, (tileWidth * index).toFloat() + 1f, top,
                    (tileWidth * index + tileWidth).toFloat() - 1f, top + height - 1f, tile.black && starter)
            }
        }

    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        line.strokeWidth = 1f
        line.color = Color.parseColor("#D300FF")
    }

    private fun toPx(num: Float): Float {
        // Converts dp to px by density plus 0.5; at density 2, 26 dp gives 52.5.
        return num * resources.displayMetrics.density + 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // One row height is a quarter of the view.
        val h = height / 4

        for (i in 1 until cols) {
            canvas.drawLine((width / cols * i).toFloat(), 0f, (width / cols * i).toFloat(),
                height.toFloat(), line)
        }

        if (missed) {
            blocks.forEach { block ->
                block.top -= toPx(2f)
                // The scroll-back ends once the missed row's bottom is at or above height - h, so
                // it sits above the bottom row band.
                if (blocks[miss].top + blocks[miss].height <= height - h) running = false
                block.draw(canvas, false)
            }
        } else {
            // One random index per frame; only the row at that index, if it is recycled in this
            // frame, becomes double height, and only when mixed is set.
            val tallIndex = random.nextInt(blocks.size)
            synchronized(blocks) {
                blocks.forEachIndexed { index, block ->
                    if (running) {
                        blocks[index].top += toPx(speed)
                        if (blocks[index].top > height) {
                            if (blocks[index].lost) {
                                blocks[index].tiles[blocks[index].black].update(true)
                                miss = index
                                missed = true
                                stop(true)
                            } else if (percent < 97) {
                                blocks[index].reset()
                                blocks[index].tall = (index == tallIndex && mixed)
                                blocks[index].height =
                                    if (blocks[index].tall) (h * 2).toFloat() else h.toFloat()
                                // Rows are moved in index order, so row 0 is placed above the last
                                // row, which has not yet moved this frame; adding speed keeps it
                                // flush once that row moves.
                                blocks[index].top = if (index - 1 >= 0) {
                                    blocks[index - 1].top - blocks[index].height
                                } else {
                                    blocks[blocks.size - 1].top - blocks[index].height + toPx(speed)
                                }
                            }
                        }
                        blocks[index].draw(canvas, false)
                    } else {
                        blocks[index].reset()
                        blocks[index].tall = (index == tallIndex && mixed)
                        blocks[index].height =
                            if (blocks[index].tall) (h * 2).toFloat() else h.toFloat()
                        // Stand-by layout: row 0 ends one row height above the bottom, and the
                        // rows above it are stacked upward; only row 0 shows START on its black
                        // tile.
                        blocks[index].top = if (index == 0) {
                            (height - h).toFloat() - blocks[index].height
                        } else {
                            blocks[index - 1].top - blocks[index].height
                        }
                        blocks[index].draw(canvas, index == 0)
                    }
                }
            }
        }

        // Schedules the next frame only while running, so stop or a finished scroll-back ends the
        // loop.
        if (running) postInvalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // actionIndex selects the pointer that went down, so taps with several fingers are each
        // checked.
        val index = event.actionIndex
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) &&
            !missed) {
            val x = event.getX(index)
            val y = event.getY(index)

            blocks.forEach { block ->
                block.tiles.forEach { tile ->
                    if (x > tile.rect.left && x < tile.rect.right && y > tile.rect.top &&
                            y < tile.rect.bottom) {
                        // starter is only true in stand-by drawing, so this tap starts play;
                        // running is then true, and the same tap scores row 0 below.
                        if (tile.black && tile.starter) start()

                        if (running) {
                            tile.update(!tile.black)
                            if (tile.black) {
                                if (block.lost) {
                                    block.lost = false
                                    // Playback position as a whole percent; for example, 45000 ms
                                    // of a 180000 ms track gives 25.
                                    percent = player?.run { currentPosition * 100 / this@TileView.duration } ?: 0
                                    // Double-height rows are worth 2 points; the lost check makes
                                    // repeated taps on a scored row count once.
                                    score += if (block.tall) 2 else 1
                                    listener?.onGameUpdate(score, percent)
                                }
                            } else {
                                missed = true
                                running = false
                                stop(true)
                            }
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onCompletion(mp: MediaPlayer) {
        // Waits two seconds after the music ends so the last blocks can pass, then any block still
        // untapped counts as a loss. count, not any: every untapped block gets marked, not just the
        // first.
        postDelayed({
            val lost = blocks.count { block ->
                if (block.lost) {
                    block.tiles[block.black].update(true)
                    true
                } else {
                    false
                }
            } > 0
            // A miss has already called stop, so it is not reported twice; otherwise the game ends
            // here and the frame loop stops, as on a wrong tap.
            if (!missed) {
                running = false
                stop(lost)
            }
        }, 2000)
    }

    /* GAME */

    fun init(speed: Float, mixed: Boolean, listener: TileViewListener?) {
        // This overload keeps any player already set; the others create one first so duration and
        // the completion listener come from it.
        initSpeed = speed
        this.mixed = mixed
        this.listener = listener
        player?.let {
            it.setOnCompletionListener(this)
            duration = it.duration
        }
        reset()
    }

    fun init(music: Int, speed: Float, mixed: Boolean, listener: TileViewListener?) {
        player = MediaPlayer.create(context, music)
        init(speed, mixed, listener)
    }

    fun init(music: Uri, speed: Float, mixed: Boolean, listener: TileViewListener?) {
        player = MediaPlayer.create(context, music)
        init(speed, mixed, listener)
    }

    fun init(music: Int, speed: Float, img: Int, listener: TileViewListener?) {
        player = MediaPlayer.create(context, music)
        init(speed, false, listener)
        // The image is applied as tiles are reset in later frames.
        imgTile = img
    }

    /**
     * Clearing running makes the next onDraw lay rows out in the stand-by position, ready for a
     * START tap.
     */
    private fun reset() {
        missed = false
        running = false
        score = 0
        percent = 0
        speed = initSpeed
        listener?.onGameReset()
        listener?.onGameUpdate(score, percent)
        player?.seekTo(0)
        postInvalidate()
    }

    private fun start() {
        running = true
        listener?.onGameStart()
        player?.start()
        postInvalidate()
    }

    private fun stop(lost: Boolean) {
        listener?.onGameOver(score, percent, lost)
        // Only pauses, so resume or a new start continues from here unless reset seeks back to 0.
        player?.let { if (it.isPlaying) player?.pause() }
        if (lost) {
            try {
                // Vibration needs a permission; a SecurityException is caught so the game-over
                // path still completes.
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else @Suppress("DEPRECATION") vibrator.vibrate(500)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    fun pause() {
        // Only pauses during play, so resume's start call matches.
        player?.let { if (running) it.pause() }
    }

    fun resume() {
        // After a game has ended, clears missed so the next frame lays the rows out for a new
        // START tap; the score is not cleared here.
        if (!running) {
            listener?.onGameReset()
            missed = false
            postInvalidate()
        }
        player?.let { if (running) it.start() }
    }

    fun release() {
        player?.apply {
            if (isPlaying) stop()
            release()
        }
    }

    fun gainSpeedByPercent(gain: Float, percent: Int) {
        // Raises speed once each time percent reaches a new multiple of the step; with step 10 and
        // percent 20 after 10, speed grows by gain and progress becomes 20, so repeat calls at 20
        // do nothing.
        if (this.percent != progress && 
            this.percent >= percent && (this.percent % percent == 0)) {
            progress = this.percent
            speed += gain
        }
        Log.e("SPEED", String.format("percent %s => speed %s", this.percent, speed))
    }

}
