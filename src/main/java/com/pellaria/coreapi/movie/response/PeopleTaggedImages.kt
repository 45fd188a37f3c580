/*
 * Holds an id with one page of tagged image results and its page and total counts, all nullable.
 */
package com.pellaria.coreapi.movie.response

import com.pellaria.coreapi.movie.model.PeopleTaggedImageResult

data class PeopleTaggedImages(
    val id: Int?,
    val page: Int?,
    val results: List<PeopleTaggedImageResult?>?,
    val total_pages: Int?,
    val total_results: Int?
)
