/*
 * A RotateAnimation that passes all six arguments unchanged to its parent; the main screen's disk
 * image runs it.
 */
package com.lorreren.nanatsupianoanime.widget

import android.view.animation.RotateAnimation

class PausableRotateAnimation(
    fromDegrees: Float,
    toDegrees: Float,
    pivotXType: Int,
    pivotXValue: Float,
    pivotYType: Int,
    pivotYValue: Float
) : RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue)
