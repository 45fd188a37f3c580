/*
 * Builds the song list by reflecting over every field of R.raw and publishes it through dataMusic
 * for MainActivity to observe.
 */
package com.lorreren.nanatsupianoanime.mvvm.main

import android.app.Application
import com.pellaria.sdk.FrogoMutableLiveData
import com.lorreren.nanatsupianoanime.R
import com.lorreren.nanatsupianoanime.core.BaseViewModel
import com.lorreren.nanatsupianoanime.model.Music
import com.lorreren.nanatsupianoanime.source.GameRepository
import com.lorreren.nanatsupianoanime.util.GameUtils
import java.lang.reflect.Field

class MainViewModel(
        private val context: Application,
        private val repository: GameRepository
) : BaseViewModel(context, repository) {

    val dataMusic = FrogoMutableLiveData<List<Music>>()

    fun getDataMusicFromRaw() {
        val songs: MutableList<Music> = mutableListOf()

        // Every raw resource is treated as a song; its resource name becomes the title
        val allFiles: Array<Field> = R.raw::class.java.fields

        allFiles.forEach {

            val resName = it.name
            // A resource named my_song becomes my song before GameUtils.wordFirstCap formats it.
            val spiltName = resName.replace("_", " ")
            val name = GameUtils.wordFirstCap(spiltName)

            val song = Music()
            // The R.raw fields are static, so getInt ignores its argument and returns the resource
            // id, which MainActivity also uses in its preference keys.
            song.id = it.getInt(it)
            song.title = name
            song.speed = 10f

            songs.add(song)
        }

        dataMusic.postValue(songs)
    }

}
