/*
 * Music's fields plus table_id; all defaults allow a no-argument constructor.
 */
package com.lorreren.nanatsupianoanime.model

data class Favorite(
    var table_id: Int = 0,
    var id: Int = 0,
    var title: String = "",
    var speed: Float = 0f,
    var best: Int = 0,
    var stars: Int = 0,
    var fave: Int = 0
)
