// Stand-in for the maker's com.pellaria.ui animation library (not to be had): attention effects.
package com.pellaria.ui.animation.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object Attention {

    // Squashes the view wide and tall in turn, then lets it settle at its own size
    class Ruberband(view: View) {
        val animators: List<Animator> = listOf(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.25f, 0.75f, 1.15f, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.75f, 1.25f, 0.85f, 1f)
        )
    }
}
