/*
 * Application entry point that leaves the on-create hook empty and hands the repository and
 * view-model modules to the SDK's Koin setup.
 */
package com.lorreren.nanatsupianoanime

import com.pellaria.sdk.FrogoApplication
import com.lorreren.nanatsupianoanime.di.repositoryModule
import com.lorreren.nanatsupianoanime.di.viewModelModule
import org.koin.core.KoinApplication

class GameApplication: FrogoApplication() {

    override fun setupOnCreate() {}

    override fun setupKoinModule(koinApplication: KoinApplication) {
        koinApplication.modules(
            listOf(
                repositoryModule,
                viewModelModule
            )
        )
    }
}
