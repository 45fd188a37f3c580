// Plain stand-in for the maker's ad config client (com.pellaria.admob, not to be had): nothing is fetched.
package com.pellaria.admob.source

class FrogoAdmobRepository(private val baseUrl: String)
