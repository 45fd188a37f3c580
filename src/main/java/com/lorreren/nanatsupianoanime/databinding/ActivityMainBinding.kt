/*
 * Binds the song list screen: the recycler holding one row per song, the spinning disk image and a
 * progress bar, each looked up once when the binding is created.
 */
package com.lorreren.nanatsupianoanime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.pellaria.recycler.FrogoRecyclerView
import androidx.viewbinding.ViewBinding
import com.lorreren.nanatsupianoanime.R

/**
 * View binding of layout/activity_main.xml, as Android's build generates it.
 */
class ActivityMainBinding private constructor(private val rootView: View) : ViewBinding {

    val frogoRvSong: FrogoRecyclerView = rootView.findViewById<FrogoRecyclerView>(R.id.frogoRvSong)!!
    /**
     * MainActivityTest expects a PausableRotateAnimation running on this image.
     */
    val rivDiskSpin: ImageView = rootView.findViewById<ImageView>(R.id.rivDiskSpin)!!
    val progressBar: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
