package com.lorreren.nanatsupianoanime.source.local

import com.pellaria.sdk.FrogoPreference
import com.pellaria.sdk.util.AppExecutors
import com.lorreren.nanatsupianoanime.source.dao.FavoriteDao

class GameLocalDataSource(
    private val appExecutors: AppExecutors,
    private val preference: FrogoPreference,
    private val favoriteDao: FavoriteDao
) {

    // Written to the app's preference file, which the song list reads its records from
    fun savePrefInt(key: String, value: Int) {
        // The tests read per-song records under keys like PREF_MUSIC_SCORE_BEST followed by the
        // raw id.
        preference.savePrefInt(key, value)
    }
}
