package com.lorreren.nanatsupianoanime.source.local

import android.content.Context
import com.lorreren.nanatsupianoanime.source.dao.FavoriteDao

/**
 * One instance for the whole app, handing out the favourites DAO.
 */
class GameAppDatabase private constructor() {

    /**
     * Every caller gets this same DAO object.
     */
    private val favoriteDao = object : FavoriteDao {}

    fun favoriteScriptDao(): FavoriteDao = favoriteDao

    companion object {
        private var INSTANCE: GameAppDatabase? = null

        /**
         * Created on the first call and returned on every later call.
         */
        fun getInstance(context: Context): GameAppDatabase =
            INSTANCE ?: GameAppDatabase().also { INSTANCE = it }
    }
}
