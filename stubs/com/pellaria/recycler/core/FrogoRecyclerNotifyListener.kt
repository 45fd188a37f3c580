// Stand-in for the maker's com.pellaria.recycler library (not to be had): handed to each row's
// callbacks; none of them calls it.
package com.pellaria.recycler.core

interface FrogoRecyclerNotifyListener<T>
