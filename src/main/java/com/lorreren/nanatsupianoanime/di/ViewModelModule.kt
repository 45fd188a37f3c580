/*
 * Registers four Koin view-model factories, each passing the Android application context and a
 * Koin-resolved repository to its view model's constructor.
 */
package com.lorreren.nanatsupianoanime.di

import com.lorreren.nanatsupianoanime.mvvm.game.GameViewModel
import com.lorreren.nanatsupianoanime.mvvm.gameover.GameOverViewModel
import com.lorreren.nanatsupianoanime.mvvm.main.MainViewModel
import com.lorreren.nanatsupianoanime.mvvm.splash.SplashViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule: Module = module {
    // get() resolves by the parameter's type, so creating this view model throws unless some
    // loaded module binds that type.
    viewModel { MainViewModel(context = androidApplication(), repository = get()) }
    viewModel { SplashViewModel(context = androidApplication(), repository = get()) }
    viewModel { GameViewModel(context = androidApplication(), repository = get()) }
    viewModel { GameOverViewModel(context = androidApplication(), repository = get()) }
}
