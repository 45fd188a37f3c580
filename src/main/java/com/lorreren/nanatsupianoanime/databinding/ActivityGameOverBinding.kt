/*
 * Binds the results screen's labels, star images, buttons and progress bar, each found once when
 * the binding is built, so a layout missing any of these ids fails at inflation rather than on
 * first use.
 */
package com.lorreren.nanatsupianoanime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorreren.nanatsupianoanime.R

/**
 * View binding of layout/activity_game_over.xml, as Android's build generates it.
 */
class ActivityGameOverBinding private constructor(private val rootView: View) : ViewBinding {

    val tvSongTitle: TextView = rootView.findViewById<TextView>(R.id.tvSongTitle)!!
    val tvScore: TextView = rootView.findViewById<TextView>(R.id.tvScore)!!
    val tvBest: TextView = rootView.findViewById<TextView>(R.id.tvBest)!!
    val star1: ImageView = rootView.findViewById<ImageView>(R.id.star1)!!
    val star2: ImageView = rootView.findViewById<ImageView>(R.id.star2)!!
    val star3: ImageView = rootView.findViewById<ImageView>(R.id.star3)!!
    val btnReplay: Button = rootView.findViewById<Button>(R.id.btnReplay)!!
    val btnMainMenu: Button = rootView.findViewById<Button>(R.id.btnMainMenu)!!
    val share: Button = rootView.findViewById<Button>(R.id.share)!!
    /**
     * The screen shows this bar while a leave button's work is pending; GameOverActivityTest
     * checks that it turns visible, then gone.
     */
    val progressBar: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with no parent, so the returned root is detached until the activity attaches it
         * as its content.
         */
        fun inflate(inflater: LayoutInflater): ActivityGameOverBinding =
            ActivityGameOverBinding(inflater.inflate(R.layout.activity_game_over, null, false))
    }
}
