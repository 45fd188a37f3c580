// Stand-in for the maker's com.pellaria.sdk library (not to be had).
package com.pellaria.sdk

import androidx.lifecycle.MutableLiveData

class FrogoMutableLiveData<T> : MutableLiveData<T>()
