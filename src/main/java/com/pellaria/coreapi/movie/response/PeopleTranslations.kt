/*
 * Holds an id with a list of translations; the list and each entry may be null.
 */
package com.pellaria.coreapi.movie.response

import com.pellaria.coreapi.movie.model.PeopleTranslation

data class PeopleTranslations(
    val id: Int?,
    val translations: List<PeopleTranslation?>?
)
