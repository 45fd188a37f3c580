/*
 * Binds one song row's labels, star images and play button, found once when the row is inflated.
 * Unlike the other bindings, it can also inflate against a parent, as list rows need.
 */
package com.lorreren.nanatsupianoanime.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorreren.nanatsupianoanime.R

/**
 * View binding of layout/item_song.xml, as Android's build generates it.
 */
class ItemSongBinding private constructor(private val rootView: View) : ViewBinding {

    val tvSongTitle: TextView = rootView.findViewById<TextView>(R.id.tvSongTitle)!!
    val tvBest: TextView = rootView.findViewById<TextView>(R.id.tvBest)!!
    val star1: ImageView = rootView.findViewById<ImageView>(R.id.star1)!!
    val star2: ImageView = rootView.findViewById<ImageView>(R.id.star2)!!
    val star3: ImageView = rootView.findViewById<ImageView>(R.id.star3)!!
    val btnPlay: Button = rootView.findViewById<Button>(R.id.btnPlay)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ItemSongBinding = inflate(inflater, null, false)

        /**
         * Always inflates without attaching, so the row's own root is returned rather than the
         * parent, then adds it to parent by hand only when asked. A null parent with
         * attachToParent true adds nothing.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSongBinding {
            val root = inflater.inflate(R.layout.item_song, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemSongBinding(root)
        }
    }
}
