/*
 * Sits between view models and the two data sources; its one operation passes an int preference
 * straight to the local source.
 */
package com.lorreren.nanatsupianoanime.source

import com.lorreren.nanatsupianoanime.source.local.GameLocalDataSource
import com.lorreren.nanatsupianoanime.source.remote.GameRemoteDataSource

class GameRepository(
    private val local: GameLocalDataSource,
    private val remote: GameRemoteDataSource
) {

    fun savePrefInt(key: String, value: Int) {
        local.savePrefInt(key, value)
    }
}
