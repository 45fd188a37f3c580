/*
 * Holds an id with lists of TV cast and crew entries, matching the movie credits class; lists and
 * elements may be null.
 */
package com.pellaria.coreapi.movie.response

import com.pellaria.coreapi.movie.model.PeopleTvCreditCast
import com.pellaria.coreapi.movie.model.PeopleTvCreditCrew

data class PeopleTvCredits(
    val cast: List<PeopleTvCreditCast?>?,
    val crew: List<PeopleTvCreditCrew?>?,
    val id: Int?
)
