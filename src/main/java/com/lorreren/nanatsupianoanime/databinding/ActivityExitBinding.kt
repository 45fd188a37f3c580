/*
 * Looks up the exit screen's three buttons once, when the binding is built, and hands out the
 * inflated layout as its root. Callers inflate through the companion and attach the root
 * themselves.
 */
package com.lorreren.nanatsupianoanime.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.lorreren.nanatsupianoanime.R

/**
 * View binding of layout/activity_exit.xml, as Android's build generates it.
 */
class ActivityExitBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * The !! makes construction throw a NullPointerException if the layout lacks this id.
     */
    val btnSharePianoApp: Button = rootView.findViewById<Button>(R.id.btnSharePianoApp)!!
    val btnRate: Button = rootView.findViewById<Button>(R.id.btnRate)!!
    val btnExit: Button = rootView.findViewById<Button>(R.id.btnExit)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityExitBinding =
            ActivityExitBinding(inflater.inflate(R.layout.activity_exit, null, false))
    }
}
