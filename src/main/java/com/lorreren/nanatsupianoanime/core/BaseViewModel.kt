package com.lorreren.nanatsupianoanime.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lorreren.nanatsupianoanime.source.GameRepository

/**
 * Common parent of the screens' view models, each built by Koin with the application and the
 * repository.
 */
open class BaseViewModel(
    application: Application,
    private val repository: GameRepository
) : AndroidViewModel(application)
