/*
 * Splash screen's view model, adding nothing to BaseViewModel.
 */
package com.lorreren.nanatsupianoanime.mvvm.splash

import android.app.Application
import com.lorreren.nanatsupianoanime.core.BaseViewModel
import com.lorreren.nanatsupianoanime.source.GameRepository

class SplashViewModel(
    private val context: Application,
    private val repository: GameRepository
) : BaseViewModel(context, repository)
