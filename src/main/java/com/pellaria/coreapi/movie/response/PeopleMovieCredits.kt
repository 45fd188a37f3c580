/*
 * Holds an id with lists of movie cast and crew entries; both lists and each element in them may
 * be null.
 */
package com.pellaria.coreapi.movie.response

import com.pellaria.coreapi.movie.model.PeopleMovieCreditCast
import com.pellaria.coreapi.movie.model.PeopleMovieCreditCrew

data class PeopleMovieCredits(
    val cast: List<PeopleMovieCreditCast?>?,
    val crew: List<PeopleMovieCreditCrew?>?,
    val id: Int?
)
