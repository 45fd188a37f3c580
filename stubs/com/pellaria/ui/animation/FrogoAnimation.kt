// Stand-in for the maker's com.pellaria.ui animation library (not to be had): plays an effect once,
// or for ever after setRepeated().
package com.pellaria.ui.animation

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import com.pellaria.ui.animation.core.Attention

class FrogoAnimation {

    var animation: Attention.Ruberband? = null
    var duration = 1000L
    private var repeated = false

    fun setRepeated() {
        repeated = true
    }

    fun start() {
        val animators = animation?.animators ?: return
        animators.forEach { (it as ValueAnimator).repeatCount = if (repeated) ValueAnimator.INFINITE else 0 }
        AnimatorSet().apply {
            playTogether(animators)
            duration = this@FrogoAnimation.duration
            start()
        }
    }
}
