/*
 * Extension that plays a 1.5-second rubber-band attention animation on the view, repeating it when
 * asked.
 */
package com.pellaria.ui.ext

import android.view.View
import com.pellaria.ui.animation.FrogoAnimation
import com.pellaria.ui.animation.core.Attention

fun View.startAnimation(isRepeat: Boolean) {
    FrogoAnimation().apply {
        animation = Attention.Ruberband(this@startAnimation)
        if (isRepeat) setRepeated()
        duration = 1500L
        start()
    }
}
