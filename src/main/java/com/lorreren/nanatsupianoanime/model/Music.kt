/*
 * Mutable record whose fields all default, so a no-argument constructor also exists.
 */
package com.lorreren.nanatsupianoanime.model

data class Music(
    var id: Int = 0,
    var title: String = "",
    var speed: Float = 0f,
    var best: Int = 0,
    var stars: Int = 0,
    var fave: Int = 0
)
