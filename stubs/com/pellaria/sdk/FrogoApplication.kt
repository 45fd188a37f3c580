// Stand-in for the maker's com.pellaria.sdk library (not to be had): the application base class.
package com.pellaria.sdk

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * Starts Koin with the application as its Android context, lets the app add its modules, then runs
 * the app's own start-up.
 */
abstract class FrogoApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    abstract fun setupKoinModule(koinApplication: KoinApplication)

    abstract fun setupOnCreate()

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        startKoin {
            androidContext(this@FrogoApplication)
            setupKoinModule(this)
        }
        setupOnCreate()
    }
}
