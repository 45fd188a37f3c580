// Stand-in for the maker's com.pellaria.sdk library (not to be had): nothing runs on its executors yet.
package com.pellaria.sdk.util

class AppExecutors
