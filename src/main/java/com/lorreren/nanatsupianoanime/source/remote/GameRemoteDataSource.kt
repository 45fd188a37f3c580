/*
 * Wraps the injected ads repository and declares no members.
 */
package com.lorreren.nanatsupianoanime.source.remote

import com.pellaria.admob.source.FrogoAdmobRepository

class GameRemoteDataSource(private val admobRepository: FrogoAdmobRepository)
