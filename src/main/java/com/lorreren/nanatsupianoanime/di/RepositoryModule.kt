/*
 * Declares the Koin singletons for the data layer: the preference store, the ad-config repository
 * built from a base URL, the favorites DAO taken from the app database instance, and the local and
 * remote sources that GameRepository combines.
 */
package com.lorreren.nanatsupianoanime.di

import com.pellaria.admob.source.FrogoAdmobRepository
import com.pellaria.sdk.FrogoPreference
import com.pellaria.sdk.util.AppExecutors
import com.lorreren.nanatsupianoanime.source.GameRepository
import com.lorreren.nanatsupianoanime.source.dao.FavoriteDao
import com.lorreren.nanatsupianoanime.source.local.GameAppDatabase
import com.lorreren.nanatsupianoanime.source.local.GameLocalDataSource
import com.lorreren.nanatsupianoanime.source.remote.GameRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repositoryModule = module {

    single { FrogoPreference(androidContext(), "PREF_GAME_NANATSU_-_PIANO_DEADLY_SINS") }

    single { FrogoAdmobRepository("https://games-config.example/server/main/") }

    single<FavoriteDao> { GameAppDatabase.getInstance(androidContext()).favoriteScriptDao() }

    // Koin resolves each get() from the constructor's parameter type among these singles.
    single { GameLocalDataSource(AppExecutors(), get(), get()) }
    single { GameRemoteDataSource(get()) }

    single { GameRepository(get(), get()) }

}
