/*
 * Holds one page of popular-people results with its page number and total counts; every field may
 * be null.
 */
package com.pellaria.coreapi.movie.response

import com.pellaria.coreapi.movie.model.PeoplePopularResult

data class PeoplePopular(
    val page: Int?,
    val results: List<PeoplePopularResult?>?,
    val total_pages: Int?,
    val total_results: Int?
)
