/*
 * Declares the game screen's view model, which adds nothing beyond what BaseViewModel builds from
 * the application and GameRepository.
 */
package com.lorreren.nanatsupianoanime.mvvm.game

import android.app.Application
import com.lorreren.nanatsupianoanime.core.BaseViewModel
import com.lorreren.nanatsupianoanime.source.GameRepository

class GameViewModel(
    private val context: Application,
    private val repository: GameRepository
) : BaseViewModel(context, repository)
