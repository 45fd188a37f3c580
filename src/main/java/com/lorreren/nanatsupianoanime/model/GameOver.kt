/*
 * Pairs a Music with score, percent and a lost flag, all required.
 */
package com.lorreren.nanatsupianoanime.model

data class GameOver(
    var dataMusic: Music,
    var score: Int,
    var percent: Int,
    var lost: Boolean
)
