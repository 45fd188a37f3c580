/*
 * Holds the game screen's board view and score label, both found once at construction; the
 * activity shows the root and writes scores into tvScore as the board reports them.
 */
package com.lorreren.nanatsupianoanime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lorreren.nanatsupianoanime.widget.TileView
import androidx.viewbinding.ViewBinding
import com.lorreren.nanatsupianoanime.R

/**
 * View binding of layout/activity_game.xml, as Android's build generates it.
 */
class ActivityGameBinding private constructor(private val rootView: View) : ViewBinding {

    val tileView: TileView = rootView.findViewById<TileView>(R.id.tileView)!!
    val tvScore: TextView = rootView.findViewById<TextView>(R.id.tvScore)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated without a parent, so the root comes back detached for the caller to attach.
         */
        fun inflate(inflater: LayoutInflater): ActivityGameBinding =
            ActivityGameBinding(inflater.inflate(R.layout.activity_game, null, false))
    }
}
